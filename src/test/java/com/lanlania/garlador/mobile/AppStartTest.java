package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import app.navigation2.NavItem;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.usermenu_mo.UserMenuFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app as a user starts it: the Application class of the manifest, then the launcher activity
 * against the backend stand-in, twice (a first start, then a returning one), printing the
 * activities reached and the texts they show (README's start command runs this test alone).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppRun {
  @Test
  public void launcherOpensTheEntranceOnFirstStartThenTheHomeScreenAndItsMenu() throws Exception {
    assertTrue(RuntimeEnvironment.getApplication().getClass().getName(), RuntimeEnvironment.getApplication() instanceof GarladorApplication);
    Application app = app();

    assertEquals("com.lanlania.garlador.webview_mo.WebViewActivity", target(app, launchShown(app)));
    Intent main = launchShown(app);
    assertEquals("com.lanlania.garlador.mobile.mainActivity.MainActivity", target(app, main));

    // The main activity, started with the intent the splash gave, shows its first page.
    MainActivity activity = main(main);
    Fragment page = ScreenText.await(() -> page(activity), 30_000);
    ScreenText.report(activity);
    System.out.println("Screen: " + page.getClass().getName());
    assertTrue(page instanceof HomeFragment);

    // The bottom bar's "more options" item opens the user menu.
    activity.getNavigationHolder().navigateToMenuItem(NavItem.MoreOptions.INSTANCE);
    Fragment menu = awaitPage(activity, UserMenuFragment.class);
    assertNotNull("the user menu did not open", menu);
    ScreenText.report(activity);
    System.out.println("Screen: " + menu.getClass().getName());
  }

  /** Starts the launcher activity, printing what it shows, and gives the intent it starts next. */
  private static Intent launchShown(Application app) throws InterruptedException {
    Activity splash = splash(app);
    ScreenText.report(splash);
    Intent next = next(splash);
    System.out.println("Next activity: " + target(app, next));
    return next;
  }
}
