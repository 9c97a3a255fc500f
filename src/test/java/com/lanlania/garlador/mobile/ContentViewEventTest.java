/*
 * Points the SDK setting at the test backend through a system property for the whole class, and
 * clears it once all of the class's tests have run. The test launches and restarts the app, then
 * opens series 201's detail page from the home list and waits until the series' title shows. It
 * next waits for a SeriesViewEvent among the Rudder client's messages, forces the SDK to send its
 * events, and waits until the backend keeps a SeriesViewEvent that contains the title.
 */
package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import app.mediarow.SelectedMediaItem;
import com.google.gson.JsonObject;
import com.lanlania.garlador.common.constant.MediaClickType;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailFragment;
import com.rudderstack.android.sdk.core.RudderClient;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sdk.main.core.CoreInternal;
import sdk.main.core.CoreProxy;

/**
 * Analytics of a page view: on the app's next start (the SDK and Zebline set up from the backend's
 * tracking providers) a home card opens the series' detail page, whose view model logs the content
 * view through EventLoggerImpl; the series view event reaches Zebline and the SDK, whose server
 * keeps it with the title.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentViewEventTest extends AppRun {
  @BeforeClass
  public static void sdkServer() {
    // Sets garlador.sdk.url to the backend's base URL once, before any of the class's tests start.
    System.setProperty("garlador.sdk.url", backend.baseUrl());
  }

  @AfterClass
  public static void clearSetting() {
    System.clearProperty("garlador.sdk.url");
  }

  @Test
  public void aDetailPageViewReachesTheTrackers() throws Exception {
    Application app = app();
    launch(app);
    // The SDK's initialization is asserted only after this restart; the first launch above is not
    // checked.
    restart(app);
    assertTrue("the SDK did not start", CoreProxy.isInitialized());
    // A fresh launch intent after the restart opens the main activity used for the rest of the
    // test.
    MainActivity activity = main(launch(app));
    HomeFragment home = (HomeFragment) ScreenText.awaitFrames(activity, () -> page(activity) instanceof HomeFragment ? page(activity) : null, 30_000);
    // This is the same home-list click as a series card's: media 201 with the EpisodePage click
    // type.
    BrowseTest.homeList(home).onMediaClick(new SelectedMediaItem(201L, null, null, "Series", null, MediaClickType.EpisodePage, null));
    MediaDetailFragment detail = awaitPage(activity, MediaDetailFragment.class);
    assertNotNull("the media detail page did not open", detail);
    // Waiting for the title makes sure the page has loaded its series before the trackers' events
    // are looked for.
    assertNotNull(ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "Lighthouse Keepers") ? true : null, 30_000));
    BrowseTest.report(activity, detail);

    // Polls the Rudder client's messages for up to 10 seconds and takes the first one named
    // SeriesViewEvent.
    RudderClient.Message zebline = ScreenText.await(() -> RudderClient.getInstance().getMessages().stream()
        .filter(m -> "SeriesViewEvent".equals(m.name)).findFirst().orElse(null), 10_000);
    assertNotNull("no series view in Zebline", zebline);
    System.out.println("Zebline: " + zebline.type + ":" + zebline.name + " " + zebline.values);
    // The send is forced before the backend is polled, and the backend poll then waits up to 20
    // seconds.
    CoreInternal.sharedInstance().sendEventsForced();
    // The lambda returns null while the list is empty, so the wait ends with the first non-empty
    // list, which is fetched a second time to return it.
    List<JsonObject> kept = ScreenText.await(() -> backend.sdkEvents("SeriesViewEvent").isEmpty() ? null : backend.sdkEvents("SeriesViewEvent"), 20_000);
    // The failure message lists the event keys the backend did receive.
    assertNotNull("the SDK's server got no series view: " + backend.sdkEventKeys(), kept);
    System.out.println("SDK server: " + kept.get(0));
    // Only the first kept event is checked for the title.
    assertTrue(kept.get(0).toString().contains("Lighthouse Keepers"));
  }
}
