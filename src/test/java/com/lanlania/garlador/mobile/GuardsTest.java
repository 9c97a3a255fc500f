/*
 * Robolectric tests of the app's guard screens, each driven through shadowed system services or a
 * backend switch. Connectivity guards set the active network's capabilities through the
 * ConnectivityManager shadow: none for offline, Wi-Fi for online, and Wi-Fi plus VPN for a VPN.
 * Tests that need the activity to come back from the background hold an ActivityController and
 * call pause().resume(). Dialog checks lay out the dialog window and read its texts. The click
 * helper presses Compose nodes by their exact first text. Tests run in name order, which the
 * categories test relies on.
 */
package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Looper;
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
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import app.navigation2.BaseMenuItem;
import com.lanlania.garlador.mobile.category_mo.CategoryFragment;
import com.lanlania.garlador.common_app.core.out_of_region.JalnoViaActivity;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.home.HomeViewModel;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.mobile.mainActivity.NotificationPermissionFragment;
import com.lanlania.garlador.splash_mo.SplashActivity;
import java.util.List;
import kotlin.jvm.functions.Function0;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The app's guards as it reaches them: the no-internet screen of a page started without a network
 * (its retry loads the page once the network is back), the out-of-region page that an activity
 * opens on the out-of-region answer, the notification-permission prompt of the main activity, and
 * the VPN guards: a VPN turned on while the app is away asks for a restart, and a VPN the backend
 * sees brings its warning on the categories page.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GuardsTest extends AppRun {
  /**
   * The network's capabilities are made empty before the activity starts, so home loads for the
   * first time offline.
   */
  @Test
  public void homeShowsTheNoInternetScreenOfflineAndRetryLoadsItOnline() throws Exception {
    Application app = app();
    Intent main = toMain(app);

    ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
    Network network = connectivity.getActiveNetwork();
    // A capabilities object with no transport type makes the active network read as having no
    // connection.
    shadowOf(connectivity).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance());

    MainActivity activity = main(main);
    Fragment page = ScreenText.await(() -> page(activity), 30_000);
    assertTrue(page instanceof HomeFragment);
    String tryAgain = app.getString(R.string.try_again);
    // Waits until the try-again label is on screen, and returns all texts so the error message can
    // be checked.
    List<String> offline = ScreenText.await(() -> textsIfShown(activity, tryAgain), 30_000);
    report(activity, page);
    assertNotNull("no no-internet screen offline", offline);
    assertTrue(offline.contains(app.getString(R.string.network_error_message)));

    NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
    shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
    // Wi-Fi is set on the same network before the retry is clicked, so the retry runs with a
    // connection.
    shadowOf(connectivity).setNetworkCapabilities(network, wifi);
    assertTrue("no retry button", click(activity.getWindow().getDecorView(), tryAgain));
    // The retry hides the screen and runs the page's queued load: the home rows come from the backend.
    HomeViewModel home = (HomeViewModel) ((HomeFragment) page).getViewModel();
    // The number of home rows, once the helper has any. An empty list stays null so the wait keeps
    // polling.
    Integer rows = ScreenText.await(() -> home.getMediaListHelper().getRowModels().isEmpty() ? null : home.getMediaListHelper().getRowModels().size(), 30_000);
    // The page is composed again once the screen's state changes.
    List<String> online = ScreenText.awaitFrames(activity, () -> textsIfShown(activity, tryAgain) == null ? ScreenText.texts(activity) : null, 30_000);
    report(activity, page);
    System.out.println("Rows: " + rows);
    assertNotNull("the no-internet screen stayed", online);
    assertNotNull("home rows did not load after retry", rows);
  }

  @Test
  public void outOfRegionAnswerOpensTheOutOfRegionPageWhoseExitClosesIt() throws Exception {
    Application app = app();
    MainActivity main = main(toMain(app));
    // What an activity does when its view model reports the out-of-region answer.
    main.dismiss();
    // The shadow records the intent instead of starting the activity, so the test builds the
    // out-of-region activity from that intent itself.
    Intent next = shadowOf(main).getNextStartedActivity();
    assertNotNull("no page opened", next);
    assertEquals(JalnoViaActivity.class.getName(), next.getComponent().getClassName());
    JalnoViaActivity region = Robolectric.buildActivity(JalnoViaActivity.class, next).setup().get();
    String exit = app.getString(R.string.exit);
    List<String> texts = ScreenText.await(() -> textsIfShown(region, exit), 30_000);
    System.out.println("Screen: " + region.getClass().getName());
    System.out.println("Texts: " + ScreenText.texts(region.getWindow().getDecorView()));
    assertNotNull("the out-of-region page shows no exit", texts);
    assertTrue(texts.contains(app.getString(R.string.out_of_region)));
    // The exit button is found by its exact text in the out-of-region page's Compose tree.
    assertTrue(click(region.getWindow().getDecorView(), exit));
    assertTrue("exit did not close the page", region.isFinishing());
  }

  @Test
  public void mainActivityAsksForTheNotificationPermissionWhileNotificationsAreOff() throws Exception {
    Application app = app();
    Intent main = toMain(app);
    // Notifications are turned off before the activity is created, so the main activity sees them
    // off when it starts.
    shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
    MainActivity activity = main(main);
    // The prompt is the fragment placed in the activity's content container.
    Fragment prompt = ScreenText.await(() -> activity.getSupportFragmentManager().findFragmentById(android.R.id.content), 30_000);
    System.out.println("Screen: " + (prompt == null ? null : prompt.getClass().getName()));
    System.out.println("Texts: " + ScreenText.texts(prompt == null ? activity.getWindow().getDecorView() : prompt.requireView()));
    assertTrue("no notification prompt", prompt instanceof NotificationPermissionFragment);

    assertTrue(ScreenText.click(prompt.requireView().findViewById(R.id.allowButton)));
    // Runs the work posted to the main looper by the click, so the permission request is recorded
    // before it is read.
    shadowOf(Looper.getMainLooper()).idle();
    // The shadow keeps the last permission request the activity made, with its code and
    // permissions.
    ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
    assertNotNull("no permission asked", request);
    assertEquals(1005, request.requestCode);
    assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
    // After the click, the content container holds no fragment.
    assertNull("the prompt stayed", activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
  }

  @Test
  public void vpnTurnedOnWhileAwayAsksToRestartTheAppWhoseButtonRestartsIt() throws Exception {
    Application app = app();
    // The controller lets the test send the activity to the background and back.
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, toMain(app)).setup();
    MainActivity activity = controller.get();
    // Home is reached while the network has no VPN, so the device starts without one.
    assertNotNull(awaitPage(activity, HomeFragment.class));

    // The device comes back to the app with a VPN on.
    ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
    NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
    shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
    shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
    shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), vpn);
    // pause().resume() brings the activity back from the background with the VPN now on the
    // network.
    controller.pause().resume();

    // The restart prompt is looked up under its tag "VpnRestart" and must be showing.
    View dialog = ScreenText.awaitFrames(activity, () -> dialogView(activity.getSupportFragmentManager(), "VpnRestart"), 30_000);
    assertNotNull("no restart prompt", dialog);
    ScreenText.layOut(dialog);
    List<String> texts = ScreenText.texts(dialog);
    System.out.println("Screen: " + MainActivity.class.getName() + " (VPN restart prompt)");
    System.out.println("Texts: " + texts);
    assertTrue(texts.toString(), texts.contains(app.getString(R.string.restart_warning)));

    // The prompt's button is matched by the exact text of R.string.string_7f15051f.
    assertTrue("no restart button", click(dialog, app.getString(R.string.string_7f15051f)));
    Intent restart = ScreenText.await(() -> shadowOf(activity).getNextStartedActivity(), 10_000);
    assertNotNull("the button restarted nothing", restart);
    System.out.println("Next activity: " + restart.getComponent().getClassName());
    assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
    // The restart intent carries FLAG_ACTIVITY_CLEAR_TASK, so the splash starts a fresh task and
    // the old one goes.
    assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    assertTrue("the main screen stayed", activity.isFinishing());
  }

  @Test
  public void vpnTurnedOffAgainWhileAwayTakesTheRestartPromptAway() throws Exception {
    Application app = app();
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, toMain(app)).setup();
    MainActivity activity = controller.get();
    assertNotNull(awaitPage(activity, HomeFragment.class));
    ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
    Network network = connectivity.getActiveNetwork();
    // Both capability sets are built once and swapped on the same network, so only the VPN
    // transport differs between the two returns.
    NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
    shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
    NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
    shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
    shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
    String restart = app.getString(R.string.string_7f15051f);

    // Away with a VPN on: the restart prompt.
    shadowOf(connectivity).setNetworkCapabilities(network, vpn);
    controller.pause().resume();
    // Found by the button's text instead of a tag, so the later check sees any shown dialog that
    // still holds it.
    View prompt = ScreenText.awaitFrames(activity, () -> shownDialogWith(activity, restart), 30_000);
    assertNotNull("no restart prompt", prompt);
    // Away again, the VPN turned off: the device is back as it started, so the prompt goes.
    shadowOf(connectivity).setNetworkCapabilities(network, wifi);
    controller.pause().resume();
    // Waits until no shown dialog holds the restart text. The decor view is returned only as a
    // non-null marker of "gone".
    View gone = ScreenText.awaitFrames(activity, () -> shownDialogWith(activity, restart) == null ? activity.getWindow().getDecorView() : null, 10_000);
    // A dialog still holding the text after the wait; it is read only for the report's texts.
    View stayed = shownDialogWith(activity, restart);
    System.out.println("Screen: " + MainActivity.class.getName() + " (VPN off again)");
    System.out.println("Texts: " + (stayed == null ? ScreenText.texts(activity) : ScreenText.texts(stayed)));
    assertNotNull("the restart prompt stayed with the VPN off", gone);
  }

  /** The window of a shown dialog of the activity that holds the text, or null. */
  private static View shownDialogWith(MainActivity activity, String text) {
    for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
      View view = fragment instanceof DialogFragment ? dialogView(activity.getSupportFragmentManager(), fragment.getTag()) : null;
      if (view != null) {
        ScreenText.layOut(view);
        if (ScreenText.texts(view).contains(text)) return view;
      }
    }
    return null;
  }

  /** Named to run after the no-internet case (names in order): run before it, that case's screen stays after its retry. */
  @Test
  public void vpnTheBackendSeesBringsItsWarningOnTheCategoriesPage() throws Exception {
    // The backend now reports the client as seen through a VPN, with this message. The finally
    // resets it to null, even when an assertion fails.
    backend.seeClientsThroughVpn("Turn your VPN off");
    try {
      // The account's VPN flag comes with the signed-in user's info, which the splash reads.
      Application app = app();
      // A first launch runs before the token is set. The second launch, after signing in, is the
      // one whose splash reads the user's info.
      launch(app);
      String phone = "09120000041";
      String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + phone + "\"}", null).getAsString();
      String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
          "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(phone) + "\"}", null).getAsJsonObject().get("token").getAsString();
      GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
      prefs.setUserToken(token);
      MainActivity activity = main(launch(app));
      assertNotNull(awaitPage(activity, HomeFragment.class));
      // The menu's items arrive through a flow, so the test waits until they include the
      // categories entry.
      BaseMenuItem entry = ScreenText.awaitFrames(activity, () -> activity.getViewModel().getMenuItemsFlow().getValue().stream()
          .filter(item -> item.getMenuId() == R.id.navigation_menu_categories).findFirst().orElse(null), 30_000);
      assertNotNull("no categories entry in the menu", entry);
      activity.getNavigationHolder().navigateToMenuItem(entry);
      Fragment categories = awaitPage(activity, CategoryFragment.class);
      assertNotNull("the categories page did not open", categories);

      // The warning is the dialog under the tag "VpnWarning", which is a different tag from the
      // restart prompt's "VpnRestart".
      View dialog = ScreenText.awaitFrames(activity, () -> dialogView(activity.getSupportFragmentManager(), "VpnWarning"), 30_000);
      assertNotNull("no VPN warning", dialog);
      ScreenText.layOut(dialog);
      List<String> texts = ScreenText.texts(dialog);
      System.out.println("Screen: " + categories.getClass().getName() + " (VPN warning)");
      System.out.println("Texts: " + texts);
      // The start-with-VPN warning (its own button), not the restart prompt.
      assertTrue(texts.toString(), texts.contains(activity.getString(R.string.restart_warning)));
      // The warning's own button is checked through the text of R.string.string_7f1500f5.
      assertTrue(texts.toString(), texts.contains(activity.getString(R.string.string_7f1500f5)));
    } finally {
      backend.seeClientsThroughVpn(null);
    }
  }

  /** The window of the dialog shown under the tag, or null. */
  static View dialogView(FragmentManager fragments, String tag) {
    Fragment shown = fragments.findFragmentByTag(tag);
    DialogFragment dialog = shown instanceof DialogFragment ? (DialogFragment) shown : null;
    return dialog == null || dialog.getDialog() == null || !dialog.getDialog().isShowing() ? null : dialog.getDialog().getWindow().getDecorView();
  }

  /**
   * Returns all the activity's texts when they include the given one, else null, which suits the
   * polling waits.
   */
  private static List<String> textsIfShown(Activity activity, String text) {
    List<String> texts = ScreenText.texts(activity);
    return texts.contains(text) ? texts : null;
  }

  /** Clicks the Compose node that holds the text (or its nearest clickable parent). */
  private static boolean click(View view, String text) {
    if (view instanceof RootForTest) {
      for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(((RootForTest) view).getSemanticsOwner(), false, true)) {
        List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        // Nodes with no text, or whose first text differs, are skipped. Text in a node's later
        // entries is not matched.
        if (texts == null || texts.isEmpty() || !text.equals(texts.get(0).getText())) {
          continue;
        }
        for (SemanticsNode n = node; n != null; n = n.getParent()) {
          AccessibilityAction<Function0<Boolean>> onClick = SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getOnClick());
          if (onClick != null && onClick.getAction() != null) {
            return ScreenText.press(n, SemanticsActions.INSTANCE.getOnClick());
          }
        }
      }
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        if (click(group.getChildAt(i), text)) {
          return true;
        }
      }
    }
    // False when no node in the tree matches the text with a clickable node at or above it.
    return false;
  }

  private static void report(Activity activity, Fragment page) {
    System.out.println("Screen: " + page.getClass().getName());
    System.out.println("Texts: " + ScreenText.texts(activity));
  }
}
