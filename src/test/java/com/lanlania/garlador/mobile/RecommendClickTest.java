package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.google.gson.JsonObject;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A tap on a home row's card opens the title's detail page, and the click log
 * (RecommendAnalyticsEventLogger) sends its viewDetail action, which the backend keeps; the back key there shows the
 * home again, and on the home asks for a second press to leave.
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

    // The back key on the detail page shows the home again; on the home it asks for a second press to leave.
    pressBack(activity);
    assertNotNull("back on the detail page did not show the home", awaitPage(activity, HomeFragment.class));
    pressBack(activity);
    assertEquals(activity.getString(R.string.back_button_exit_description), ShadowToast.getTextOfLatestToast());
    assertFalse("the first back on the home closed the app", activity.isFinishing());
  }

  static void pressBack(android.app.Activity activity) {
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    shadowOf(Looper.getMainLooper()).idle();
  }
}
