package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import com.lanlania.garlador.mobile.fragments.relatedMovie.RelatedMovieFragment;
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The player's end page for a movie: past its end credits the related titles.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerEndPagesTest extends AppRun {
  @Test
  public void theRelatedTitlesComeAtTheMoviesEnd() throws Exception {
    VideoPlayerActivity vp = PlayerEpisodesTest.player("09120000081", 101L, "Movie", "Original exclusive play", 101L);
    backend.subscriptionEndsIn("09120000081", 10);

    // Past the end credits (25 s) the related page lists the backend's related series of the movie's
    // first category; choosing "Lighthouse Keepers" plays it.
    vp.getViewModelProperty().getMediaController().seekTo(26_000);
    Fragment related = PlayerEpisodesTest.overlay(vp, RelatedMovieFragment.Companion.getTAG(), "Lighthouse Keepers");
    PlayerEpisodesTest.report(vp);
    assertNotNull("the related page did not come", related);
    assertTrue(ScreenText.click(vp, "Lighthouse Keepers"));
    assertNotNull("the chosen title does not play", PlayerEpisodesTest.ready(vp, 201L));
    PlayerEpisodesTest.report(vp);
  }
}
