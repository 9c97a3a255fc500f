package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.media3.common.Player;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.mobile.fragments.media_question.MediaQuestionFragment;
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity;
import com.lanlania.garlador.player_common.media_question.MediaQuestionManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import playback.MediaController;

/**
 * Movie 101 runs a question campaign (question 71 at 5 s): in the player, the position tick that
 * reaches the question opens the question page over the stream; the option clicked is sent, and the
 * backend keeps it on the profile.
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
    assertNotNull("the campaign's questions did not load", ScreenText.awaitFrames(vp, () -> manager.getPendingQuestions().isEmpty() ? null : true, 30_000));

    // The ticks are stepped, not timed: the player is paused, and its position moves only by a seek
    // to 5.2 s, whose tick (within 500 ms after the question) brings the question.
    Player exo = controller.getPlayer();
    exo.pause();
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
}
