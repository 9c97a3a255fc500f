/*
 * Signs in with a one-time code, opens channel 501 from a link through the splash, taps its play
 * button and collects the texts of the dialog tagged "VpnWarning". The backend's region block is
 * switched on first and cleared in the finally block. Between those two steps, the backend's sign
 * is paired with the code it recorded for the phone to get a token. The token and the "Me" profile
 * id go into preferences before the splash starts, so the app starts signed in.
 */
package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.mobile.singlepagesapp.singleLive.SingleLiveFragment;
import com.lanlania.garlador.splash_mo.SplashActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * A live channel the backend blocks for the region: its page's play button shows the backend's region
 * (ACL) message. A class of its own: a live page left by an earlier test animates for ever and keeps
 * the next start's looper busy.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRegionTest extends AppRun {
  /** Signed in, outside the channel's region: its play button shows the backend's region (ACL) message. */
  @Test
  public void aLiveBlockedForTheRegionShowsItsMessage() throws Exception {
    // The finally block clears this with null, so the block ends with this test even when an
    // assertion fails.
    backend.blockRegion("Not in your region");
    try {
      Application app = app();
      String phone = "09120000074";
      String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + phone + "\"}", null).getAsString();
      String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
          "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(phone) + "\"}", null).getAsJsonObject().get("token").getAsString();
      GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
      prefs.setUserToken(token);
      prefs.setProfileId(String.valueOf(ProfilePickerTest.profileId(token, "Me")));
      launch(app);
      Activity splash = Robolectric.buildActivity(SplashActivity.class,
          new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.garlador.example/live/501-harbour-channel"))).setup().get();
      MainActivity activity = main(next(splash));
      SingleLiveFragment live = awaitPage(activity, SingleLiveFragment.class);
      assertNotNull("the live page did not open", live);
      // Paused only once the live page exists; from here frames advance only as the waits move the
      // clock.
      ShadowChoreographer.setPaused(true);
      // The click is retried on each frame until the button with this label exists and takes the
      // tap.
      assertNotNull("no play button", ScreenText.awaitFrames(activity, () -> ScreenText.click(activity, "Text 7f150327") ? true : null, 30_000));
      // Returns null, and so keeps waiting, until the dialog exists, has been laid out and shows
      // at least one text; an empty list counts as not shown yet.
      List<String> texts = ScreenText.awaitFrames(activity, () -> {
        View dialog = GuardsTest.dialogView(activity.getSupportFragmentManager(), "VpnWarning");
        if (dialog == null) return null;
        ScreenText.layOut(dialog);
        List<String> shown = ScreenText.texts(dialog);
        return shown.isEmpty() ? null : shown;
      }, 30_000);
      assertNotNull("no region warning", texts);
      System.out.println("Screen: " + live.getClass().getName() + " (region warning)");
      System.out.println("Texts: " + texts);
      assertTrue(texts.toString(), texts.contains("Not in your region"));
      // The backend's message has to take the warning's place: the app's own restart warning text
      // must not be shown beside it.
      assertFalse(texts.toString(), texts.contains(activity.getString(R.string.restart_warning)));
    } finally {
      backend.blockRegion(null);
    }
  }
}
