package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertNotNull;

import app.mediarow.SelectedMediaItem;
import com.lanlania.garlador.common.constant.MediaClickType;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.mobile.singlepagesapp.singleLive.SingleLiveFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/** A channel's card on a live row (as LatestLiveMediaRow sends it) opens the channel's page through the main navigator. */
@RunWith(RobolectricTestRunner.class)
public class LiveRowTest extends AppRun {
  @Test
  public void aLiveRowCardOpensTheChannel() throws Exception {
    MainActivity activity = main(toMain(app()));
    HomeFragment home = (HomeFragment) ScreenText.awaitFrames(activity, () -> page(activity) instanceof HomeFragment ? page(activity) : null, 30_000);
    BrowseTest.homeList(home).onMediaClick(new SelectedMediaItem(501L, null, null, "Live", null, MediaClickType.Live, null));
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
