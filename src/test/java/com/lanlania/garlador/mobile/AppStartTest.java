package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;
import app.navigation2.NavItem;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.splash_mo.SplashActivity;
import com.lanlania.garlador.usermenu_mo.UserMenuFragment;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.backend.BackendServer;

/**
 * The app as a user starts it: the Application class of the manifest, then the launcher activity
 * against the backend stand-in, twice (a first start, then a returning one), printing the
 * activities reached and the texts they show (README's start command runs this test alone).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
  private static BackendServer backend;

  @BeforeClass
  public static void startBackend() throws Exception {
    backend = BackendServer.start(0);
    System.setProperty("garlador.api.url", backend.baseUrl());
  }

  @AfterClass
  public static void stopBackend() {
    backend.stop();
    System.clearProperty("garlador.api.url");
  }

  /** The app's Koin is global: the next test's application starts its own. */
  @After
  public void stopKoin() {
    DefaultContextExtKt.stopKoin();
  }

  @Test
  public void launcherOpensTheEntranceOnFirstStartThenTheHomeScreenAndItsMenu() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    assertTrue(app.getClass().getName(), app instanceof GarladorApplication);
    // Robolectric installs no content provider of the manifest: start the one a device runs first.
    Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");

    assertEquals("com.lanlania.garlador.webview_mo.WebViewActivity", target(app, launch(app)));
    Intent main = launch(app);
    assertEquals("com.lanlania.garlador.mobile.mainActivity.MainActivity", target(app, main));

    // The main activity, started with the intent the splash gave, shows its first page.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
    Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
    Fragment page = ScreenText.await(() -> host.getChildFragmentManager().getPrimaryNavigationFragment(), 30_000);
    report(activity);
    System.out.println("Screen: " + page.getClass().getName());
    assertTrue(page instanceof HomeFragment);

    // The bottom bar's "more options" item opens the user menu.
    activity.getNavigationHolder().navigateToMenuItem(NavItem.MoreOptions.INSTANCE);
    Fragment menu = ScreenText.await(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof UserMenuFragment ? host.getChildFragmentManager().getPrimaryNavigationFragment() : null, 30_000);
    assertNotNull("the user menu did not open", menu);
    report(activity);
    System.out.println("Screen: " + menu.getClass().getName());
  }

  /** Starts the launcher activity as the home screen does and gives the intent it starts next. */
  private static Intent launch(Application app) throws InterruptedException {
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    assertNotNull(launch);
    Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    report(splash);
    Intent next = ScreenText.await(() -> shadowOf(splash).getNextStartedActivity(), 30_000);
    assertNotNull("the splash started no activity", next);
    System.out.println("Next activity: " + target(app, next));
    return next;
  }

  private static String target(Application app, Intent intent) {
    ComponentName target = intent.resolveActivity(app.getPackageManager());
    return target.getClassName();
  }

  private static void report(Activity activity) {
    System.out.println("Activity: " + activity.getClass().getName());
    System.out.println("Texts: " + ScreenText.texts(activity.getWindow().getDecorView()));
  }
}
