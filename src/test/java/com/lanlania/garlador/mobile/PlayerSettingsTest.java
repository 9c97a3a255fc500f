/*
 * Drives the video player's settings from its own controls: startPlayer signs an account in and
 * starts movie 101, then the test opens pages over the player and checks that each choice lands on
 * the Media3 player object. Each step waits through ScreenText.awaitFrames until its condition
 * returns a value, and a null result fails the assert that follows. A page is only pressed after
 * overlay confirms it is on top and its text shows, so the order of steps matters. clickDescribed
 * searches views and Compose semantics for the icon buttons that carry no text.
 */
package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.fragment.app.Fragment;
import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.navigation.fragment.NavHostFragment;
import app.di.contracts.NavControllerNavigator;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.mobile.fragments.setting.PlaybackSettingFragment;
import com.lanlania.garlador.mobile.fragments.setting.playbackspeed.PlaybackSpeedControllerFragment;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.mobile.fragments.videoQuality.VideoQualitySelectorFragment;
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import playback.MediaController;

/**
 * The player's settings button opens the settings sheet; its speed row opens the speed page, whose
 * choice reaches the Media3 player's playback parameters. The stream's video track puts the quality button
 * on the controls; its page's choice caps the track selection at that quality's bitrate.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerSettingsTest extends AppRun {
  @Test
  public void theSettingsChoicesReachThePlayer() throws Exception {
    VideoPlayerActivity vp = startPlayer("09120000072");
    // The player object is taken once here; the speed and bitrate checks below read this same
    // instance.
    Player exo = vp.getViewModelProperty().getMediaController().getPlayer();

    // The controls' settings button (the binding names it fullscreenButton) opens the settings sheet.
    assertTrue(ScreenText.click(vp.getBinding().playerControls.castControls.fullscreenButton));
    assertNotNull("the settings sheet did not open", ScreenText.awaitFrames(vp, () -> overlay(vp) instanceof PlaybackSettingFragment
        && ScreenText.shows(vp, "Player settings playback speed") ? true : null, 30_000));
    report(vp);
    // Its speed row opens the speed page; 1.5x sets the player's speed.
    assertTrue(ScreenText.click(vp, "Player settings playback speed"));
    Object speedPage = ScreenText.awaitFrames(vp, () -> overlay(vp) instanceof PlaybackSpeedControllerFragment
        && ScreenText.shows(vp, "1.5x") ? true : null, 30_000);
    report(vp);
    assertNotNull("the speed page did not open", speedPage);
    assertTrue(ScreenText.click(vp, "1.5x"));
    // 1.5f is exact in binary, so the equality holds once the speed is applied; the lambda returns
    // non-null only then.
    Float speed = ScreenText.awaitFrames(vp, () -> exo.getPlaybackParameters().speed == 1.5f ? 1.5f : null, 30_000);
    System.out.println("Speed: " + exo.getPlaybackParameters().speed);
    assertNotNull("the chosen speed did not reach the player", speed);

    // Quality: the stream's video track puts the quality button on the controls. Robolectric decodes no video, so
    // the frame size the decoder would report is handed to the player's listener (what makes the choice automatic).
    MediaController controller = vp.getViewModelProperty().getMediaController();
    // Robolectric decodes no frames, so without this call no size would arrive and the quality
    // button would not appear.
    controller.getPlayerListener().onVideoSizeChanged(new VideoSize(1280, 720));
    // The click is retried until the quality button has been composed and pressed, since
    // clickDescribed returns false while no node matches.
    assertNotNull("no quality button", ScreenText.awaitFrames(vp, () -> clickDescribed(vp.getWindow().getDecorView(), "Player setting video quality title") ? true : null, 30_000));
    assertNotNull("the quality page did not open", ScreenText.awaitFrames(vp, () -> overlay(vp) instanceof VideoQualitySelectorFragment
        && ScreenText.shows(vp, "720p") ? true : null, 30_000));
    report(vp);
    assertTrue(ScreenText.click(vp, "720p"));
    // The bitrate comes from the first track of the first video group; get() throws if the stream
    // has no video group. For a 720p choice the cap should equal that track's bitrate exactly.
    int bitrate = exo.getCurrentTracks().getGroups().stream().filter(g -> g.getType() == C.TRACK_TYPE_VIDEO).findFirst().get().getTrackFormat(0).bitrate;
    // Both conditions are needed: the bitrate cap shows the selection changed, and a non-auto
    // quality state shows it came from the manual choice.
    Object chosen = ScreenText.awaitFrames(vp, () -> exo.getTrackSelectionParameters().maxVideoBitrate == bitrate
        && !controller.getTrackGroupProvider().getQualityState().getValue().isAuto() ? true : null, 30_000);
    report(vp);
    System.out.println("Quality: " + exo.getTrackSelectionParameters().maxVideoBitrate + " " + controller.getTrackGroupProvider().getQualityState().getValue());
    assertNotNull("the chosen quality did not reach the track selection", chosen);
  }

  /** Clicks the Compose element whose content description is the text (the icon buttons of the controls). */
  static boolean clickDescribed(View view, String description) {
    // Compose roots expose their semantics tree; with merging off, each node's own configuration
    // is read, so a node matches only if it carries both the description and a live click action.
    if (view instanceof RootForTest) {
      for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(((RootForTest) view).getSemanticsOwner(), false, true)) {
        List<String> said = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getContentDescription());
        AccessibilityAction<?> action = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
        // A null action, or a click action without a lambda, would make press useless, so such
        // nodes are skipped.
        if (said != null && said.contains(description) && action != null && action.getAction() != null) {
          return ScreenText.press(node, SemanticsActions.INSTANCE.getOnClick());
        }
      }
    }
    // A Compose root with no match is still searched as a ViewGroup, and the first match anywhere
    // in the tree ends the walk.
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        if (clickDescribed(((ViewGroup) view).getChildAt(i), description)) return true;
      }
    }
    // False when no view or node in the tree matches.
    return false;
  }

  /** Signs in, opens movie 101's detail page, presses play and builds the player it starts (as PlayerTest does). */
  static VideoPlayerActivity startPlayer(String phone) throws Exception {
    Application app = app();
    // Sign-in takes two calls: the OTP request returns a sign, and the login pairs it with the
    // backend's last OTP for that phone to get the token.
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + phone + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(phone) + "\"}", null).getAsJsonObject().get("token").getAsString();
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    // The token and the "Me" profile id go into the preferences before MainActivity starts, so the
    // app opens signed in on that profile.
    prefs.setProfileId(String.valueOf(ProfilePickerTest.profileId(token, "Me")));
    MainActivity activity = main(toMain(app));
    HomeFragment home = (HomeFragment) ScreenText.awaitFrames(activity, () -> page(activity) instanceof HomeFragment ? page(activity) : null, 30_000);
    NavControllerNavigator navigator = KoinJavaComponent.get(NavControllerNavigator.class);
    // Navigation goes straight to movie 101's page through the navigator instead of through home's
    // UI.
    navigator.openEpisodeWithDefaults(NavHostFragment.findNavController(home), 101L, "Movie", false);
    assertNotNull(ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "Original exclusive play") ? true : null, 30_000));
    assertTrue(ScreenText.click(activity, "Original exclusive play"));
    // Pressing play only records the intent in the shadow; the player activity is built from it by
    // hand below.
    Intent player = ScreenText.awaitFrames(activity, () -> shadowOf(activity).getNextStartedActivity(), 30_000);
    assertNotNull("play started nothing", player);
    VideoPlayerActivity vp = Robolectric.buildActivity(VideoPlayerActivity.class, player).setup().get();
    // Only STATE_READY counts here, so a stream that has already ended does not pass this wait.
    assertNotNull("the player did not prepare the stream", ScreenText.awaitFrames(vp, () -> {
      Player exo = vp.getViewModelProperty().getMediaController().getPlayer();
      return exo != null && exo.getPlaybackState() == Player.STATE_READY ? exo : null;
    }, 30_000));
    return vp;
  }

  /** The page shown last over the player. */
  static Fragment overlay(VideoPlayerActivity vp) {
    List<Fragment> shown = vp.getSupportFragmentManager().getFragments();
    // The last fragment in the manager's list is taken as the page on top; an empty list gives
    // null.
    return shown.isEmpty() ? null : shown.get(shown.size() - 1);
  }

  /**
   * Logs the top page's class, or the activity's when no fragment is shown, with the screen's
   * texts, so a failed wait can be traced from the output.
   */
  static void report(VideoPlayerActivity vp) {
    Fragment page = overlay(vp);
    System.out.println("Screen: " + (page == null ? vp.getClass().getName() : page.getClass().getName()));
    System.out.println("Texts: " + ScreenText.texts(vp));
  }
}
