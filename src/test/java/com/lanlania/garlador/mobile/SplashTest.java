/*
 * Starts the splash activity under altered device conditions and checks what it shows and whether
 * it starts another activity. Connectivity is cut by giving the active network empty capabilities,
 * and TV mode is set through the UI mode manager's shadow. The Play Store is faked by registering
 * its package with the package manager's shadow, and maintenance is switched on in the test
 * backend. Each case waits on screen texts or on the next started intent, which Robolectric
 * records rather than launches. The recovery cases then restore the condition and expect the web
 * view activity next.
 */
package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.UiModeManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.view.KeyEvent;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import com.lanlania.garlador.mobile.ui.dialogfragments.ServiceUnavailableDialog;
import com.lanlania.garlador.webview_mo.WebViewActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The splash's own screens: started without a network it stays with its retry button, which goes
 * on once the network is back; on a device in TV mode it shows the TV install prompt instead of
 * opening the next screen; while the backend answers its maintenance code, the service-unavailable
 * page shows, and its retry goes on once the backend is back. Once it opens the next screen, it closes.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest extends AppRun {
  @Test
  public void offlineSplashShowsRetryWhichGoesOnOnceOnline() throws Exception {
    Application app = app();
    ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
    Network network = connectivity.getActiveNetwork();
    // Capabilities with no transport type make the active network look unconnected without
    // removing it.
    shadowOf(connectivity).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance());
    Activity splash = splash(app);
    String retry = app.getString(R.string.string_7f1505f9);
    // Returning null keeps the frame loop waiting, so offline stays null if the retry label never
    // appears within 30 seconds.
    List<String> offline = ScreenText.awaitFrames(splash, () -> ScreenText.shows(splash, retry) ? ScreenText.texts(splash) : null, 30_000);
    ScreenText.report(splash);
    assertNotNull("no retry button offline", offline);
    // getNextStartedActivity pops the recorded intent, so null here means the splash started
    // nothing while offline.
    assertNull("the splash went on offline", shadowOf(splash).getNextStartedActivity());

    NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
    shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
    shadowOf(connectivity).setNetworkCapabilities(network, wifi);
    // The network is back before this click, so the same retry button now leads on instead of
    // leaving the splash where it is.
    assertTrue("no retry button", ScreenText.click(splash, retry));
    Intent next = next(splash);
    System.out.println("Next activity: " + target(app, next));
    assertEquals(WebViewActivity.class.getName(), target(app, next));
  }

  @Test
  public void theSplashClosesOnceItOpensTheNextScreen() throws Exception {
    Application app = app();
    Activity splash = splash(app);
    Intent next = next(splash);
    System.out.println("Next activity: " + target(app, next));
    assertEquals(WebViewActivity.class.getName(), target(app, next));
    // isFinishing is true once finish has been called, so the splash must end itself right after
    // starting the next screen.
    assertTrue("the splash stayed open under the next screen", splash.isFinishing());
  }

  @Test
  public void onATelevisionTheSplashShowsTheInstallPrompt() throws Exception {
    Application app = app();
    shadowOf(app.getSystemService(UiModeManager.class)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
    Activity splash = splash(app);
    String message = app.getString(R.string.installMessage);
    List<String> texts = ScreenText.awaitFrames(splash, () -> ScreenText.shows(splash, message) ? ScreenText.texts(splash) : null, 30_000);
    ScreenText.report(splash);
    assertNotNull("no install prompt on the TV", texts);
    // Besides the install message, the prompt must also offer a back button.
    assertTrue(texts.toString(), texts.contains(app.getString(R.string.back)));
    assertNull("the splash went on on a TV", shadowOf(splash).getNextStartedActivity());
  }

  @Test
  public void onATelevisionWithThePlayStoreThePromptOpensTheStorePage() throws Exception {
    Application app = app();
    shadowOf(app.getSystemService(UiModeManager.class)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
    PackageInfo store = new PackageInfo();
    store.packageName = "com.android.vending";
    store.applicationInfo = new ApplicationInfo();
    store.applicationInfo.packageName = store.packageName;
    // With a package of this name installed, the splash treats the Play Store as present.
    shadowOf(app.getPackageManager()).installPackage(store);
    Activity splash = splash(app);
    // Nothing is pressed here, so the store page intent is expected as soon as the splash is up.
    Intent page = ScreenText.awaitFrames(splash, () -> shadowOf(splash).getNextStartedActivity(), 30_000);
    assertNotNull("the install prompt sent the user to no store page", page);
    assertEquals(Intent.ACTION_VIEW, page.getAction());
    assertEquals("play.google.com", page.getData().getHost());
  }

  @Test
  public void maintenanceShowsTheServiceUnavailablePageWhoseRetryGoesOn() throws Exception {
    Application app = app();
    backend.maintenance(true);
    FragmentActivity splash = (FragmentActivity) splash(app);
    // A one-element array lets the lambda hand the found dialog fragment out to the test body.
    DialogFragment[] shown = new DialogFragment[1];
    View page;
    try {
      page = ScreenText.awaitFrames(splash, () -> {
        shown[0] = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag(ServiceUnavailableDialog.class.getName());
        // Both the fragment and its dialog must exist before the window's decor view can be read,
        // and until then null keeps the wait going.
        return shown[0] == null || shown[0].getDialog() == null ? null : shown[0].getDialog().getWindow().getDecorView();
      }, 30_000);
      assertNotNull("no service-unavailable page under maintenance", page);
      // The dialog's view is laid out before its texts are read and printed.
      ScreenText.layOut(page);
      System.out.println("Screen: " + shown[0].getClass().getName());
      System.out.println("Texts: " + ScreenText.texts(page));
      assertNull("the splash went on under maintenance", shadowOf(splash).getNextStartedActivity());
      // One press of the back key on the page asks the main activity once to finish.
      shown[0].getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
      // A dialog acts on the back key when the up event follows a tracked down event, so both
      // events are sent.
      shown[0].getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
      Intent finish = shadowOf(splash).getNextStartedActivity();
      assertNotNull("the back key started nothing", finish);
      assertEquals("action_finish", finish.getAction());
      // A second pop returning null shows that the down and up pair produced a single request.
      assertNull("one back press asked twice to finish", shadowOf(splash).getNextStartedActivity());
    } finally {
      // Maintenance is cleared even if an assertion above fails, and it is cleared before the
      // retry, which must find the backend answering normally.
      backend.maintenance(false);
    }
    // The retry button is looked up in the dialog view kept from the wait above.
    assertTrue(ScreenText.click(page.findViewById(R.id.tryAgainBtn)));
    Intent next = next(splash);
    System.out.println("Next activity: " + target(app, next));
    assertEquals(WebViewActivity.class.getName(), target(app, next));
  }
}
