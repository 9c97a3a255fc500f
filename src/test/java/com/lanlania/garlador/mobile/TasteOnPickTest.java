/*
 * Checks that picking a profile without taste picks opens the taste page, first for an open
 * profile and then for one locked by a PIN. Each test makes the backend ask for taste, logs in by
 * OTP through the backend's API and creates two profiles. It stores the token and the first
 * profile's id in preferences, then launches the app, which must route to the profile picker. It
 * picks the second profile through the list's view model, waits for UserTasteFragment in the
 * account nav host and for its loaded choices, and checks that the stored profile id moved to the
 * picked profile.
 */
package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import app.di.results.ProfileListItem;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.mobile.multiprofile.MultiProfileActivity;
import com.lanlania.garlador.mobile.multiprofile.profileList.adult.ProfileListFragment;
import com.lanlania.garlador.mobile.multiprofile.profileList.adult.ProfileListViewModel;
import com.lanlania.garlador.mobile.multiprofile.profilePinCode.PinCodeViewModel;
import com.lanlania.garlador.mobile.multiprofile.profilePinCode.ProfilePinCodeFragment;
import com.lanlania.garlador.mobile.multiprofile.userTaste.UserTasteFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Taste for a new profile: with the config's taste selection on, choosing on the profile picker a
 * profile whose taste status is None (no picks yet) opens the taste page (UserTasteFragment) with
 * the backend's choices instead of the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TasteOnPickTest extends AppRun {
  /**
   * Differs from the second test's phone number, so the two tests log into separate accounts.
   */
  private static final String PHONE = "09120000018";

  @Test
  public void choosingAProfileWithoutPicksOpensTheTastePage() throws Exception {
    Application app = app();
    // Called before the app is launched, so the backend already asks for taste when the app first
    // talks to it.
    backend.askForTaste();
    // This first launch runs before any token is stored. The launch that must reach the picker
    // comes after the token and profile id are set.
    launch(app);
    // This is a two-step OTP login. The request returns a sign, and the sign together with the OTP
    // the backend last sent to this phone returns the token.
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + PHONE + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(PHONE) + "\"}", null).getAsJsonObject().get("token").getAsString();
    // Little Bee is stored below as the current profile, so picking Sara switches profiles, and
    // the final assertion can tell the two apart.
    ProfilePickerTest.call("api/v3.0/users/profiles", "{\"caption\":\"Little Bee\",\"profileAvatarId\":2,\"profileAgeRangeId\":3}", token);
    ProfilePickerTest.call("api/v3.0/users/profiles", "{\"caption\":\"Sara\",\"profileAvatarId\":3,\"profileAgeRangeId\":6}", token);
    long saraId = ProfilePickerTest.profileId(token, "Sara");
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    // The profile id is kept in preferences as a string, so the numeric id is converted.
    prefs.setProfileId(String.valueOf(ProfilePickerTest.profileId(token, "Little Bee")));

    // With a token and a profile id stored, this launch must target the profile picker, as the
    // next line checks.
    Intent picker = launch(app);
    assertEquals(MultiProfileActivity.class.getName(), target(app, picker));
    MultiProfileActivity activity = Robolectric.buildActivity(MultiProfileActivity.class, picker).setup().get();
    ProfileListFragment list = awaitPage(activity, R.id.navHostFragmentAccount, ProfileListFragment.class);
    assertNotNull("the profile list did not open", list);
    // Waits up to 30,000 ms until Sara is drawn, so that the view model's list holds her before
    // the pick. The get() on the next line throws if she is missing.
    assertNotNull(ScreenText.await(() -> ScreenText.shows(activity, "Sara") ? list : null, 30_000));
    ProfileListViewModel viewModel = list.getViewModel();
    // Picks Sara by passing her model, found by id, straight to the list's click handler.
    viewModel.onProfileItemClick(viewModel.getProfiles().stream().filter(it -> it.getId() == saraId).findFirst().get());

    UserTasteFragment taste = awaitPage(activity, R.id.navHostFragmentAccount, UserTasteFragment.class);
    assertNotNull("choosing a profile without picks did not open the taste page", taste);
    // Waits until the taste view model's paging state holds at least four choices.
    assertNotNull("the taste choices did not load",
        ScreenText.await(() -> taste.getViewModel().getPagingState().getItems().size() >= 4 ? true : null, 30_000));
    String first = taste.getViewModel().getPagingState().getItems().get(0).getTitle();
    // awaitFrames lets frames run, so the first choice's title is checked as drawn on screen and
    // not just loaded.
    assertNotNull("the choices are not shown", ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, first) ? true : null, 10_000));
    ScreenText.report(activity);
    System.out.println("Screen: " + taste.getClass().getName());
    // The pick stores Sara's id as the current profile even though the taste page, not the main
    // screen, comes next.
    assertEquals(String.valueOf(saraId), prefs.getProfileId());
  }

  /**
   * The same with a PIN-locked profile: its PIN page, given the right PIN, goes on to the taste
   * page (the PIN page took the taste event and did nothing with it, so the page stayed).
   */
  @Test
  public void aLockedProfileWithoutPicksOpensTheTastePageAfterItsPin() throws Exception {
    Application app = app();
    backend.askForTaste();
    launch(app);
    String phone = "09120000019";
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + phone + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(phone) + "\"}", null).getAsJsonObject().get("token").getAsString();
    ProfilePickerTest.call("api/v3.0/users/profiles", "{\"caption\":\"Little Bee\",\"profileAvatarId\":2,\"profileAgeRangeId\":3}", token);
    ProfilePickerTest.call("api/v3.0/users/profiles", "{\"caption\":\"Sara\",\"profileAvatarId\":3,\"profileAgeRangeId\":6}", token);
    long saraId = ProfilePickerTest.profileId(token, "Sara");
    // Sara gets PIN 2580, so the list marks her as locked and picking her goes through the PIN
    // page.
    ProfilePickerTest.call("api/v1.0/accounts/users/profiles/" + saraId + "/active-pincode", "{\"pinCode\":\"2580\"}", token);
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    prefs.setProfileId(String.valueOf(ProfilePickerTest.profileId(token, "Little Bee")));

    Intent picker = launch(app);
    assertEquals(MultiProfileActivity.class.getName(), target(app, picker));
    MultiProfileActivity activity = Robolectric.buildActivity(MultiProfileActivity.class, picker).setup().get();
    ProfileListFragment list = awaitPage(activity, R.id.navHostFragmentAccount, ProfileListFragment.class);
    assertNotNull("the profile list did not open", list);
    ProfileListViewModel viewModel = list.getViewModel();
    // Returns null, and so keeps polling, until the list holds Sara with isLocked true.
    ProfileListItem.UserProfileUiModel sara = ScreenText.await(() -> viewModel.getProfiles().stream()
        .filter(it -> it.getId() == saraId && it.isLocked()).findFirst().orElse(null), 30_000);
    assertNotNull("Sara is not listed as locked", sara);
    viewModel.onProfileItemClick(sara);
    ProfilePinCodeFragment pin = awaitPage(activity, R.id.navHostFragmentAccount, ProfilePinCodeFragment.class);
    assertNotNull("the PIN page did not open", pin);
    assertNotNull("the PIN page does not name the profile",
        ScreenText.await(() -> ScreenText.shows(activity, "Sara") ? pin : null, 30_000));
    PinCodeViewModel code = pin.pinCodeViewModel();
    // Feeds the PIN one digit at a time, as typing would. Only the full four-digit value matches
    // the PIN set above.
    for (String typed : new String[] {"2", "25", "258", "2580"}) code.onPinCodeChange(typed);

    UserTasteFragment taste = awaitPage(activity, R.id.navHostFragmentAccount, UserTasteFragment.class);
    // Read only to name the page actually shown in the failure message when the taste page does
    // not appear.
    Fragment shown = page(activity, R.id.navHostFragmentAccount);
    assertNotNull("the right PIN did not open the taste page (page: " + (shown == null ? null : shown.getClass().getSimpleName()) + ")", taste);
    assertNotNull("the taste choices did not load",
        ScreenText.await(() -> taste.getViewModel().getPagingState().getItems().size() >= 4 ? true : null, 30_000));
    ScreenText.report(activity);
    System.out.println("Screen: " + taste.getClass().getName());
    // As in the first test, the PIN path must also leave Sara as the stored current profile.
    assertEquals(String.valueOf(saraId), prefs.getProfileId());
  }
}
