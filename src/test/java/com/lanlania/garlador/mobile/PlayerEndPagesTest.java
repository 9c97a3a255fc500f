package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.Fragment;
import androidx.media3.common.Player;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.mobile.fragments.nextEpisode.NextEpisodeNavigateFragment;
import com.lanlania.garlador.mobile.fragments.quareZa.QuareZaFragment;
import com.lanlania.garlador.mobile.fragments.relatedMovie.RelatedMovieFragment;
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity;
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerViewModel;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

/**
 * The player's end pages: past a movie's end credits the related titles, past a series' last
 * episode's end credits the recommendations with like and dislike.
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

  @Test
  public void theRecommendationsComeAtTheLastEpisodesEnd() throws Exception {
    VideoPlayerActivity vp = PlayerEpisodesTest.player("09120000082", 202L, "Series", "▶", 406L);

    // The next-episode page past the first episode's end credits plays the last episode, 407.
    seekPastEndCredits(vp, 406L);
    assertNotNull("the next-episode page did not come", PlayerEpisodesTest.overlay(vp, NextEpisodeNavigateFragment.Companion.getTAG(), "The Stranger"));
    String button = ScreenText.texts(vp).stream().filter(t -> t.startsWith("Next episode until seconds")).findFirst().orElse(null);
    assertTrue("no next-episode button", button != null && ScreenText.click(vp, button));

    // Past its end credits the recommendations page lists the series the backend recommends
    // ("Tea House Stories" shares its drama with "Lighthouse Keepers").
    seekPastEndCredits(vp, 407L);
    Fragment page = ScreenText.awaitFrames(vp, () -> {
      Fragment f = vp.getSupportFragmentManager().findFragmentByTag(RelatedMovieFragment.Companion.getTAG());
      return f instanceof QuareZaFragment && f.isResumed() && ScreenText.shows(vp, "Lighthouse Keepers") ? f : null;
    }, 60_000);
    PlayerEpisodesTest.report(vp);
    assertNotNull("the recommendations page did not come", page);

    // Its like (the button after the card's title): the backend keeps the profile's like of the episode.
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    String token = prefs.getUserToken();
    assertTrue("no like button", clickAfter(page.getView(), "Be back soon"));
    Object kept = ScreenText.awaitFrames(vp, () -> {
      try {
        return ProfilePickerTest.get("api/v1.0/users/bookmarks?mediaId=407", token).toString().contains("\"Like\"") ? true : null;
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    }, 30_000);
    System.out.println("Backend bookmark: " + ProfilePickerTest.get("api/v1.0/users/bookmarks?mediaId=407", token));
    assertNotNull("the backend did not keep the like", kept);
  }

  /**
   * The end pages come on a position event past the play answer's end credits. The player is
   * paused (no tick of its own) and, once it is ready (or already ended) on the episode and the view model holds that
   * episode's end credits and its series' episodes (fetched after the play answer), seeks 1 s past
   * them: that seek's event is the one that brings the page.
   */
  static void seekPastEndCredits(VideoPlayerActivity vp, long mediaId) throws InterruptedException {
    VideoPlayerViewModel model = vp.getViewModelProperty();
    Player exo = PlayerEpisodesTest.ready(vp, mediaId);
    assertNotNull("the episode does not play", exo);
    exo.pause();
    Long end = ScreenText.awaitFrames(vp, () -> model.getMediaController().getPlayer() == exo
        && exo.getPlaybackState() >= Player.STATE_READY && model.getPlayerState().getMediaId() == mediaId
        && model.getPlayerState().getMovieEndTime() > 0 && model.getPlayerState().getSeriesPreview() != null
        ? model.getPlayerState().getMovieEndTime() : null, 60_000);
    assertNotNull("the episode's end credits or series did not load", end);
    model.getMediaController().seekTo(end + 1_000);
  }

  /** Taps the first element after the text that takes clicks (the like and dislike buttons carry no text). */
  static boolean clickAfter(View view, String text) {
    if (view instanceof RootForTest) {
      for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(((RootForTest) view).getSemanticsOwner(), false, true)) {
        List<AnnotatedString> parts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (parts == null || parts.stream().noneMatch(part -> part.getText().equals(text)) || node.getParent() == null) continue;
        List<SemanticsNode> siblings = node.getParent().getChildren();
        for (SemanticsNode next : siblings.subList(siblings.indexOf(node) + 1, siblings.size())) {
          AccessibilityAction<?> click = SemanticsConfigurationKt.getOrNull(next.getConfig(), SemanticsActions.INSTANCE.getOnClick());
          if (click != null && click.getAction() != null) {
            return ScreenText.press(next, SemanticsActions.INSTANCE.getOnClick());
          }
        }
      }
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (clickAfter(((ViewGroup) view).getChildAt(i), text)) return true;
    }
    return false;
  }
}
