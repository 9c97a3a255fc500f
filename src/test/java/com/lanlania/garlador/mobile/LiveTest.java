package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.mobile.singlepagesapp.singleLive.SingleLiveFragment;
import com.lanlania.garlador.splash_mo.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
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
}
