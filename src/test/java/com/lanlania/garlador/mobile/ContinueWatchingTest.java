package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.node.RootForTest;
import androidx.media3.common.Player;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import com.garlador.model.media.WatchHistoryRequestModel;
import com.garlador.repository.media.MediaRepository;
import com.lanlania.garlador.common_app.core.MediaPlayerStrategies;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import playback.MediaController;

/**
 * A signed-in profile that watched part of a movie comes back to the home: the home's "Continue
 * watching" row shows the movie, and a tap on its card starts the video player (not as a live channel), which prepares
 * its stream and resumes from the position the backend keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class ContinueWatchingTest extends AppRun {
  @Test
  public void theContinueWatchingRowShowsTheWatchedMovieAndPlaysIt() throws Exception {
    Application app = app();
    String phone = "09120000081";
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + phone + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(phone) + "\"}", null).getAsJsonObject().get("token").getAsString();
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    prefs.setProfileId(String.valueOf(ProfilePickerTest.profileId(token, "Me")));
    Intent main = toMain(app);
    // Twelve seconds of movie 104 ("Salt and Saffron") watched, as the player reports it on the stand-in's 30 s stream
    // (and of 103, "Northern Line", whose card is closed below).
    MediaRepository media = KoinJavaComponent.get(MediaRepository.class);
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, cont) -> media.addWatchHistory(new WatchHistoryRequestModel(103L, 12L, 30L), cont));
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, cont) -> media.addWatchHistory(new WatchHistoryRequestModel(104L, 12L, 30L), cont));

    MainActivity activity = main(main);
    HomeFragment home = (HomeFragment) ScreenText.awaitFrames(activity, () -> page(activity) instanceof HomeFragment ? page(activity) : null, 30_000);
    assertNotNull("the home page did not open", home);
    // The close control of the Northern Line card takes it off the row, and past the undo toast off the backend's history.
    View root = activity.getWindow().getDecorView();
    Boolean closed = ScreenText.awaitFrames(activity, () -> {
      if (ScreenText.shows(activity, "Continue watching", "Northern Line", "Salt and Saffron")
          && closeOn(cardUnder(root, "Continue watching", "Northern Line"), 48 * activity.getResources().getDisplayMetrics().density)) return true;
      HighlightTest.scroll(root, 300f);
      return null;
    }, 60_000);
    System.out.println("Texts: " + ScreenText.texts(activity));
    assertNotNull("no close control on the Northern Line card", closed);
    Boolean removed = ScreenText.awaitFrames(activity, () -> {
      SemanticsNode kept = cardUnder(root, "Continue watching", "Salt and Saffron"), other = cardUnder(root, "Continue watching", "Northern Line");
      if (kept == null || (other != null && other.getBoundsInRoot().getTop() == kept.getBoundsInRoot().getTop())) return null;
      try {
        return ProfilePickerTest.get("api/v1.0/watch-histories/viewed", token).toString().contains("\"id\":103") ? null : true;
      } catch (Exception e) {
        throw new AssertionError(e);
      }
    }, 60_000);
    assertNotNull("the closed title stayed on the row or in the backend's watch history", removed);
    // Scrolled down as a user does until the row's card stands under its caption, then tapped.
    Boolean tapped = ScreenText.awaitFrames(activity, () -> {
      if (ScreenText.shows(activity, "Continue watching", "Salt and Saffron") && tapUnder(activity.getWindow().getDecorView(), "Continue watching", "Salt and Saffron")) return true;
      HighlightTest.scroll(activity.getWindow().getDecorView(), 300f);
      return null;
    }, 60_000);
    BrowseTest.report(activity, home);
    assertNotNull("no continue-watching card for the watched movie", tapped);

    Intent player = ScreenText.awaitFrames(activity, () -> shadowOf(activity).getNextStartedActivity(), 30_000);
    assertNotNull("the card started nothing", player);
    System.out.println("Started: " + player.getComponent().getClassName() + " " + player.getExtras());
    assertEquals("com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity", player.getComponent().getClassName());
    assertEquals(104L, player.getLongExtra("VIDEO_ID", -1L));
    // A movie, not a live channel: the player is not started with the live strategy.
    assertNotEquals(MediaPlayerStrategies.Live, player.getSerializableExtra("VIDEO_Play_STRATEGY"));
    // The player it starts prepares the movie's stream.
    VideoPlayerActivity vp = Robolectric.buildActivity(VideoPlayerActivity.class, player).setup().get();
    MediaController controller = vp.getViewModelProperty().getMediaController();
    Player exo = ScreenText.awaitFrames(vp, () -> controller.getPlayer() != null && controller.getPlayer().getPlaybackState() == Player.STATE_READY ? controller.getPlayer() : null, 30_000);
    assertNotNull("the player did not prepare the movie", exo);
    // It resumes from the position the backend keeps for 104 (12 s).
    Boolean resumed = ScreenText.awaitFrames(vp, () -> exo.getPlaybackState() == Player.STATE_READY && exo.getCurrentPosition() >= 12_000 ? true : null, 30_000);
    System.out.println("Screen: " + vp.getClass().getName() + " " + vp.getPlaybackStrategy() + " at " + exo.getCurrentPosition());
    System.out.println("Texts: " + ScreenText.texts(vp));
    assertNotNull("the player did not resume at the kept 12 s", resumed);
  }

  /** Taps the nearest element showing the text below the caption (the row's card, not another row's). */
  static boolean tapUnder(View root, String caption, String text) {
    SemanticsNode card = cardUnder(root, caption, text);
    return card != null && ScreenText.press(card, SemanticsActions.INSTANCE.getOnClick());
  }

  /** Taps the card's small (at most max px wide) clickable element without text: its close control. */
  private static boolean closeOn(SemanticsNode card, float max) {
    if (card == null) return false;
    for (SemanticsNode child : card.getChildren()) {
      AccessibilityAction<?> action = SemanticsConfigurationKt.getOrNull(child.getConfig(), SemanticsActions.INSTANCE.getOnClick());
      if (action != null && child.getBoundsInRoot().getWidth() > 0 && child.getBoundsInRoot().getWidth() <= max && SemanticsConfigurationKt.getOrNull(child.getConfig(), SemanticsProperties.INSTANCE.getText()) == null) {
        return ScreenText.press(child, SemanticsActions.INSTANCE.getOnClick());
      }
      if (closeOn(child, max)) return true;
    }
    return false;
  }

  /** The clickable card around the nearest element showing the text below the caption. */
  private static SemanticsNode cardUnder(View root, String caption, String text) {
    List<SemanticsNode> nodes = new ArrayList<>();
    collect(root, nodes);
    Float below = null;
    for (SemanticsNode node : nodes) if (has(node, caption)) below = node.getBoundsInRoot().getBottom();
    if (below == null) return null;
    SemanticsNode best = null;
    for (SemanticsNode node : nodes) {
      float top = node.getBoundsInRoot().getTop();
      if (has(node, text) && top >= below && (best == null || top < best.getBoundsInRoot().getTop())) best = node;
    }
    for (SemanticsNode at = best; at != null; at = at.getParent()) {
      AccessibilityAction<?> action = SemanticsConfigurationKt.getOrNull(at.getConfig(), SemanticsActions.INSTANCE.getOnClick());
      if (action != null && action.getAction() != null) return at;
    }
    return null;
  }

  private static boolean has(SemanticsNode node, String text) {
    List<AnnotatedString> parts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
    return parts != null && parts.stream().anyMatch(part -> part.getText().equals(text));
  }

  private static void collect(View view, List<SemanticsNode> out) {
    if (view instanceof RootForTest) out.addAll(SemanticsOwnerKt.getAllSemanticsNodes(((RootForTest) view).getSemanticsOwner(), false, true));
    if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
  }
}
