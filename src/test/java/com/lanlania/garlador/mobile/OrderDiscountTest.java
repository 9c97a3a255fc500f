/*
 * Tests the subscription order page's discount-code flow, reached through a plan link opened on
 * the splash. Each test signs in its own phone number, opens the splash with the link, takes the
 * intent the main screen starts and builds the subscription activity from it, then waits for the
 * order page in its nav host. The first test's link carries a code the backend refuses, so the
 * discount sheet opens by itself with a warning. It then checks the sheet's own empty-field
 * message, applies a known code and reads the order back from the backend. The second test opens
 * the sheet from the page's discount control instead.
 */
package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.gson.JsonObject;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.mobile.subscription2.SubscriptionActivity;
import com.lanlania.garlador.splash_mo.SplashActivity;
import com.valronor.subscription.presentation.ui.OrderDetailFragment;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A plan's link with a discount code: the order page opens its discount sheet, which sends the code
 * for the order; the backend refuses an unknown code and the sheet shows why; a known code typed in
 * the sheet discounts the backend's order and closes the sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDiscountTest extends AppRun {

  @Test
  public void theOrderPagesDiscountSheetAppliesTheCodeToTheOrder() throws Exception {
    Application app = app();
    String token = UserMenuTest.signIn(app, "+989121230042");
    Activity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW,
        Uri.parse("https://www.garlador.example/plans/SUB-1M?discount-code=NOPE"))).setup().get();
    MainActivity main = main(next(splash));
    // Robolectric records the activity the main screen starts but does not run it, so the plans
    // intent is captured here and built into an activity by hand below.
    Intent plans = ScreenText.await(() -> shadowOf(main).getNextStartedActivity(), 30_000);
    assertNotNull("the link started nothing", plans);
    SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class, plans).setup().get();
    OrderDetailFragment order = awaitPage(activity, R.id.navHostContainer, OrderDetailFragment.class);
    assertNotNull("no order page", order);

    // Nothing in this test opens the sheet; the link's discount-code parameter alone makes the
    // order page show it.
    Fragment sheet = ScreenText.await(() -> sheet(activity), 20_000);
    assertNotNull("the discount sheet did not open", sheet);
    TextView warning = sheet.requireView().findViewById(R.id.tvWarning);
    assertNotNull("the unknown code was not refused",
        ScreenText.await(() -> warning.getText().length() > 0 ? warning.getText() : null, 20_000));
    report(sheet);
    // Copied to a string now because the warning view is reused, and the later check must tell the
    // empty-field message apart from the backend's refusal.
    CharSequence refusal = warning.getText().toString();

    // An empty field is refused in the sheet itself, with its own message, and the sheet stays.
    EditText field = sheet.requireView().findViewById(R.id.etcvDiscount);
    field.setText("");
    assertTrue(ScreenText.click(sheet.requireView().findViewById(R.id.btnApplyDis)));
    // The supplier never returns a value, so this only waits up to a second for the click's result
    // before the warning is read.
    ScreenText.await(() -> null, 1_000);
    report(sheet);
    assertEquals(sheet.getString(R.string.string_7f150247), warning.getText().toString());
    assertNotEquals(refusal, warning.getText().toString());
    assertEquals(android.view.View.VISIBLE, warning.getVisibility());
    assertNotNull("the sheet closed", sheet(activity));

    // The field still holds the empty text from the step above, so it is replaced rather than
    // appended to.
    field.setText("OFF20");
    assertTrue(ScreenText.click(sheet.requireView().findViewById(R.id.btnApplyDis)));
    assertNotNull("the sheet did not close", ScreenText.await(() -> sheet(activity) == null ? true : null, 20_000));
    // The page reads the order again: 20% off 990,000, and the total with 10% VAT.
    assertNotNull("the order page shows no discounted total", ScreenText.await(
        () -> ScreenText.texts(activity).containsAll(List.of("۱۹۸,۰۰۰", "۷۹۲,۰۰۰", "۸۷۱,۲۰۰")) ? true : null, 20_000));
    SubscriptionPlansTest.report(activity, SubscriptionPlansTest.page(activity));
    // The order page's pending title is the order id in these backend paths, and the same token
    // from sign-in authorises both reads.
    JsonObject info = ProfilePickerTest.get("api/v1.0/users/orders/" + order.getPendingTitle() + "/info", token).getAsJsonObject();
    assertEquals("OFF20", info.get("discountCode").getAsString());
    JsonObject detail = ProfilePickerTest.get("api/v1.0/users/orders/" + order.getPendingTitle(), token).getAsJsonObject();
    // 198,000 is 20% of 990,000, the discount the page also shows.
    assertEquals(198000, detail.get("totalDiscount").getAsLong());
  }

  @Test
  public void theOrderPagesDiscountControlOpensTheSheetForATypedCode() throws Exception {
    Application app = app();
    UserMenuTest.signIn(app, "+989121230043");
    Activity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW,
        Uri.parse("https://www.garlador.example/plans/SUB-1M"))).setup().get();
    MainActivity main = main(next(splash));
    Intent plans = ScreenText.await(() -> shadowOf(main).getNextStartedActivity(), 30_000);
    assertNotNull("the link started nothing", plans);
    SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class, plans).setup().get();
    OrderDetailFragment order = awaitPage(activity, R.id.navHostContainer, OrderDetailFragment.class);
    // The pending title is null until the order loads, so waiting for it keeps the control click
    // from landing on an empty page.
    assertNotNull("no order page", ScreenText.await(() -> order.getPendingTitle(), 20_000));

    android.view.View control = order.requireView().findViewById(R.id.discountBtn);
    assertNotNull("the order page has no discount control", control);
    assertTrue(ScreenText.click(control));
    Fragment sheet = ScreenText.await(() -> sheet(activity), 20_000);
    assertNotNull("the discount sheet did not open", sheet);
    ((EditText) sheet.requireView().findViewById(R.id.etcvDiscount)).setText("OFF20");
    assertTrue(ScreenText.click(sheet.requireView().findViewById(R.id.btnApplyDis)));
    // Only the final total is checked: 990,000 less 20% is 792,000, and adding 10% VAT gives
    // 871,200.
    assertNotNull("the order page shows no discounted total", ScreenText.await(
        () -> ScreenText.texts(activity).contains("۸۷۱,۲۰۰") ? true : null, 20_000));
  }

  /** The discount sheet the subscription activity's nav host shows, or null. */
  private static Fragment sheet(SubscriptionActivity activity) {
    Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.navHostContainer);
    for (Fragment f : host.getChildFragmentManager().getFragments()) {
      // Matched by simple class name, and a sheet that is no longer added or has no view counts as
      // closed, so callers can wait for null.
      if (f.getClass().getSimpleName().equals("DiscountCodeBottomSheetFragment") && f.isAdded() && f.getView() != null) {
        return f;
      }
    }
    return null;
  }

  private static void report(Fragment sheet) {
    System.out.println("Screen: " + sheet.getClass().getName());
    System.out.println("Texts: " + ScreenText.texts(sheet.requireView()));
  }
}
