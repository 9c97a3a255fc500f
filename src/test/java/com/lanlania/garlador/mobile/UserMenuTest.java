package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import java.util.ArrayList;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.navigation2.NavItem;
import com.google.gson.JsonElement;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.mobile.appdownload.downloadList.DownloadListFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.usermenu_mo.UserMenuFragment;
import com.lanlania.garlador.usermenu_mo.UserMenuViewModel;
import com.lanlania.garlador.usermenu_mo.notification.NotificationFragment;
import com.lanlania.garlador.usermenu_mo.useraccount.UserDetailFragment;
import com.lanlania.garlador.usermenu_mo.useraccount.order.OrderListFragment;
import com.lanlania.garlador.usermenu_mo.useraccount.order.detail.OderDetailFragment;
import com.lanlania.garlador.usermenu_mo.usermenuscreen.UserMenuDestination;
import com.lanlania.garlador.usermenu_mo.useraccount.subscriptionstatus.SubscriptionStatusFragment;
import java.util.List;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import kotlin.jvm.functions.Function2;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import android.webkit.WebView;
import com.lanlania.garlador.webview_mo.WebViewActivity;
import org.robolectric.Robolectric;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

/**
 * The signed-in user's menu pages, reached from the main screen's "more options" page: the account
 * page with the user's name and phone as the backend keeps them, its orders button to the orders the
 * backend holds and an order's detail, its subscription button to the subscription status; the unread count on the main shell's badge, the notification destination to the backend's inbox (read
 * once opened); and the logout destination, which drops the token and restarts the main screen
 * signed out; the menu's rows: the change-password row to the web account page, the subscriptions row to
 * the purchase page, the feedback row to the web view on the stand-in's contact page, the clear-storage
 * row to the downloads page.
 */
@RunWith(RobolectricTestRunner.class)
public class UserMenuTest extends AppRun {
  private static final String PHONE = "+989121230001";

  @Test
  public void accountPageShowsTheUserAndTheOrdersTheBackendHolds() throws Exception {
    Application app = app();
    String token = signIn(app, PHONE);
    String orderNo = ProfilePickerTest.call("api/v1.0/payments/orders/SUB-1M/init", "{}", token)
        .getAsJsonObject().get("orderNo").getAsString();
    MainActivity main = menu(app);

    // The account page in the main graph (the menu's own account destination opens the web
    // account page; nothing in the menu opens this page yet).
    main.getNavigationHolder().getNavController().getValue().navigate(R.id.userDetailFragment);
    UserDetailFragment account = awaitPage(main, UserDetailFragment.class);
    assertNotNull("the account page did not open", account);
    String phone = persian(PHONE);
    assertNotNull("the account page shows no phone", ScreenText.awaitFrames(main,
        () -> ScreenText.texts(main).contains(phone) ? phone : null, 20_000));
    report(main, account);
    List<String> texts = ScreenText.texts(main);
    assertTrue(texts.toString(), texts.contains("Sara Amini"));

    assertTrue(ScreenText.click(account.requireView().findViewById(R.id.orderListBtn)));
    OrderListFragment orders = awaitPage(main, OrderListFragment.class);
    assertNotNull("the order list did not open", orders);
    RecyclerView list = ScreenText.awaitFrames(main, () -> {
      RecyclerView r = orders.getView() == null ? null : orders.getView().findViewById(R.id.recyclerView);
      return r != null && r.getChildCount() > 0 ? r : null;
    }, 20_000);
    assertNotNull("the order list shows no order", list);
    report(main, orders);
    assertEquals(1, list.getAdapter().getItemCount());
    assertTrue(ScreenText.texts(main).contains(persian(orderNo)));

    assertTrue(ScreenText.click(list.getChildAt(0)));
    OderDetailFragment detail = awaitPage(main, OderDetailFragment.class);
    assertNotNull("the order's detail did not open", detail);
    assertNotNull(ScreenText.awaitFrames(main, () -> ScreenText.texts(main).contains(orderNo) ? orderNo : null, 20_000));
    report(main, detail);
    assertTrue(ScreenText.texts(main).contains(" اشتراک One month"));

    // Back on the account page, its subscription button: the stand-in's user has no subscription.
    main.getNavigationHolder().getNavController().getValue().popBackStack(R.id.userDetailFragment, false);
    UserDetailFragment back = awaitPage(main, UserDetailFragment.class);
    assertNotNull(back);
    assertTrue(ScreenText.click(back.requireView().findViewById(R.id.subscriptionStatusBtn)));
    SubscriptionStatusFragment status = awaitPage(main, SubscriptionStatusFragment.class);
    assertNotNull("the subscription status did not open", status);
    String inactive = app.getString(R.string.user_account_value_subscription_status_inactive);
    assertNotNull(ScreenText.awaitFrames(main, () -> ScreenText.texts(main).contains(inactive) ? "" : null, 20_000));
    report(main, status);
  }

