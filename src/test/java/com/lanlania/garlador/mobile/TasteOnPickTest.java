package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import app.di.results.ProfileListItem;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.mobile.multiprofile.MultiProfileActivity;
import com.lanlania.garlador.mobile.multiprofile.profileList.adult.ProfileListFragment;
import com.lanlania.garlador.mobile.multiprofile.profileList.adult.ProfileListViewModel;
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
  private static final String PHONE = "09120000018";

  @Test
  public void choosingAProfileWithoutPicksOpensTheTastePage() throws Exception {
    Application app = app();
    backend.askForTaste();
    launch(app);
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + PHONE + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(PHONE) + "\"}", null).getAsJsonObject().get("token").getAsString();
    ProfilePickerTest.call("api/v3.0/users/profiles", "{\"caption\":\"Little Bee\",\"profileAvatarId\":2,\"profileAgeRangeId\":3}", token);
    ProfilePickerTest.call("api/v3.0/users/profiles", "{\"caption\":\"Sara\",\"profileAvatarId\":3,\"profileAgeRangeId\":6}", token);
    long saraId = ProfilePickerTest.profileId(token, "Sara");
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    prefs.setProfileId(String.valueOf(ProfilePickerTest.profileId(token, "Little Bee")));

    Intent picker = launch(app);
    assertEquals(MultiProfileActivity.class.getName(), target(app, picker));
    MultiProfileActivity activity = Robolectric.buildActivity(MultiProfileActivity.class, picker).setup().get();
    ProfileListFragment list = awaitPage(activity, R.id.navHostFragmentAccount, ProfileListFragment.class);
    assertNotNull("the profile list did not open", list);
    assertNotNull(ScreenText.await(() -> ScreenText.shows(activity, "Sara") ? list : null, 30_000));
    ProfileListViewModel viewModel = list.getViewModel();
    viewModel.onProfileItemClick(viewModel.getProfiles().stream().filter(it -> it.getId() == saraId).findFirst().get());

    UserTasteFragment taste = awaitPage(activity, R.id.navHostFragmentAccount, UserTasteFragment.class);
    assertNotNull("choosing a profile without picks did not open the taste page", taste);
    assertNotNull("the taste choices did not load",
        ScreenText.await(() -> taste.getViewModel().getPagingState().getItems().size() >= 4 ? true : null, 30_000));
    String first = taste.getViewModel().getPagingState().getItems().get(0).getTitle();
    assertNotNull("the choices are not shown", ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, first) ? true : null, 10_000));
    ScreenText.report(activity);
    System.out.println("Screen: " + taste.getClass().getName());
    assertEquals(String.valueOf(saraId), prefs.getProfileId());
  }
}
