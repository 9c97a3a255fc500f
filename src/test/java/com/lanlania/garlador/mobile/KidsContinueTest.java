/*
 * Checks the kids home's continue-watching row with a fresh account: it signs in by OTP against
 * the test backend, makes a kids profile and chooses it in the profile picker, then records watch
 * history through the app's own media repository before the kids shell is built. Tapping the
 * watched movie's card must start the video player for that movie.
 */
package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import app.di.results.ProfileListItem;
import com.garlador.model.media.WatchHistoryRequestModel;
import com.garlador.repository.media.MediaRepository;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.media_list_mo.kid.KidsMediaListFragment;
import com.lanlania.garlador.mobile.kids.KidsActivity;
import com.lanlania.garlador.mobile.multiprofile.MultiProfileActivity;
import com.lanlania.garlador.mobile.multiprofile.profileList.adult.ProfileListFragment;
import com.lanlania.garlador.mobile.multiprofile.profileList.adult.ProfileListViewModel;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The kids home's continue-watching row: a kids profile that watched part of a kids movie sees it in
 * the row, and a tap on its card starts the video player for that movie (not the profile picker).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class KidsContinueTest extends AppRun {
  private static final String PHONE = "09120000087";

  @Test
  public void theKidsContinueRowPlaysTheWatchedTitle() throws Exception {
    Application app = app();
    // On a fresh app the first launch must be routed to the web view activity; the test requires
    // this before it signs in.
    assertEquals("com.lanlania.garlador.webview_mo.WebViewActivity", target(app, launch(app)));
    // The OTP request returns a sign; the login call then pairs it with the OTP the backend last
    // issued for this phone and answers with the account's token.
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + PHONE + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(PHONE) + "\"}", null).getAsJsonObject().get("token").getAsString();
    // Age range 3 makes the new profile a kids profile, and the profile's id is then looked up by
    // its caption.
    ProfilePickerTest.call("api/v3.0/users/profiles", "{\"caption\":\"Little Bee\",\"profileAvatarId\":2,\"profileAgeRangeId\":3}", token);
    long kidId = ProfilePickerTest.profileId(token, "Little Bee");
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    // Storing the token and profile id in the app's preferences makes the picker and the kids
    // shell act as this account and profile.
    prefs.setUserToken(token);
    prefs.setProfileId(String.valueOf(kidId));

    MultiProfileActivity picker = Robolectric.buildActivity(MultiProfileActivity.class, launch(app)).setup().get();
    ProfileListFragment list = awaitPage(picker, R.id.navHostFragmentAccount, ProfileListFragment.class);
    assertNotNull("the profile list did not open", list);
    ProfileListViewModel profiles = list.getViewModel();
    // Profiles load asynchronously, so the poll repeats until the new id is listed or 30 s pass.
    ProfileListItem kid = ScreenText.await(() -> profiles.getProfiles().stream()
        .filter(it -> it.getId() == kidId).findFirst().orElse(null), 30_000);
    assertNotNull("the kids profile is not listed", kid);
    profiles.onProfileItemClick(kid);
    // Robolectric records started activities instead of launching them, so the kids shell is later
    // built by hand from this intent.
    Intent next = ScreenText.await(() -> shadowOf(picker).getNextStartedActivity(), 30_000);
    assertEquals(KidsActivity.class.getName(), target(app, next));

    // Twelve seconds of kids movie 105 watched by the kids profile, as the player reports it.
    MediaRepository media = KoinJavaComponent.get(MediaRepository.class);
    // A Java lambda taking the continuation runs the suspend call to completion before going on,
    // so the history is already stored when the kids home first loads.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, cont) -> media.addWatchHistory(new WatchHistoryRequestModel(105L, 12L, 30L), cont));

    KidsActivity kids = Robolectric.buildActivity(KidsActivity.class, next).setup().get();
    KidsMediaListFragment home = awaitPage(kids, R.id.fragmentContainerView, KidsMediaListFragment.class);
    assertNotNull("the kids home did not open", home);
    // The tap is tried only once both texts are shown, and it is retried each frame until it lands
    // under the row's heading.
    Boolean tapped = ScreenText.awaitFrames(kids, () -> ScreenText.shows(kids, "Continue watching", "Little Comets: The Movie")
        && ContinueWatchingTest.tapUnder(kids.getWindow().getDecorView(), "Continue watching", "Little Comets: The Movie") ? true : null, 30_000);
    ScreenText.report(kids);
    System.out.println("Screen: " + home.getClass().getName());
    assertNotNull("no continue-watching card for the watched kids movie", tapped);

    Intent player = ScreenText.awaitFrames(kids, () -> shadowOf(kids).getNextStartedActivity(), 30_000);
    assertNotNull("the card started nothing", player);
    System.out.println("Started: " + player.getComponent().getClassName() + " " + player.getExtras());
    assertEquals("com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity", player.getComponent().getClassName());
    // The default of -1 makes a missing extra fail the check rather than match.
    assertEquals(105L, player.getLongExtra("VIDEO_ID", -1L));
  }
}