  @Test
  public void notificationDestinationShowsTheInboxAndMarksItRead() throws Exception {
    Application app = app();
    String token = signIn(app, "+989121230002");
    assertEquals(1, ProfilePickerTest.get("api/v1.0/users/notifications/unreaded-count", token).getAsInt());
    MainActivity main = menu(app);
    // The main shell's "more options" item shows the unread count as its badge.
    assertNotNull("no unread badge on the main shell", ScreenText.awaitFrames(main,
        () -> NavItem.MoreOptions.INSTANCE.getBadgeCount().getValue() == 1 && ScreenText.texts(main).contains("1") ? "" : null, 20_000));
    System.out.println("Badge: " + ScreenText.texts(main));
    UserMenuFragment menu = awaitPage(main, UserMenuFragment.class);
    ((UserMenuViewModel) menu.getViewModel()).onUserMenuItemsClick(UserMenuDestination.NotificationDestination.INSTANCE);
    NotificationFragment inbox = awaitPage(main, NotificationFragment.class);
    assertNotNull("the inbox did not open", inbox);
    assertNotNull("the inbox shows no message", ScreenText.awaitFrames(main,
        () -> ScreenText.texts(main).contains("Welcome") ? "" : null, 20_000));
    report(main, inbox);
    assertTrue(ScreenText.texts(main).contains("Your account is ready."));
    JsonElement unread = ScreenText.await(() -> {
      try {
        JsonElement n = ProfilePickerTest.get("api/v1.0/users/notifications/unreaded-count", token);
        return n.getAsInt() == 0 ? n : null;
      } catch (Exception e) {
        throw new AssertionError(e);
      }
    }, 10_000);
    assertNotNull("the inbox was not marked read", unread);
  }

  @Test
  public void logoutDropsTheTokenAndRestartsSignedOut() throws Exception {
    Application app = app();
    signIn(app, "+989121230003");
    MainActivity main = menu(app);
    UserMenuFragment menu = awaitPage(main, UserMenuFragment.class);
    ((UserMenuViewModel) menu.getViewModel()).onUserMenuItemsClick(UserMenuDestination.LogoutDestination.INSTANCE);
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    assertNotNull("the token was kept", ScreenText.await(() -> prefs.getUserToken().isEmpty() ? "" : null, 10_000));
    // The main screen finishes and starts again with its own intent.
    Intent restart = ScreenText.await(() -> {
      Intent started = shadowOf(main).getNextStartedActivity();
      return started != null && started.filterEquals(main.getIntent()) ? started : null;
    }, 10_000);
    assertNotNull("the main screen did not restart", restart);
    assertTrue(main.isFinishing());
    System.out.println("Next activity: " + restart.getComponent().getClassName());
    System.out.println("Logged in: " + !prefs.getUserToken().isEmpty());

    MainActivity again = main(restart);
    ScreenText.await(() -> page(again), 30_000);
    again.getNavigationHolder().navigateToMenuItem(NavItem.MoreOptions.INSTANCE);
    UserMenuFragment signedOut = awaitPage(again, UserMenuFragment.class);
    assertNotNull(ScreenText.awaitFrames(again,
        () -> ScreenText.texts(again).contains("Premium activation") ? "" : null, 20_000));
    report(again, signedOut);
  }

