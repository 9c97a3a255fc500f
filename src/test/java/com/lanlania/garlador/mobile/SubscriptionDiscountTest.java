package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import com.lanlania.garlador.common.utils.AppBuildConfig;
import com.lanlania.garlador.common_app.core.base.BaseActivityAppCompose;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.mobile.core.StoreInfo;
import com.lanlania.garlador.mobile.subscription2.SubscriptionActivity;
import com.valronor.subscription.presentation.viewmodel.SubscriptionViewModel;
import java.util.List;
import kotlin.jvm.JvmClassMappingKt;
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

/** A discount card on the plans page of the Myket store flavour. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionDiscountTest extends AppRun {
  private static final String PHONE = "09120000034";
  /** The code button's label in the Myket and Poolakey flavours (string 0x7f15028b). */
  private static final String CODE_BUTTON_MYKET = "Text 7f15028b";

  /**
   * The Myket store flavour (its store key bound as the app binds its own): the same discount card
   * now prices the plans, and the plans page shows the backend's discounted prices.
   */
  @Test
  public void inTheMyketFlavourADiscountCardShowsTheDiscountedPrices() throws Exception {
    Application app = app();
    launch(app);
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + PHONE + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(PHONE) + "\"}", null).getAsJsonObject().get("token").getAsString();
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    Module flavour = new Module(false);
    flavour.indexPrimaryType(new SingleInstanceFactory<>(new BeanDefinition<AppBuildConfig>(
        ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(AppBuildConfig.class), null,
        (scope, params) -> new StoreInfo("Myket", "myket"), Kind.Singleton, List.of())));
    GlobalContext.INSTANCE.get().loadModules(List.of(flavour), true, false);

    SubscriptionActivity activity = SubscriptionCodesTest.plansByLink(app, "https://www.garlador.example/plans");
    View root = activity.getWindow().getDecorView();
    SubscriptionPlansTest.report(activity, SubscriptionPlansTest.page(activity) + " (Myket flavour)");
    SubscriptionViewModel viewModel = (SubscriptionViewModel) ((BaseActivityAppCompose) activity).getViewModel();
    assertTrue("no code button", SubscriptionPlansTest.click(root, CODE_BUTTON_MYKET));
    View dialog = ScreenText.await(() -> SubscriptionPlansTest.dialogView(activity, "VoucherDialogKey"), 10_000);
    assertNotNull("the code dialog did not open", dialog);
    SubscriptionCodesTest.confirm(dialog, "OFF20", null);
    // 80% of 990,000, 2,490,000 and 7,990,000, as the page writes them.
    assertNotNull("no discounted prices", ScreenText.awaitFrames(activity,
        () -> ScreenText.texts(root).containsAll(List.of("۷۹۲,۰۰۰", "۱,۹۹۲,۰۰۰", "۶,۳۹۲,۰۰۰")) ? true : null, 20_000));
    SubscriptionPlansTest.report(activity, SubscriptionPlansTest.page(activity) + " (discount applied)");
    // The plans the card applies to, as the page names them (no error toast).
    System.out.println("Message: " + viewModel.getMessageState().getValue());
    assertEquals("اشتراک\u200cهای One month و Three months و One year", viewModel.getMessageState().getValue().getFirst());
  }

}
