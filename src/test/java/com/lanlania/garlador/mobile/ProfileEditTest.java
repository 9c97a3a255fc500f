/*
 * One test drives the profile picker through its view models and fragments while checking each
 * result directly against the backend. Sign-in, profile creation and confirmation codes go through
 * ProfilePickerTest.call, and backend.lastOtp(PHONE) reads the code the backend issued. The static
 * helpers below read a profile's JSON by id to confirm what the backend kept. The token, the
 * stored preferences and saraId are shared by every step. The token and profile id must be stored
 * before the activity is built, and a fresh confirmation sign must be stored before each change to
 * the lock switch.
 */
package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import app.avatar.AvatarUiModel;
import app.di.results.ProfileListItem;
import androidx.fragment.app.Fragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanlania.garlador.mobile.multiprofile.chooseAvatar.AvatarViewModel;
import com.lanlania.garlador.mobile.multiprofile.chooseAvatar.ChooseAvatarFragment;
import com.lanlania.garlador.mobile.multiprofile.editprofile.activatelock.ActivateProfileLockFragment;
import com.lanlania.garlador.mobile.multiprofile.editprofile.activatelock.ActivateProfileLockViewModel;
import com.lanlania.garlador.mobile.multiprofile.profilePinCode.ProfilePinCodeFragment;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.mobile.multiprofile.MultiProfileActivity;
import com.lanlania.garlador.mobile.multiprofile.editprofile.EditProfileComposeFragment;
import com.lanlania.garlador.mobile.multiprofile.editprofile.EditProfileViewModel;
import com.lanlania.garlador.mobile.multiprofile.profileList.adult.ProfileListFragment;
import com.lanlania.garlador.mobile.multiprofile.profileList.adult.ProfileListViewModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Editing a profile from the profile picker's edit mode: a tap on a profile opens its edit screen
 * with its name from the backend; a one-letter name is refused, a new name is saved to the backend
 * and the picker shows it; the avatar picker's choice is saved as the profile's avatar; the lock
 * switch (after the account's confirmation) opens the set-PIN screen, whose PIN the backend keeps,
 * and choosing the profile then asks for that PIN; turning the switch off again removes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest extends AppRun {
  private static final String PHONE = "09120000013";

  @Test
  public void thePickersEditModeOpensTheEditScreenWhichRenamesTheProfile() throws Exception {
    Application app = app();
    // Checks where the launch intent leads before any sign-in has been stored.
    assertEquals("com.lanlania.garlador.webview_mo.WebViewActivity", target(app, launch(app)));
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + PHONE + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(PHONE) + "\"}", null).getAsJsonObject().get("token").getAsString();
    // Little Bee becomes the profile id stored below, which leaves Sara as a second profile to
    // edit.
    ProfilePickerTest.call("api/v3.0/users/profiles", "{\"caption\":\"Little Bee\",\"profileAvatarId\":2,\"profileAgeRangeId\":3}", token);
    ProfilePickerTest.call("api/v3.0/users/profiles", "{\"caption\":\"Sara\",\"profileAvatarId\":3,\"profileAgeRangeId\":6}", token);
    // Sara's id is read once from the backend so that later lookups match her by id, even after
    // the rename changes her caption.
    long saraId = ProfilePickerTest.profileId(token, "Sara");
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    // The token and profile id go into the preferences before the activity is built, so the picker
    // starts with this account and profile already set.
    prefs.setUserToken(token);
    prefs.setProfileId(String.valueOf(ProfilePickerTest.profileId(token, "Little Bee")));

    MultiProfileActivity activity = Robolectric.buildActivity(MultiProfileActivity.class, launch(app)).setup().get();
    ProfileListFragment list = awaitPage(activity, R.id.navHostFragmentAccount, ProfileListFragment.class);
    assertNotNull("the profile list did not open", list);
    ProfileListViewModel profiles = list.getViewModel();
    // The lambda returns null until a profile with Sara's id appears in the view model's list.
    ProfileListItem.UserProfileUiModel sara = ScreenText.await(() -> profiles.getProfiles().stream()
        .filter(it -> it.getId() == saraId).findFirst().orElse(null), 30_000);
    assertNotNull("Sara is not listed", sara);

    // The list's edit mode, then a tap on Sara, as the edit button and her tile do.
    profiles.enterEditMode();
    // In edit mode, a profile tap opens its edit screen instead of choosing the profile.
    profiles.onProfileItemClick(sara);
    EditProfileComposeFragment edit = awaitPage(activity, R.id.navHostFragmentAccount, EditProfileComposeFragment.class);
    assertNotNull("the edit-profile screen did not open", edit);
    EditProfileViewModel form = edit.getViewModel();
    // The name stands in the screen's text field (whose text the screen's texts leave out).
    assertNotNull("the edit screen does not load the profile's name: " + form.getInfoState().getValue().getName(),
        ScreenText.await(() -> "Sara".equals(form.getInfoState().getValue().getName()) ? form : null, 30_000));
    ScreenText.report(activity);
    System.out.println("Screen: " + edit.getClass().getName());

    // A one-letter name is refused before any request.
    form.onNameChanged("S");
    form.onSave();
    Thread.sleep(500);
    // Sara still being listed under her old caption shows that the one-letter name never reached
    // the backend; the sleep gives any such request time to land.
    assertTrue("a one-letter name was saved", listed(token, "Sara"));

    // A new name, then Save: the backend keeps it and the picker shows it.
    form.onNameChanged("Sarah");
    form.onSave();
    ProfileListFragment back = ScreenText.await(() -> {
      Object page = page(activity, R.id.navHostFragmentAccount);
      return page instanceof ProfileListFragment && ScreenText.shows(activity, "Sarah") ? (ProfileListFragment) page : null;
    }, 30_000);
    assertNotNull("the picker does not show the new name", back);
    // The same id under the new caption shows the profile was renamed, not replaced by a new one.
    assertEquals(saraId, ProfilePickerTest.profileId(token, "Sarah"));
    ScreenText.report(activity);
    System.out.println("Screen: " + back.getClass().getName());

    // The avatar: the edit screen's avatar opens the avatar picker with the backend's groups; the
    // chosen avatar comes back to the edit screen and Save keeps it.
    profiles.onProfileItemClick(ScreenText.await(() -> profiles.getProfiles().stream()
        .filter(it -> it.getId() == saraId).findFirst().orElse(null), 30_000));
    EditProfileComposeFragment edit2 = awaitPage(activity, R.id.navHostFragmentAccount, EditProfileComposeFragment.class);
    assertNotNull("the edit-profile screen did not open again", edit2);
    EditProfileViewModel form2 = edit2.getViewModel();
    // Waiting for the loaded name keeps the avatar tap from running on an unfilled form.
    ScreenText.await(() -> "Sarah".equals(form2.getInfoState().getValue().getName()) ? form2 : null, 30_000);
    form2.onAvatarClick();
    ChooseAvatarFragment avatars = awaitPage(activity, R.id.navHostFragmentAccount, ChooseAvatarFragment.class);
    assertNotNull("the avatar picker did not open", avatars);
    assertNotNull("the avatar groups are not shown",
        ScreenText.await(() -> ScreenText.shows(activity, "Classic", "Kids") ? avatars : null, 30_000));
    ScreenText.report(activity);
    System.out.println("Screen: " + avatars.getClass().getName());
    // The avatar picker's view model is reached reflectively because its fragment is used here
    // only through its class.
    AvatarViewModel avatarModel = (AvatarViewModel) viewModelOf(avatars);
    // Choosing avatar 5 as the picker's own choice would; the path is only carried along with the
    // id.
    avatarModel.chooseAvatar(new AvatarUiModel(5L, "static/avatars/5.png"));
    // Three conditions must hold together: the navigation returned to the edit screen, the form
    // holds id 5, and Save is enabled. Otherwise the onSave below could run too early.
    assertNotNull("the chosen avatar did not reach the edit screen", ScreenText.await(() ->
        page(activity, R.id.navHostFragmentAccount) instanceof EditProfileComposeFragment
            && form2.getSelectedAvatarId() == 5L && form2.getInfoState().getValue().isSaveEnabled() ? form2 : null, 30_000));
    form2.onSave();
    assertNotNull("the backend does not keep the avatar", ScreenText.await(() -> avatarOf(token, saraId) == 5L ? form2 : null, 30_000));
    // Waiting for the list keeps the next profile tap from reaching the edit screen.
    awaitPage(activity, R.id.navHostFragmentAccount, ProfileListFragment.class);

    // The lock: with the account freshly confirmed, the lock switch opens the set-PIN screen.
    String check = ProfilePickerTest.call("api/v1.0/accounts/check-otp/request", "{\"Type\":\"2\"}", token).getAsString();
    String profileSign = ProfilePickerTest.call("api/v1.0/accounts/check-otp/verify",
        "{\"Sign\":\"" + check + "\",\"Otp\":\"" + backend.lastOtp(PHONE) + "\"}", token).getAsJsonObject().get("sign").getAsString();
    // The confirmation sign is stored under the "profileSign" key, where the lock switch reads it;
    // it is obtained right before the switch is used.
    prefs.getPrefs().edit().putString("profileSign", profileSign).apply();
    profiles.onProfileItemClick(ScreenText.await(() -> profiles.getProfiles().stream()
        .filter(it -> it.getId() == saraId).findFirst().orElse(null), 30_000));
    EditProfileComposeFragment edit3 = awaitPage(activity, R.id.navHostFragmentAccount, EditProfileComposeFragment.class);
    EditProfileViewModel form3 = edit3.getViewModel();
    ScreenText.await(() -> "Sarah".equals(form3.getInfoState().getValue().getName()) ? form3 : null, 30_000);
    form3.onLockChanged(true);
    ActivateProfileLockFragment lock = awaitPage(activity, R.id.navHostFragmentAccount, ActivateProfileLockFragment.class);
    assertNotNull("the set-PIN screen did not open", lock);
    assertNotNull("the set-PIN screen does not name the profile",
        ScreenText.await(() -> ScreenText.shows(activity, "Sarah") ? lock : null, 30_000));
    ScreenText.report(activity);
    System.out.println("Screen: " + lock.getClass().getName());
    ActivateProfileLockViewModel pin = (ActivateProfileLockViewModel) viewModelOf(lock);
    // The PIN arrives one digit at a time, as keystrokes would, ending at the four digits 4680.
    for (String typed : new String[] {"4", "46", "468", "4680"}) pin.onPinCodeChange(typed);
    // After the PIN is set, the flow returns to the edit screen with the switch on; the backend is
    // checked as well.
    assertNotNull("the lock switch is not on after the PIN was set", ScreenText.await(() ->
        page(activity, R.id.navHostFragmentAccount) instanceof EditProfileComposeFragment
            && form3.getLockState().getValue().getLocked() ? form3 : null, 30_000));
    assertTrue("the backend does not keep the lock", lockedOf(token, saraId));

    // Back on the picker, out of its edit mode, choosing Sarah asks for her PIN.
    form3.onBack();
    ProfileListFragment list2 = awaitPage(activity, R.id.navHostFragmentAccount, ProfileListFragment.class);
    ProfileListViewModel profiles2 = list2.getViewModel();
    // Leaving edit mode makes the next tap choose the profile, which for a locked one opens the
    // PIN prompt.
    profiles2.exitEditMode();
    // Only an item that both has Sara's id and reports isLocked passes, so the list must have
    // reloaded the lock.
    ProfileListItem.UserProfileUiModel locked = ScreenText.await(() -> profiles2.getProfiles().stream()
        .filter(it -> it.getId() == saraId && it.isLocked()).findFirst().orElse(null), 30_000);
    assertNotNull("Sarah is not listed as locked", locked);
    profiles2.onProfileItemClick(locked);
    ProfilePinCodeFragment asks = awaitPage(activity, R.id.navHostFragmentAccount, ProfilePinCodeFragment.class);
    assertNotNull("the locked profile does not ask for its PIN", asks);
    ScreenText.report(activity);
    System.out.println("Screen: " + asks.getClass().getName());

    // Removing the lock: back on the picker (as the back key does), its edit mode, Sarah's edit
    // screen shows the switch on; with a fresh confirmation, turning it off removes the PIN.
    activity.getOnBackPressedDispatcher().onBackPressed();
    ProfileListFragment list3 = awaitPage(activity, R.id.navHostFragmentAccount, ProfileListFragment.class);
    assertNotNull("the back key did not return to the picker", list3);
    ProfileListViewModel profiles3 = list3.getViewModel();
    profiles3.enterEditMode();
    // The item found earlier is reused; the view model takes it only for the tap.
    profiles3.onProfileItemClick(locked);
    EditProfileComposeFragment edit4 = awaitPage(activity, R.id.navHostFragmentAccount, EditProfileComposeFragment.class);
    EditProfileViewModel form4 = edit4.getViewModel();
    assertNotNull("the edit screen does not show the lock on",
        ScreenText.await(() -> form4.getLockState().getValue().getLocked() ? form4 : null, 30_000));
    // A new confirmation is obtained and stored before the switch is turned off, just as before it
    // was turned on.
    String check2 = ProfilePickerTest.call("api/v1.0/accounts/check-otp/request", "{\"Type\":\"2\"}", token).getAsString();
    String profileSign2 = ProfilePickerTest.call("api/v1.0/accounts/check-otp/verify",
        "{\"Sign\":\"" + check2 + "\",\"Otp\":\"" + backend.lastOtp(PHONE) + "\"}", token).getAsJsonObject().get("sign").getAsString();
    prefs.getPrefs().edit().putString("profileSign", profileSign2).apply();
    form4.onLockChanged(false);
    // The backend is polled until isLock reads false, and then the form's switch must agree.
    assertNotNull("the backend still keeps the lock", ScreenText.await(() -> !lockedOf(token, saraId) ? form4 : null, 30_000));
    assertTrue(!form4.getLockState().getValue().getLocked());
    ScreenText.report(activity);
    System.out.println("Screen: " + edit4.getClass().getName());
  }

  /** The fragment's own view model (the Kotlin property's getter, beside the base class's). */
  static Object viewModelOf(Fragment fragment) throws Exception {
    // getDeclaredMethods sees only the runtime class's own methods, so the fragment's getViewModel
    // is found rather than an inherited one; the first no-argument match wins.
    for (java.lang.reflect.Method m : fragment.getClass().getDeclaredMethods()) {
      if (m.getName().equals("getViewModel") && m.getParameterCount() == 0) {
        // The getter may not be public, so access is forced before invoking it.
        m.setAccessible(true);
        return m.invoke(fragment);
      }
    }
    // A fragment without its own getViewModel fails the test rather than returning null.
    throw new AssertionError("no view model on " + fragment);
  }

  /**
   * Scans the full profile list from the v2 endpoint and returns the entry whose profileId equals
   * id.
   */
  static JsonObject profileOf(String token, long id) throws Exception {
    for (JsonElement p : ProfilePickerTest.get("api/v2.0/users/profiles", token).getAsJsonObject().getAsJsonArray("profileList")) {
      if (p.getAsJsonObject().get("profileId").getAsLong() == id) return p.getAsJsonObject();
    }
    // An unknown id is a test failure, which callers either let propagate or rely on.
    throw new AssertionError("no profile " + id);
  }

  /**
   * Returns the backend's avatar id for a profile, with -1 standing for no avatar.
   */
  private static long avatarOf(String token, long id) {
    JsonElement avatar;
    try {
      // Checked exceptions from the request are rethrown as an AssertionError; an AssertionError
      // from profileOf is not an Exception, so it passes through this catch unchanged.
      avatar = profileOf(token, id).get("avatar");
    } catch (Exception e) {
      throw new AssertionError(e);
    }
    // A missing or JSON-null avatar yields -1, which never equals 5, so the await above keeps
    // polling until the avatar is stored.
    return avatar == null || avatar.isJsonNull() ? -1L : avatar.getAsJsonObject().get("profileAvatarId").getAsLong();
  }

  /**
   * Reads the profile's isLock flag from the backend, turning request exceptions into
   * AssertionError so it can be used inside await lambdas.
   */
  static boolean lockedOf(String token, long id) {
    try {
      return profileOf(token, id).get("isLock").getAsBoolean();
    } catch (Exception e) {
      throw new AssertionError(e);
    }
  }

  /**
   * Turns profileId's AssertionError for an unknown caption into false; any other exception still
   * propagates.
   */
  static boolean listed(String token, String caption) throws Exception {
    try {
      ProfilePickerTest.profileId(token, caption);
      return true;
    } catch (AssertionError none) {
      return false;
    }
  }
}
