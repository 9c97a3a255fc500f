package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import app.di.results.ProfileListItem;
import app.model2.BlackListSearchUiModel;
import app.model2.PickedTimeModel;
import app.state.ListState2;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.mobile.multiprofile.MultiProfileActivity;
import com.lanlania.garlador.mobile.multiprofile.editprofile.EditProfileComposeFragment;
import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.AdvancedSettingsFragment;
import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.AdvancedSettingsViewModel;
import com.lanlania.garlador.mobile.multiprofile.profileList.adult.ProfileListFragment;
import com.lanlania.garlador.mobile.multiprofile.profileList.adult.ProfileListViewModel;
import java.time.Duration;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A profile's advanced settings, opened from its edit screen's settings button once the account
 * has confirmed itself: the age range chosen there is kept by the backend, so is a title its
 * blacklist search finds and picks, so are a kids profile's watch-time limits (shown again when the
 * page reopens), and the remove button's confirmation removes the profile, after which the picker
 * no longer lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvancedSettingsTest extends AppRun {
  private static final String PHONE = "09120000021";

  @Test
  public void theChosenAgeRangeIsSavedToTheBackend() throws Exception {
    String token = signIn();
    MultiProfileActivity activity = picker();
    AdvancedSettingsViewModel settings = openAdvanced(activity, token);
    assertNotNull("the page does not show the profile's age range",
        ScreenText.await(() -> ScreenText.shows(activity, "+18") ? settings : null, 30_000));

    // The age range's choice (the fifth range, +15), then Save: the backend keeps it and the page
    // returns to the edit screen.
    settings.onReset();
    assertNotNull("the age ranges are not offered",
        ScreenText.await(() -> ScreenText.shows(activity, "+15", "+13") ? settings : null, 30_000));
    ScreenText.report(activity);
    settings.onDurationSelected(4);
    settings.onCancel();
    settings.onSaveChanges();
    assertNotNull("the backend does not keep the age range",
        ScreenText.await(() -> ageOf(token, "Sara") == 15 ? settings : null, 30_000));
    assertNotNull("the page did not return to the edit screen",
        awaitPage(activity, R.id.navHostFragmentAccount, EditProfileComposeFragment.class));
    ScreenText.report(activity);
    System.out.println("Screen: " + page(activity, R.id.navHostFragmentAccount).getClass().getName());
  }

  @Test
  public void aTitleFoundByTheBlacklistSearchIsKeptByTheBackend() throws Exception {
    String token = signIn();
    MultiProfileActivity activity = picker();
    AdvancedSettingsViewModel settings = openAdvanced(activity, token);
    long saraId = ProfilePickerTest.profileId(token, "Sara");

    // The blacklist's add button opens its search; the typed name finds the title there.
    settings.onConfirm();
    settings.onSearchQueryChanged("Comets");
    BlackListSearchUiModel found = ScreenText.await(() -> {
      ListState2 results = settings.getSearchResultsState().getValue();
      return results instanceof ListState2.Items ? ((ListState2.Items) results).getValues().stream()
          .filter(it -> it.getId().equals("203")).findFirst().orElse(null) : null;
    }, 30_000);
    assertNotNull("the search found no title", found);
    Object shown = ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "Little Comets (2022)") ? found : null, 30_000);
    ScreenText.report(activity);
    assertNotNull("the search page does not show the title", shown);

    // The picked title joins the blacklist; Save: the backend keeps it for the profile.
    settings.onBlackListSearchItemClick(found);
    settings.onSaveChanges();
    String kept = ScreenText.await(() -> {
      try {
        String list = ProfilePickerTest.get("api/v1.0/users/profiles/" + saraId, token).getAsJsonObject().get("profileMediaBlackList").toString();
        return list.contains("Little Comets") ? list : null;
      } catch (Exception e) {
        return null;
      }
    }, 30_000);
    System.out.println("Backend blacklist: " + kept);
    assertNotNull("the backend does not keep the blacklisted title", kept);
  }

  @Test
  public void theRemoveButtonsConfirmationRemovesTheProfile() throws Exception {
    String token = signIn();
    MultiProfileActivity activity = picker();
    AdvancedSettingsViewModel settings = openAdvanced(activity, token);
    long saraId = ProfilePickerTest.profileId(token, "Sara");

    // The remove button asks first; the confirmation removes the profile and the picker shows
    // the account's profiles without it.
    settings.onHelpClick();
    assertNotNull("the removal is not confirmed first",
        ScreenText.await(() -> ScreenText.shows(activity, "Remove profile message") ? settings : null, 30_000));
    ScreenText.report(activity);
    settings.onAuthenticationOptionsClick();
    ProfileListFragment list = ScreenText.await(() -> {
      Object p = page(activity, R.id.navHostFragmentAccount);
      return p instanceof ProfileListFragment && ScreenText.shows(activity, "Little Bee") ? (ProfileListFragment) p : null;
    }, 30_000);
    assertNotNull("the picker did not return", list);
    assertFalse("the backend still keeps the profile", ProfileEditTest.listed(token, "Sara"));
    ProfileListViewModel profiles = list.getViewModel();
    assertNotNull("the picker still lists the profile", ScreenText.await(() ->
        profiles.getProfiles().stream().noneMatch(it -> it.getId() == saraId) ? list : null, 30_000));
    ScreenText.report(activity);
    System.out.println("Screen: " + list.getClass().getName());
  }

  @Test
  public void theWatchHoursSetOnThePageAreKeptAndShownAgain() throws Exception {
    String token = signIn();
    MultiProfileActivity activity = picker();
    AdvancedSettingsViewModel settings = openAdvanced(activity, token, "Little Bee");
    long beeId = ProfilePickerTest.profileId(token, "Little Bee");

    // A kids age range offers the watch-time limits; their header opens them. The daily limit's and
    // the hours' buttons each open the time picker, whose accepted time the button then shows.
    openLimits(activity);
    int[][] picks = {{1, 30}, {20, 30}, {21, 45}};
    // The phone's language is Persian, whose digits are not ASCII: the times are still shown and
    // kept in ASCII digits.
    Locale phone = Locale.getDefault();
    Locale.setDefault(new Locale("fa"));
    for (int i = 0; i < picks.length; i++) {
      if (i == 0) settings.onMediaBlackListClick(); else if (i == 1) settings.onNavigateBack(); else settings.onRefresh();
      assertNotNull("the time picker did not open", ScreenText.await(() -> settings.getSheetVisibility().getValue() ? settings : null, 30_000));
      settings.onMediaPicked(new PickedTimeModel(picks[i][0], picks[i][1]));
    }
    assertNotNull("the page does not show the picked times",
        ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "01:30", "20:30", "21:45") ? settings : null, 30_000));
    ScreenText.report(activity);

    // Save: the backend keeps them, and the edit screen reads the profile again.
    settings.onSaveChanges();
    assertNotNull("the backend does not keep the watch-time limits", ScreenText.await(() -> {
      try {
        JsonObject p = ProfilePickerTest.get("api/v1.0/users/profiles/" + beeId, token).getAsJsonObject();
        return "01:30".equals(p.get("watchTimeRestriction").getAsString()) && "20:30".equals(p.get("watchStartTime").getAsString())
            && "21:45".equals(p.get("watchEndTime").getAsString()) ? p : null;
      } catch (Exception e) {
        return null;
      }
    }, 30_000));
    Locale.setDefault(phone);
    EditProfileComposeFragment edit = awaitPage(activity, R.id.navHostFragmentAccount, EditProfileComposeFragment.class);
    assertNotNull("the page did not return to the edit screen", edit);
    assertNotNull("the edit screen did not read the profile again", ScreenText.await(() -> edit.getViewModel().getProfile().getValue() != null
        && "20:30".equals(edit.getViewModel().getProfile().getValue().getWatchStartTime()) ? edit : null, 30_000));

    // The settings again: the kept times are shown.
    confirm(token);
    edit.getViewModel().onProfileActionClick();
    AdvancedSettingsFragment again = awaitPage(activity, R.id.navHostFragmentAccount, AdvancedSettingsFragment.class);
    assertNotNull("the advanced settings did not open again", again);
    openLimits(activity);
    assertNotNull("the reopened page does not show the kept times",
        ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "01:30", "20:30", "21:45") ? again : null, 30_000));
    ScreenText.report(activity);
    System.out.println("Screen: " + again.getClass().getName());
    // The opening animation runs to its end: a frame still waiting when the test ends would stall
    // Compose in the next test of the class.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
  }

  private static String signIn() throws Exception {
    Application app = app();
    launch(app);
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + PHONE + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(PHONE) + "\"}", null).getAsJsonObject().get("token").getAsString();
    if (!ProfileEditTest.listed(token, "Little Bee")) {
      ProfilePickerTest.call("api/v3.0/users/profiles", "{\"caption\":\"Little Bee\",\"profileAvatarId\":2,\"profileAgeRangeId\":3}", token);
    }
    if (!ProfileEditTest.listed(token, "Sara")) {
      ProfilePickerTest.call("api/v3.0/users/profiles", "{\"caption\":\"Sara\",\"profileAvatarId\":3,\"profileAgeRangeId\":6}", token);
    }
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    prefs.setProfileId(String.valueOf(ProfilePickerTest.profileId(token, "Little Bee")));
    return token;
  }

  /** The account confirmed itself (as the check-password screen does): the settings open at once. */
  private static void confirm(String token) throws Exception {
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    String check = ProfilePickerTest.call("api/v1.0/accounts/check-otp/request", "{\"Type\":\"2\"}", token).getAsString();
    String profileSign = ProfilePickerTest.call("api/v1.0/accounts/check-otp/verify",
        "{\"Sign\":\"" + check + "\",\"Otp\":\"" + backend.lastOtp(PHONE) + "\"}", token).getAsJsonObject().get("sign").getAsString();
    prefs.getPrefs().edit().putString("profileSign", profileSign).apply();
  }

  private static MultiProfileActivity picker() throws Exception {
    return Robolectric.buildActivity(MultiProfileActivity.class, launch(RuntimeEnvironment.getApplication())).setup().get();
  }

  /** The picker's edit mode, Sara's edit screen, then its advanced settings button. */
  private static AdvancedSettingsViewModel openAdvanced(MultiProfileActivity activity, String token) throws Exception {
    return openAdvanced(activity, token, "Sara");
  }

  private static AdvancedSettingsViewModel openAdvanced(MultiProfileActivity activity, String token, String caption) throws Exception {
    long saraId = ProfilePickerTest.profileId(token, caption);
    ProfileListFragment list = awaitPage(activity, R.id.navHostFragmentAccount, ProfileListFragment.class);
    assertNotNull("the profile list did not open", list);
    ProfileListViewModel profiles = list.getViewModel();
    ProfileListItem.UserProfileUiModel sara = ScreenText.await(() -> profiles.getProfiles().stream()
        .filter(it -> it.getId() == saraId).findFirst().orElse(null), 30_000);
    assertNotNull(caption + " is not listed", sara);
    profiles.enterEditMode();
    profiles.onProfileItemClick(sara);
    EditProfileComposeFragment edit = awaitPage(activity, R.id.navHostFragmentAccount, EditProfileComposeFragment.class);
    assertNotNull("the edit-profile screen did not open", edit);
    ScreenText.await(() -> caption.equals(edit.getViewModel().getInfoState().getValue().getName()) ? edit : null, 30_000);
    confirm(token);
    edit.getViewModel().onProfileActionClick();
    AdvancedSettingsFragment advanced = awaitPage(activity, R.id.navHostFragmentAccount, AdvancedSettingsFragment.class);
    assertNotNull("the advanced settings did not open: " + page(activity, R.id.navHostFragmentAccount), advanced);
    ScreenText.report(activity);
    System.out.println("Screen: " + advanced.getClass().getName());
    return advanced.getViewModel();
  }

  /** The watch-time limits' header (shown for a kids age range), tapped open. */
  private static void openLimits(MultiProfileActivity activity) throws Exception {
    assertNotNull("the page offers no watch-time limits",
        ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "Text 7f150636") ? activity : null, 30_000));
    assertTrue(ScreenText.click(activity, "Text 7f150636"));
    assertNotNull("the watch-time limits did not open",
        ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "Text 7f150635") ? activity : null, 30_000));
  }

  private static int ageOf(String token, String caption) {
    try {
      for (JsonElement p : ProfilePickerTest.get("api/v2.0/users/profiles", token).getAsJsonObject().getAsJsonArray("profileList")) {
        if (caption.equals(p.getAsJsonObject().get("caption").getAsString())) return p.getAsJsonObject().get("ageRangeValue").getAsInt();
      }
    } catch (Exception e) {
      throw new AssertionError(e);
    }
    return -1;
  }
}
