package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import androidx.media3.common.Player;
import app.di.contracts.ActivityNavigator2;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.android.controller.ActivityController;

/**
 * A live channel playing in the player: leaving the app (the user-leave hint) puts the player in
 * picture in picture, whose window offers the paused live's play button.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePipTest extends AppRun {
  @Test
  public void leavingTheLivePlayerEntersPictureInPicture() throws Exception {
    Application app = app();
    shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
    String phone = "09120000073";
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + phone + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(phone) + "\"}", null).getAsJsonObject().get("token").getAsString();
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    prefs.setProfileId(String.valueOf(ProfilePickerTest.profileId(token, "Me")));
    MainActivity activity = main(toMain(app));
    ScreenText.awaitFrames(activity, () -> page(activity) instanceof HomeFragment ? true : null, 30_000);

    // Channel 501 plays in the live player (the backend's live stream).
    ((ActivityNavigator2) KoinJavaComponent.get(ActivityNavigator2.class)).openDetail(activity, 501L);
    Intent player = ScreenText.awaitFrames(activity, () -> shadowOf(activity).getNextStartedActivity(), 30_000);
    assertNotNull("the live's play started nothing", player);
    ActivityController<VideoPlayerActivity> run = Robolectric.buildActivity(VideoPlayerActivity.class, player).setup();
    VideoPlayerActivity vp = run.get();
    // The live player animates for ever: from here frames run only as the waits move the clock on.
    ShadowChoreographer.setPaused(true);
    Player exo = ScreenText.awaitFrames(vp, () -> {
      Player p = vp.getViewModelProperty().getMediaController().getPlayer();
      return p != null && p.getPlaybackState() == Player.STATE_READY ? p : null;
    }, 30_000);
    assertNotNull("the live stream is not prepared", exo);
    // The first start's gesture guide is closed (the player enters picture in picture only with no page over it).
    vp.getSupportFragmentManager().popBackStack();
    assertNotNull(ScreenText.awaitFrames(vp, () -> vp.getSupportFragmentManager().getBackStackEntryCount() == 0 ? true : null, 10_000));

    // Paused, then leaving the app: the player enters picture in picture, whose window carries the live's play button.
    exo.pause();
    run.userLeaving();
    assertNotNull("no picture in picture", ScreenText.awaitFrames(vp, () -> vp.isInPictureInPictureMode() ? true : null, 10_000));
    System.out.println("Screen: " + vp.getClass().getName() + " (picture in picture)");
    System.out.println("Texts: " + ScreenText.texts(vp));
    PendingIntent play = PendingIntent.getBroadcast(app, 1, new Intent("com.lanlania.garlador.mobile/MEDIA_CONTROL_ACTION"),
        PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
    assertNotNull("the window offers no play button", play);
    assertEquals("PLAY_REQUEST", shadowOf(play).getSavedIntent().getStringExtra("MEDIA_CONTROL_TYPE"));
  }
}
