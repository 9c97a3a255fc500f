/*
 * Drives the app's phone password-recovery screens under Robolectric against the HTTP backend that
 * AppRun's backend field serves. Each test first runs launch(app), can register an account by
 * posting straight to the backend, then asks AuthNavigator for a login intent, starts
 * AccountActivity from it and follows the forgot-password link. The helpers type, click and report
 * wait fixed times after acting, so the app's asynchronous work and frames can settle before the
 * next check. Two tests cap one endpoint at zero requests and lift the cap in a finally block, so
 * the cap does not outlive the test.
 */
package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.lanlania.garlador.authentication_mo.AccountActivity;
import com.lanlania.garlador.authentication_mo.AccountViewModel;
import com.lanlania.garlador.authentication_mo.R;
import com.lanlania.garlador.authentication_mo.login.byphone.LoginByPhoneFragment;
import com.lanlania.garlador.authentication_mo.login.resetpassword.PasswordRecoveryByPhoneFragment;
import com.lanlania.garlador.authentication_mo.login.resetpassword.SetNewPasswordFragment;
import com.lanlania.garlador.authentication_mo.login.resetpassword.SuccessfulChangePasswordFragment;
import com.lanlania.garlador.authentication_mo.register.VerifyCodeFragment;
import com.lanlania.garlador.common_app.constant.AuthAction;
import com.lanlania.garlador.common_app.navigation.AuthNavigator;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Password recovery by phone from the phone login's "forgot password" link (the login opened by
 * AuthNavigator after a first start): an unknown number is
 * refused by the backend, a registered one gets a code, the code is verified by the backend, the
 * new password (a wrong repeat refused) is kept by it, and the success page restarts at the splash.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordRecoveryTest extends AppRun {
  @Test
  public void forgotPasswordVerifiesTheCodeAndSetsANewPassword() throws Exception {
    android.app.Application app = app();
    // A first start: the splash loads the backend's config (its one-time-code sign-in method).
    launch(app);
    // Registration takes three calls, each passing the "result" sign into the next: request yields
    // a sign, verify trades it and the backend's last one-time code for a new sign, and finalize
    // uses that one to set the name and first password.
    String sign = post("api/v1.0/accounts/registrations/by-phone/request", "{\"UserName\":\"+989121110000\"}");
    sign = post("api/v1.0/accounts/registrations/by-phone/verify",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp("+989121110000") + "\"}");
    post("api/v2.0/accounts/registrations/by-phone/finalize",
        "{\"Sign\":\"" + sign + "\",\"FirstName\":\"Sara\",\"LastName\":\"Amini\",\"Password\":\"pass1234\"}");

    // A bare Activity serves only as the starting context; its shadow records the started intent
    // instead of launching it, so the intent is taken out and AccountActivity is built from it by
    // hand.
    Activity from = Robolectric.buildActivity(Activity.class).setup().get();
    AuthNavigator navigator = KoinJavaComponent.get(AuthNavigator.class);
    navigator.navigate(from, new AuthNavigator.Params(AuthAction.Login, null, null));
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertEquals(AccountActivity.class.getName(), intent.getComponent().getClassName());
    AccountActivity activity = Robolectric.buildActivity(AccountActivity.class, intent).setup().get();
    page(activity, LoginByPhoneFragment.class);
    // The link is found by its label from the authentication module's string resources, not by a
    // literal text.
    assertTrue("no forgot-password link", EntranceTest.click(activity, app.getString(R.string.forget_your_password_label)));

    PasswordRecoveryByPhoneFragment recovery = page(activity, PasswordRecoveryByPhoneFragment.class);
    report(activity, recovery);
    // An unregistered number comes first; after the tap and a wait the recovery page must still be
    // showing, which is how the refusal is observed.
    type(activity, R.id.resetPasswordPhoneNumberEdt, "09129990000");
    click(activity, R.id.resendButton);
    ScreenText.await(() -> null, 1500);
    report(activity, recovery);
    assertTrue(awaitPage(activity, R.id.accountNavHost, PasswordRecoveryByPhoneFragment.class) != null);

    // The registered number is typed in local form, while the code is read back under the
    // international form used at registration.
    type(activity, R.id.resetPasswordPhoneNumberEdt, "09121110000");
    click(activity, R.id.resendButton);
    VerifyCodeFragment verify = page(activity, VerifyCodeFragment.class);
    report(activity, verify);
    type(activity, R.id.verifyCodeEdt, backend.lastOtp("+989121110000"));
    click(activity, R.id.stateButton);
    AccountViewModel viewModel = activity.getViewModel();
    // The view model's reset-verify value is polled until it is non-null; a value there is the
    // sign the backend returned on verifying the code.
    String verified = ScreenText.await(() -> viewModel.getPhoneResetVerifyResult().getValue(), 10_000);
    System.out.println("Verified reset sign: " + verified);
    assertNotNull("the backend did not verify the code", verified);

    SetNewPasswordFragment setPassword = page(activity, SetNewPasswordFragment.class);
    report(activity, setPassword);
    // The two fields differ only in their last character, so submit must stay on the page and put
    // repeat_new_password_is_wrong into messageTxt.
    type(activity, R.id.newPasswordEdt, "newpass99");
    type(activity, R.id.repeatPasswordEdt, "newpass98");
    click(activity, R.id.submitButton);
    assertEquals(app.getString(R.string.repeat_new_password_is_wrong), ((TextView) activity.findViewById(R.id.messageTxt)).getText().toString());
    type(activity, R.id.repeatPasswordEdt, "newpass99");
    click(activity, R.id.submitButton);
    SuccessfulChangePasswordFragment done = page(activity, SuccessfulChangePasswordFragment.class);
    report(activity, done);
    assertEquals(app.getString(R.string.password_reset_successfully), ((TextView) activity.findViewById(R.id.messageText)).getText().toString());
    // The backend takes the new password.
    ProfilePickerTest.call("api/v2.0/accounts/by-phone/login", "{\"UserName\":\"+989121110000\",\"Password\":\"newpass99\"}", null);
    // The done button must start the splash activity, matched by its class name as a string.
    assertTrue(ScreenText.click(activity.findViewById(R.id.doneButton)));
    Intent next = shadowOf(activity).getNextStartedActivity();
    System.out.println("Next activity: " + next.getComponent().getClassName());
    assertEquals("com.lanlania.garlador.splash_mo.SplashActivity", next.getComponent().getClassName());
  }

  @Test
  public void tooManyRecoveryRequestsMakeTheRequestWait() throws Exception {
    // The backend takes no code request for now: it answers 429 (too many requests).
    backend.limitRequests("POST api/v1.0/accounts/reset-passwords/by-phone/request", 0);
    // The finally block sets the limit back to Integer.MAX_VALUE even when an assertion fails, so
    // later requests are not refused.
    try {
      // No account is registered here, since only the waiting state after the refused request is
      // checked.
      AccountActivity activity = openRecovery(null);
      PasswordRecoveryByPhoneFragment recovery = page(activity, PasswordRecoveryByPhoneFragment.class);
      type(activity, R.id.resetPasswordPhoneNumberEdt, "09121110001");
      click(activity, R.id.resendButton);
      ScreenText.await(() -> null, 1000);
      report(activity, recovery);
      assertNotNull(awaitPage(activity, R.id.accountNavHost, PasswordRecoveryByPhoneFragment.class));
      String label = ((TextView) activity.findViewById(R.id.resendButton)).getText().toString();
      // A "(" anywhere in the resend button's label is taken as the sign that the button shows a
      // wait.
      assertTrue("the request did not wait: " + label, label.contains("("));
    } finally {
      backend.limitRequests("POST api/v1.0/accounts/reset-passwords/by-phone/request", Integer.MAX_VALUE);
    }
  }

  @Test
  public void tooManyCodeChecksMakeTheCodePageWait() throws Exception {
    // The backend takes no code check for now: it answers 429 (too many requests).
    backend.limitRequests("POST api/v1.0/accounts/reset-passwords/by-phone/verify", 0);
    try {
      // The number is registered this time, so the code request succeeds and the verify page
      // opens; only the verify endpoint is capped.
      AccountActivity activity = openRecovery("+989121110002");
      type(activity, R.id.resetPasswordPhoneNumberEdt, "09121110002");
      click(activity, R.id.resendButton);
      VerifyCodeFragment verify = page(activity, VerifyCodeFragment.class);
      type(activity, R.id.verifyCodeEdt, backend.lastOtp("+989121110002"));
      click(activity, R.id.stateButton);
      ScreenText.await(() -> null, 1000);
      report(activity, verify);
      assertNotNull(awaitPage(activity, R.id.accountNavHost, VerifyCodeFragment.class));
      String label = ((TextView) activity.findViewById(R.id.stateButton)).getText().toString();
      // The same wait check as for the resend button, applied to the verify page's state button.
      assertTrue("the code page did not wait: " + label, label.contains("("));
    } finally {
      backend.limitRequests("POST api/v1.0/accounts/reset-passwords/by-phone/verify", Integer.MAX_VALUE);
    }
  }

  /** A registered phone account (none when null), and the recovery page the phone login's link opens. */
  private static AccountActivity openRecovery(String phone) throws Exception {
    // Repeats the first test's setup: launch, optional registration, login intent, then the
    // forgot-password link.
    android.app.Application app = app();
    launch(app);
    // With null the registration calls are skipped, leaving the number unknown to the backend.
    if (phone != null) {
      String sign = post("api/v1.0/accounts/registrations/by-phone/request", "{\"UserName\":\"" + phone + "\"}");
      sign = post("api/v1.0/accounts/registrations/by-phone/verify",
          "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(phone) + "\"}");
      post("api/v2.0/accounts/registrations/by-phone/finalize",
          "{\"Sign\":\"" + sign + "\",\"FirstName\":\"Sara\",\"LastName\":\"Amini\",\"Password\":\"pass1234\"}");
    }
    Activity from = Robolectric.buildActivity(Activity.class).setup().get();
    AuthNavigator navigator = KoinJavaComponent.get(AuthNavigator.class);
    navigator.navigate(from, new AuthNavigator.Params(AuthAction.Login, null, null));
    Intent intent = shadowOf(from).getNextStartedActivity();
    AccountActivity activity = Robolectric.buildActivity(AccountActivity.class, intent).setup().get();
    page(activity, LoginByPhoneFragment.class);
    assertTrue("no forgot-password link", EntranceTest.click(activity, app.getString(R.string.forget_your_password_label)));
    page(activity, PasswordRecoveryByPhoneFragment.class);
    return activity;
  }

  /**
   * Waits for the fragment in the account nav host and fails the test with the fragment's simple
   * name if it never appears.
   */
  private static <T extends Fragment> T page(AccountActivity activity, Class<T> type) throws InterruptedException {
    T page = awaitPage(activity, R.id.accountNavHost, type);
    assertNotNull(type.getSimpleName() + " did not open", page);
    return page;
  }

  /**
   * Text is set straight on the EditText without key events; the 200 ms wait gives listeners
   * reacting to the change time to run.
   */
  private static void type(Activity activity, int id, String text) throws InterruptedException {
    ((EditText) activity.findViewById(id)).setText(text);
    ScreenText.await(() -> null, 200);
  }

  private static void click(Activity activity, int id) throws InterruptedException {
    View view = activity.findViewById(id);
    // A false result from ScreenText.click fails with the view's resource entry name, so the
    // message names the view rather than printing a raw id.
    assertTrue("disabled: " + activity.getResources().getResourceEntryName(id), ScreenText.click(view));
    ScreenText.await(() -> null, 500);
  }

  /**
   * Waits 300 ms before printing, so the printed texts reflect the last action's effect on the
   * screen.
   */
  private static void report(Activity activity, Fragment page) throws InterruptedException {
    ScreenText.await(() -> null, 300);
    System.out.println("Activity: " + activity.getClass().getName());
    System.out.println("Screen: " + page.getClass().getName());
    System.out.println("Texts: " + ScreenText.texts(activity));
  }

  /** Posts JSON to the stand-in and gives its result (the API envelope's "result") as text. */
  private static String post(String path, String json) throws Exception {
    // There is no status check: for an error status HttpURLConnection.getInputStream throws, so a
    // refused registration step fails the test with an IOException.
    HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
    c.setRequestMethod("POST");
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", "application/json");
    try (OutputStream out = c.getOutputStream()) {
      out.write(json.getBytes(StandardCharsets.UTF_8));
    }
    String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    // The "result" member must be a JSON primitive for getAsString; the finalize call's returned
    // value is not used by its callers.
    return com.google.gson.JsonParser.parseString(body).getAsJsonObject().get("result").getAsString();
  }
}
