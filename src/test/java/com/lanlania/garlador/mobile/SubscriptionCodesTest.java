package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import com.lanlania.garlador.common_app.core.base.BaseActivityAppCompose;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.mobile.subscription2.SubscriptionActivity;
import com.lanlania.garlador.splash_mo.SplashActivity;
import com.valronor.subscription.presentation.viewmodel.SubscriptionViewModel;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Codes on the plans page of a signed-in user, as the plans page's code dialog sends them: the
 * backend looks each one up in its own state. A discount card is refused as this store flavour's
 * code refuses it (discount cards only price Myket and Poolakey purchases) and leaves the prices;
 * an unknown code gets the backend's refusal; a gift card is redeemed, the page shows the
 * gift-code detail with the backend's message, and the user's subscription now runs.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionCodesTest extends AppRun {
  private static final String PHONE = "09120000031";

  @Test
  public void thePlansPageSendsDiscountUnknownAndGiftCodesToTheBackend() throws Exception {
    Application app = app();
    launch(app);
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + PHONE + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(PHONE) + "\"}", null).getAsJsonObject().get("token").getAsString();
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);

    // The plans link (the user menu of a signed-in user has no plans row): the splash hands it to
    // the main activity, which opens the plans page.
    SubscriptionActivity activity = plansByLink(app, "https://www.garlador.example/plans");
    View root = activity.getWindow().getDecorView();
    SubscriptionPlansTest.report(activity, SubscriptionPlansTest.page(activity));
    SubscriptionViewModel viewModel = (SubscriptionViewModel) ((BaseActivityAppCompose) activity).getViewModel();
    List<String> prices = ScreenText.texts(root);

    // Picking a plan: in this store flavour only the Myket and Poolakey stores start a purchase,
    // so a signed-in user's pick starts nothing and the page stays.
    assertTrue("no plan card", SubscriptionPlansTest.click(root, "One month"));
    ScreenText.await(() -> null, 1_000);
    assertEquals(null, shadowOf(activity).getNextStartedActivity());
    assertTrue(!activity.isFinishing());

    // The top bar's status button of a signed-in user opens the status sheet (the gift-code status).
    assertTrue("no status button", SubscriptionPlansTest.click(root, "Subscription status"));
    View status = ScreenText.await(() -> SubscriptionPlansTest.dialogView(activity, "SubscriptionStatusDialogKey"), 10_000);
    assertNotNull("the status sheet did not open", status);
    ScreenText.layOut(status);
    System.out.println("Screen: " + SubscriptionPlansTest.page(activity) + " (status sheet)");
    System.out.println("Texts: " + ScreenText.texts(status));
    assertTrue(ScreenText.texts(status).toString(), ScreenText.texts(status).contains("String 2 27"));
    ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SubscriptionStatusDialogKey")).dismiss();
    ScreenText.await(() -> SubscriptionPlansTest.dialogView(activity, "SubscriptionStatusDialogKey") == null ? true : null, 10_000);

    // A discount card the backend knows: this flavour refuses it and the dialog stays open.
    View dialog = open(activity);
    assertEquals("کد وارد شده صحیح نمی باشد.", confirm(dialog, "OFF20", viewModel));
    assertEquals(prices, ScreenText.texts(root));

    // A code the backend does not know: its refusal (error 20803, as the app's ErrorHandler words it).
    String refusal = confirm(dialog, "NOSUCHCODE", viewModel);
    assertTrue(refusal, !refusal.equals("کد وارد شده صحیح نمی باشد."));

    // An empty field: the dialog sends it as it is, and the backend's refusal is shown.
    String empty = confirm(open(activity), "", viewModel);
    assertNotNull("the empty field was not refused", empty);
    assertEquals(prices, ScreenText.texts(root));

    // A gift card: redeemed, and the page shows its detail with the backend's message.
    confirm(open(activity), "GIFT30", null);
    assertNotNull("no gift-code detail",
        ScreenText.awaitFrames(activity, () -> ScreenText.texts(root).stream().anyMatch(t -> t.startsWith("One month added")) ? true : null, 20_000));
    SubscriptionPlansTest.report(activity, SubscriptionPlansTest.page(activity) + " (gift-code detail)");
    assertTrue(viewModel.getDialogState().getValue().isVisible());
    assertNotNull("the subscription did not start", ProfilePickerTest.get("api/v1.0/users/info", token)
        .getAsJsonObject().get("subscription").getAsJsonObject().get("validToDate"));
  }

  /** Opens the link as a browser does: the splash, then the main activity, then the plans page. */
  static SubscriptionActivity plansByLink(Application app, String link) throws InterruptedException {
    Activity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
    MainActivity main = main(next(splash));
    Intent plans = ScreenText.await(() -> shadowOf(main).getNextStartedActivity(), 30_000);
    assertNotNull("the link started nothing", plans);
    assertEquals(SubscriptionActivity.class.getName(), plans.getComponent().getClassName());
    SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class, plans).setup().get();
    assertNotNull("no plans shown", ScreenText.await(
        () -> ScreenText.texts(activity.getWindow().getDecorView()).contains("One month") ? true : null, 30_000));
    return activity;
  }

  /** Opens the code dialog with the plans page's gift-code button. */
  static View open(SubscriptionActivity activity) throws InterruptedException {
    assertTrue("no gift-code button", SubscriptionPlansTest.click(activity.getWindow().getDecorView(), "String 2 27"));
    View dialog = ScreenText.await(() -> SubscriptionPlansTest.dialogView(activity, "VoucherDialogKey"), 10_000);
    assertNotNull("the code dialog did not open", dialog);
    return dialog;
  }

  /** Types and confirms the code; with a view model, waits for the toast and gives the message shown. */
  static String confirm(View dialog, String code, SubscriptionViewModel viewModel) throws InterruptedException {
    ShadowToast.reset();
    assertTrue("no code field", SubscriptionPlansTest.setText(dialog, code));
    assertTrue("no confirm button", SubscriptionPlansTest.click(dialog, "Confirm"));
    if (viewModel == null) {
      return null;
    }
    assertNotNull("no answer shown for " + code, ScreenText.await(() -> ShadowToast.getLatestToast(), 20_000));
    String message = viewModel.getMessageState().getValue().getFirst();
    System.out.println("Toast for " + code + ": " + message);
    return message;
  }
}
