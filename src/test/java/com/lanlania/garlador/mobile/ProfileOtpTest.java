/*
 * Checks that adding a profile from the profile picker requires a one-time code sent to the
 * account's phone. The test signs in, creates a second profile on the backend, stores it as
 * current and builds MultiProfileActivity. It taps the add item and the phone option, then reads
 * back the code the backend issued. A different code must bring up a dialog, keep the code prompt
 * and store no profile sign. The issued code must open the add-profile page and leave a sign
 * stored. Each wait polls for up to 30 seconds.
 */
package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.widget.TextView;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.mobile.multiprofile.MultiProfileActivity;
import com.lanlania.garlador.mobile.multiprofile.addprofile.AddProfileFragment;
import com.lanlania.garlador.mobile.multiprofile.checkPassword.CheckPasswordFragment;
import com.lanlania.garlador.mobile.multiprofile.checkPassword.auth_option.AuthenticationOptionsFragment;
import com.lanlania.garlador.mobile.multiprofile.profileList.adult.ProfileListFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The one-time code before adding a profile: the picker's add item opens the auth options; the
 * phone option has the backend send a code to the account's number and opens the code prompt
 * (CheckPasswordFragment); a wrong code typed into its field and submitted is refused, the backend's code keeps its sign and opens the
 * add-profile screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileOtpTest extends AppRun {
  /**
   * Phone number used both to sign in and to read back the backend's latest code; the other tests
   * in this package each use a different number.
   */
  private static final String PHONE = "09120000032";

  @Test
  public void thePhoneCodeConfirmsTheAccount() throws Exception {
    Application app = app();
    String token = UserMenuTest.signIn(app, PHONE);
    ProfilePickerTest.call("api/v3.0/users/profiles", "{\"caption\":\"Little Bee\",\"profileAvatarId\":2,\"profileAgeRangeId\":3}", token);
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    // Set before the activity is built, so the preference is already in place when it starts.
    prefs.setProfileId(String.valueOf(ProfilePickerTest.profileId(token, "Little Bee")));
    MultiProfileActivity activity = Robolectric.buildActivity(MultiProfileActivity.class, launch(app)).setup().get();
    ProfileListFragment list = awaitPage(activity, R.id.navHostFragmentAccount, ProfileListFragment.class);
    assertNotNull("the profile list did not open", list);
    // The click is retried on each polled frame until the add label is found; the fragment is
    // returned only to give awaitFrames a non-null result.
    assertNotNull("the add item is not offered", ScreenText.awaitFrames(
        activity, () -> ScreenText.click(activity, activity.getString(R.string.add_profile)) ? list : null, 30_000));
    AuthenticationOptionsFragment options = awaitPage(activity, R.id.navHostFragmentAccount, AuthenticationOptionsFragment.class);
    assertNotNull("the auth options did not open", options);
    String phoneOption = activity.getString(R.string.content_which_receserved_with_phone_number);
    assertNotNull("the phone option is not offered",
        ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, phoneOption) ? options : null, 30_000));
    ScreenText.report(activity);
    System.out.println("Screen: " + options.getClass().getName());

    // Read before the tap, so the check below can tell a code sent by this tap from one left over
    // from sign-in; if no earlier code exists, before may be null, and any non-null code then
    // passes, since equals(null) is false.
    String before = backend.lastOtp(PHONE);
    assertTrue(ScreenText.click(activity, phoneOption));
    CheckPasswordFragment prompt = awaitPage(activity, R.id.navHostFragmentAccount, CheckPasswordFragment.class);
    assertNotNull("the code prompt did not open", prompt);
    String code = backend.lastOtp(PHONE);
    assertTrue("the backend sent no new code", code != null && !code.equals(before));
    String submit = activity.getString(R.string.submit_button_text);
    assertNotNull("the code prompt shows no submit button",
        ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, submit) ? prompt : null, 30_000));
    ScreenText.report(activity);
    System.out.println("Screen: " + prompt.getClass().getName());

    // A wrong code typed into the page's field and submitted: the backend refuses it and the prompt stays.
    assertTrue("no code field", SubscriptionPlansTest.setText(activity.getWindow().getDecorView(), code.equals("000000") ? "111111" : "000000"));
    assertTrue(ScreenText.click(activity, submit));
    // getLatestAlertDialog gives null until a dialog has been shown, so the poll waits for the
    // refusal to appear.
    AlertDialog refusal = ScreenText.await(() -> (AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), 30_000);
    assertNotNull("no refusal shown", refusal);
    System.out.println("Texts: [" + ((TextView) refusal.findViewById(android.R.id.message)).getText() + "]");
    // A refused code must not navigate: the host still shows the code prompt, and no sign has been
    // stored.
    assertTrue(page(activity, R.id.navHostFragmentAccount) instanceof CheckPasswordFragment);
    assertTrue(prefs.getProfileSign().isEmpty());
    // Dismissed so the dialog does not sit over the field and button during the second attempt.
    refusal.dismiss();

    // The backend's code: its sign is kept and the add-profile screen opens.
    assertTrue(SubscriptionPlansTest.setText(activity.getWindow().getDecorView(), code));
    // A false click result fails here, with a message that blames a disabled Submit.
    assertTrue("the backend's code leaves Submit disabled", ScreenText.click(activity, submit));
    AddProfileFragment add = awaitPage(activity, R.id.navHostFragmentAccount, AddProfileFragment.class);
    assertNotNull("the add-profile screen did not open", add);
    // Only the accepted code leaves a non-empty sign, the opposite of the check made after the
    // refusal.
    assertFalse("the backend's sign is not kept", prefs.getProfileSign().isEmpty());
    ScreenText.report(activity);
    System.out.println("Screen: " + add.getClass().getName());
  }
}
