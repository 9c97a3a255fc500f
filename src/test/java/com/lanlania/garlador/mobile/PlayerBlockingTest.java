package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import androidx.fragment.app.Fragment;
import app.di.contracts.ActivityNavigator2;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.mobile.fragments.error_fragments.concurrentIp.ConcurrentIpFragment;
import com.lanlania.garlador.mobile.fragments.error_fragments.login.LoginWarningFragment;
import com.lanlania.garlador.mobile.fragments.error_fragments.profilePolicy.ProfilePolicyFragment;
import com.lanlania.garlador.mobile.fragments.error_fragments.subscription.SubscriptionWarningFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The player asks the backend for the play and, when the answer refuses it, shows the refusal's page instead of playing:
 * a paid title without a subscription asks to buy one, a title above the profile's age range shows the profile's policy,
 * a title while another login of the account streams shows the concurrent-use page, and signed out a title that is not
 * free asks to log in.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerBlockingTest extends AppRun {
  @Test
  public void aSignedInPlayIsRefusedForSubscriptionProfilePolicyAndAnotherDevice() throws Exception {
    Application app = app();
    String phone = "09120000091";
    String token = login(phone);
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    long me = ProfilePickerTest.profileId(token, "Me");
    prefs.setProfileId(String.valueOf(me));
    MainActivity activity = main(toMain(app));

    // Movie 102 ("Paper Lanterns") is not free and the account has no subscription.
    assertTrue(player(activity, 102L) instanceof SubscriptionWarningFragment);
    // The profile's age range set to +13: movie 106 ("Glass Orchard", 18+) is outside it.
    KidsWatchTimeTest.put("api/v1.0/users/profiles/" + me, "{\"Caption\":\"Me\",\"MediaAgeRangeId\":4}", token);
    Fragment policy = player(activity, 106L);
    assertTrue(policy instanceof ProfilePolicyFragment);
    assertTrue(ScreenText.texts(policy.requireView()).contains("Not for this profile"));
    // Another login of the account (another device) starts free movie 101: it holds the account's stream.
    ProfilePickerTest.get("api/v2.0/medias/101/play", login(phone));
    assertTrue(player(activity, 101L) instanceof ConcurrentIpFragment);
  }

  @Test
  public void signedOutATitleThatIsNotFreeAsksToLogIn() throws Exception {
    MainActivity activity = main(toMain(app()));
    assertEquals(LoginWarningFragment.class, player(activity, 102L).getClass());
  }

  /** Starts the player for the media as the rows' player navigator does; the page it opens over the player, once drawn. */
  private static Fragment player(MainActivity activity, long mediaId) throws Exception {
    ActivityNavigator2 navigator = KoinJavaComponent.get(ActivityNavigator2.class);
    VideoPlayerActivity vp = Robolectric.buildActivity(VideoPlayerActivity.class, navigator.createDetailIntent(activity, mediaId, 0L)).setup().get();
    Fragment page = ScreenText.awaitFrames(vp, () -> {
      Fragment f = vp.getSupportFragmentManager().findFragmentById(R.id.id_7f0b0269);
      return f != null && f.getView() != null && !ScreenText.texts(f.getView()).isEmpty() ? f : null;
    }, 30_000);
    System.out.println("Screen: " + (page == null ? null : page.getClass().getName()));
    System.out.println("Texts: " + ScreenText.texts(vp));
    return page;
  }

  private static String login(String phone) throws Exception {
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + phone + "\"}", null).getAsString();
    return ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(phone) + "\"}", null).getAsJsonObject().get("token").getAsString();
  }
}
