package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garlador.repository.user.UserLocalDataSource;
import com.lanlania.garlador.common.utils.AppBuildConfig;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.mobile.core.StoreInfo;
import com.lanlania.garlador.mobile.subscription2.SubscriptionActivity;
import com.valronor.subscription.presentation.ui.FinalizePaymentLogWorker;
import ir.bridavio.poolakey.Payment;
import java.util.List;
import kotlin.jvm.JvmClassMappingKt;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.registry.ScopeRegistry;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import sdk.main.core.CoreInternal;
import sdk.main.core.CoreProxy;

/**
 * A plan bought through the Poolakey store flavour, with the store stand-in and the backend set by
 * this test to sell: the plans page's pick makes the backend's order, the store buys it, the backend
 * finalizes the order and the user's subscription runs; the consumed purchase queues the payment log
 * worker, whose purchase event reaches the SDK's server.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentLogTest extends AppRun {
  private static final String PHONE = "09120000071";

  @BeforeClass
  public static void sdkServer() {
    System.setProperty("garlador.sdk.url", backend.baseUrl());
  }

  @AfterClass
  public static void clearSetting() {
    System.clearProperty("garlador.sdk.url");
  }

  @Test
  public void aStorePurchaseIsFinalizedAndTheWorkerLogsItsPayment() throws Exception {
    Application app = app();
    launch(app);
    restart(app);
    assertTrue("the SDK did not start", CoreProxy.isInitialized());
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + PHONE + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(PHONE) + "\"}", null).getAsJsonObject().get("token").getAsString();
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    Module flavour = new Module(false);
    flavour.indexPrimaryType(new SingleInstanceFactory<>(new BeanDefinition<AppBuildConfig>(
        ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(AppBuildConfig.class), null,
        (scope, params) -> new StoreInfo("BridaVio", "bridavio"), Kind.Singleton, List.of())));
    GlobalContext.INSTANCE.get().loadModules(List.of(flavour), true, false);
    // The store's app is installed; the store and the backend sell, by this test's own calls.
    PackageInfo store = new PackageInfo();
    store.packageName = app.getString(com.valronor.subscription.R.string.bridaVioPackageInfo);
    store.applicationInfo = new ApplicationInfo();
    store.applicationInfo.packageName = store.packageName;
    shadowOf(app.getPackageManager()).installPackage(store);
    Payment.allowPurchases(true);
    backend.allowPurchases(true);
    try {
      SubscriptionActivity activity = SubscriptionCodesTest.plansByLink(app, "https://www.garlador.example/plans");
      SubscriptionPlansTest.report(activity, SubscriptionPlansTest.page(activity) + " (Poolakey flavour)");
      // The pick shows the page's progress overlay, which turns for ever: from here frames run only
      // as the clock moves on.
      ShadowChoreographer.setPaused(true);
      assertTrue("no plan card", SubscriptionPlansTest.click(activity.getWindow().getDecorView(), "One month"));

      // The backend's order of the plan is finalized, and the user's subscription runs.
      JsonObject order = ScreenText.await(() -> approvedOrder(token), 30_000);
      assertNotNull("no order was finalized", order);
      String orderNo = order.get("orderNo").getAsString();
      UserLocalDataSource user = KoinJavaComponent.get(UserLocalDataSource.class);
      assertNotNull("the app's user has no subscription", ScreenText.await(() -> user.isSubscribed() ? true : null, 20_000));
      SubscriptionPlansTest.report(activity, SubscriptionPlansTest.page(activity) + " (bought " + orderNo + ")");

      // The payment log worker the consumed purchase queued sends its purchase event.
      WorkInfo work = ScreenText.awaitFrames(activity, () -> {
        List<WorkInfo> infos = workOf(app);
        return infos.size() == 1 && infos.get(0).getState() == WorkInfo.State.SUCCEEDED ? infos.get(0) : null;
      }, 30_000);
      assertNotNull("the payment log worker did not run", work);
      JsonObject logged = ScreenText.awaitFrames(activity, () -> {
        CoreInternal.sharedInstance().sendEventsForced();
        for (JsonObject e : backend.sdkEvents("Purchase")) {
          JsonObject s = e.getAsJsonObject("segmentation");
          if (s.has("purchaseCompleted") && s.get("purchaseCompleted").getAsBoolean()) return s;
        }
        return null;
      }, 30_000);
      System.out.println("Purchase event: " + logged);
      assertNotNull("no completed purchase reached the server: " + backend.sdkEventKeys(), logged);
      assertEquals(orderNo, logged.get("id").getAsString());
      assertEquals("SUB-1M", logged.get("productCode").getAsString());
    } finally {
      Payment.allowPurchases(false);
      backend.allowPurchases(false);
    }
  }

  /** The user's first paid order on the backend, or null. */
  private static JsonObject approvedOrder(String token) {
    try {
      for (JsonElement o : ProfilePickerTest.get("api/v1.0/users/orders", token).getAsJsonArray()) {
        if (o.getAsJsonObject().get("approved").getAsBoolean()) return o.getAsJsonObject();
      }
      return null;
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  /** The payment log work WorkManager holds. */
  private static List<WorkInfo> workOf(Application app) {
    try {
      return WorkManager.getInstance(app).getWorkInfosByTag(FinalizePaymentLogWorker.class.getName()).get();
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }
}
