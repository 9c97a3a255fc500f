package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.media3.common.Player;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import app.di.contracts.ActivityNavigator2;
import com.lanlania.garlador.mobile.fragments.media_question.MediaQuestionFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.mobile.fragments.media_question.login_required.LoginForMediaQuestionFragment;
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity;
import com.lanlania.garlador.player_common.media_question.MediaQuestionManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import playback.MediaController;

/**
 * Movie 101 runs a question campaign (question 71 at 5 s): in the player, the position tick that
 * reaches the question opens the question page over the stream; the option clicked is sent, and the
 * backend keeps it on the profile. Signed out (no profile chosen) the question feature is off: the
 * campaign comes with the play answer, but no question is loaded, and the same tick brings neither
 * the question nor the login prompt for it (nothing in the player sends that prompt).
 */
@RunWith(RobolectricTestRunner.class)
public class MediaQuestionTest extends AppRun {
  @Test
  public void theQuestionOpensAtFiveSecondsAndTheAnswerIsKept() throws Exception {
    String phone = "09120000075";
    VideoPlayerActivity vp = PlayerEpisodesTest.player(phone, 101L, "Movie", "Original exclusive play", 101L);
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    long profile = Long.parseLong(prefs.getProfileId());
    MediaController controller = vp.getViewModelProperty().getMediaController();
    MediaQuestionManager manager = vp.getViewModelProperty().getMediaQuestionManager();
    // The ticks are stepped, not timed: the player is paused, and once the campaign's questions are
    // loaded its position moves only by a seek to 5.2 s, whose tick (within 500 ms after the
    // question) brings the question.
    Player exo = controller.getPlayer();
    exo.pause();
    assertNotNull("the campaign's questions did not load", ScreenText.awaitFrames(vp, () -> manager.getPendingQuestions().isEmpty() ? null : true, 30_000));
    controller.seekTo(5_200);
    Fragment question = PlayerEpisodesTest.overlay(vp, MediaQuestionFragment.Companion.getTAG(), "Who sent the message?");
    System.out.println("Position: " + exo.getCurrentPosition());
    PlayerEpisodesTest.report(vp);
    assertNotNull("the question page did not open", question);
    assertTrue(ScreenText.shows(vp, "The pilot", "The keeper", "A stranger"));

    // The option clicked is sent; the backend keeps it on the profile.
    assertTrue(ScreenText.click(vp, "The keeper"));
    Long kept = ScreenText.awaitFrames(vp, () -> backend.answer(phone, profile, 71), 30_000);
    System.out.println("Kept answer: " + kept);
    assertEquals(Long.valueOf(82), kept);
  }

  @Test
  public void signedOutTheQuestionFeatureIsOff() throws Exception {
    MainActivity activity = main(toMain(app()));
    ActivityNavigator2 navigator = KoinJavaComponent.get(ActivityNavigator2.class);
    VideoPlayerActivity vp = Robolectric.buildActivity(VideoPlayerActivity.class, navigator.createDetailIntent(activity, 101L, 0L)).setup().get();
    assertNotNull("the player did not prepare the stream", PlayerEpisodesTest.ready(vp, 101L));
    MediaQuestionManager manager = vp.getViewModelProperty().getMediaQuestionManager();
    assertNotNull("the play answer's campaign did not reach the player",
        ScreenText.awaitFrames(vp, () -> Long.valueOf(61).equals(manager.getCampaignId()) ? true : null, 30_000));
    assertTrue("questions loaded without a profile", manager.getPendingQuestions().isEmpty());
    controller(vp).getPlayer().pause();
    controller(vp).seekTo(5_200);
    Object page = ScreenText.awaitFrames(vp, () -> vp.getSupportFragmentManager().findFragmentByTag(MediaQuestionFragment.Companion.getTAG()) != null
        || vp.getSupportFragmentManager().findFragmentByTag(LoginForMediaQuestionFragment.Companion.getTAG()) != null ? true : null, 5_000);
    System.out.println("Position: " + controller(vp).getPlayer().getCurrentPosition());
    PlayerEpisodesTest.report(vp);
    assertNull("signed out, a question page opened", page);
  }

  private static MediaController controller(VideoPlayerActivity vp) {
    return vp.getViewModelProperty().getMediaController();
  }
}
