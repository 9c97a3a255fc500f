/*
 * Drives phone registration from the main activity's user menu through to the finalize page. Play
 * services' SMS retriever is replaced by a shadow whose client reports success at once and does
 * nothing else. The test reaches the verify-code page, reads the one-time code the backend issued
 * for the number, and delivers it as a retriever broadcast, so the app's own receiver fills the
 * field rather than the test. The shadow takes effect only because the Play services phone package
 * is listed as instrumented, since Robolectric shadows apply only to instrumented classes.
 */
package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.lanlania.garlador.authentication_mo.AccountActivity;
import com.lanlania.garlador.authentication_mo.R;
import com.lanlania.garlador.authentication_mo.register.RegisterByPhoneFragment;
import com.lanlania.garlador.authentication_mo.register.RegisterFinalizeFragment;
import com.lanlania.garlador.authentication_mo.register.VerifyCodeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.usermenu_mo.UserMenuFragment;
import com.lanlania.garlador.usermenu_mo.UserMenuViewModel;
import com.lanlania.garlador.usermenu_mo.usermenuscreen.UserMenuDestination;
import app.navigation2.NavItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The code filled from the SMS retriever: on the phone registration's code page, Play services
 * (the shadow below, as on a device) starts the retriever; its SMS_RETRIEVED broadcast with the
 * backend's code fills the code field, which is submitted and opens the finalize page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SmsCodeTest.DeviceSmsRetriever.class, instrumentedPackages = "com.google.android.gms.auth.api.phone")
public class SmsCodeTest extends AppRun {
  /** Play services on a device: the retriever starts and waits for the SMS. */
  @Implements(SmsRetriever.class)
  public static class DeviceSmsRetriever {
    @Implementation
    protected static SmsRetrieverClient getClient(Context context) {
      // Both start calls return already completed tasks with a null result, so any success
      // listener the app attaches runs without a device.
      return new SmsRetrieverClient(context) {
        @Override
        public Task<Void> startSmsRetriever() {
          return Tasks.forResult(null);
        }

        @Override
        public Task<Void> startSmsUserConsent(String sender) {
          return Tasks.forResult(null);
        }
      };
    }
  }

  @Test
  public void theRetrievedSmsFillsAndSubmitsTheCode() throws Exception {
    Application app = app();
    MainActivity main = main(toMain(app));
    ScreenText.await(() -> page(main), 30_000);
    main.getNavigationHolder().navigateToMenuItem(NavItem.MoreOptions.INSTANCE);
    UserMenuFragment menu = awaitPage(main, UserMenuFragment.class);
    assertNotNull(menu);
    ((UserMenuViewModel) menu.getViewModel()).onUserMenuItemsClick(UserMenuDestination.RegisterDestination.INSTANCE);
    // Robolectric records the started intent instead of launching the account activity, so the
    // test polls for that intent and builds the activity from it itself.
    Intent intent = ScreenText.await(() -> shadowOf(main).getNextStartedActivity(), 10_000);
    assertNotNull("the register destination started nothing", intent);
    AccountActivity activity = Robolectric.buildActivity(AccountActivity.class, intent).setup().get();
    RegisterTest.page(activity, RegisterByPhoneFragment.class);
    RegisterTest.type(activity, R.id.phoneNumberEdt, "09127654322");
    RegisterTest.click(activity, R.id.continueButton);
    VerifyCodeFragment verify = RegisterTest.page(activity, VerifyCodeFragment.class);
    // The backend keys the code by the number's international form: the typed 09127654322 drops
    // its leading 0 and gains +98.
    String code = backend.lastOtp("+989127654322");
    assertNotNull("the backend sent no code", code);
    RegisterTest.report(activity, verify);
    EditText field = activity.findViewById(R.id.verifyCodeEdt);

    // Play services hands the app the SMS it retrieved, as a broadcast only holders of its send permission may send.
    shadowOf(app).grantPermissions(SmsRetriever.SEND_PERMISSION);
    // setPackage restricts delivery to receivers inside this app.
    app.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).setPackage(app.getPackageName())
        .putExtra(SmsRetriever.EXTRA_STATUS, Status.RESULT_SUCCESS)
        .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Your code: " + code + "\nkqLzRdXaBmW"));
    // The supplier never yields a value, so this call only lets time pass for the receiver to
    // handle the broadcast.
    ScreenText.await(() -> null, 500);
    System.out.println("Code field: " + field.getText());
    // The field must hold the code alone, so the receiver has to extract it from the surrounding
    // message text.
    assertEquals(code, field.getText().toString());
    // No button is clicked after the broadcast, so the finalize page opening shows that filling
    // the field also submitted the code.
    RegisterFinalizeFragment finalize = RegisterTest.page(activity, RegisterFinalizeFragment.class);
    RegisterTest.report(activity, finalize);
  }
}
