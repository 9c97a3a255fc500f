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
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.mobile.fragments.nextEpisode.NextEpisodeNavigateFragment;
import com.lanlania.garlador.mobile.fragments.quareZa.QuareZaFragment;
import com.lanlania.garlador.mobile.fragments.relatedMovie.RelatedMovieFragment;
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity;
import java.util.List;
import kotlin.jvm.functions.Function0;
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
    backend.addToCategory(201L, 2L);
    VideoPlayerActivity vp = PlayerEpisodesTest.player("09120000082", 202L, "Series", "▶", 406L);

    // The next-episode page past the first episode's end credits plays the last episode, 407.
    vp.getViewModelProperty().getMediaController().seekTo(26_000);
    assertNotNull("the next-episode page did not come", PlayerEpisodesTest.overlay(vp, NextEpisodeNavigateFragment.Companion.getTAG(), "The Stranger"));
    String button = ScreenText.texts(vp).stream().filter(t -> t.startsWith("Next episode until seconds")).findFirst().orElse(null);
    assertTrue("no next-episode button", button != null && ScreenText.click(vp, button));
    assertNotNull("the last episode does not play", PlayerEpisodesTest.ready(vp, 407L));

    // Past its end credits the recommendations page lists the series the backend recommends.
    vp.getViewModelProperty().getMediaController().seekTo(26_000);
    Fragment page = ScreenText.awaitFrames(vp, () -> {
      Fragment f = vp.getSupportFragmentManager().findFragmentByTag(RelatedMovieFragment.Companion.getTAG());
      return f instanceof QuareZaFragment && f.isResumed() && ScreenText.shows(vp, "Lighthouse Keepers") ? f : null;
    }, 30_000);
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
            ((Function0<?>) click.getAction()).invoke();
            return true;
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
