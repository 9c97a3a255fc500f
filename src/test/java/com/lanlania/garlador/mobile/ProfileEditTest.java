package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import app.di.results.ProfileListItem;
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
 * and the picker shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest extends AppRun {
  private static final String PHONE = "09120000013";

  @Test
  public void thePickersEditModeOpensTheEditScreenWhichRenamesTheProfile() throws Exception {
    Application app = app();
    assertEquals("com.lanlania.garlador.webview_mo.WebViewActivity", target(app, launch(app)));
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + PHONE + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(PHONE) + "\"}", null).getAsJsonObject().get("token").getAsString();
    ProfilePickerTest.call("api/v3.0/users/profiles", "{\"caption\":\"Little Bee\",\"profileAvatarId\":2,\"profileAgeRangeId\":3}", token);
    ProfilePickerTest.call("api/v3.0/users/profiles", "{\"caption\":\"Sara\",\"profileAvatarId\":3,\"profileAgeRangeId\":6}", token);
    long saraId = ProfilePickerTest.profileId(token, "Sara");
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    prefs.setProfileId(String.valueOf(ProfilePickerTest.profileId(token, "Little Bee")));

    MultiProfileActivity activity = Robolectric.buildActivity(MultiProfileActivity.class, launch(app)).setup().get();
    ProfileListFragment list = awaitPage(activity, R.id.navHostFragmentAccount, ProfileListFragment.class);
    assertNotNull("the profile list did not open", list);
    ProfileListViewModel profiles = list.getViewModel();
    ProfileListItem.UserProfileUiModel sara = ScreenText.await(() -> profiles.getProfiles().stream()
        .filter(it -> it.getId() == saraId).findFirst().orElse(null), 30_000);
    assertNotNull("Sara is not listed", sara);

    // The list's edit mode, then a tap on Sara, as the edit button and her tile do.
    profiles.enterEditMode();
    profiles.onProfileItemClick(sara);
    EditProfileComposeFragment edit = awaitPage(activity, R.id.navHostFragmentAccount, EditProfileComposeFragment.class);
    assertNotNull("the edit-profile screen did not open", edit);
    EditProfileViewModel form = edit.getViewModel();
    assertNotNull("the edit screen does not show the profile's name",
        ScreenText.await(() -> "Sara".equals(form.getInfoState().getValue().getName()) && ScreenText.shows(activity, "Sara") ? form : null, 30_000));
    ScreenText.report(activity);
    System.out.println("Screen: " + edit.getClass().getName());

    // A one-letter name is refused before any request.
    form.onNameChanged("S");
    form.onSave();
    Thread.sleep(500);
    assertTrue("a one-letter name was saved", listed(token, "Sara"));

    // A new name, then Save: the backend keeps it and the picker shows it.
    form.onNameChanged("Sarah");
    form.onSave();
    ProfileListFragment back = ScreenText.await(() -> {
      Object page = page(activity, R.id.navHostFragmentAccount);
      return page instanceof ProfileListFragment && ScreenText.shows(activity, "Sarah") ? (ProfileListFragment) page : null;
    }, 30_000);
    assertNotNull("the picker does not show the new name", back);
    assertEquals(saraId, ProfilePickerTest.profileId(token, "Sarah"));
    ScreenText.report(activity);
    System.out.println("Screen: " + back.getClass().getName());
  }

  static boolean listed(String token, String caption) throws Exception {
    try {
      ProfilePickerTest.profileId(token, caption);
      return true;
    } catch (AssertionError none) {
      return false;
    }
  }
}
