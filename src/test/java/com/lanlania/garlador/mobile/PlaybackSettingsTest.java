/*
 * Signs in over OTP, creates a second profile on the backend and makes it the app's current
 * profile, then opens the multi-profile activity. It puts the profile list in edit mode, clicks
 * that profile and goes on to its playback settings. It turns on the language switch, picks
 * English and saves, polling the backend's playback-settings endpoint until the stored language is
 * "en". Finally it opens the page again and reads its view model's state for the switch and "en".
 * open drives the edit screen to the settings page and returns that page's view model; languageOf
 * reads what the backend stored.
 */
package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import app.di.results.ProfileListItem;
import com.google.gson.JsonElement;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.mobile.multiprofile.MultiProfileActivity;
import com.lanlania.garlador.mobile.multiprofile.editprofile.EditProfileComposeFragment;
import com.lanlania.garlador.mobile.multiprofile.editprofile.playback.PlaybackSettingsFragment;
import com.lanlania.garlador.mobile.multiprofile.editprofile.playback.PlaybackSettingsViewModel;
import com.lanlania.garlador.mobile.multiprofile.profileList.adult.ProfileListFragment;
import com.lanlania.garlador.mobile.multiprofile.profileList.adult.ProfileListViewModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A profile's playback preferences, opened from its edit screen: turning on the playback language
 * and choosing English, then Save, is kept by the backend, and the page opened again shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackSettingsTest extends AppRun {
  private static final String PHONE = "09120000057";

  @Test
  public void theChosenPlaybackLanguageIsSavedToTheBackend() throws Exception {
    Application app = app();
    launch(app);
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + PHONE + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(PHONE) + "\"}", null).getAsJsonObject().get("token").getAsString();
    // The profile is created straight on the backend, so the app only sees it once it loads its
    // list; profileId then finds its id by caption.
    ProfilePickerTest.call("api/v3.0/users/profiles", "{\"caption\":\"Sara\",\"profileAvatarId\":3,\"profileAgeRangeId\":6}", token);
    long saraId = ProfilePickerTest.profileId(token, "Sara");
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    prefs.setProfileId(String.valueOf(saraId));

    MultiProfileActivity activity = Robolectric.buildActivity(MultiProfileActivity.class, launch(app)).setup().get();
    ProfileListFragment list = awaitPage(activity, R.id.navHostFragmentAccount, ProfileListFragment.class);
    assertNotNull("the profile list did not open", list);
    ProfileListViewModel profiles = list.getViewModel();
    // Polls the view model's loaded profiles until the new one appears, matched by id rather than
    // caption.
    ProfileListItem.UserProfileUiModel sara = ScreenText.await(() -> profiles.getProfiles().stream()
        .filter(it -> it.getId() == saraId).findFirst().orElse(null), 30_000);
    assertNotNull("Sara is not listed", sara);
    // The click is made while in edit mode, and the next step expects it to open the edit-profile
    // screen for that profile.
    profiles.enterEditMode();
    profiles.onProfileItemClick(sara);
    EditProfileComposeFragment edit = awaitPage(activity, R.id.navHostFragmentAccount, EditProfileComposeFragment.class);
    assertNotNull("the edit-profile screen did not open", edit);

    // The language switch, then English, then Save: the backend keeps "en" and the page closes.
    PlaybackSettingsViewModel settings = open(activity, edit);
    assertTrue("no language switch", ScreenText.click(activity, "Choosing playback language"));
    // The click is retried on every poll until English is on screen; settings is returned only as
    // a non-null marker that the click happened.
    assertNotNull("English is not offered", ScreenText.awaitFrames(activity, () -> ScreenText.click(activity, "English") ? settings : null, 30_000));
    assertNotNull("no save button", ScreenText.awaitFrames(activity, () -> ScreenText.click(activity, "Save changes") ? settings : null, 30_000));
    // Saving reaches the backend asynchronously, so its stored value is polled instead of being
    // read once.
    assertNotNull("the backend does not keep the language", ScreenText.await(() ->
        "en".equals(languageOf(token, saraId)) ? settings : null, 30_000));
    assertNotNull("the page did not return to the edit screen",
        awaitPage(activity, R.id.navHostFragmentAccount, EditProfileComposeFragment.class));

    // The second opening must show the saved choice; each poll reads the state flow's current
    // value, so the check passes once the loaded state arrives.
    PlaybackSettingsViewModel again = open(activity, edit);
    assertNotNull("the page does not show the saved language", ScreenText.await(() ->
        again.getUiStateFlow().getValue().getEnableChoosingLanguage() && "en".equals(again.getUiStateFlow().getValue().getLanguage()) ? again : null, 30_000));
    ScreenText.report(activity);
    System.out.println("Screen: " + page(activity, R.id.navHostFragmentAccount).getClass().getName());
  }

  /**
   * Fires the edit view model's playback-settings action and waits in the account nav host. Both
   * texts must be drawn before the view model is returned, so callers act on a page already on
   * screen.
   */
  private static PlaybackSettingsViewModel open(MultiProfileActivity activity, EditProfileComposeFragment edit) throws Exception {
    edit.getViewModel().onPlaybackSettingsClick();
    PlaybackSettingsFragment page = awaitPage(activity, R.id.navHostFragmentAccount, PlaybackSettingsFragment.class);
    assertNotNull("the playback settings did not open: " + page(activity, R.id.navHostFragmentAccount), page);
    assertNotNull("the page does not show its title", ScreenText.awaitFrames(activity,
        () -> ScreenText.shows(activity, "Playback prefrences", "Choosing playback language") ? page : null, 30_000));
    ScreenText.report(activity);
    // The fragment's view model is cast because the callers need the playback-settings type for
    // its state flow.
    return (PlaybackSettingsViewModel) page.getViewModel();
  }

  /**
   * Returns null when defaultLanguage is absent or JSON null. Checked exceptions are wrapped in an
   * AssertionError so the method can be used inside the lambdas that await polls.
   */
  private static String languageOf(String token, long profileId) {
    try {
      JsonElement e = ProfilePickerTest.get("api/v1.0/users/profiles/" + profileId + "/playback-settings", token).getAsJsonObject().get("defaultLanguage");
      return e == null || e.isJsonNull() ? null : e.getAsString();
    } catch (Exception e) {
      throw new AssertionError(e);
    }
  }
}
