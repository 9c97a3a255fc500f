/*
 * Covers three registration runs that share AppRun's backend and the helpers at the end of the
 * class. Every step follows the same rhythm: type into a field, click a button, then use page() to
 * wait until the expected fragment is shown in accountNavHost. Fixed pauses come from
 * ScreenText.await with a lambda that always returns null, which simply waits out its timeout. The
 * throttling test sets a request limit on the backend and restores it in a finally block.
 */
package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import com.lanlania.garlador.authentication_mo.AccountActivity;
import com.lanlania.garlador.authentication_mo.R;
import com.lanlania.garlador.authentication_mo.register.RegisterByEmailFragment;
import com.lanlania.garlador.authentication_mo.register.RegisterByPhoneFragment;
import com.lanlania.garlador.authentication_mo.register.RegisterFinalizeFragment;
import com.lanlania.garlador.authentication_mo.register.VerifyCodeFragment;
import com.lanlania.garlador.common_app.constant.AuthAction;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.splash_mo.SplashActivity;
import com.lanlania.garlador.usermenu_mo.UserMenuFragment;
import com.lanlania.garlador.usermenu_mo.UserMenuViewModel;
import com.lanlania.garlador.usermenu_mo.usermenuscreen.UserMenuDestination;
import app.navigation2.NavItem;
import com.lanlania.garlador.common_app.navigation.AuthNavigator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Registration by phone as the app reaches it: the user menu's register destination goes through
 * AuthNavigator, which (the backend's config names the one-time-code method) opens AccountActivity
 * on the phone registration; the number gets a code from the backend stand-in, a wrong code is
 * refused, the right one opens the finalize page, whose names and password create the account: the
 * token is kept and the app restarts at the splash.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AppRun {
  @Test
  public void registerByPhoneVerifiesTheCodeAndFinalizesTheAccount() throws Exception {
    // The app is brought to MainActivity, and navigation waits until that activity shows a page.
    MainActivity main = main(toMain(app()));
    ScreenText.await(() -> page(main), 30_000);
    // Selecting MoreOptions opens the user menu.
    main.getNavigationHolder().navigateToMenuItem(NavItem.MoreOptions.INSTANCE);
    UserMenuFragment menu = awaitPage(main, UserMenuFragment.class);
    assertNotNull(menu);
    ((UserMenuViewModel) menu.getViewModel()).onUserMenuItemsClick(UserMenuDestination.RegisterDestination.INSTANCE);
    // getNextStartedActivity returns null until something is started, so await polls it for up to
    // 10 000 ms.
    Intent intent = ScreenText.await(() -> shadowOf(main).getNextStartedActivity(), 10_000);
    assertNotNull("the register destination started nothing", intent);
    assertEquals(AccountActivity.class.getName(), intent.getComponent().getClassName());
    // The intent must carry the SignUp action, because AccountActivity is built from that same
    // intent below.
    assertEquals(AuthAction.SignUp.name(), intent.getAction());

    // Building from the captured intent passes its action to AccountActivity, which then opens on
    // the phone registration.
    AccountActivity activity = Robolectric.buildActivity(AccountActivity.class, intent).setup().get();
    RegisterByPhoneFragment phone = page(activity, RegisterByPhoneFragment.class);
    report(activity, phone);
    // A malformed number is refused on the page.
    type(activity, R.id.phoneNumberEdt, "0912");
    click(activity, R.id.continueButton);
    assertTrue(ScreenText.texts(activity).contains(activity.getString(R.string.invalid_phone_number)));
    type(activity, R.id.phoneNumberEdt, "09127654321");
    click(activity, R.id.continueButton);

    VerifyCodeFragment verify = page(activity, VerifyCodeFragment.class);
    // The backend keys codes by the number in +98 form, so "09127654321" is looked up as
    // "+989127654321".
    String code = backend.lastOtp("+989127654321");
    assertNotNull("the backend sent no code", code);
    report(activity, verify);
    // A wrong code: the backend refuses it and the page stays.
    type(activity, R.id.verifyCodeEdt, code.equals("000000") ? "111111" : "000000");
    click(activity, R.id.stateButton);
    // A fixed 1500 ms pause so that the backend's refusal can arrive before the page is checked.
    ScreenText.await(() -> null, 1500);
    // After the refusal the verify page must still be the current page.
    assertTrue(awaitPage(activity, R.id.accountNavHost, VerifyCodeFragment.class) != null);
    report(activity, verify);
    type(activity, R.id.verifyCodeEdt, code);
    click(activity, R.id.stateButton);

    RegisterFinalizeFragment finalize = page(activity, RegisterFinalizeFragment.class);
    type(activity, R.id.nameEdt, "Reza");
    type(activity, R.id.familyEdt, "Karimi");
    type(activity, R.id.passwordEdt, "pass5678");
    type(activity, R.id.repeatPasswordEdt, "pass5678");
    report(activity, finalize);
    click(activity, R.id.submitBtn);

    // Waits up to 30 000 ms for the finish, which starts the next activity.
    Intent next = ScreenText.await(() -> shadowOf(activity).getNextStartedActivity(), 30_000);
    assertNotNull("the registration did not finish", next);
    // The preferences are read from Koin to see the token that the registration stored.
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    System.out.println("Next activity: " + next.getComponent().getClassName());
    System.out.println("Logged in: " + !prefs.getUserToken().isEmpty());
    assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    // Tokens from the backend begin with "tk-".
    assertTrue(prefs.getUserToken().startsWith("tk-"));
  }

  /**
   * Registration by e-mail: for a signed-in user the register destination opens the e-mail
   * registration; the address gets a code from the stand-in, the code opens the finalize page, and
   * the new account's token replaces the old one.
   */
  @Test
  public void registerByEmailVerifiesTheCodeAndFinalizesTheAccount() throws Exception {
    Application app = app();
    launch(app);
    String phone = "09120000041";
    // Signs in through the backend's API: the request call returns a sign, and sending it with the
    // latest code for the phone returns a token.
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + phone + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(phone) + "\"}", null).getAsJsonObject().get("token").getAsString();
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    // The token is stored before the launch, so the app starts signed in.
    prefs.setUserToken(token);
    MainActivity main = main(launch(app));
    ScreenText.await(() -> page(main), 30_000);
    main.getNavigationHolder().navigateToMenuItem(NavItem.MoreOptions.INSTANCE);
    UserMenuFragment menu = awaitPage(main, UserMenuFragment.class);
    assertNotNull(menu);
    ((UserMenuViewModel) menu.getViewModel()).onUserMenuItemsClick(UserMenuDestination.RegisterDestination.INSTANCE);
    Intent intent = ScreenText.await(() -> shadowOf(main).getNextStartedActivity(), 10_000);
    assertNotNull("the register destination started nothing", intent);
    assertEquals(AccountActivity.class.getName(), intent.getComponent().getClassName());

    AccountActivity activity = Robolectric.buildActivity(AccountActivity.class, intent).setup().get();
    RegisterByEmailFragment email = page(activity, RegisterByEmailFragment.class);
    report(activity, email);
    // A malformed address is refused on the page.
    type(activity, R.id.emailEdt, "nima@");
    click(activity, R.id.registerByEmailBtnClickableBtn);
    // The screen's texts are the failure message, so a failure shows what the page displayed
    // instead.
    assertTrue(ScreenText.texts(activity).toString(), ScreenText.texts(activity).contains("ایمیل اشتباه است."));
    type(activity, R.id.emailEdt, "nima@example.com");
    click(activity, R.id.registerByEmailBtnClickableBtn);

    VerifyCodeFragment verify = page(activity, VerifyCodeFragment.class);
    // For e-mail the code is looked up by the address as typed.
    String code = backend.lastOtp("nima@example.com");
    assertNotNull("the backend sent no code", code);
    report(activity, verify);
    type(activity, R.id.verifyCodeEdt, code);
    click(activity, R.id.stateButton);

    RegisterFinalizeFragment finalize = page(activity, RegisterFinalizeFragment.class);
    type(activity, R.id.nameEdt, "Nima");
    type(activity, R.id.familyEdt, "Rahimi");
    type(activity, R.id.passwordEdt, "pass9012");
    type(activity, R.id.repeatPasswordEdt, "pass9012");
    report(activity, finalize);
    click(activity, R.id.submitBtn);

    Intent next = ScreenText.await(() -> shadowOf(activity).getNextStartedActivity(), 30_000);
    assertNotNull("the registration did not finish", next);
    System.out.println("Next activity: " + next.getComponent().getClassName());
    System.out.println("Logged in: " + !prefs.getUserToken().isEmpty());
    assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(prefs.getUserToken().startsWith("tk-"));
    // The token must be new, not the one stored at sign-in.
    assertTrue("the new account's token was not kept", !prefs.getUserToken().equals(token));
  }

  @Test
  public void tooManyFinalizesMakeTheSubmitWait() throws Exception {
    Application app = app();
    launch(app);
    // The backend takes no account finalize for now: it answers 429 (too many requests).
    backend.limitRequests("POST api/v2.0/accounts/registrations/by-phone/finalize", 0);
    try {
      // A plain activity serves as the origin, so AuthNavigator is tested without the menu.
      Activity from = Robolectric.buildActivity(Activity.class).setup().get();
      AuthNavigator navigator = KoinJavaComponent.get(AuthNavigator.class);
      navigator.navigate(from, new AuthNavigator.Params(AuthAction.SignUp, null, null));
      // Read without waiting, so this relies on navigate starting the activity before it returns.
      Intent intent = shadowOf(from).getNextStartedActivity();
      AccountActivity activity = Robolectric.buildActivity(AccountActivity.class, intent).setup().get();
      page(activity, RegisterByPhoneFragment.class);
      type(activity, R.id.phoneNumberEdt, "09127650000");
      click(activity, R.id.continueButton);
      page(activity, VerifyCodeFragment.class);
      type(activity, R.id.verifyCodeEdt, backend.lastOtp("+989127650000"));
      click(activity, R.id.stateButton);

      RegisterFinalizeFragment finalize = page(activity, RegisterFinalizeFragment.class);
      type(activity, R.id.nameEdt, "Reza");
      type(activity, R.id.familyEdt, "Karimi");
      type(activity, R.id.passwordEdt, "pass5678");
      type(activity, R.id.repeatPasswordEdt, "pass5678");
      click(activity, R.id.submitBtn);
      // Waits a second before checking that the page stays on finalize with its submit button
      // disabled.
      ScreenText.await(() -> null, 1000);
      report(activity, finalize);
      assertNotNull(awaitPage(activity, R.id.accountNavHost, RegisterFinalizeFragment.class));
      assertTrue("the submit did not wait", !activity.findViewById(R.id.submitBtn).isEnabled());
    } finally {
      // Resets the limit to Integer.MAX_VALUE so that it does not outlast this test, even when an
      // assertion fails.
      backend.limitRequests("POST api/v2.0/accounts/registrations/by-phone/finalize", Integer.MAX_VALUE);
    }
  }

  /**
   * Waits for the fragment in accountNavHost and fails with its simple name if it never opens.
   */
  static <T extends Fragment> T page(AccountActivity activity, Class<T> type) throws InterruptedException {
    T page = awaitPage(activity, R.id.accountNavHost, type);
    assertNotNull(type.getSimpleName() + " did not open", page);
    return page;
  }

  /**
   * The 200 ms pause gives the page time to react to the new text before the next step.
   */
  static void type(Activity activity, int id, String text) throws InterruptedException {
    ((EditText) activity.findViewById(id)).setText(text);
    ScreenText.await(() -> null, 200);
  }

  /**
   * Fails, naming the view's resource entry, when ScreenText.click reports that the view could not
   * be clicked; then pauses 500 ms.
   */
  static void click(Activity activity, int id) throws InterruptedException {
    View view = activity.findViewById(id);
    assertTrue("disabled: " + activity.getResources().getResourceEntryName(id), ScreenText.click(view));
    ScreenText.await(() -> null, 500);
  }

  /**
   * Waits 300 ms so that the screen settles, then prints the activity, the fragment and the
   * screen's texts.
   */
  static void report(Activity activity, Fragment page) throws InterruptedException {
    ScreenText.await(() -> null, 300);
    System.out.println("Activity: " + activity.getClass().getName());
    System.out.println("Screen: " + page.getClass().getName());
    System.out.println("Texts: " + ScreenText.texts(activity));
  }
}
