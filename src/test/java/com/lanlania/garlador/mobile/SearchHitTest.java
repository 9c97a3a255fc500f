/*
 * Starts the main activity and waits for the home page, then switches to search through the
 * navigation holder. It sets a query on the search view model and waits until the hit is shown and
 * the popular-titles label is gone. It then taps the hit and waits for the detail page to show the
 * title and story. Every wait goes through ScreenText.awaitFrames, which moves the looper clock
 * and lays out the window each round. Pages shown later are laid out only that way. The last check
 * searches the detail view's players for one that is both set to play and ready.
 */
package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.media3.common.Player;
import app.navigation2.NavItem;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailFragment;
import com.lanlania.garlador.search_mo.adult.SearchFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A tap on a search hit opens its detail page (the search page's navigator, the detail deep link), whose
 * header's trailer view holds the cover trailer's player once it plays.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHitTest extends AppRun {
  @Test
  public void aSearchHitOpensItsDetailPage() throws Exception {
    MainActivity activity = main(toMain(app()));
    assertNotNull(ScreenText.awaitFrames(activity, () -> page(activity) instanceof HomeFragment ? true : null, 30_000));
    activity.getNavigationHolder().navigateToMenuItem(NavItem.Search.INSTANCE);
    SearchFragment page = ScreenText.awaitFrames(activity, () -> page(activity) instanceof SearchFragment ? (SearchFragment) page(activity) : null, 30_000);
    assertNotNull("the search page did not open", page);
    page.getViewModel().setNewQuery("harbor");
    // Requiring the popular label to be gone makes sure the title is read from the query's
    // results, not from the empty-query screen.
    assertNotNull("no hit on screen", ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "The Quiet Harbor")
        && !ScreenText.texts(activity).contains("Search label popular") ? true : null, 30_000));
    BrowseTest.report(activity, page);
    assertTrue("no hit to tap", ScreenText.click(activity, "The Quiet Harbor"));
    MediaDetailFragment detail = awaitPage(activity, MediaDetailFragment.class);
    assertNotNull("the hit opened no detail page", detail);
    // Title and story must show together. awaitFrames gives null after 30 s if either is missing,
    // and the assertion after the report turns that into a failure.
    Object shown = ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "The Quiet Harbor", "A harbor pilot finds a message that changes a small town.") ? true : null, 30_000);
    // The report is printed before the assertion, so the screen's texts are visible even when the
    // check fails.
    BrowseTest.report(activity, detail);
    assertNotNull("the detail page shows no title or story", shown);
    // The header's cover trailer (101 has one): once it plays, the header's trailer view holds its player.
    assertNotNull("the header's trailer view holds no playing player", ScreenText.awaitFrames(activity, () -> HomeTrailerTest.players(detail.requireView())
        .stream().filter(p -> p.getPlayWhenReady() && p.getPlaybackState() == Player.STATE_READY).findFirst().orElse(null), 60_000));
  }
}
