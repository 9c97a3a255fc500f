package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.navigation.fragment.NavHostFragment;
import app.di.contracts.NavControllerNavigator;
import app.download.state.DetailTab;
import app.mediarow.SelectedMediaItem;
import com.lanlania.garlador.common.constant.MediaClickType;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailFragment;
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailViewModel;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The media detail page in one run of the app with a signed-in account: a home card (the rows'
 * click goes through the main navigator's detail deep link) opens the series' page with its title
 * and story, whose share button opens the share sheet; the page opens on the episodes of its first season, whose Sort control
 * turns their order round and whose episode like the backend keeps, and another season lists its own;
 * the my-list and like buttons change the account's favourites and reaction on the backend; the details tab
 * lists its people, the related tab other titles, and a comment written on the comments tab goes
 * to the backend and shows in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaDetailTest extends AppRun {
  @Test
  public void aHomeCardOpensTheDetailPageWithItsEpisodesAndMyList() throws Exception {
    // A signed-in account (one-time code login, as the entrance does) on its own profile.
    Application app = app();
    String phone = "09120000041";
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
    MediaDetailFragment detail = awaitPage(activity, MediaDetailFragment.class);
    assertNotNull("the media detail page did not open", detail);
    Object shown = ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "Lighthouse Keepers",
        "Keepers of a remote light log ships that never arrive.") ? true : null, 30_000);
    BrowseTest.report(activity, detail);
    assertNotNull("the detail page shows no title or story", shown);

    // Share: the page's text goes to the system's share sheet.
    assertTrue("no share button", ScreenText.click(activity, "Share"));
    Intent share = ScreenText.awaitFrames(activity, () -> shadowOf(activity).getNextStartedActivity(), 30_000);
    assertNotNull("share opened nothing", share);
    Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
    System.out.println("Shared: " + share.getAction() + " " + send.getStringExtra(Intent.EXTRA_TEXT));
    assertEquals(Intent.ACTION_SEND, send.getAction());

    // The card asked for the episodes: the page shows the first season's episodes.
    MediaDetailViewModel model = detail.getDetailViewModel();
    Object episodes = ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "Season 2", "The Log") ? true : null, 30_000);
    BrowseTest.report(activity, detail);
    assertNotNull("the episodes tab shows no seasons or episodes", episodes);
    // Sort turns the season round: its last episode, Low Tide, comes first, above The Log.
    assertTrue("no sort control", ScreenText.click(activity, "Sort"));
    assertNotNull("the episodes are not reversed", ScreenText.awaitFrames(activity, () -> {
      List<String> texts = ScreenText.texts(activity);
      return texts.contains("Low Tide") && (!texts.contains("The Log") || texts.indexOf("Low Tide") < texts.indexOf("The Log")) ? true : null;
    }, 30_000));
    // The like of the first episode (now "Low Tide", 403) is kept by the backend.
    assertTrue("no episode like", ScreenText.click(activity, "\uD83D\uDC4D"));
    assertNotNull("the backend keeps no episode like", ScreenText.awaitFrames(activity, () -> backendSays("api/v1.0/users/bookmarks?mediaId=403", token, "\"Like\""), 30_000));
    // Season 2 lists its own episodes (in the order Sort set, its last first).
    model.selectSeason(model.getUiState().getValue().getSeasons().get(1));
    assertNotNull("season 2 shows no episodes", ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "Signal") ? true : null, 30_000));
    assertTrue(model.getActionsStateFlow().getValue().contains(DetailTab.EpisodesTab.INSTANCE));

    // My list: the backend keeps the series among the account's favourites, and the page shows it.
    model.onFavoriteClicked();
    assertNotNull("my list is not shown", ScreenText.awaitFrames(activity,
        () -> Boolean.TRUE.equals(model.getInfoStateFlow().getValue().isMediaExistsInMyList()) ? true : null, 30_000));
    String favorites = ProfilePickerTest.get("api/v1.0/users/favorite-medias", token).toString();
    System.out.println("Backend favorites: " + favorites);
    assertTrue(favorites, favorites.contains("Lighthouse Keepers"));

    // Like: the backend keeps the account's reaction, and the page shows it.
    model.onLikeClicked();
    assertNotNull("the like is not shown", ScreenText.awaitFrames(activity,
        () -> model.getInfoStateFlow().getValue().isLiked() ? true : null, 30_000));
    String bookmark = ProfilePickerTest.get("api/v1.0/users/bookmarks?mediaId=201", token).toString();
    System.out.println("Backend bookmark: " + bookmark);
    assertTrue(bookmark, bookmark.contains("\"Like\""));

    // A tap on the details tab lists the series' people.
    assertTrue("no details tab", ScreenText.click(activity, "Tab details"));
    Object people = ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "Jon Alder · Actor", "Sara Voss · Actor") ? true : null, 30_000);
    BrowseTest.report(activity, detail);
    assertNotNull("the details tab shows no people", people);

    // A tap on the related tab lists other titles of the catalogue.
    assertTrue("no related tab", ScreenText.click(activity, "Tab related"));
    Object related = ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "The Quiet Harbor") || ScreenText.shows(activity, "Tea House Stories")
        || ScreenText.shows(activity, "Northern Line") || ScreenText.shows(activity, "Glass Orchard") ? true : null, 30_000);
    BrowseTest.report(activity, detail);
    assertNotNull("the related tab shows no title", related);

    // The comments tab: a comment written there goes to the backend, and the list shows it.
    assertTrue("no comments tab", ScreenText.click(activity, "Tab comments"));
    ScreenText.awaitFrames(activity, () -> detail.getCommentModels().getRequestParams().getMediaId() == 201L ? true : null, 30_000);
    detail.getCommentModels().onCommentTextChange("The light never goes out.");
    detail.getCommentModels().onSendComment();
    Object comment = ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "The light never goes out.") ? true : null, 30_000);
    BrowseTest.report(activity, detail);
    assertNotNull("the comments tab does not show the new comment", comment);
    String comments = ProfilePickerTest.get("api/v1.0/comments?mediaId=201", token).toString();
    System.out.println("Backend comments: " + comments);
    assertTrue(comments, comments.contains("The light never goes out."));
  }

  /** True once the backend's answer at path holds text, else null (to wait on). */
  static Boolean backendSays(String path, String token, String text) {
    try {
      return ProfilePickerTest.get(path, token).toString().contains(text) ? true : null;
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  @Test
  public void anEpisodePageListsTheEpisodesOfItsOwnSeason() throws Exception {
    Application app = app();
    String phone = "09120000045";
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + phone + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(phone) + "\"}", null).getAsJsonObject().get("token").getAsString();
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    prefs.setProfileId(String.valueOf(ProfilePickerTest.profileId(token, "Me")));
    MainActivity activity = main(toMain(app));
    HomeFragment home = (HomeFragment) ScreenText.awaitFrames(activity, () -> page(activity) instanceof HomeFragment ? page(activity) : null, 30_000);

    // Episode 404 ("New Keeper", season 2 of series 201) by the navigator's episode link: its episodes
    // tab opens on its own season, listing 404 and 405, not season 1's "The Log".
    NavControllerNavigator navigator = KoinJavaComponent.get(NavControllerNavigator.class);
    navigator.openEpisodeWithDefaults(NavHostFragment.findNavController(home), 404L, "Episode", false);
    MediaDetailFragment detail = awaitPage(activity, MediaDetailFragment.class);
    assertNotNull("the episode's page did not open", detail);
    MediaDetailViewModel model = detail.getDetailViewModel();
    Object listed = ScreenText.awaitFrames(activity, () -> model.getUiState().getValue().getSeasonEpisodes().isEmpty() ? null : true, 30_000);
    ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "Season 2") ? true : null, 30_000);
    BrowseTest.report(activity, detail);
    assertNotNull("the episode page lists no episodes", listed);
    assertEquals("the episode page opened on another season", "Season 2", model.getUiState().getValue().getSelectedSeason().getName());
    assertEquals(404L, model.getUiState().getValue().getSeasonEpisodes().get(0).getId());
    assertTrue("season 1's The Log is listed", !ScreenText.shows(activity, "The Log"));
  }

  @Test
  public void aTitleOutsideTheProfilesAgeRangeShowsThePolicyAndNoPlay() throws Exception {
    // A subscribed account whose profile is +13; movie 106 ("Glass Orchard") is 18+.
    Application app = app();
    String phone = "09120000047";
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + phone + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(phone) + "\"}", null).getAsJsonObject().get("token").getAsString();
    backend.subscriptionEndsIn(phone, 30);
    long me = ProfilePickerTest.profileId(token, "Me");
    KidsWatchTimeTest.put("api/v1.0/users/profiles/" + me, "{\"Caption\":\"Me\",\"MediaAgeRangeId\":4}", token);
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    prefs.setProfileId(String.valueOf(me));
    MainActivity activity = main(toMain(app));
    HomeFragment home = (HomeFragment) ScreenText.awaitFrames(activity, () -> page(activity) instanceof HomeFragment ? page(activity) : null, 30_000);
    NavControllerNavigator navigator = KoinJavaComponent.get(NavControllerNavigator.class);
    navigator.openEpisodeWithDefaults(NavHostFragment.findNavController(home), 106L, "Movie", false);
    String policy = "This title is outside the profile's age range.";
    ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "Glass Orchard")
        && (ScreenText.shows(activity, policy) || ScreenText.shows(activity, "Btn play movie")) ? true : null, 30_000);
    BrowseTest.report(activity, page(activity));
    // The page's Play is not there to tap; the policy's message is.
    assertFalse("the page offers Play", ScreenText.click(activity, "Btn play movie"));
    assertTrue("no policy message", ScreenText.shows(activity, policy));
    // A title with a cover trailer (101) that the profile holds back (its blacklist): the header plays no trailer.
    KidsWatchTimeTest.put("api/v1.0/users/profiles/" + me, "{\"Caption\":\"Me\",\"MediaAgeRangeId\":4,\"blackListChanges\":{\"addItems\":[101]}}", token);
    navigator.openEpisodeWithDefaults(NavHostFragment.findNavController(home), 101L, "Movie", false);
    MediaDetailFragment held = (MediaDetailFragment) ScreenText.awaitFrames(activity, () -> page(activity) instanceof MediaDetailFragment
        && ScreenText.shows(activity, "The Quiet Harbor") && ScreenText.shows(activity, policy) ? page(activity) : null, 30_000);
    assertNotNull("the held-back title's page shows no policy message", held);
    Object trailer = ScreenText.awaitFrames(activity, () -> HomeTrailerTest.players(held.requireView()).isEmpty() ? null : true, 20_000);
    BrowseTest.report(activity, held);
    assertNull("the held-back title's header plays its trailer", trailer);
  }

  /**
   * On a phone-sized window a finger's drag up on series 201's page scrolls the page: its first episode,
   * The Log, comes up from under the main screen's bottom bar.
   */
  @Test
  @Config(qualifiers = "w360dp-h640dp")
  public void aDragUpOnAPhoneBringsTheFirstEpisodeAboveTheBottomBar() throws Exception {
    Application app = app();
    String phone = "09120000048";
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + phone + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(phone) + "\"}", null).getAsJsonObject().get("token").getAsString();
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    prefs.setProfileId(String.valueOf(ProfilePickerTest.profileId(token, "Me")));
    MainActivity activity = main(toMain(app));
    HomeFragment home = (HomeFragment) ScreenText.awaitFrames(activity, () -> page(activity) instanceof HomeFragment ? page(activity) : null, 30_000);
    BrowseTest.homeList(home).onMediaClick(new SelectedMediaItem(201L, null, null, "Series", null, MediaClickType.EpisodePage, null));
    assertNotNull("the media detail page did not open", awaitPage(activity, MediaDetailFragment.class));
    assertNotNull("the page shows no episodes", ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "Season 2", "The Log") ? true : null, 30_000));

    View root = activity.getWindow().getDecorView();
    float x = root.getWidth() / 2f, from = root.getHeight() * 0.6f, to = root.getHeight() * 0.15f;
    long now = SystemClock.uptimeMillis();
    root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, from, 0));
    for (int i = 1; i <= 12; i++) {
      root.dispatchTouchEvent(MotionEvent.obtain(now, now + 16 * i, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 12, 0));
      ScreenText.awaitFrames(activity, () -> null, 0);
    }
    root.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x, to, 0));
    float bar = barTop(root);
    Rect episode = ScreenText.awaitFrames(activity, () -> {
      Rect shown = shown(root, "The Log", false);
      return shown != null && shown.getBottom() > shown.getTop() && shown.getBottom() <= bar ? shown : null;
    }, 10_000);
    assertNotNull("the drag left The Log under the bottom bar (from " + bar + "): " + shown(root, "The Log", false), episode);
  }

  /** The window bounds, as far as it shows, of the element with the text on the page (a Compose root inside the main screen's). */
  static Rect shown(View view, String text, boolean inPage) {
    if (view instanceof RootForTest && inPage) {
      for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(((RootForTest) view).getSemanticsOwner(), false, true)) {
        List<AnnotatedString> parts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (parts != null && parts.stream().anyMatch(part -> part.getText().equals(text))) return node.getBoundsInWindow();
      }
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      Rect found = shown(((ViewGroup) view).getChildAt(i), text, inPage || view instanceof RootForTest);
      if (found != null) return found;
    }
    return null;
  }

  /** The top of the main screen's bottom bar in the window: of its items, the selectable elements of the outermost Compose root. */
  static float barTop(View view) {
    if (view instanceof RootForTest) {
      float top = Float.MAX_VALUE;
      for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(((RootForTest) view).getSemanticsOwner(), false, true)) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getSelected())) top = Math.min(top, node.getBoundsInWindow().getTop());
      }
      return top;
    }
    float top = Float.MAX_VALUE;
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount() && top == Float.MAX_VALUE; i++) top = barTop(((ViewGroup) view).getChildAt(i));
    return top;
  }
}
