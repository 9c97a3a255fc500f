package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A tap on a home row's card opens the title's detail page, and the click log
 * (RecommendAnalyticsEventLogger) sends its viewDetail action, which the backend keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendClickTest extends AppRun {
  @Test
  public void aHomeCardTapSendsItsViewDetailAction() throws Exception {
    MainActivity activity = main(toMain(app()));
    HomeFragment home = (HomeFragment) ScreenText.awaitFrames(activity, () -> page(activity) instanceof HomeFragment ? page(activity) : null, 30_000);
    assertNotNull("the home page did not open", home);
    // Scrolled down as a user does until movie 103's card stands under the "New movies" caption, then tapped.
    Boolean tapped = ScreenText.awaitFrames(activity, () -> {
      if (ContinueWatchingTest.tapUnder(activity.getWindow().getDecorView(), "New movies", "Northern Line")) return true;
      HighlightTest.scroll(activity.getWindow().getDecorView(), 300f);
      return null;
    }, 60_000);
    BrowseTest.report(activity, home);
    assertNotNull("no card of movie 103 under New movies", tapped);

    MediaDetailFragment detail = awaitPage(activity, MediaDetailFragment.class);
    assertNotNull("the card opened no detail page", detail);
    Object shown = ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "Northern Line") ? true : null, 30_000);
    BrowseTest.report(activity, detail);
    assertNotNull("the detail page shows no title", shown);

    JsonObject action = ScreenText.await(() -> backend.viewDetails().stream()
        .filter(a -> "viewDetail".equals(a.get("requestType").getAsString()) && "103".equals(a.get("itemId").getAsString()))
        .findFirst().orElse(null), 30_000);
    System.out.println("Backend view details: " + backend.viewDetails());
    assertNotNull("the backend has no viewDetail action for 103", action);
  }
}
