/*
 * Drives the app from the home page to series 201's detail page by handing the home list a click,
 * then waits on the details tab for a person entry, taps it and checks that the cast page it opens
 * shows the person's name and a title. Each wait polls for up to 30 seconds, and the detail and
 * cast pages are reported before their assertions, so their state is printed even when an
 * assertion fails.
 */
package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.mediarow.SelectedMediaItem;
import com.lanlania.garlador.common.constant.MediaClickType;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailFragment;
import com.lanlania.garlador.mobile.singlepagesapp.adult.cast.CastMediasFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A person on a detail page's details tab opens the cast page (the page's person click, the main navigator). */
@RunWith(RobolectricTestRunner.class)
public class CastChipTest extends AppRun {
  @Test
  public void aPersonOnTheDetailsTabOpensTheCastPage() throws Exception {
    MainActivity activity = main(toMain(app()));
    // The cast to HomeFragment holds because the lambda returns the page only once it is a
    // HomeFragment; returning null keeps the wait going.
    HomeFragment home = (HomeFragment) ScreenText.awaitFrames(activity, () -> page(activity) instanceof HomeFragment ? page(activity) : null, 30_000);
    // The click goes straight to the home list's handler, with media 201 as a series and the
    // EpisodePage click type, so no card has to be found on screen.
    BrowseTest.homeList(home).onMediaClick(new SelectedMediaItem(201L, null, null, "Series", null, MediaClickType.EpisodePage, null));
    MediaDetailFragment detail = awaitPage(activity, MediaDetailFragment.class);
    assertNotNull("the detail page did not open", detail);
    // The details tab (tapped until it shows: the card's episodes tab is selected once the page has loaded).
    Object people = ScreenText.awaitFrames(activity, () -> {
      // True ends the wait once the person's entry shows; otherwise the details tab is tapped
      // again and null keeps polling.
      if (ScreenText.shows(activity, "Sara Voss · Actor")) return true;
      ScreenText.click(activity, "Tab details");
      return null;
    }, 30_000);
    BrowseTest.report(activity, detail);
    assertNotNull("the details tab lists no person", people);
    // The click's result is asserted, so the test fails if the entry could not be clicked.
    assertTrue(ScreenText.click(activity, "Sara Voss · Actor"));
    CastMediasFragment cast = awaitPage(activity, CastMediasFragment.class);
    assertNotNull("the person opened no cast page", cast);
    // Both the name and the title must show at once before the wait ends.
    Object shown = ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "Sara Voss", "The Quiet Harbor") ? true : null, 30_000);
    BrowseTest.report(activity, cast);
    assertNotNull("the cast page shows no name or title", shown);
  }
}
