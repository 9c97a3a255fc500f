package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.navigation.fragment.NavHostFragment;
import app.di.contracts.NavControllerNavigator;
import app.ui.binding.PlayerLayoutBinding;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailFragment;
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInstrumentation;
import playback.MediaController;

/**
 * A free movie opened by the main navigator's detail deep link offers play; its play button goes
 * through the player navigator, which starts the video player for that movie; the player prepares the
 * backend's stream, and after a seek to 10 s leaving the player reports the position, which the backend keeps
 * and the next play resumes from;
 * on a free series' page an episode row's play starts the player for that episode, and an episode's own page plays that episode;
 * a played movie plays on.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest extends AppRun {
  @Test
  public void thePlayButtonStartsThePlayerForTheMovie() throws Exception {
    Application app = app();
    String phone = "09120000071";
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + phone + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(phone) + "\"}", null).getAsJsonObject().get("token").getAsString();
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    prefs.setProfileId(String.valueOf(ProfilePickerTest.profileId(token, "Me")));
    MainActivity activity = main(toMain(app));
    HomeFragment home = (HomeFragment) ScreenText.awaitFrames(activity, () -> page(activity) instanceof HomeFragment ? page(activity) : null, 30_000);

    // Movie 101 ("The Quiet Harbor"), a free original: its page offers play under the original's label.
    NavControllerNavigator navigator = KoinJavaComponent.get(NavControllerNavigator.class);
    navigator.openEpisodeWithDefaults(NavHostFragment.findNavController(home), 101L, "Movie", false);
    MediaDetailFragment detail = awaitPage(activity, MediaDetailFragment.class);
    assertNotNull("the detail page did not open", detail);
    Object play = ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "The Quiet Harbor", "Original exclusive play") ? true : null, 30_000);
    BrowseTest.report(activity, detail);
    assertNotNull("the page offers no play", play);

    // Play: the player navigator starts the video player for the movie.
    assertTrue("no play button", ScreenText.click(activity, "Original exclusive play"));
    Intent player = ScreenText.awaitFrames(activity, () -> shadowOf(activity).getNextStartedActivity(), 30_000);
    assertNotNull("play started nothing", player);
    System.out.println("Started: " + player.getComponent().getClassName() + " " + player.getExtras());
    assertEquals("com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity", player.getComponent().getClassName());
    assertEquals(101L, player.getLongExtra("VIDEO_ID", -1L));
    // The player prepares the backend's stream; a seek to 10 s, then leaving the player, reports the position, which the backend keeps.
    ActivityController<VideoPlayerActivity> run = Robolectric.buildActivity(VideoPlayerActivity.class, player).setup();
    VideoPlayerActivity vp = run.get();
    MediaController controller = vp.getViewModelProperty().getMediaController();
    Player exo = ScreenText.awaitFrames(vp, () -> controller.getPlayer() != null && controller.getPlayer().getPlaybackState() == Player.STATE_READY ? controller.getPlayer() : null, 30_000);
    System.out.println("Screen: " + vp.getClass().getName());
    System.out.println("Texts: " + ScreenText.texts(vp));
    assertNotNull("the player did not prepare the stream", exo);
    controller.seekTo(10_000);
    assertNotNull("the seek did not settle", ScreenText.awaitFrames(vp, () -> exo.getPlaybackState() == Player.STATE_READY && exo.getCurrentPosition() >= 10_000 ? true : null, 30_000));
    run.pause().stop();
    Double kept = ScreenText.awaitFrames(vp, () -> { double at = position(token, 101); return at > 0 ? at : null; }, 30_000);
    System.out.println("Kept position: " + kept);
    assertEquals(10.0, kept, 0.0);
    // The next play of the movie (the page's play button again, the guide seen) resumes from the kept position and plays by itself.
    assertTrue("no play button for the next play", ScreenText.click(activity, "Original exclusive play"));
    Intent replay = ScreenText.awaitFrames(activity, () -> shadowOf(activity).getNextStartedActivity(), 30_000);
    VideoPlayerActivity again = Robolectric.buildActivity(VideoPlayerActivity.class, replay).setup().get();
    MediaController next = again.getViewModelProperty().getMediaController();
    assertNotNull("the next play did not resume at 10 s", ScreenText.awaitFrames(again, () -> next.getPlayer() != null
        && next.getPlayer().getCurrentPosition() >= 10_000 ? true : null, 30_000));
    Long on = ScreenText.awaitFrames(again, () -> next.getPlayer().getCurrentPosition() >= 12_000 ? next.getPlayer().getCurrentPosition() : null, 30_000);
    System.out.println("Next play: " + next.getPlayer().getCurrentPosition() + ", playWhenReady " + next.getPlayer().getPlayWhenReady());
    assertNotNull("the next play stayed paused", on);

    // Series 202 ("Tea House Stories", free): an episode row's play starts the player for that episode.
    navigator.openEpisodeWithDefaults(NavHostFragment.findNavController(detail), 202L, "Series", false);
    Object episodes = ScreenText.awaitFrames(activity, () -> page(activity) != detail && ScreenText.shows(activity, "The Samovar", "▶") ? true : null, 30_000);
    BrowseTest.report(activity, page(activity));
    assertNotNull("the series page shows no episode to play", episodes);
    assertTrue(ScreenText.click(activity, "▶"));
    Intent episode = ScreenText.awaitFrames(activity, () -> shadowOf(activity).getNextStartedActivity(), 30_000);
    assertNotNull("the episode's play started nothing", episode);
    System.out.println("Started: " + episode.getComponent().getClassName() + " " + episode.getExtras());
    assertEquals("com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity", episode.getComponent().getClassName());
    assertEquals(406L, episode.getLongExtra("VIDEO_ID", -1L));

    // Episode 406's own page (the navigator's episode link): its play button plays that episode, not its series (202).
    Object series = page(activity);
    navigator.openEpisodeWithDefaults(NavHostFragment.findNavController(page(activity)), 406L, "Episode", false);
    String label = ScreenText.awaitFrames(activity, () -> page(activity) != series && ScreenText.shows(activity, "The Samovar")
        ? (ScreenText.shows(activity, "Original exclusive play") ? "Original exclusive play" : ScreenText.shows(activity, "Play") ? "Play" : null) : null, 30_000);
    BrowseTest.report(activity, page(activity));
    assertNotNull("the episode's page offers no play", label);
    assertTrue(ScreenText.click(activity, label));
    Intent own = ScreenText.awaitFrames(activity, () -> shadowOf(activity).getNextStartedActivity(), 30_000);
    assertNotNull("the episode page's play started nothing", own);
    System.out.println("Started: " + own.getComponent().getClassName() + " " + own.getExtras());
    assertEquals(406L, own.getLongExtra("VIDEO_ID", -1L));
  }

  @Test
  public void thePlayedMoviePlaysOn() throws Exception {
    // Movie 101 from its page's play button; the back key closes the gesture guide, which plays the movie: it plays on for seconds.
    VideoPlayerActivity vp = PlayerSettingsTest.startPlayer("09120000077");
    Player exo = vp.getViewModelProperty().getMediaController().getPlayer();
    vp.getOnBackPressedDispatcher().onBackPressed();
    Long at = ScreenText.awaitFrames(vp, () -> exo.isPlaying() && exo.getCurrentPosition() >= 5_000 ? exo.getCurrentPosition() : null, 30_000);
    System.out.println("Position: " + exo.getCurrentPosition() + ", playing " + exo.isPlaying());
    assertNotNull("the movie did not play on", at);
    // The question page that came at 5 s is answered and the back key leaves it; with no page over the player the
    // back key closes it, as its back arrow does, and the pause that follows stops the movie.
    assertNotNull("no question to answer", ScreenText.awaitFrames(vp, () -> ScreenText.click(vp, "The pilot") ? true : null, 30_000));
    vp.getOnBackPressedDispatcher().onBackPressed();
    assertNotNull("the back key did not leave the question page", ScreenText.awaitFrames(vp, () -> vp.getSupportFragmentManager().getBackStackEntryCount() == 0 ? true : null, 10_000));
    vp.getOnBackPressedDispatcher().onBackPressed();
    assertNotNull("the back key did not close the player", ScreenText.awaitFrames(vp, () -> vp.isFinishing() ? true : null, 10_000));
    ShadowInstrumentation.getInstrumentation().callActivityOnPause(vp);
    assertTrue("the movie played on", !exo.isPlaying());
  }

  @Test
  public void theClosedPlayerReleasesItsPlayer() throws Exception {
    // Movie 101 past the gesture guide; before its question (5 s) the back key closes the player, which goes away.
    VideoPlayerActivity vp = PlayerSettingsTest.startPlayer("09120000179");
    ExoPlayer exo = (ExoPlayer) vp.getViewModelProperty().getMediaController().getPlayer();
    vp.getOnBackPressedDispatcher().onBackPressed();
    assertNotNull("the movie did not play", ScreenText.awaitFrames(vp, () -> exo.isPlaying() ? true : null, 30_000));
    vp.getOnBackPressedDispatcher().onBackPressed();
    assertNotNull("the back key did not close the player", ScreenText.awaitFrames(vp, () -> vp.isFinishing() ? true : null, 10_000));
    ShadowInstrumentation.getInstrumentation().callActivityOnPause(vp);
    ShadowInstrumentation.getInstrumentation().callActivityOnStop(vp);
    ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(vp);
    // The destroyed player's Media3 player is released: its playback thread ends.
    Thread playback = exo.getPlaybackLooper().getThread();
    Object ended = ScreenText.await(() -> playback.isAlive() ? null : true, 5_000);
    System.out.println("Playback thread alive: " + playback.isAlive() + ", state " + exo.getPlaybackState());
    assertNotNull("the closed player's Media3 player was not released (its playback thread still runs)", ended);
  }

  @Test
  public void aTapOnThePictureShowsTheControlsWhosePlayPauses() throws Exception {
    // Movie 101 past the gesture guide: its picture is shown; once the controls hide, a finger's tap on it shows them again.
    VideoPlayerActivity vp = PlayerSettingsTest.startPlayer("09120000174");
    Player exo = vp.getViewModelProperty().getMediaController().getPlayer();
    PlayerLayoutBinding b = vp.getBinding();
    vp.getOnBackPressedDispatcher().onBackPressed();
    assertNotNull("the movie did not play", ScreenText.awaitFrames(vp, () -> exo.isPlaying() ? true : null, 30_000));
    assertTrue("the picture is not shown", b.playerView.isShown() && b.playerView.getPlayer() == exo);
    // Only the app's controls go over the picture: PlayerView's own controller and its play button are not shown.
    View exoPlayPause = b.playerView.findViewById(androidx.media3.ui.R.id.exo_play_pause);
    assertTrue("PlayerView's own controller is shown over the picture", !b.playerView.isControllerFullyVisible() && (exoPlayPause == null || !exoPlayPause.isShown()));
    assertNotNull("the controls did not hide", ScreenText.awaitFrames(vp, () -> !b.playerControls.rootView.isShown() ? true : null, 30_000));
    View root = vp.getWindow().getDecorView();
    long now = SystemClock.uptimeMillis();
    vp.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, root.getWidth() / 2f, root.getHeight() / 2f, 0));
    vp.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, root.getWidth() / 2f, root.getHeight() / 2f, 0));
    assertNotNull("a tap on the picture did not show the controls", ScreenText.awaitFrames(vp, () -> b.playerControls.menuButton.isShown() ? true : null, 2_000));
    // The shown play control pauses the movie.
    assertTrue(ScreenText.click(b.playerControls.menuButton));
    assertNotNull("the play control did not pause the movie", ScreenText.awaitFrames(vp, () -> !exo.getPlayWhenReady() ? true : null, 30_000));
  }

  @Test
  public void aDragOfTheSeekBarMovesThePlayer() throws Exception {
    // Movie 101 past the gesture guide, its controls shown by a finger's tap on the picture.
    VideoPlayerActivity vp = PlayerSettingsTest.startPlayer("09120000178");
    Player exo = vp.getViewModelProperty().getMediaController().getPlayer();
    PlayerLayoutBinding b = vp.getBinding();
    vp.getOnBackPressedDispatcher().onBackPressed();
    assertNotNull("the movie did not play", ScreenText.awaitFrames(vp, () -> exo.isPlaying() ? true : null, 30_000));
    assertNotNull("the controls did not hide", ScreenText.awaitFrames(vp, () -> !b.playerControls.rootView.isShown() ? true : null, 30_000));
    View root = vp.getWindow().getDecorView();
    long now = SystemClock.uptimeMillis();
    vp.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, root.getWidth() / 2f, root.getHeight() / 2f, 0));
    vp.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, root.getWidth() / 2f, root.getHeight() / 2f, 0));
    View bar = b.playerControls.seekBar;
    assertNotNull("a tap on the picture did not show the seek bar", ScreenText.awaitFrames(vp, () -> bar.isShown() && bar.getWidth() > 0 ? true : null, 2_000));
    // A finger presses the seek bar at 60% and drags it to 30%, where it lets go: the player goes there.
    long duration = exo.getDuration();
    long before = exo.getCurrentPosition();
    float y = bar.getHeight() / 2f;
    now = SystemClock.uptimeMillis();
    bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() * 0.6f, y, 0));
    for (int i = 1; i <= 3; i++) {
      bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50L * i, MotionEvent.ACTION_MOVE, bar.getWidth() * (0.6f - 0.1f * i), y, 0));
    }
    bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, bar.getWidth() * 0.3f, y, 0));
    long target = duration * 3 / 10;
    Long at = ScreenText.awaitFrames(vp, () -> Math.abs(exo.getCurrentPosition() - target) < 1_000 ? exo.getCurrentPosition() : null, 5_000);
    System.out.println("Duration " + duration + ", before " + before + ", let go at " + target + ", position " + exo.getCurrentPosition());
    assertNotNull("the drag of the seek bar did not move the player to " + target + " (it stayed at " + exo.getCurrentPosition() + ")", at);
  }

  private static double position(String token, long mediaId) {
    try {
      return ProfilePickerTest.get("api/v1.0/medias/" + mediaId + "/position", token).getAsDouble();
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }
}
