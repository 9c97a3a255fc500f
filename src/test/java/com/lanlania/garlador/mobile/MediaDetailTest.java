package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import app.di.contracts.NavControllerNavigator;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import app.download.state.DetailTab;
import app.mediarow.SelectedMediaItem;
import com.lanlania.garlador.common.constant.MediaAction;
import com.lanlania.garlador.common.constant.MediaClickType;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailFragment;
import com.lanlania.garlador.mobile.singlepagesapp.adult.cast.CastMediasFragment;
import com.lanlania.garlador.mobile.singlepagesapp.adult.cast.screen.CastScreenAction;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

/**
 * The media detail page and what it leads to, in one run of the app with a signed-in account (one
 * run: each page is reached from the one before, as a user goes): a home card opens a series'
 * detail (the rows' click goes through the main navigator's deep link) with its seasons, episodes,
 * related titles and people; a person opens the cast page, whose title opens a movie's detail; there
 * a like goes to the backend and the play button starts the player.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaDetailTest extends AppRun {
  @Test
  public void aCardOpensTheDetailPageWhosePeopleTitlesLikeAndPlayButtonWork() throws Exception {
    // A signed-in account (one-time code login, as the entrance does) on its own profile.
    Application app = app();
    String phone = "09120000031";
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + phone + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(phone) + "\"}", null).getAsJsonObject().get("token").getAsString();
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    prefs.setProfileId(String.valueOf(ProfilePickerTest.profileId(token, "Me")));
    MainActivity activity = main(toMain(app));
    HomeFragment home = (HomeFragment) ScreenText.awaitFrames(activity, () -> page(activity) instanceof HomeFragment ? page(activity) : null, 30_000);

    // The card of series 201 ("Lighthouse Keepers") on a home row.
    BrowseTest.homeList(home).onMediaClick(new SelectedMediaItem(201L, null, null, "Series", null, MediaClickType.EpisodePage, null));
    MediaDetailFragment series = awaitPage(activity, MediaDetailFragment.class);
    assertNotNull("the media detail page did not open", series);
    // The page opens on its first tab, the episodes of the first season.
    Object episodes = ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "Lighthouse Keepers", "Season 2", "The Log") ? true : null, 30_000);
    BrowseTest.report(activity, series);
    assertNotNull("the page shows no title, seasons or episodes", episodes);
    assertTrue(ScreenText.texts(activity).contains("Keepers of a remote light log ships that never arrive."));

    // Season 2 lists its own episodes.
    series.getDetailViewModel().selectSeason(series.getDetailViewModel().getUiState().getValue().getSeasons().get(1));
    assertNotNull("season 2 shows no episodes", ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "New Keeper") ? true : null, 30_000));

    // The related tab lists other titles of the catalogue.
    series.getDetailViewModel().onTabSelected(series.getDetailViewModel().getActionsStateFlow().getValue().indexOf(DetailTab.RelatedTab.INSTANCE));
    Object related = ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "The Quiet Harbor") || ScreenText.shows(activity, "Tea House Stories")
        || ScreenText.shows(activity, "Northern Line") || ScreenText.shows(activity, "Glass Orchard") ? true : null, 30_000);
    BrowseTest.report(activity, series);
    assertNotNull("the related tab shows no title", related);

    // The details tab lists the series' people.
    series.getDetailViewModel().onTabSelected(series.getDetailViewModel().getActionsStateFlow().getValue().indexOf(DetailTab.DetailsTab.INSTANCE));
    Object people = ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "Jon Alder · Actor", "Sara Voss · Actor") ? true : null, 30_000);
    BrowseTest.report(activity, series);
    assertNotNull("the details tab shows no people", people);

    // A person (cast 3, "Sara Voss") opens the cast page through the navigator the details tab calls.
    NavControllerNavigator navigator = KoinJavaComponent.get(NavControllerNavigator.class);
    navigator.openProfile(NavHostFragment.findNavController(series), 3L);
    CastMediasFragment cast = awaitPage(activity, CastMediasFragment.class);
    assertNotNull("the person page did not open", cast);
    Object shown = ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "Sara Voss")
        && cast.getViewModel().getCastDetailFlow().getValue().getMedias().stream().anyMatch(m -> m.getMediaId() == 101L) ? true : null, 30_000);
    BrowseTest.report(activity, cast);
    assertNotNull("the person page shows no name or title", shown);

    // A title of the person (movie 101, "The Quiet Harbor", free) opens its detail page.
    cast.getViewModel().castNavigation(new CastScreenAction.MediaDetailScreen(101L, "Movie"));
    Fragment movie = ScreenText.awaitFrames(activity, () -> page(activity) instanceof MediaDetailFragment && page(activity) != series ? page(activity) : null, 30_000);
    assertNotNull("the title did not open its detail", movie);
    MediaDetailFragment detail = (MediaDetailFragment) movie;
    assertNotNull(ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "A harbor pilot finds a message that changes a small town.")
        && detail.getDetailViewModel().getDetailStateFlow().getValue().getPlayButtonModel().isVisible() ? true : null, 30_000));
    BrowseTest.report(activity, detail);

    // A like goes to the backend, which keeps it, and the page shows it.
    detail.getDetailViewModel().onLikeClicked();
    assertNotNull("the like is not shown", ScreenText.awaitFrames(activity,
        () -> detail.getDetailViewModel().getInfoStateFlow().getValue().isLiked() ? true : null, 30_000));
    try (java.io.InputStream in = bookmark(token, 101L)) {
      String state = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
      System.out.println("Backend bookmark: " + state);
      assertTrue(state, state.contains("\"Like\""));
    }

    // The play button plays: the player navigator starts the player on the movie.
    MediaAction action = detail.getDetailViewModel().getDetailStateFlow().getValue().getPlayButtonModel().getMediaAction();
    assertEquals(MediaAction.Play, action);
    detail.onMediaAction(action);
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertNotNull("the play button started nothing", next);
    System.out.println("Next activity: " + next.getComponent().getClassName() + " VIDEO_ID=" + next.getLongExtra("VIDEO_ID", -1));
    assertEquals("com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity", next.getComponent().getClassName());
    assertEquals(101L, next.getLongExtra("VIDEO_ID", -1));
  }

  /** The account's reaction to the media, as the backend keeps it. */
  private static java.io.InputStream bookmark(String token, long mediaId) throws Exception {
    String base = backend.baseUrl().endsWith("/") ? backend.baseUrl() : backend.baseUrl() + "/";
    java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(base + "api/v1.0/users/bookmarks?mediaId=" + mediaId).openConnection();
    c.setRequestProperty("Authorization", "Bearer " + token);
    return c.getInputStream();
  }
}
