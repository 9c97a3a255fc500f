package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.ProgressBarRangeInfo;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import app.mediarow.SelectedMediaItem;
import com.lanlania.garlador.common.constant.MediaClickType;
import com.lanlania.garlador.cover_trailer_player.CoverTrailerHelper;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.story.HighlightFragment;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

/**
 * A highlight card of the home's Stories row opens the highlight page (nav_main highlightFragment,
 * through the navigator's highlight deep link) with the backend's highlight and its story; past the
 * gesture guide, the story's "Add to playlist" dialog creates a playlist, which the backend keeps
 * holding the story's movie. The last highlight's page stays open on its story past the guide until
 * a finger pulls it past its edge, which closes it; past the guide, a drag on highlight 31 shows the
 * next one, 32, whose edge then closes the page. Past the guide, taps on the story's right and left halves step
 * through 31's stories, its video plays in the story player, whose mute control mutes and unmutes it, the story's
 * progress bar follows the video, the page shows the video over the story's cover, and at the video's end the next story follows.
 */
@RunWith(RobolectricTestRunner.class)
public class HighlightPageTest extends AppRun {
  private String token;

  @Test
  public void aHighlightCardOpensItsStoriesAndAStoryGoesIntoANewPlaylist() throws Exception {
    MainActivity activity = openHighlight(31L);
    HighlightFragment highlight = (HighlightFragment) page(activity);
    assertNotNull("the page does not show the highlight's story",
        ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "Harbor week", "Behind the harbor") ? true : null, 30_000));
    ScreenText.report(activity);
    System.out.println("Screen: " + highlight.getClass().getName());

    assertNotNull("no add-to-playlist button", ScreenText.awaitFrames(activity, () -> ScreenText.click(activity, "Add to playlist") ? true : null, 10_000));
    View add = ScreenText.await(() -> PlaylistTest.dialogView(activity, "AddToPlaylist"), 10_000);
    assertNotNull("the add-to-playlist dialog did not open", add);
    assertTrue("no create row", SubscriptionPlansTest.click(add, "Create new playlist"));
    View create = ScreenText.await(() -> PlaylistTest.dialogView(activity, "AddToPlaylist"), 10_000);
    assertTrue("no name field", SubscriptionPlansTest.setText(create, "Harbor stories"));
    assertTrue("no create button", SubscriptionPlansTest.click(create, "Create playlist"));

    String items = ScreenText.await(() -> {
      try {
        for (var list : ProfilePickerTest.get("api/v2.0/users/play-lists", token).getAsJsonObject().getAsJsonArray("playList")) {
          long id = list.getAsJsonObject().get("userPlayListId").getAsLong();
          String held = ProfilePickerTest.get("api/v1.0/users/play-list/" + id + "/items", token).toString();
          if (held.contains("Harbor stories") && held.contains("The Quiet Harbor")) return held;
        }
        return null;
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    }, 30_000);
    System.out.println("Backend playlist: " + items);
    assertNotNull("the backend holds no playlist with the story's movie", items);
  }

  @Test
  public void theLastHighlightStaysOpenUntilPulledPastItsEdge() throws Exception {
    MainActivity activity = openHighlight(32L);
    assertNotNull("the page does not show the highlight's story",
        ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "Lantern night", "Paper Lanterns") ? true : null, 30_000));
    ScreenText.awaitFrames(activity, () -> null, 1_000);
    assertTrue("the page closed itself", page(activity) instanceof HighlightFragment && ScreenText.shows(activity, "Paper Lanterns"));
    ScreenText.report(activity);
    drag(activity);
    assertNotNull("the pull past the edge did not close the page",
        ScreenText.awaitFrames(activity, () -> page(activity) instanceof HomeFragment ? true : null, 10_000));
  }

  @Test
  public void aDragPastTheGuideShowsTheNextHighlightThenClosesPastItsEdge() throws Exception {
    MainActivity activity = openHighlight(31L);
    assertNotNull("the page does not show the highlight's story",
        ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "Harbor week", "Behind the harbor") ? true : null, 30_000));
    ScreenText.awaitFrames(activity, () -> null, 1_000);
    drag(activity);
    assertNotNull("the drag did not show the next highlight on the open page",
        ScreenText.awaitFrames(activity, () -> page(activity) instanceof HighlightFragment && ScreenText.shows(activity, "Lantern night", "Paper Lanterns") ? true : null, 10_000));
    ScreenText.awaitFrames(activity, () -> null, 1_000);
    drag(activity);
    assertNotNull("the pull past the next highlight's edge did not close the page",
        ScreenText.awaitFrames(activity, () -> page(activity) instanceof HomeFragment ? true : null, 10_000));
  }

  @Test
  public void tapsStepThroughTheStoriesAndTheMuteControlMutesTheStory() throws Exception {
    // The stand-in holds a story's video at its middle (Robolectric's audio track plays a whole one at once, ending the story).
    backend.holdStreams(true);
    try {
      MainActivity activity = openHighlight(31L);
      HighlightFragment highlight = (HighlightFragment) page(activity);
      assertNotNull("the page does not show the highlight's story",
          ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "Harbor week", "Behind the harbor") ? true : null, 30_000));
      tap(activity, 0.75f);
      assertNotNull("the tap on the story's right half did not show the next story", ScreenText.awaitFrames(activity,
          () -> ScreenText.shows(activity, "Season 2 is here") && !ScreenText.shows(activity, "Behind the harbor") ? true : null, 5_000));
      tap(activity, 0.25f);
      assertNotNull("the tap on the story's left half did not show the first story again", ScreenText.awaitFrames(activity,
          () -> ScreenText.shows(activity, "Behind the harbor") && !ScreenText.shows(activity, "Season 2 is here") ? true : null, 5_000));

      CoverTrailerHelper trailer = highlight.getViewModel().getCoverTrailerHelper();
      assertTrue("no mute control on the story", tapMute(activity));
      assertNotNull("the mute control did not mute the story's player",
          ScreenText.awaitFrames(activity, () -> trailer.isMuted().getValue() ? true : null, 5_000));
      assertTrue("no mute control on the muted story", tapMute(activity));
      assertNotNull("a second tap on the mute control did not unmute the story's player",
          ScreenText.awaitFrames(activity, () -> trailer.isMuted().getValue() ? null : true, 5_000));
    } finally {
      backend.holdStreams(false);
    }
  }

  @Test
  public void theStorysVideoPlaysAndItsEndShowsTheNextStory() throws Exception {
    backend.holdStreams(true);
    try {
      MainActivity activity = openHighlight(31L);
      HighlightFragment highlight = (HighlightFragment) page(activity);
      CoverTrailerHelper trailer = highlight.getViewModel().getCoverTrailerHelper();
      String video = backend.baseUrl() + "static/highlights/stories/311.mp4";
      // Robolectric's audio track takes a story's audio at once (its player leaps to the held middle, playing for no frame);
      // with the audio track off until the page is seen, the player plays on the looper's clock.
      ExoPlayer first = ScreenText.awaitFrames(activity, trailer::getPlayer, 30_000);
      first.setTrackSelectionParameters(first.getTrackSelectionParameters().buildUpon().setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, true).build());
      // The story player's media item is 311's video, a video (a video track), while the page shows 311.
      Object playing = ScreenText.awaitFrames(activity, () -> {
        ExoPlayer player = trailer.getPlayer();
        MediaItem item = player == null ? null : player.getCurrentMediaItem();
        return item != null && video.equals(item.localConfiguration.uri.toString()) && player.getCurrentTracks().containsType(C.TRACK_TYPE_VIDEO)
            && ScreenText.shows(activity, "Behind the harbor") ? true : null;
      }, 30_000);
      ExoPlayer player = trailer.getPlayer();
      assertNotNull("story 311's video does not play in the story player: " + (player == null ? "no player"
          : player.getCurrentMediaItem() == null ? "no media item" : player.getCurrentMediaItem().localConfiguration.uri + ", tracks "
          + player.getCurrentTracks().getGroups().stream().map(g -> g.getType()).collect(Collectors.toList())), playing);
      System.out.println("Story video: " + video);
      assertNotNull("the story's progress bar did not follow its playing video", ScreenText.awaitFrames(activity,
          () -> progress(activity.getWindow().getDecorView()) > 0f ? true : null, 10_000));
      assertNotNull("the story page holds no PlayerView bound to the story's player", ScreenText.awaitFrames(activity,
          () -> HomeTrailerTest.players(activity.getWindow().getDecorView()).contains(player) ? true : null, 10_000));
      // Its video plays to its end (its samples lie before the held middle); the next story follows, its own player held.
      assertNotNull("the end of story 311's video did not show the next story", ScreenText.awaitFrames(activity,
          () -> ScreenText.shows(activity, "Season 2 is here") ? true : null, 30_000));
      ScreenText.report(activity);
    } finally {
      backend.holdStreams(false);
    }
  }

  /** The highest value a progress bar on the screen shows (the story's progress), or -1 without one. */
  private static float progress(View view) {
    float most = -1f;
    if (view instanceof RootForTest) most = progress(((RootForTest) view).getSemanticsOwner().getRootSemanticsNode());
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) most = Math.max(most, progress(((ViewGroup) view).getChildAt(i)));
    }
    return most;
  }

  private static float progress(SemanticsNode node) {
    ProgressBarRangeInfo info = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getProgressBarRangeInfo());
    float most = info == null ? -1f : info.getCurrent();
    for (SemanticsNode child : node.getChildren()) most = Math.max(most, progress(child));
    return most;
  }

  /** A finger's tap at the given share of the story page's width (taps split the page at its middle). */
  private static void tap(MainActivity activity, float across) {
    View root = activity.getWindow().getDecorView();
    float x = root.getWidth() * across, y = root.getHeight() / 2f;
    long now = SystemClock.uptimeMillis();
    root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
  }

  /** Taps the story page's icon button without a label (its mute control), a button inside the highlight pager. */
  private static boolean tapMute(MainActivity activity) {
    ScreenText.layOut(activity.getWindow().getDecorView());
    SemanticsNode mute = muteControl(activity.getWindow().getDecorView());
    return mute != null && ScreenText.press(mute, SemanticsActions.INSTANCE.getOnClick());
  }

  private static SemanticsNode muteControl(View view) {
    if (view instanceof RootForTest) {
      SemanticsNode found = unlabelled(((RootForTest) view).getSemanticsOwner().getRootSemanticsNode(), false);
      if (found != null) return found;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        SemanticsNode found = muteControl(((ViewGroup) view).getChildAt(i));
        if (found != null) return found;
      }
    }
    return null;
  }

  private static SemanticsNode unlabelled(SemanticsNode node, boolean inPager) {
    boolean pager = inPager || node.getConfig().contains(SemanticsActions.INSTANCE.getScrollToIndex());
    if (pager && node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
      List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
      if (text == null || text.stream().allMatch(part -> part.getText().isEmpty())) return node;
    }
    for (SemanticsNode child : node.getChildren()) {
      SemanticsNode found = unlabelled(child, pager);
      if (found != null) return found;
    }
    return null;
  }

  /** A finger drags the pager on to the right: to the next highlight, or past the last one's edge (the page lays out right to left). */
  private static void drag(MainActivity activity) throws Exception {
    View root = activity.getWindow().getDecorView();
    float x = root.getWidth() / 8f, y = root.getHeight() / 2f;
    long now = SystemClock.uptimeMillis();
    root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    for (int i = 1; i <= 10; i++) {
      root.dispatchTouchEvent(MotionEvent.obtain(now, now + 16 * i, MotionEvent.ACTION_MOVE, x + 25 * i, y, 0));
      ScreenText.awaitFrames(activity, () -> null, 0);
    }
    root.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x + 250, y, 0));
  }

  /** Signs a user in, opens the home and hands the Stories row's card of the highlight on, as its click handler does; past the gesture guide. */
  private MainActivity openHighlight(long highlightId) throws Exception {
    Application app = app();
    String phone = "09120000043";
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + phone + "\"}", null).getAsString();
    token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(phone) + "\"}", null).getAsJsonObject().get("token").getAsString();
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    prefs.setProfileId(String.valueOf(ProfilePickerTest.profileId(token, "Me")));
    MainActivity activity = main(toMain(app));
    HomeFragment home = (HomeFragment) ScreenText.awaitFrames(activity, () -> page(activity) instanceof HomeFragment ? page(activity) : null, 30_000);
    assertNotNull("the home page did not open", home);
    BrowseTest.homeList(home).onMediaClick(new SelectedMediaItem(highlightId, 1012L, null, null, null, MediaClickType.Highlight, null));
    assertNotNull("the highlight page did not open", awaitPage(activity, HighlightFragment.class));
    // A first visit shows the gesture guide; its button starts the stories.
    assertNotNull("no gesture guide", ScreenText.awaitFrames(activity, () -> ScreenText.click(activity, "I understood") ? true : null, 30_000));
    return activity;
  }
}
