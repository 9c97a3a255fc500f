package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import app.navigation2.NavItem;
import com.google.gson.JsonParser;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.mobile.subscription2.SubscriptionActivity;
import com.lanlania.garlador.splash_mo.SplashActivity;
import com.lanlania.garlador.usermenu_mo.UserMenuFragment;
import com.valronor.subscription.presentation.ui.OrderDetailFragment;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The bank payment's way back: the order page opens the payment page and closes with RESULT_OK; the
 * backend pays (a test's allowPurchases(true)) and the main screen, resumed under it, reads the user
 * again on its "more options" page, which now shows the running subscription.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentReturnTest extends AppRun {

  @Test
  public void afterTheBackendPaysTheMenuShowsTheSubscriptionOnReturn() throws Exception {
    Application app = app();
    UserMenuTest.signIn(app, "+989121230041");
    Activity splash = Robolectric.buildActivity(SplashActivity.class,
        new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.garlador.example/plans/SUB-1M"))).setup().get();
    ActivityController<MainActivity> mainRun = Robolectric.buildActivity(MainActivity.class, next(splash)).setup();
    MainActivity main = mainRun.get();
    Intent plans = ScreenText.await(() -> shadowOf(main).getNextStartedActivity(), 30_000);
    assertNotNull("the link started nothing", plans);
    ScreenText.await(() -> page(main), 30_000);
    main.getNavigationHolder().navigateToMenuItem(NavItem.MoreOptions.INSTANCE);
    UserMenuFragment menu = awaitPage(main, UserMenuFragment.class);
    assertNotNull(menu);
    // The subscription row's text for a running subscription of the plan's 30 days (string 0x7f1504fa).
    String active = app.getString(2132083962, "30");
    ScreenText.awaitFrames(main, () -> ScreenText.texts(main).contains("Sara Amini") ? "" : null, 10_000);
    UserMenuTest.report(main, menu);
    assertTrue(!ScreenText.texts(main).contains(active));

    // The subscription activity comes over the main screen; its order page's pay button opens the
    // payment page and closes.
    mainRun.pause().stop();
    ActivityController<SubscriptionActivity> run = Robolectric.buildActivity(SubscriptionActivity.class, plans).setup();
    SubscriptionActivity activity = run.get();
    OrderDetailFragment order = awaitPage(activity, R.id.navHostContainer, OrderDetailFragment.class);
    assertNotNull("no order page", order);
    assertNotNull(ScreenText.await(() -> order.getBinding().gatewayGroup.getChildCount() > 0
        && order.getPendingMessage() != null ? true : null, 20_000));
    assertTrue(ScreenText.click(order.getBinding().sendBtn));
    Intent payment = ScreenText.await(() -> shadowOf(activity).getNextStartedActivity(), 10_000);
    assertNotNull("no payment page opened", payment);
    assertTrue(activity.isFinishing());
    System.out.println("Result: " + shadowOf(activity).getResultCode());

    // The browser pays on the backend's page; then the main screen comes back.
    backend.allowPurchases(true);
    try (InputStream in = new URL(payment.getData().toString()).openStream()) {
      assertTrue(JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
          .getAsJsonObject().get("succeeded").getAsBoolean());
    } finally {
      backend.allowPurchases(false);
    }
    run.pause().stop().destroy();
    mainRun.restart().resume();
    ScreenText.awaitFrames(main, () -> ScreenText.texts(main).contains(active) ? "" : null, 20_000);
    UserMenuTest.report(main, page(main));
    assertTrue("the menu did not show the subscription", ScreenText.texts(main).contains(active));
  }
}
