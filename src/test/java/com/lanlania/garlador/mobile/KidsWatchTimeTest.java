/*
 * Checks that a kids profile outside its watch hours cannot play. The account signs in, gets a
 * kids profile, and a PUT to the backend sets the main profile's watch window to open an hour from
 * now. The kids profile is then chosen on the picker, and KidsActivity is built from the started
 * intent. The kids navigator opens a movie's detail page. The test waits for the backend's play
 * info and checks that it is not playable. It then calls the play action, looks for the policy
 * dialog, and checks that no activity was started.
 */
package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import app.di.contracts.ScreenNavigator;
import app.di.results.ProfileListItem;
import com.lanlania.garlador.common.constant.MediaAction;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.media_list_mo.kid.KidsMediaListFragment;
import com.lanlania.garlador.mobile.kids.KidsActivity;
import com.lanlania.garlador.mobile.multiprofile.MultiProfileActivity;
import com.lanlania.garlador.mobile.multiprofile.profileList.adult.ProfileListFragment;
import com.lanlania.garlador.mobile.multiprofile.profileList.adult.ProfileListViewModel;
import com.lanlania.garlador.mobile.singlepagesapp.kid.MediaDetailKidFragment;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The kids watch-time limit: with watch hours (kept by the backend) that exclude the present, the
 * kids shell opens a title's kids detail page (through the kids navigator), and its play button
 * shows the profile-policy sheet instead of playing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class KidsWatchTimeTest extends AppRun {
  /**
   * Login user name for this test's account.
   */
  private static final String PHONE = "09120000061";

  @Test
  public void outsideTheWatchHoursPlayShowsThePolicySheet() throws Exception {
    Application app = app();
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + PHONE + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(PHONE) + "\"}", null).getAsJsonObject().get("token").getAsString();
    ProfilePickerTest.call("api/v3.0/users/profiles", "{\"caption\":\"Little Fox\",\"profileAvatarId\":2,\"profileAgeRangeId\":3}", token);
    long kidId = ProfilePickerTest.profileId(token, "Little Fox");
    // Watching is allowed only in an hour that starts an hour from now. The app names no profile in
    // its media calls, so the stand-in answers them for the account's main profile: the hours go there.
    LocalTime now = LocalTime.now();
    // Worked example: at 14:37:22 the window sent is 15:37 to 16:37, since LocalTime prints no
    // seconds once they are zero; between 22:00 and 23:00 the end wraps past midnight and reads
    // earlier than the start.
    put("api/v1.0/users/profiles/" + ProfilePickerTest.profileId(token, "Me"), "{\"Caption\":\"Me\",\"WatchTimeRestriction\":\"WatchTime\",\"WatchStartTime\":\""
        + now.plusHours(1).withSecond(0).withNano(0) + "\",\"WatchEndTime\":\"" + now.plusHours(2).withSecond(0).withNano(0) + "\"}", token);
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    prefs.setProfileId(String.valueOf(kidId));

    // Token and kids profile id are saved, so this launch goes to the profile picker.
    MultiProfileActivity picker = Robolectric.buildActivity(MultiProfileActivity.class, launch(app)).setup().get();
    ProfileListViewModel profiles = awaitPage(picker, R.id.navHostFragmentAccount, ProfileListFragment.class).getViewModel();
    // Polled until the picker's list holds the new kids profile.
    ProfileListItem kid = ScreenText.await(() -> profiles.getProfiles().stream()
        .filter(it -> it.getId() == kidId).findFirst().orElse(null), 30_000);
    profiles.onProfileItemClick(kid);
    Intent next = ScreenText.await(() -> shadowOf(picker).getNextStartedActivity(), 30_000);
    assertEquals(KidsActivity.class.getName(), target(app, next));
    KidsActivity kids = Robolectric.buildActivity(KidsActivity.class, next).setup().get();
    assertNotNull(awaitPage(kids, R.id.fragmentContainerView, KidsMediaListFragment.class));

    // The kids navigator opens the movie's kids detail page.
    ScreenNavigator navigator = KoinJavaComponent.get(ScreenNavigator.class);
    // Opens title 105 on the kids nav host's current controller.
    navigator.openSeasonDetail(105L, -1L, kids.getNavViewModel().getNavController().getValue(), "Movie", false);
    MediaDetailKidFragment detail = awaitPage(kids, R.id.fragmentContainerView, MediaDetailKidFragment.class);
    assertNotNull("the kids detail page did not open", detail);
    // Waits for the title on screen and for the view model's play info, which the next assert
    // reads.
    assertNotNull("the backend's play info did not come", ScreenText.awaitFrames(kids,
        () -> ScreenText.shows(kids, "Little Comets: The Movie") && detail.getViewModel().getPlayInfo() != null ? true : null, 30_000));
    // The backend's own verdict is checked first, so a failure here points at the watch hours
    // rather than at the page.
    assertFalse("the backend let the profile play outside its watch hours",
        detail.getViewModel().getPlayInfo().getProfilePolicyPlayable());

    // The play button's tap: the policy sheet shows, no player starts.
    detail.onMediaAction(MediaAction.Play);
    // The sheet is looked up by its fragment tag and counts only once its dialog is showing.
    View sheet = ScreenText.awaitFrames(kids, () -> dialogView(detail, "ProfilePolicyPlayable"), 30_000);
    assertNotNull("no policy sheet", sheet);
    // The sheet's window is laid out before its texts are read.
    ScreenText.layOut(sheet);
    List<String> texts = ScreenText.texts(sheet);
    System.out.println("Screen: " + detail.getClass().getName() + " + policy sheet");
    System.out.println("Texts: " + texts);
    assertTrue(texts.contains(app.getString(R.string.title_not_playable_due_to_age_restriction)));
    // getNextStartedActivity returns null when the kids activity started nothing, so no player was
    // opened.
    assertNull("a player started", shadowOf(kids).getNextStartedActivity());
  }

  /**
   * Looks in the page's child fragments first, then in the activity's, and returns the dialog
   * window's decor view, or null when no showing dialog has the tag.
   */
  private static View dialogView(Fragment page, String tag) {
    for (FragmentManager fragments : new FragmentManager[] {page.getChildFragmentManager(), page.requireActivity().getSupportFragmentManager()}) {
      Fragment shown = fragments.findFragmentByTag(tag);
      // A fragment that is only added, or a dialog that is built but not showing, does not count.
      if (shown instanceof DialogFragment && ((DialogFragment) shown).getDialog() != null && ((DialogFragment) shown).getDialog().isShowing()) {
        return ((DialogFragment) shown).getDialog().getWindow().getDecorView();
      }
    }
    return null;
  }

  /**
   * Sends a JSON PUT with the bearer token to the backend and fails the test unless the answer is
   * 200.
   */
  static void put(String path, String json, String token) throws Exception {
    // A base without a trailing slash gets one, so paths such as "api/v1.0/..." join with exactly
    // one slash.
    String base = backend.baseUrl().endsWith("/") ? backend.baseUrl() : backend.baseUrl() + "/";
    HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
    c.setRequestMethod("PUT");
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", "application/json");
    c.setRequestProperty("Authorization", "Bearer " + token);
    // The body is written and its stream closed first; reading the response code below sends the
    // request and waits for the answer.
    try (OutputStream out = c.getOutputStream()) {
      out.write(json.getBytes(StandardCharsets.UTF_8));
    }
    assertEquals(200, c.getResponseCode());
  }
}
