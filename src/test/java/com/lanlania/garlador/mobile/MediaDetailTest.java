package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import app.download.state.DetailTab;
import app.mediarow.SelectedMediaItem;
import com.lanlania.garlador.common.constant.MediaClickType;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailFragment;
import com.lanlania.garlador.mobile.singlepagesapp.adult.cast.CastMediasFragment;
import com.lanlania.garlador.mobile.singlepagesapp.adult.cast.screen.CastScreenAction;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The media detail page, as a home card opens it (the rows' click goes through the main navigator's
 * deep link): the series the backend stand-in answers, with its seasons, episodes and related titles.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaDetailTest extends AppRun {
  @Test
  public void aSeriesCardOpensItsDetailWithSeasonsEpisodesAndRelated() throws Exception {
    MainActivity activity = main(toMain(app()));
    HomeFragment home = (HomeFragment) ScreenText.awaitFrames(activity, () -> page(activity), 30_000);

    // The card of series 201 ("Lighthouse Keepers") on a home row.
    BrowseTest.homeList(home).onMediaClick(new SelectedMediaItem(201L, null, null, "Series", null, MediaClickType.EpisodePage, null));
    Fragment detail = ScreenText.awaitFrames(activity, () -> page(activity) instanceof MediaDetailFragment ? page(activity) : null, 30_000);
    assertNotNull("the media detail page did not open", detail);

    // The page opens on its first tab, the episodes of the first season.
    Object episodes = ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "Lighthouse Keepers", "Season 2", "The Log") ? true : null, 30_000);
    BrowseTest.report(activity, detail);
    assertNotNull("the page shows no title, seasons or episodes", episodes);
    List<String> texts = ScreenText.texts(activity);
    assertTrue(texts.toString(), texts.contains("Keepers of a remote light log ships that never arrive."));

    // Season 2 lists its own episodes.
    MediaDetailFragment page = (MediaDetailFragment) detail;
    page.getDetailViewModel().selectSeason(page.getDetailViewModel().getUiState().getValue().getSeasons().get(1));
    assertNotNull("season 2 shows no episodes", ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "New Keeper") ? true : null, 30_000));

    // The related tab lists other titles of the catalogue.
    page.getDetailViewModel().onTabSelected(page.getDetailViewModel().getActionsStateFlow().getValue().indexOf(DetailTab.RelatedTab.INSTANCE));
    Object related = ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "The Quiet Harbor") || ScreenText.shows(activity, "Tea House Stories")
        || ScreenText.shows(activity, "Northern Line") || ScreenText.shows(activity, "Glass Orchard") ? true : null, 30_000);
    BrowseTest.report(activity, detail);
    assertNotNull("the related tab shows no title", related);
  }

  @Test
  public void aCastCardOpensThePersonPageWhoseTitlesOpenTheirDetail() throws Exception {
    MainActivity activity = main(toMain(app()));
    HomeFragment home = (HomeFragment) ScreenText.awaitFrames(activity, () -> page(activity), 30_000);

    // A cast card (cast 3, "Sara Voss") opens the person page through the cast route's deep link.
    BrowseTest.homeList(home).onMediaClick(new SelectedMediaItem(3L, null, null, null, null, MediaClickType.CastPage, null));
    Fragment cast = ScreenText.awaitFrames(activity, () -> page(activity) instanceof CastMediasFragment ? page(activity) : null, 30_000);
    assertNotNull("the person page did not open", cast);
    Object shown = ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "Sara Voss", "Lighthouse Keepers") ? true : null, 30_000);
    BrowseTest.report(activity, cast);
    assertNotNull("the person page shows no name or title", shown);

    // A title of the person opens its detail page.
    ((CastMediasFragment) cast).getViewModel().castNavigation(new CastScreenAction.MediaDetailScreen(201L, "Series"));
    Fragment detail = ScreenText.awaitFrames(activity, () -> page(activity) instanceof MediaDetailFragment ? page(activity) : null, 30_000);
    assertNotNull("the title did not open its detail", detail);
    assertNotNull(ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "Keepers of a remote light log ships that never arrive.") ? true : null, 30_000));
    BrowseTest.report(activity, detail);
  }
}
