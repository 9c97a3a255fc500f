package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.widget.TextView;
import app.di.results.ProfileListItem;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.mobile.multiprofile.MultiProfileActivity;
import com.lanlania.garlador.mobile.multiprofile.addprofile.AddProfileFragment;
import com.lanlania.garlador.mobile.multiprofile.checkPassword.CheckPasswordFragment;
import com.lanlania.garlador.mobile.multiprofile.checkPassword.auth_option.AuthenticationOptionsFragment;
import com.lanlania.garlador.mobile.multiprofile.checkPassword.auth_option.AuthenticationViewModel;
import com.lanlania.garlador.mobile.multiprofile.profileList.adult.ProfileListFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The account's confirmation before adding a profile: the picker's add item opens the auth
 * options; the account-password option opens the password prompt (CheckPasswordFragment), where
 * a wrong password is refused with the message the app gives the backend's error and the right one keeps the backend's
 * sign and goes on to the add-profile screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckPasswordTest extends AppRun {
  private static final String PHONE = "09120000031";

  @Test
  public void aWrongPasswordIsRefusedAndTheRightOneOpensTheAddProfileScreen() throws Exception {
    Application app = app();
    String token = UserMenuTest.signIn(app, PHONE);
    ProfilePickerTest.call("api/v3.0/users/profiles", "{\"caption\":\"Little Bee\",\"profileAvatarId\":2,\"profileAgeRangeId\":3}", token);
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setProfileId(String.valueOf(ProfilePickerTest.profileId(token, "Little Bee")));

    MultiProfileActivity activity = Robolectric.buildActivity(MultiProfileActivity.class, launch(app)).setup().get();
    ProfileListFragment list = awaitPage(activity, R.id.navHostFragmentAccount, ProfileListFragment.class);
    assertNotNull("the profile list did not open", list);
    assertNotNull("the add item is not offered", ScreenText.await(
        () -> list.getViewModel().getCanAddProfile().getValue().isEmpty() ? null : list, 30_000));
    assertTrue("a confirmation is kept before any check", prefs.getProfileSign().isEmpty());
    list.getViewModel().onProfileItemClick(ProfileListItem.AddMoreButton.INSTANCE);
    AuthenticationOptionsFragment options = awaitPage(activity, R.id.navHostFragmentAccount, AuthenticationOptionsFragment.class);
    assertNotNull("the auth options did not open", options);
    String passwordOption = activity.getString(R.string.static_password);
    assertNotNull("the password option is not offered",
        ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, passwordOption) ? options : null, 30_000));
    ScreenText.report(activity);
    System.out.println("Screen: " + options.getClass().getName());

    // The account-password option, as a tap on it does.
    assertTrue(ScreenText.click(activity, passwordOption));
    CheckPasswordFragment prompt = awaitPage(activity, R.id.navHostFragmentAccount, CheckPasswordFragment.class);
    assertNotNull("the password prompt did not open", prompt);
    AuthenticationViewModel form = prompt.getViewModel();
    ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, activity.getString(R.string.enter_account_password_pass_resource)) ? prompt : null, 30_000);
    ScreenText.report(activity);
    System.out.println("Screen: " + prompt.getClass().getName());

    // A wrong password: the backend's refusal is shown and the prompt stays.
    form.onQueryPasswordChange("nope1234");
    form.validateStaticPassword();
    AlertDialog refusal = ScreenText.await(() -> (AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), 30_000);
    assertNotNull("no refusal shown", refusal);
    String message = ((TextView) refusal.findViewById(android.R.id.message)).getText().toString();
    System.out.println("Texts: [" + message + "]");
    // The app's text for the backend's refusal (error 10614, a wrong password).
    assertEquals("\u067e\u0633\u0648\u0631\u062f \u0641\u0639\u0644\u06cc \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0635\u062d\u06cc\u062d \u0646\u06cc\u0633\u062a", message);
    assertTrue(page(activity, R.id.navHostFragmentAccount) instanceof CheckPasswordFragment);
    assertTrue(prefs.getProfileSign().isEmpty());
    refusal.dismiss();

    // The right password: the sign is kept and the add-profile screen opens.
    form.onQueryPasswordChange("pass1234");
    form.validateStaticPassword();
    AddProfileFragment add = awaitPage(activity, R.id.navHostFragmentAccount, AddProfileFragment.class);
    assertNotNull("the add-profile screen did not open", add);
    assertFalse("the backend's sign is not kept", prefs.getProfileSign().isEmpty());
    ScreenText.report(activity);
    System.out.println("Screen: " + add.getClass().getName());
  }
}
