package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.media3.common.Player;
import androidx.navigation.fragment.NavHostFragment;
import app.di.contracts.NavControllerNavigator;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.mobile.fragments.media_question.MediaQuestionFragment;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailFragment;
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import playback.MediaController;

/**
 * Movie 101 runs a question campaign: played from its detail page (past the gesture guide), at 5 s the player opens the question
 * page over the stream; the option clicked is sent, and the backend keeps it on the profile.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaQuestionTest extends AppRun {
  @Test
  public void theQuestionOpensAtFiveSecondsAndTheAnswerIsKept() throws Exception {
    String phone = "09120000072";
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + phone + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(phone) + "\"}", null).getAsJsonObject().get("token").getAsString();
    long profile = ProfilePickerTest.profileId(token, "Me");
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    prefs.setProfileId(String.valueOf(profile));
    MainActivity activity = main(toMain(app()));
    HomeFragment home = (HomeFragment) ScreenText.awaitFrames(activity, () -> page(activity) instanceof HomeFragment ? page(activity) : null, 30_000);
    NavControllerNavigator navigator = KoinJavaComponent.get(NavControllerNavigator.class);
    navigator.openEpisodeWithDefaults(NavHostFragment.findNavController(home), 101L, "Movie", false);
    assertNotNull(awaitPage(activity, MediaDetailFragment.class));
    assertNotNull(ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "Original exclusive play") ? true : null, 30_000));
    assertTrue(ScreenText.click(activity, "Original exclusive play"));
    Intent player = ScreenText.awaitFrames(activity, () -> shadowOf(activity).getNextStartedActivity(), 30_000);
    assertNotNull("play started nothing", player);

    // The player plays the stream from 4 s; at 5 s the question page opens over it.
    VideoPlayerActivity vp = Robolectric.buildActivity(VideoPlayerActivity.class, player).setup().get();
    MediaController controller = vp.getViewModelProperty().getMediaController();
    assertNotNull("the player did not prepare the stream", ScreenText.awaitFrames(vp,
        () -> controller.getPlayer() != null && controller.getPlayer().getPlaybackState() == Player.STATE_READY ? true : null, 30_000));
    // A first play shows the gesture guide and waits; its skip starts playback.
    assertTrue("no gesture guide", ScreenText.click(vp, "Dasht ne"));
    controller.seekTo(4_000);
    Fragment question = ScreenText.awaitFrames(vp, () -> {
      Fragment f = vp.getSupportFragmentManager().findFragmentByTag(MediaQuestionFragment.Companion.getTAG());
      return f != null && ScreenText.shows(vp, "Who sent the message?", "The keeper") ? f : null;
    }, 30_000);
    System.out.println("Position: " + controller.getPlayer().getCurrentPosition() + " playing " + controller.getPlayer().isPlaying());
    System.out.println("Screen: " + (question == null ? vp.getClass().getName() : question.getClass().getName()));
    System.out.println("Texts: " + ScreenText.texts(vp));
    assertNotNull("the question page did not open", question);

    // The option clicked is sent; the backend keeps it on the profile.
    assertTrue(ScreenText.click(vp, "The keeper"));
    Long kept = ScreenText.awaitFrames(vp, () -> backend.answer(phone, profile, 71), 30_000);
    System.out.println("Kept answer: " + kept);
    assertEquals(Long.valueOf(82), kept);
  }
}
