/*
 * Registers an e-mail account straight through the backend's HTTP API. It then walks
 * AccountActivity from the phone login to the e-mail login and its forgot-password link, and
 * checks the recovery request. The first test finishes the reset's verify call with the sign the
 * view model holds. The second sets the backend's request limit to zero and checks that the
 * recovery button shows a wait instead of moving on. In both, AuthNavigator's intent is captured
 * from a bare activity and rebuilt as AccountActivity. A shared helper waits for each page in the
 * account nav host.
 */
package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import com.lanlania.garlador.authentication_mo.AccountActivity;
import com.lanlania.garlador.authentication_mo.AccountViewModel;
import com.lanlania.garlador.authentication_mo.R;
import com.lanlania.garlador.authentication_mo.login.byemail.LoginByEmailFragment;
import com.lanlania.garlador.authentication_mo.login.byphone.LoginByPhoneFragment;
import com.lanlania.garlador.authentication_mo.login.resetpassword.PasswordRecoveryByEmailFragment;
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
 * Password recovery from the e-mail login's "forgot password" link (the login opened by
 * AuthNavigator after a first start, its link to the e-mail login): an account registered by
 * e-mail gets the e-mail recovery page, whose request the backend keeps as a reset for that e-mail.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailRecoveryTest extends AppRun {
  @Test
  public void emailLoginsForgotPasswordOpensEmailRecovery() throws Exception {
    android.app.Application app = app();
    launch(app);
    // Each registration step returns a sign that the next step carries. The request's sign and the
    // code the backend last sent to the address give the verify's sign, which finalize takes.
    String sign = post("api/v1.0/accounts/registrations/by-email/request", "{\"UserName\":\"nika@example.com\"}");
    sign = post("api/v1.0/accounts/registrations/by-email/verify",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp("nika@example.com") + "\"}");
    post("api/v2.0/accounts/registrations/by-email/finalize",
        "{\"Sign\":\"" + sign + "\",\"FirstName\":\"Nika\",\"LastName\":\"Rahimi\",\"Password\":\"pass1234\"}");

    // A plain activity serves only as the context whose started intent is captured.
    Activity from = Robolectric.buildActivity(Activity.class).setup().get();
    AuthNavigator navigator = KoinJavaComponent.get(AuthNavigator.class);
    // Login with no other parameters must start AccountActivity, which is checked next.
    navigator.navigate(from, new AuthNavigator.Params(AuthAction.Login, null, null));
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertEquals(AccountActivity.class.getName(), intent.getComponent().getClassName());
    AccountActivity activity = Robolectric.buildActivity(AccountActivity.class, intent).setup().get();
    // The login opens on the phone form; the e-mail form is reached through its link.
    page(activity, LoginByPhoneFragment.class);
    // Link labels are read from the authentication module's string resources, so the click follows
    // whatever text they hold.
    assertTrue("no e-mail login link", EntranceTest.click(activity, app.getString(R.string.email_title)));
    report(activity, page(activity, LoginByEmailFragment.class));
    assertTrue("no forgot-password link", EntranceTest.click(activity, app.getString(R.string.forget_your_password_label)));

    // Waits for any page other than the e-mail login, so a wrong destination fails below with its
    // name instead of timing out.
    Fragment shown = ScreenText.await(() -> page(activity, R.id.accountNavHost) instanceof LoginByEmailFragment
        ? null : page(activity, R.id.accountNavHost), 30_000);
    assertNotNull("the link opened nothing", shown);
    report(activity, shown);
    assertTrue("opened " + shown.getClass().getSimpleName(), shown instanceof PasswordRecoveryByEmailFragment);

    ((EditText) activity.findViewById(R.id.resetPasswordEmailEdt)).setText("nika@example.com");
    // Gives the typed address 200 ms before the button is pressed.
    ScreenText.await(() -> null, 200);
    assertTrue(ScreenText.click(activity.findViewById(R.id.btnRecovery)));
    // A recovery request moves on to the code-entry page, the same page registration uses.
    VerifyCodeFragment verify = awaitPage(activity, R.id.accountNavHost, VerifyCodeFragment.class);
    assertNotNull("VerifyCodeFragment did not open", verify);
    report(activity, verify);
    AccountViewModel viewModel = activity.getViewModel();
    // The reset's sign is read from the view model only after the code page has opened.
    String resetSign = viewModel.getEmailResetResult().getValue();
    System.out.println("Reset sign: " + resetSign);
    // The backend keeps the reset for the e-mail: its sign and the code sent to the e-mail verify.
    post("api/v1.0/accounts/reset-passwords/by-email/verify",
        "{\"Sign\":\"" + resetSign + "\",\"Otp\":\"" + backend.lastOtp("nika@example.com") + "\"}");
  }

  @Test
  public void tooManyEmailRecoveryRequestsMakeTheRequestWait() throws Exception {
    android.app.Application app = app();
    launch(app);
    // The backend takes no code request for now: it answers 429 (too many requests).
    backend.limitRequests("POST api/v1.0/accounts/reset-passwords/by-email/request", 0);
    // The limit is restored in finally, so later code requests go through even when an assertion
    // fails.
    try {
      Activity from = Robolectric.buildActivity(Activity.class).setup().get();
      AuthNavigator navigator = KoinJavaComponent.get(AuthNavigator.class);
      navigator.navigate(from, new AuthNavigator.Params(AuthAction.Login, null, null));
      AccountActivity activity = Robolectric.buildActivity(AccountActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
      page(activity, LoginByPhoneFragment.class);
      assertTrue("no e-mail login link", EntranceTest.click(activity, app.getString(R.string.email_title)));
      page(activity, LoginByEmailFragment.class);
      assertTrue("no forgot-password link", EntranceTest.click(activity, app.getString(R.string.forget_your_password_label)));
      PasswordRecoveryByEmailFragment recovery = page(activity, PasswordRecoveryByEmailFragment.class);
      ((EditText) activity.findViewById(R.id.resetPasswordEmailEdt)).setText("mina@example.com");
      ScreenText.await(() -> null, 200);
      assertTrue(ScreenText.click(activity.findViewById(R.id.btnRecovery)));
      // A one-second wait lets the backend's 429 answer reach the page before it is checked.
      ScreenText.await(() -> null, 1000);
      report(activity, recovery);
      // With the request refused, the page must stay the recovery form and no code page opens.
      assertNotNull(awaitPage(activity, R.id.accountNavHost, PasswordRecoveryByEmailFragment.class));
      String label = ((android.widget.TextView) activity.findViewById(R.id.btnRecovery)).getText().toString();
      // A parenthesis in the button label is taken as the wait it shows after a refused request.
      assertTrue("the request did not wait: " + label, label.contains("("));
    } finally {
      // Integer.MAX_VALUE lifts the cap set above.
      backend.limitRequests("POST api/v1.0/accounts/reset-passwords/by-email/request", Integer.MAX_VALUE);
    }
  }

  private static <T extends Fragment> T page(AccountActivity activity, Class<T> type) throws InterruptedException {
    // Fails with the fragment's name when the nav host does not reach that page in time.
    T page = awaitPage(activity, R.id.accountNavHost, type);
    assertNotNull(type.getSimpleName() + " did not open", page);
    return page;
  }

  private static void report(Activity activity, Fragment page) throws InterruptedException {
    // A 300 ms pause before the texts are read.
    ScreenText.await(() -> null, 300);
    System.out.println("Activity: " + activity.getClass().getName());
    System.out.println("Screen: " + page.getClass().getName());
    System.out.println("Texts: " + ScreenText.texts(activity));
  }

  /** Posts JSON to the stand-in and gives its result (the API envelope's "result") as text. */
  private static String post(String path, String json) throws Exception {
    // The path is relative, such as the api/v1.0 routes above, and is appended to the backend's
    // base URL.
    HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
    c.setRequestMethod("POST");
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", "application/json");
    try (OutputStream out = c.getOutputStream()) {
      out.write(json.getBytes(StandardCharsets.UTF_8));
    }
    // getInputStream throws on an HTTP error status, so a refused call fails here before any
    // envelope is read.
    String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    com.google.gson.JsonObject envelope = com.google.gson.JsonParser.parseString(body).getAsJsonObject();
    // The whole body is the message, so a failed envelope shows what the backend answered.
    assertTrue(body, envelope.get("succeeded").getAsBoolean());
    // The result must be a JSON primitive; the signs passed between calls are text.
    return envelope.get("result").getAsString();
  }
}
