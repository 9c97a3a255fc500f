package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertNotNull;

import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.mobile.singlepagesapp.singleLive.SingleLiveFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The home's live row (the backend's LatestLivePost row, "Live now", drawn by LatestLiveMediaRow from
 * medias/live/latest): scrolled down to it, a tap on channel 501's card opens the channel's page through
 * the main navigator.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRowTest extends AppRun {
  @Test
  public void aLiveRowCardOpensTheChannel() throws Exception {
    MainActivity activity = main(toMain(app()));
    HomeFragment home = (HomeFragment) ScreenText.awaitFrames(activity, () -> page(activity) instanceof HomeFragment ? page(activity) : null, 30_000);
    assertNotNull("the home page did not open", home);
    // Scrolled down as a user does until channel 501's card stands under the "Live now" caption, then tapped.
    Boolean tapped = ScreenText.awaitFrames(activity, () -> {
      if (ContinueWatchingTest.tapUnder(activity.getWindow().getDecorView(), "Live now", "Harbour Channel")) return true;
      HighlightTest.scroll(activity.getWindow().getDecorView(), 300f);
      return null;
    }, 60_000);
    BrowseTest.report(activity, home);
    assertNotNull("no card of channel 501 under Live now", tapped);
    SingleLiveFragment live = awaitPage(activity, SingleLiveFragment.class);
    assertNotNull("the live row's card opened no live page", live);
    // The page's "on air" dots animate for ever: from here frames run only as the waits move the clock on.
    ShadowChoreographer.setPaused(true);
    Object shown = ScreenText.awaitFrames(activity,
        () -> ScreenText.shows(activity, "Harbour Channel", "The harbour, around the clock.") ? true : null, 30_000);
    BrowseTest.report(activity, live);
    assertNotNull("the live page shows no channel", shown);
  }
}
