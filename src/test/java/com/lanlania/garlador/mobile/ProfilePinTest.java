/*
 * Checks that a PIN-locked profile opens only with its PIN, reached from two places. Each test
 * signs in on the backend, creates profiles, locks one with PIN 2580 through the backend, and
 * stores the token and a different current profile. The first test opens MultiProfileActivity,
 * chooses the locked profile through the list's view model, and feeds PINs to the PIN screen's
 * view model as growing strings. The second picks the profile on the home's profile sheet, follows
 * the resulting action_unlock intent into MultiProfileActivity, and enters the PIN there. A
 * correct PIN must start MainActivity and leave the unlocked profile stored as current.
 */
package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import app.di.results.ProfileListItem;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.mobile.multiprofile.MultiProfileActivity;
import com.lanlania.garlador.mobile.multiprofile.profileList.adult.ProfileListFragment;
import com.lanlania.garlador.mobile.multiprofile.profileList.adult.ProfileListViewModel;
import com.lanlania.garlador.mobile.multiprofile.profilePinCode.PinCodeViewModel;
import com.lanlania.garlador.mobile.multiprofile.profilePinCode.ProfilePinCodeFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A PIN-locked profile on the profile picker: choosing it opens the PIN screen with its name; a
 * wrong PIN is refused there, the right one (checked by the backend) opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfilePinTest extends AppRun {
  private static final String PHONE = "09120000012";

  @Test
  public void aLockedProfileAsksForItsPinAndOpensOnlyWithTheRightOne() throws Exception {
    Application app = app();
    // Launching before any token is stored routes to the web entrance; the test only checks that
    // route.
    assertEquals("com.lanlania.garlador.webview_mo.WebViewActivity", target(app, launch(app)));
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + PHONE + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(PHONE) + "\"}", null).getAsJsonObject().get("token").getAsString();
    ProfilePickerTest.call("api/v3.0/users/profiles", "{\"caption\":\"Little Bee\",\"profileAvatarId\":2,\"profileAgeRangeId\":3}", token);
    ProfilePickerTest.call("api/v3.0/users/profiles", "{\"caption\":\"Sara\",\"profileAvatarId\":3,\"profileAgeRangeId\":6}", token);
    long saraId = ProfilePickerTest.profileId(token, "Sara");
    // Sara's profile was locked with a PIN (from another device of the account).
    ProfilePickerTest.call("api/v1.0/accounts/users/profiles/" + saraId + "/active-pincode", "{\"pinCode\":\"2580\"}", token);
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    // A different profile is current, so the locked one has to be chosen rather than resumed.
    prefs.setProfileId(String.valueOf(ProfilePickerTest.profileId(token, "Little Bee")));

    MultiProfileActivity activity = Robolectric.buildActivity(MultiProfileActivity.class, launch(app)).setup().get();
    ProfileListFragment list = awaitPage(activity, R.id.navHostFragmentAccount, ProfileListFragment.class);
    assertNotNull("the profile list did not open", list);
    ProfileListViewModel profiles = list.getViewModel();
    // Polls because the list fills asynchronously; an entry that is present but not yet flagged as
    // locked does not count.
    ProfileListItem.UserProfileUiModel sara = ScreenText.await(() -> profiles.getProfiles().stream()
        .filter(it -> it.getId() == saraId && it.isLocked()).findFirst().orElse(null), 30_000);
    assertNotNull("Sara is not listed as locked", sara);

    // Choosing Sara, as a tap on her tile does, asks for her PIN.
    profiles.onProfileItemClick(sara);
    ProfilePinCodeFragment pin = awaitPage(activity, R.id.navHostFragmentAccount, ProfilePinCodeFragment.class);
    assertNotNull("the PIN screen did not open", pin);
    assertNotNull("the PIN screen does not name the profile",
        ScreenText.await(() -> ScreenText.shows(activity, "Sara") ? pin : null, 30_000));
    ScreenText.report(activity);
    System.out.println("Screen: " + pin.getClass().getName());

    // A wrong PIN, typed digit by digit as the field reports it: refused, nothing opens.
    PinCodeViewModel code = pin.pinCodeViewModel();
    // Each call passes the whole field value after one more digit, 1, then 11, up to 1111, the way
    // a text field reports its changes.
    for (String typed : new String[] {"1", "11", "111", "1111"}) code.onPinCodeChange(typed);
    // A refusal has no event to wait for, so the test sleeps for one second and then drains the
    // main looper, letting any backend check and its result run before the assertions.
    Thread.sleep(1000);
    shadowOf(android.os.Looper.getMainLooper()).idle();
    assertNull("a wrong PIN opened the profile", shadowOf(activity).getNextStartedActivity());
    // After a refusal the entered PIN is cleared, so the next attempt starts from an empty value.
    assertEquals("", code.getUiState().getValue().getPinCode());

    // The right PIN opens the main screen with Sara's session.
    for (String typed : new String[] {"2", "25", "258", "2580"}) code.onPinCodeChange(typed);
    // Unlike the refusal, success has an event to wait for: the start of the next activity.
    Intent next = ScreenText.await(() -> shadowOf(activity).getNextStartedActivity(), 30_000);
    assertNotNull("the right PIN opened nothing", next);
    System.out.println("Next activity: " + target(app, next));
    assertEquals("com.lanlania.garlador.mobile.mainActivity.MainActivity", target(app, next));
    // The unlocked profile has replaced the previously stored one as current.
    assertEquals(String.valueOf(saraId), prefs.getProfileId());
  }

  /**
   * The home's profile sheet: a locked profile picked there opens the profile picker on its PIN
   * screen (the "action_unlock" intent), and the right PIN opens the main screen on that profile.
   */
  @Test
  public void aLockedProfilePickedOnTheHomeSheetAsksForItsPin() throws Exception {
    Application app = app();
    String phone = "09120000092";
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + phone + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(phone) + "\"}", null).getAsJsonObject().get("token").getAsString();
    ProfilePickerTest.call("api/v3.0/users/profiles", "{\"caption\":\"Sara\",\"profileAvatarId\":3,\"profileAgeRangeId\":6}", token);
    long saraId = ProfilePickerTest.profileId(token, "Sara");
    ProfilePickerTest.call("api/v1.0/accounts/users/profiles/" + saraId + "/active-pincode", "{\"pinCode\":\"2580\"}", token);
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    // Me is the account's profile supplied by the backend; it is current while the home loads.
    prefs.setProfileId(String.valueOf(ProfilePickerTest.profileId(token, "Me")));
    MainActivity activity = main(toMain(app));
    // Polls frames until the main activity's page is HomeFragment; page is called again to return
    // the fragment once the check passes.
    assertNotNull("home did not open", ScreenText.awaitFrames(activity, () -> page(activity) instanceof HomeFragment ? page(activity) : null, 30_000));

    // Uses the sheet helper in ProfileSwitchTest, which opens the sheet from the toolbar picture
    // and taps the named tile.
    ProfileSwitchTest.pick(activity, "Sara");
    Intent unlock = ScreenText.awaitFrames(activity, () -> shadowOf(activity).getNextStartedActivity(), 30_000);
    assertNotNull("picking the locked profile opened nothing", unlock);
    assertEquals(MultiProfileActivity.class.getName(), target(app, unlock));
    // The picker built from this intent is expected to open directly on the PIN screen, without
    // stopping at its list.
    assertEquals("action_unlock", unlock.getAction());

    MultiProfileActivity picker = Robolectric.buildActivity(MultiProfileActivity.class, unlock).setup().get();
    ProfilePinCodeFragment pin = awaitPage(picker, R.id.navHostFragmentAccount, ProfilePinCodeFragment.class);
    assertNotNull("the locked profile does not ask for its PIN", pin);
    assertNotNull("the PIN screen does not name the profile",
        ScreenText.await(() -> ScreenText.shows(picker, "Sara") ? pin : null, 30_000));
    ScreenText.report(picker);
    System.out.println("Screen: " + pin.getClass().getName());
    PinCodeViewModel code = pin.pinCodeViewModel();
    // Only the right PIN is entered here; the first test covers the refusal.
    for (String typed : new String[] {"2", "25", "258", "2580"}) code.onPinCodeChange(typed);
    Intent next = ScreenText.await(() -> shadowOf(picker).getNextStartedActivity(), 30_000);
    assertNotNull("the right PIN opened nothing", next);
    System.out.println("Next activity: " + target(app, next));
    assertEquals("com.lanlania.garlador.mobile.mainActivity.MainActivity", target(app, next));
    assertEquals(String.valueOf(saraId), prefs.getProfileId());
  }
}
