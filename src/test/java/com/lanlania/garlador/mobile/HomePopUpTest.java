/*
 * Checks that an announcement set on the test backend shows up as the home fragment's FendeLin
 * dialog and that the dialog's button starts a view intent for the announcement's link. The test
 * polls first for the showing dialog, then for its button text, then for the started activity.
 */
package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import com.lanlania.garlador.mobile.home.FendeLinDialog;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home page's per-user pop-up (FendeLin) for the backend's announcement; its button opens the announcement's link. */
@RunWith(RobolectricTestRunner.class)
public class HomePopUpTest extends AppRun {
  @Test
  public void theBackendsAnnouncementShowsThePopUpWhoseButtonOpensItsLink() throws Exception {
    backend.announcePopUp("Season two", "https://www.videoservice.example/series/102", "Watch now");
    MainActivity activity = main(toMain(app()));
    HomeFragment home = awaitPage(activity, HomeFragment.class);
    assertNotNull(home);
    // Polls until the child fragment tagged FendeLin is a FendeLinDialog whose dialog is showing,
    // then returns that dialog window's decor view, since a dialog draws in its own window rather
    // than under the activity's root.
    View popUp = ScreenText.awaitFrames(activity, () -> {
      Fragment shown = home.getChildFragmentManager().findFragmentByTag("FendeLin");
      DialogFragment dialog = shown instanceof FendeLinDialog ? (DialogFragment) shown : null;
      return dialog == null || dialog.getDialog() == null || !dialog.getDialog().isShowing() ? null : dialog.getDialog().getWindow().getDecorView();
    }, 30_000);
    assertNotNull("no pop-up on the home page", popUp);
    List<String> texts = ScreenText.awaitFrames(activity, () -> {
      // Lays out on each poll so the dialog's texts are current when they are read.
      ScreenText.layOut(popUp);
      return ScreenText.texts(popUp).contains("Watch now") ? ScreenText.texts(popUp) : null;
    }, 30_000);
    System.out.println("Screen: " + home.getClass().getName() + " (per-user pop-up)");
    // Texts are null only when the wait timed out, so the current texts are printed instead.
    System.out.println("Texts: " + (texts == null ? ScreenText.texts(popUp) : texts));
    assertNotNull("the pop-up shows no button", texts);

    assertTrue("no button", ScreenText.click(popUp, "Watch now"));
    // Robolectric's activity shadow records started intents, and polling collects the one the
    // button fires.
    Intent link = ScreenText.await(() -> shadowOf(activity).getNextStartedActivity(), 10_000);
    assertNotNull("the button opened nothing", link);
    System.out.println("Next: " + link.getAction() + " " + link.getData());
    assertEquals(Intent.ACTION_VIEW, link.getAction());
    // The link keeps the announcement's host and path, but its https scheme becomes garlador.
    assertEquals("garlador://www.videoservice.example/series/102", String.valueOf(link.getData()));
  }
}
