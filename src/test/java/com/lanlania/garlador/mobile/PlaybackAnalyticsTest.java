/*
 * Runs one play end to end against the test backend and checks that its analytics reach both
 * trackers. The property set before the class gives the SDK the backend as its server. The test
 * launches and restarts the app, signs in over OTP and stores the token and profile, then opens
 * movie 101's detail page and taps play. It builds the player activity from the started intent and
 * waits for the Media3 player to be ready. It then checks that the plugin's adapter wraps that
 * player, and polls Rudder's messages and the backend's SDK events for the movie's ContentPlayed
 * event, comparing their watched share.
 */
package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import androidx.media3.common.Player;
import androidx.navigation.fragment.NavHostFragment;
import app.di.contracts.NavControllerNavigator;
import com.google.gson.JsonObject;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailFragment;
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity;
import com.npaw.youbora.lib6.plugin.Plugin;
import com.rudderstack.android.sdk.core.RudderClient;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import playback.MediaController;
import sdk.main.core.CoreInternal;
import sdk.main.core.CoreProxy;
import valnora.Media3ValnoraAdapter;

/**
 * Analytics of a play: on the app's next start (Zebline and the SDK set up from the backend's
 * tracking providers) the detail page's play starts the player for movie 101; the player hands its
 * Media3 player to the video analytics plugin, and the watched shares the player's time events reach
 * are logged through EventLoggerImpl: the movie's played event reaches Zebline and the SDK's server.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackAnalyticsTest extends AppRun {
  /**
   * Runs once before any test of the class, so the SDK reads the test backend's URL whenever it is
   * set up.
   */
  @BeforeClass
  public static void sdkServer() {
    System.setProperty("garlador.sdk.url", backend.baseUrl());
  }

  /**
   * Clears the property after the class so that later test classes in the same JVM do not inherit
   * it.
   */
  @AfterClass
  public static void clearSetting() {
    System.clearProperty("garlador.sdk.url");
  }

  @Test
  public void aPlayedMovieReachesTheTrackers() throws Exception {
    Application app = app();
    launch(app);
    // The restart is the start on which the trackers are set up; without it the isInitialized
    // check below fails.
    restart(app);
    assertTrue("the SDK did not start", CoreProxy.isInitialized());
    String phone = "09120000072";
    // OTP login takes two calls: the request returns a sign, and the second call pairs that sign
    // with the backend's last OTP for the phone to get the token.
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + phone + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(phone) + "\"}", null).getAsJsonObject().get("token").getAsString();
    // Writing the token and the "Me" profile id into preferences before the next launch signs the
    // app in without going through its login screens.
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    prefs.setProfileId(String.valueOf(ProfilePickerTest.profileId(token, "Me")));
    MainActivity activity = main(launch(app));
    // The lambda returns the page only when it is a HomeFragment and null otherwise, so the cast
    // cannot fail; a timed-out wait leaves home null.
    HomeFragment home = (HomeFragment) ScreenText.awaitFrames(activity, () -> page(activity) instanceof HomeFragment ? page(activity) : null, 30_000);

    // Movie 101's page, its play button, and the player it starts.
    NavControllerNavigator navigator = KoinJavaComponent.get(NavControllerNavigator.class);
    // Navigates from the home page's own nav controller, so the detail page is pushed on the main
    // activity's graph.
    navigator.openEpisodeWithDefaults(NavHostFragment.findNavController(home), 101L, "Movie", false);
    MediaDetailFragment detail = awaitPage(activity, MediaDetailFragment.class);
    assertNotNull("the detail page did not open", detail);
    assertNotNull("the page offers no play", ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "Original exclusive play") ? true : null, 30_000));
    assertTrue(ScreenText.click(activity, "Original exclusive play"));
    // Robolectric records the player's intent instead of launching it, so the test takes it from
    // the shadow and builds the activity itself.
    Intent player = ScreenText.awaitFrames(activity, () -> shadowOf(activity).getNextStartedActivity(), 30_000);
    assertNotNull("play started nothing", player);
    VideoPlayerActivity vp = Robolectric.buildActivity(VideoPlayerActivity.class, player).setup().get();
    MediaController controller = vp.getViewModelProperty().getMediaController();
    // Returns the player itself once it is in STATE_READY, meaning the stream was prepared, so the
    // plugin check below can compare instances.
    Player exo = ScreenText.awaitFrames(vp, () -> controller.getPlayer() != null && controller.getPlayer().getPlaybackState() == Player.STATE_READY ? controller.getPlayer() : null, 30_000);
    System.out.println("Screen: " + vp.getClass().getName());
    System.out.println("Texts: " + ScreenText.texts(vp));
    assertNotNull("the player did not prepare the stream", exo);

    // The video analytics plugin holds an adapter on the playing player.
    Plugin plugin = vp.getValnoraPlugin();
    assertNotNull("no video analytics plugin", plugin);
    System.out.println("Video analytics: " + plugin.getCalls());
    assertTrue(plugin.getCalls().contains("setAdapter"));
    // assertSame requires the adapter to hold the very player instance that is playing, not merely
    // some Media3 player.
    assertSame(exo, ((Media3ValnoraAdapter) plugin.getAdapter()).getPlayer());

    // The played event of the movie reaches Zebline, and the SDK's server keeps it.
    RudderClient.Message zebline = ScreenText.awaitFrames(vp, () -> RudderClient.getInstance().getMessages().stream()
        .filter(m -> "ContentPlayed".equals(m.name) && "101".equals(m.values.get("id"))).findFirst().orElse(null), 60_000);
    assertNotNull("no played event in Zebline", zebline);
    System.out.println("Zebline: " + zebline.type + ":" + zebline.name + " " + zebline.values);
    JsonObject kept = ScreenText.awaitFrames(vp, () -> {
      // Each poll forces the SDK to send what it holds, so the backend gets the event without
      // waiting for the SDK's own send.
      CoreInternal.sharedInstance().sendEventsForced();
      // Events with no segmentation or no id are skipped by the filter rather than failing the
      // lookup.
      return backend.sdkEvents("ContentPlayed").stream().map(e -> e.getAsJsonObject("segmentation"))
          .filter(s -> s != null && s.has("id") && "101".equals(s.get("id").getAsString())).findFirst().orElse(null);
    }, 30_000);
    System.out.println("SDK server: " + kept);
    assertNotNull("the SDK's server got no played event: " + backend.sdkEventKeys(), kept);
    // assertEquals compares the Rudder value as an object with the boxed int, so it passes only
    // when that value is an Integer of the same amount.
    assertEquals(zebline.values.get("watchingPercent"), kept.get("watchingPercent").getAsInt());
  }
}
