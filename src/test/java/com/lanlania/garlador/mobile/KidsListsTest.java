/*
 * Checks that a title added to the kids profile's favourites shows on the kids my-list page. It
 * signs in by OTP against the test backend, creates a kids profile, stores the token and profile
 * id in the preferences, and follows the profile picker's recorded Intent. Between recording that
 * Intent and building the KidsActivity from it, it adds media 203 through the app's own data
 * source, so the favourite exists before the shell starts. It then selects the my-list item
 * through the nav view model and waits for the title on screen.
 */
package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import app.di.results.ProfileListItem;
import app.navigation2.KidNavItem;
import com.garlador.repository.user.UserLocalDataSource;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.media_list_mo.kid.KidsMediaListFragment;
import com.lanlania.garlador.mobile.kids.KidsActivity;
import com.lanlania.garlador.mobile.multiprofile.MultiProfileActivity;
import com.lanlania.garlador.mobile.multiprofile.profileList.adult.ProfileListFragment;
import com.lanlania.garlador.mobile.multiprofile.profileList.adult.ProfileListViewModel;
import com.lanlania.garlador.own_list_mo.kid.myList.MyListKidsFragment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The kids shell's my list: the kids bottom bar's my-list item opens MyListKidsFragment (nav_kids
 * kidMyListFragment), which shows the title the kids profile put on its list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class KidsListsTest extends AppRun {
  /**
   * Sign-in number for this test's account.
   */
  private static final String PHONE = "09120000015";

  @Test
  public void theKidsMyListShowsTheProfilesTitle() throws Exception {
    Application app = app();
    // Before sign-in, the launch Intent must lead to the web view activity.
    assertEquals("com.lanlania.garlador.webview_mo.WebViewActivity", target(app, launch(app)));
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + PHONE + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(PHONE) + "\"}", null).getAsJsonObject().get("token").getAsString();
    ProfilePickerTest.call("api/v3.0/users/profiles", "{\"caption\":\"Little Bee\",\"profileAvatarId\":2,\"profileAgeRangeId\":3}", token);
    long kidId = ProfilePickerTest.profileId(token, "Little Bee");
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    prefs.setProfileId(String.valueOf(kidId));

    MultiProfileActivity picker = Robolectric.buildActivity(MultiProfileActivity.class, launch(app)).setup().get();
    ProfileListFragment list = awaitPage(picker, R.id.navHostFragmentAccount, ProfileListFragment.class);
    assertNotNull("the profile list did not open", list);
    ProfileListViewModel profiles = list.getViewModel();
    ProfileListItem kid = ScreenText.await(() -> profiles.getProfiles().stream()
        .filter(it -> it.getId() == kidId).findFirst().orElse(null), 30_000);
    assertNotNull("the kids profile is not listed", kid);
    // The picker's click is recorded, not run; its Intent is kept for building the kids shell
    // after the favourite is added.
    profiles.onProfileItemClick(kid);
    Intent next = ScreenText.await(() -> shadowOf(picker).getNextStartedActivity(), 30_000);
    assertEquals(KidsActivity.class.getName(), target(app, next));

    // The kids profile puts a title on its list through the app's own add call.
    UserLocalDataSource user = KoinJavaComponent.get(UserLocalDataSource.class);
    // addFavoriteMedia is a suspend function, so from Java it runs under runBlocking, with the
    // continuation passed in as its last argument; the call finishes before the kids shell is
    // built.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> user.addFavoriteMedia(203L, cont));

    KidsActivity kids = Robolectric.buildActivity(KidsActivity.class, next).setup().get();
    assertNotNull("the kids home did not open", awaitPage(kids, R.id.fragmentContainerView, KidsMediaListFragment.class));
    // The bottom bar's my-list item.
    kids.getNavViewModel().navigateToMenuItem(KidNavItem.MyList.INSTANCE);
    MyListKidsFragment page = awaitPage(kids, R.id.fragmentContainerView, MyListKidsFragment.class);
    assertNotNull("the kids my list did not open", page);
    // Little Comets is the caption of media 203 added above; the wait gives up after 30_000.
    assertNotNull("the kids title is not shown", ScreenText.awaitFrames(kids,
        () -> ScreenText.shows(kids, "Little Comets") ? true : null, 30_000));
    ScreenText.report(kids);
    System.out.println("Screen: " + page.getClass().getName());
  }
}
