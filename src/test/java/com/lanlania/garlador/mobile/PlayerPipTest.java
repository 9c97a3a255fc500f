package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import androidx.media3.common.Player;
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Movie 101 paused 4 s in (before its question at 5 s, whose page over the player would keep it out of picture in picture): leaving the app puts the player in picture in picture, whose window offers the
 * "forward 10 seconds" button; pressed, it moves the movie on to 14 s; its Play plays the movie on.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerPipTest extends AppRun {
  @Test
  public void thePipForwardButtonSeeksTenSeconds() throws Exception {
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
    VideoPlayerActivity vp = PlayerSettingsTest.startPlayer("09120000089");
    Player exo = vp.getViewModelProperty().getMediaController().getPlayer();
    // The first start's gesture guide is closed (the player enters picture in picture only with no page over it).
    vp.getSupportFragmentManager().popBackStack();
    assertNotNull(ScreenText.awaitFrames(vp, () -> vp.getSupportFragmentManager().getBackStackEntryCount() == 0 ? true : null, 10_000));
    exo.pause();
    vp.getViewModelProperty().getMediaController().seekTo(4_000);
    assertNotNull(ScreenText.awaitFrames(vp, () -> exo.getPlaybackState() == Player.STATE_READY && exo.getCurrentPosition() == 4_000 ? true : null, 30_000));

    // Leaving the app: picture in picture, whose window carries the forward button; pressed, the movie is at 14 s.
    ReflectionHelpers.callInstanceMethod(Activity.class, vp, "performUserLeaving");
    assertNotNull("no picture in picture", ScreenText.awaitFrames(vp, () -> vp.isInPictureInPictureMode() ? true : null, 10_000));
    System.out.println("Screen: " + vp.getClass().getName() + " (picture in picture)");
    System.out.println("Texts: " + ScreenText.texts(vp));
    PendingIntent forward = PendingIntent.getBroadcast(RuntimeEnvironment.getApplication(), 4, new Intent("com.lanlania.garlador.mobile/MEDIA_CONTROL_ACTION"),
        PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
    assertNotNull("the window offers no forward button", forward);
    assertEquals("TEN_SECONDS_FORWARD_REQUEST", shadowOf(forward).getSavedIntent().getStringExtra("MEDIA_CONTROL_TYPE"));
    forward.send();
    Long moved = ScreenText.awaitFrames(vp, () -> exo.getCurrentPosition() >= 14_000 ? exo.getCurrentPosition() : null, 30_000);
    System.out.println("Position: " + exo.getCurrentPosition());
    assertNotNull("the forward button did not move the movie on", moved);
    // The window's Play plays the paused movie on.
    PendingIntent play = PendingIntent.getBroadcast(RuntimeEnvironment.getApplication(), 1, new Intent("com.lanlania.garlador.mobile/MEDIA_CONTROL_ACTION"),
        PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
    assertEquals("PLAY_REQUEST", shadowOf(play).getSavedIntent().getStringExtra("MEDIA_CONTROL_TYPE"));
    play.send();
    Long played = ScreenText.awaitFrames(vp, () -> exo.getPlayWhenReady() && exo.getCurrentPosition() >= moved + 3_000 ? exo.getCurrentPosition() : null, 30_000);
    System.out.println("Position after Play: " + exo.getCurrentPosition() + ", playWhenReady " + exo.getPlayWhenReady());
    assertNotNull("the window's Play did not play the movie on", played);
  }
}