  @Test
  public void menuRowsOpenTheirDestinations() throws Exception {
    Application app = app();
    signIn(app, "+989121230004");
    MainActivity main = menu(app);
    UserMenuFragment menu = awaitPage(main, UserMenuFragment.class);
    assertNotNull(ScreenText.awaitFrames(main, () -> ScreenText.texts(main).contains("Change password") ? "" : null, 20_000));
    report(main, menu);

    // The change-password row opens the account page (the web page's).
    assertTrue(tap(main, "Change password"));
    Intent account = ScreenText.await(() -> shadowOf(main).getNextStartedActivity(), 10_000);
    assertNotNull("the row started nothing", account);
    System.out.println("Next activity: " + account.getComponent().getClassName() + " " + account.getStringExtra("pageUrl"));
    assertEquals("com.lanlania.garlador.webview_mo.WebViewActivity", account.getComponent().getClassName());
    assertTrue(account.getStringExtra("pageUrl").endsWith("account"));
    assertEquals("Account", account.getStringExtra("webViewStartingPage"));

    // The subscriptions row opens the purchase page.
    assertTrue(tap(main, "My subscriptions"));
    Intent plans = ScreenText.await(() -> shadowOf(main).getNextStartedActivity(), 10_000);
    assertNotNull("the row started nothing", plans);
    System.out.println("Next activity: " + plans.getComponent().getClassName());
    assertEquals("com.lanlania.garlador.mobile.subscription2.SubscriptionActivity", plans.getComponent().getClassName());

    // The feedback row opens the in-app web view on the contact page of the backend's web site
    // (the config's web base), which the stand-in serves.
    assertTrue(tap(main, "Send feedback"));
    Intent contact = ScreenText.await(() -> shadowOf(main).getNextStartedActivity(), 10_000);
    assertNotNull("the row started nothing", contact);
    assertEquals(backend.baseUrl() + "web/contact", contact.getStringExtra("pageUrl"));
    WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, contact).setup().get();
    WebView view = ScreenText.awaitFrames(web, () -> webView(web.getWindow().getDecorView()), 20_000);
    assertNotNull("the web view is not shown", view);
    String loaded = shadowOf(view).getLastLoadedUrl();
    System.out.println("Activity: " + web.getClass().getName());
    System.out.println("Screen: " + loaded);
    System.out.println("Texts: " + ScreenText.texts(web));
    assertTrue(loaded, loaded.startsWith(backend.baseUrl() + "web/contact?platform=mobile"));
    HttpURLConnection page = (HttpURLConnection) new URL(loaded).openConnection();
    assertEquals(200, page.getResponseCode());
    try (InputStream in = page.getInputStream()) {
      assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<title>Contact us</title>"));
    }
    // A link on the page to another site opens outside the app, away from the page's JavaScript
    // interface (a tap on it, as Robolectric renders no page); the site's own links stay in the view.
    shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://other.example/offer");
    Intent outside = shadowOf(web).getNextStartedActivity();
    assertNotNull("the other site loaded in the web view: " + shadowOf(view).getLastLoadedUrl(), outside);
    assertEquals("https://other.example/offer", String.valueOf(outside.getData()));
    shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, backend.baseUrl() + "web/faq");
    assertEquals(backend.baseUrl() + "web/faq", shadowOf(view).getLastLoadedUrl());

    // The clear-storage row opens the downloads page, whose storage gauge and removal free the storage.
    assertTrue(tap(main, app.getString(R.string.common_clear_storage)));
    DownloadListFragment downloads = awaitPage(main, DownloadListFragment.class);
    assertNotNull("the clear-storage row opened nothing", downloads);
    report(main, downloads);
  }

  static WebView webView(View view) {
    if (view instanceof WebView) return (WebView) view;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        WebView found = webView(((ViewGroup) view).getChildAt(i));
        if (found != null) return found;
      }
    }
    return null;
  }

  /** Presses and releases on the Compose element that shows the text, as a finger does (the menu's rows read the touches). */
  static boolean tap(Activity activity, String text) throws InterruptedException {
    return tap(activity, text, 0);
  }

  private static boolean tap(Activity activity, String text, int scrolls) throws InterruptedException {
    View decor = activity.getWindow().getDecorView();
    ScreenText.layOut(decor);
    for (View view : composeViews(decor)) {
      for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(((RootForTest) view).getSemanticsOwner(), false, true)) {
        List<AnnotatedString> parts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (parts == null || parts.stream().noneMatch(part -> part.getText().equals(text))) continue;
        Rect bounds = node.getBoundsInWindow();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = (bounds.getLeft() + bounds.getRight()) / 2 - at[0];
        float y = (bounds.getTop() + bounds.getBottom()) / 2 - at[1];
        // A row scrolled out of sight has empty bounds: the list is scrolled by half a screen and the row looked up again.
        if (bounds.getHeight() <= 0 && scrolls < 6 && scroll(view, view.getHeight() / 2f)) return tap(activity, text, scrolls + 1);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ScreenText.await(() -> true, 0);
        return true;
      }
    }
    return false;
  }

  /** Scrolls the first scrolling element of the Compose view by dy pixels, as its scroll action does. */
  @SuppressWarnings("unchecked")
  private static boolean scroll(View view, float dy) throws InterruptedException {
    for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(((RootForTest) view).getSemanticsOwner(), false, true)) {
      AccessibilityAction<Function2<Float, Float, Boolean>> by = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getScrollBy());
      if (by == null) continue;
      by.getAction().invoke(0f, dy);
      ScreenText.await(() -> true, 0);
      ScreenText.layOut(view.getRootView());
      return true;
    }
    return false;
  }

  private static List<View> composeViews(View view) {
    List<View> out = new ArrayList<>();
    if (view instanceof RootForTest) out.add(view);
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(composeViews(((ViewGroup) view).getChildAt(i)));
    }
    return out;
  }

  /** An account of the stand-in (registered by phone, Sara Amini), signed in: its token kept as the app keeps it. */
  static String signIn(Application app, String phone) throws Exception {
    launch(app);
    String sign = ProfilePickerTest.call("api/v1.0/accounts/registrations/by-phone/request", "{\"UserName\":\"" + phone + "\"}", null).getAsString();
    sign = ProfilePickerTest.call("api/v1.0/accounts/registrations/by-phone/verify",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(phone) + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/registrations/by-phone/finalize",
        "{\"Sign\":\"" + sign + "\",\"FirstName\":\"Sara\",\"LastName\":\"Amini\",\"Password\":\"pass1234\"}", null).getAsString();
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    return token;
  }

  /** The returning start's main screen, on its "more options" page. */
  static MainActivity menu(Application app) throws InterruptedException {
    MainActivity main = main(launch(app));
    ScreenText.await(() -> page(main), 30_000);
    main.getNavigationHolder().navigateToMenuItem(NavItem.MoreOptions.INSTANCE);
    assertNotNull(awaitPage(main, UserMenuFragment.class));
    return main;
  }

  static String persian(String text) {
    StringBuilder out = new StringBuilder();
    for (char c : text.toCharArray()) {
      out.append(c >= '0' && c <= '9' ? (char) ('\u06f0' + (c - '0')) : c);
    }
    return out.toString();
  }

  static void report(MainActivity main, Fragment page) {
    ScreenText.layOut(main.getWindow().getDecorView());
    System.out.println("Screen: " + page.getClass().getName());
    System.out.println("Texts: " + ScreenText.texts(main));
  }
}
