package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import androidx.navigation.fragment.NavHostFragment;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.notfound.NotFoundFragment;
import com.lanlania.garlador.splash_mo.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The detail deep link of a media the backend has no data of opens the not-found page instead of
 * the media page; its home button starts the app again from the splash.
 */
@RunWith(RobolectricTestRunner.class)
public class NotFoundTest extends AppRun {
  @Test
  public void anUnknownMediaOpensTheNotFoundPageAndHomeStartsOver() throws Exception {
    Application app = app();
    MainActivity activity = main(toMain(app));
    HomeFragment home = (HomeFragment) ScreenText.awaitFrames(activity, () -> page(activity) instanceof HomeFragment ? page(activity) : null, 30_000);

    // Media 999 is not in the backend's catalogue.
    NavHostFragment.findNavController(home).navigate(Uri.parse("garlador://mobile/mediaDetail/999?detailType=Movie"));
    NotFoundFragment notFound = awaitPage(activity, NotFoundFragment.class);
    assertNotNull("the not-found page did not open", notFound);
    String title = app.getString(R.string.compose_not_found_title);
    String homeButton = app.getString(R.string.compose_not_found_navigate_to_home_button);
    Object shown = ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, title, homeButton) ? true : null, 30_000);
    BrowseTest.report(activity, notFound);
    assertNotNull("the not-found page shows no title or home button", shown);

    // Home: the page's activity ends and the splash starts.
    assertTrue("no home button", ScreenText.click(activity, homeButton));
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertNotNull("home started nothing", next);
    assertEquals(SplashActivity.class.getName(), target(app, next));
    assertTrue(activity.isFinishing());
  }
}
