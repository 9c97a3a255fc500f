/*
 * Checks that picking a kids profile on the profile picker starts KidsActivity and that its home
 * shows the kids menu rows. The account is made through the backend's one-time-code login and
 * given a kids profile. Its token and that profile id are saved in the preferences before the app
 * is launched, so the launch intent goes to the picker. The picker's view model is called
 * directly, the started intent is taken from Robolectric and built into the kids activity, and the
 * rows are checked by their text on screen.
 */
package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import app.di.results.ProfileListItem;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.media_list_mo.kid.KidsMediaListFragment;
import com.lanlania.garlador.mobile.kids.KidsActivity;
import com.lanlania.garlador.mobile.multiprofile.MultiProfileActivity;
import com.lanlania.garlador.mobile.multiprofile.profileList.adult.ProfileListFragment;
import com.lanlania.garlador.mobile.multiprofile.profileList.adult.ProfileListViewModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The kids shell: choosing a kids profile on the profile picker opens, through the app's kids
 * navigator, KidsActivity, whose nav host starts on the kids home with the rows of the backend's
 * kids menu (a tall screen, so the list composes the rows below the slider).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class KidsStartTest extends AppRun {
  /**
   * Login user name for this test's account; the one-time code sent to it is read back from the
   * backend.
   */
  private static final String PHONE = "09120000008";

  @Test
  public void choosingAKidsProfileOpensTheKidsHomeWithTheKidsRows() throws Exception {
    Application app = app();
    // With nothing saved yet, launching resolves to the web view screen.
    assertEquals("com.lanlania.garlador.webview_mo.WebViewActivity", target(app, launch(app)));

    // Signed in by one-time code, with a kids profile; the last session was the kids profile.
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + PHONE + "\"}", null).getAsString();
    // The login call takes the sign from the request above and returns the session token.
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(PHONE) + "\"}", null).getAsJsonObject().get("token").getAsString();
    ProfilePickerTest.call("api/v3.0/users/profiles", "{\"caption\":\"Little Bee\",\"profileAvatarId\":2,\"profileAgeRangeId\":3}", token);
    long kidId = ProfilePickerTest.profileId(token, "Little Bee");
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    prefs.setProfileId(String.valueOf(kidId));

    // Launched again after the saves, the app now goes to the profile picker.
    Intent picker = launch(app);
    assertEquals(MultiProfileActivity.class.getName(), target(app, picker));
    MultiProfileActivity activity = Robolectric.buildActivity(MultiProfileActivity.class, picker).setup().get();
    ProfileListFragment page = awaitPage(activity, R.id.navHostFragmentAccount, ProfileListFragment.class);
    assertNotNull("the profile list did not open", page);
    ProfileListViewModel viewModel = page.getViewModel();
    // Polled until the loaded profiles include the one just created.
    ProfileListItem kid = ScreenText.await(() -> viewModel.getProfiles().stream()
        .filter(it -> it.getId() == kidId).findFirst().orElse(null), 30_000);
    assertNotNull("the kids profile is not listed", kid);

    // Choosing the kids profile, as a tap on its tile does.
    viewModel.onProfileItemClick(kid);
    Intent next = ScreenText.await(() -> shadowOf(activity).getNextStartedActivity(), 30_000);
    assertNotNull("choosing the kids profile started nothing", next);
    System.out.println("Next activity: " + target(app, next));
    assertEquals(KidsActivity.class.getName(), target(app, next));
    // Choosing the profile also marks the session as a kids one in the preferences.
    assertTrue(prefs.isProfileKids());

    // Robolectric only records the start, so the activity is built from the intent here.
    KidsActivity kids = Robolectric.buildActivity(KidsActivity.class, next).setup().get();
    KidsMediaListFragment home = awaitPage(kids, R.id.fragmentContainerView, KidsMediaListFragment.class);
    assertNotNull("the kids home did not open", home);
    // Both the row heading and a title from that row must be drawn within 30 seconds.
    assertNotNull("the kids menu's rows are not shown",
        ScreenText.await(() -> ScreenText.shows(kids, "For little ones", "Little Comets") ? home : null, 30_000));
    ScreenText.report(kids);
    System.out.println("Screen: " + home.getClass().getName());
  }
}
