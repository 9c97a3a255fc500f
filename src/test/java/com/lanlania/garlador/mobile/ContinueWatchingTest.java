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
    // Twelve seconds of movie 104 ("Salt and Saffron") watched, as the player reports it on the stand-in's 30 s stream.
    MediaRepository media = KoinJavaComponent.get(MediaRepository.class);
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, cont) -> media.addWatchHistory(new WatchHistoryRequestModel(104L, 12L, 30L), cont));

    MainActivity activity = main(main);
    HomeFragment home = (HomeFragment) ScreenText.awaitFrames(activity, () -> page(activity) instanceof HomeFragment ? page(activity) : null, 30_000);
    assertNotNull("the home page did not open", home);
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
    List<SemanticsNode> nodes = new ArrayList<>();
    collect(root, nodes);
    Float below = null;
    for (SemanticsNode node : nodes) if (has(node, caption)) below = node.getBoundsInRoot().getBottom();
    if (below == null) return false;
    SemanticsNode best = null;
    for (SemanticsNode node : nodes) {
      float top = node.getBoundsInRoot().getTop();
      if (has(node, text) && top >= below && (best == null || top < best.getBoundsInRoot().getTop())) best = node;
    }
    for (SemanticsNode at = best; at != null; at = at.getParent()) {
      AccessibilityAction<?> action = SemanticsConfigurationKt.getOrNull(at.getConfig(), SemanticsActions.INSTANCE.getOnClick());
      if (action != null && action.getAction() != null) {
        return ScreenText.press(at, SemanticsActions.INSTANCE.getOnClick());
      }
    }
    return false;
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
