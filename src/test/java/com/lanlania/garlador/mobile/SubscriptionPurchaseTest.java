package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.Toast;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.mobile.subscription2.SubscriptionActivity;
import com.lanlania.garlador.splash_mo.SplashActivity;
import com.valronor.subscription.presentation.ui.OrderDetailFragment;
import com.google.gson.JsonParser;
import com.lanlania.garlador.common.utils.AppBuildConfig;
import com.lanlania.garlador.mobile.core.StoreInfo;
import java.util.List;
import kotlin.jvm.JvmClassMappingKt;
import org.koin.core.context.GlobalContext;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.registry.ScopeRegistry;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/**
 * A plan's purchase through a bank gateway: the plan's link opens the order page, which shows the
 * order the backend made for the plan and its gateways; the pay button opens the gateway's payment
 * page on the backend and closes. The order stays unpaid until the backend's payment completes.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionPurchaseTest extends AppRun {
  private static final String PHONE = "09120000036";

  @Test
  public void aPlanLinkOpensItsOrderAndThePaymentPageWhichPaysOnlyWhenTheBackendDoes() throws Exception {
    Application app = app();
    launch(app);
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + PHONE + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(PHONE) + "\"}", null).getAsJsonObject().get("token").getAsString();
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);

    // The plan's link: the splash hands it to the main activity, which opens the subscription
    // activity; its plans page opens the order page of the plan.
    Activity splash = Robolectric.buildActivity(SplashActivity.class,
        new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.garlador.example/plans/SUB-1M"))).setup().get();
    MainActivity main = main(next(splash));
    Intent plans = ScreenText.await(() -> shadowOf(main).getNextStartedActivity(), 30_000);
    assertNotNull("the link started nothing", plans);
    SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class, plans).setup().get();
    OrderDetailFragment page = awaitPage(activity, R.id.navHostContainer, OrderDetailFragment.class);
    assertNotNull("no order page", page);
    RadioGroup gateways = page.getBinding().gatewayGroup;
    assertNotNull("no order or gateway shown", ScreenText.await(() -> ScreenText.texts(activity).contains("Service: One month")
        && gateways.getChildCount() > 0 ? true : null, 20_000));
    SubscriptionPlansTest.report(activity, SubscriptionPlansTest.page(activity));
    String orderNo = page.getPendingTitle();
    assertEquals("Pending", order(orderNo, token).get("orderStatus").getAsString());

    // The pay button opens the chosen gateway's payment page for the order and closes the page.
    assertTrue(ScreenText.click(page.getBinding().sendBtn));
    Intent payment = ScreenText.await(() -> shadowOf(activity).getNextStartedActivity(), 10_000);
    assertNotNull("no payment page opened", payment);
    Uri paymentUrl = payment.getData();
    System.out.println("Payment page: " + paymentUrl);
    assertEquals(Intent.ACTION_VIEW, payment.getAction());
    assertEquals(orderNo, paymentUrl.getQueryParameter("orderNo"));
    assertEquals("gw-test", paymentUrl.getQueryParameter("OnlinePaymentGatewayId"));
    assertTrue(activity.isFinishing());

    // The payment page is the backend's: it refuses while the backend takes no payment, and the
    // order and the user stay unpaid; once the backend pays, the order is approved and the
    // subscription runs.
    assertTrue(!paid(paymentUrl));
    assertEquals("Pending", order(orderNo, token).get("orderStatus").getAsString());
    JsonElement subscription = ProfilePickerTest.get("api/v1.0/users/info", token).getAsJsonObject().get("subscription");
    assertTrue(subscription == null || subscription.isJsonNull() || subscription.getAsJsonObject().get("validToDate") == null
        || subscription.getAsJsonObject().get("validToDate").isJsonNull());
    backend.allowPurchases(true);
    try {
      assertTrue(paid(paymentUrl));
    } finally {
      backend.allowPurchases(false);
    }
    assertEquals("Approved", order(orderNo, token).get("orderStatus").getAsString());
    assertNotNull(ProfilePickerTest.get("api/v1.0/users/info", token).getAsJsonObject()
        .get("subscription").getAsJsonObject().get("validToDate"));
  }

  /**
   * The Poolakey store flavour while the store is unavailable (its stand-in refuses): without the
   * store's app the plans page shows the code's message and closes; with it, the store refuses the
   * connection, and a picked plan buys nothing, so the user stays unpaid.
   */
  @Test
  public void inThePoolakeyFlavourAPickEndsUnpaidWhileTheStoreRefuses() throws Exception {
    Application app = app();
    launch(app);
    String phone = "09120000037";
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + phone + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(phone) + "\"}", null).getAsJsonObject().get("token").getAsString();
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    Module flavour = new Module(false);
    flavour.indexPrimaryType(new SingleInstanceFactory<>(new BeanDefinition<AppBuildConfig>(
        ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(AppBuildConfig.class), null,
        (scope, params) -> new StoreInfo("BridaVio", "bridavio"), Kind.Singleton, List.of())));
    GlobalContext.INSTANCE.get().loadModules(List.of(flavour), true, false);

    // No store app: the page says the store cannot be reached and closes.
    Activity splash = Robolectric.buildActivity(SplashActivity.class,
        new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.garlador.example/plans"))).setup().get();
    MainActivity main = main(next(splash));
    Intent plans = ScreenText.await(() -> shadowOf(main).getNextStartedActivity(), 30_000);
    assertNotNull("the link started nothing", plans);
    ShadowToast.reset();
    SubscriptionActivity closed = Robolectric.buildActivity(SubscriptionActivity.class, plans).setup().get();
    String message = app.getString(com.valronor.subscription.R.string.connectExceptionMessage,
        app.getString(com.valronor.subscription.R.string.bridavio_name));
    assertNotNull("the page did not close", ScreenText.await(() -> closed.isFinishing() ? true : null, 10_000));
    SubscriptionPlansTest.report(closed, "(finishing) " + SubscriptionPlansTest.page(closed));
    // The message is the code's error toast (showErrorToast): a toast with an empty text whose own
    // compose view draws the message. Put in a window of its own, as the system shows a toast, it
    // composes, and the message is on screen.
    Toast toast = ScreenText.await(() -> ShadowToast.getLatestToast(), 10_000);
    assertNotNull("no store message shown", toast);
    View toastView = toast.getView();
    closed.getWindowManager().addView(toastView, new WindowManager.LayoutParams());
    List<String> shown = ScreenText.awaitFrames(closed, () -> {
      ScreenText.layOut(toastView);
      return ScreenText.texts(toastView).contains(message) ? ScreenText.texts(toastView) : null;
    }, 10_000);
    System.out.println("Toast: " + ScreenText.texts(toastView));
    assertNotNull("the toast does not show the store message " + message, shown);
    closed.getWindowManager().removeView(toastView);

    // The store's app installed: its service refuses, and a pick buys nothing.
    PackageInfo store = new PackageInfo();
    store.packageName = app.getString(com.valronor.subscription.R.string.bridaVioPackageInfo);
    store.applicationInfo = new ApplicationInfo();
    store.applicationInfo.packageName = store.packageName;
    shadowOf(app.getPackageManager()).installPackage(store);
    SubscriptionActivity activity = SubscriptionCodesTest.plansByLink(app, "https://www.garlador.example/plans");
    SubscriptionPlansTest.report(activity, SubscriptionPlansTest.page(activity) + " (Poolakey flavour)");
    // The pick shows the page's progress overlay, which turns for ever: from here frames run only
    // as the clock moves on.
    ShadowChoreographer.setPaused(true);
    assertTrue("no plan card", SubscriptionPlansTest.click(activity.getWindow().getDecorView(), "One month"));
    ScreenText.await(() -> null, 3_000);
    SubscriptionPlansTest.report(activity, SubscriptionPlansTest.page(activity) + " (plan picked)");
    assertTrue(!activity.isFinishing());
    for (JsonElement o : ProfilePickerTest.get("api/v1.0/users/orders", token).getAsJsonArray()) {
      assertTrue(o.toString(), !o.getAsJsonObject().get("approved").getAsBoolean());
    }
    JsonElement subscription = ProfilePickerTest.get("api/v1.0/users/info", token).getAsJsonObject().get("subscription");
    assertTrue(subscription == null || subscription.isJsonNull() || subscription.getAsJsonObject().get("validToDate") == null
        || subscription.getAsJsonObject().get("validToDate").isJsonNull());
  }

  private static JsonObject order(String orderNo, String token) throws Exception {
    return ProfilePickerTest.get("api/v1.0/users/orders/" + orderNo, token).getAsJsonObject();
  }

  /** Opens the page as the browser does: whether the backend took the payment. */
  private static boolean paid(Uri url) throws Exception {
    try (InputStream in = new URL(url.toString()).openStream()) {
      return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
          .get("succeeded").getAsBoolean();
    }
  }
}
