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
 * A live channel's link: the splash hands it to the main activity, whose navigator opens the live
 * page with the backend's channel and, below it, the other channels with their start times.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTest extends AppRun {
  @Test
  public void aLiveLinkOpensTheChannelAndTheProgramme() throws Exception {
    Application app = app();
    launch(app);
    Activity splash = Robolectric.buildActivity(SplashActivity.class,
        new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.garlador.example/live/501-harbour-channel"))).setup().get();
    MainActivity activity = main(next(splash));
    SingleLiveFragment live = awaitPage(activity, SingleLiveFragment.class);
    assertNotNull("the live page did not open", live);
    // The page's "on air" dots animate for ever: from here frames run only as the waits move the clock on.
    ShadowChoreographer.setPaused(true);
    // Channel 501 is on air; 502 starts on 1 January 2030 at 20:30 UTC (Persian digits on the page).
    Object shown = ScreenText.awaitFrames(activity,
        () -> ScreenText.shows(activity, "Harbour Channel", "The harbour, around the clock.", "Midnight Concert") ? true : null, 30_000);
    BrowseTest.report(activity, live);
    assertNotNull("the live page shows no channel or programme", shown);
    assertNotNull("the upcoming channel shows no start time",
        ScreenText.awaitFrames(activity,
            () -> ScreenText.texts(activity).stream().anyMatch(t -> t.startsWith("زمان شروع")) ? true : null, 10_000));
  }

  /** Signed in, outside the channel's region: its play button shows the backend's region (ACL) message. */
  @Test
  public void aLiveBlockedForTheRegionShowsItsMessage() throws Exception {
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
      ShadowChoreographer.setPaused(true);
      assertNotNull("no play button", ScreenText.awaitFrames(activity, () -> ScreenText.click(activity, "Text 7f150327") ? true : null, 30_000));
      View dialog = ScreenText.awaitFrames(activity, () -> GuardsTest.dialogView(activity.getSupportFragmentManager(), "VpnWarning"), 30_000);
      assertNotNull("no region warning", dialog);
      ScreenText.layOut(dialog);
      List<String> texts = ScreenText.texts(dialog);
      System.out.println("Screen: " + live.getClass().getName() + " (region warning)");
      System.out.println("Texts: " + texts);
      assertTrue(texts.toString(), texts.contains("Not in your region"));
      assertFalse(texts.toString(), texts.contains(activity.getString(R.string.restart_warning)));
    } finally {
      backend.blockRegion(null);
    }
  }
}
