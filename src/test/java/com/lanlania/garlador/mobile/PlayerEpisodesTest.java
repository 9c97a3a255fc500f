package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import java.util.List;
import androidx.fragment.app.Fragment;
import androidx.media3.common.Player;
import androidx.navigation.fragment.NavHostFragment;
import app.di.contracts.NavControllerNavigator;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.mobile.fragments.episodesList.EpisodesPreviewFragment;
import com.lanlania.garlador.mobile.fragments.nextEpisode.NextEpisodeNavigateFragment;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import playback.MediaController;

/**
 * The player of series 202's first episode: its episode-list control opens the episode list on the
 * playing episode's season, and an episode chosen there plays; the previous-episode control plays the one before.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerEpisodesTest extends AppRun {
  @Test
  public void theEpisodeListPlaysTheChosenEpisode() throws Exception {
    VideoPlayerActivity vp = player("09120000072", 202L, "Series", "▶", 406L);

    // The episode list from the player's own control, on the playing episode's season; choosing
    // "The Stranger" plays episode 407.
    assertNotNull("no episode-list control", ScreenText.awaitFrames(vp, () -> tap(vp.getWindow().getDecorView(), "Player setting episodes playlist title") ? true : null, 30_000));
    Fragment list = overlay(vp, EpisodesPreviewFragment.Companion.getTAG(), "The Stranger");
    report(vp);
    assertNotNull("the episode list did not open", list);
    assertTrue(ScreenText.click(vp, "The Stranger"));
    assertNotNull("the chosen episode does not play", ready(vp, 407L));
    report(vp);

    // The previous-episode control (shown once 407's series preview has come) plays episode 406 again.
    assertNotNull("no previous-episode control", ScreenText.awaitFrames(vp, () -> tap(vp.getWindow().getDecorView(), "Player setting previous episode title") ? true : null, 30_000));
    assertNotNull("the previous episode does not play", ready(vp, 406L));
    report(vp);
  }

  @Test
  public void theNextEpisodeComesAtTheEndCredits() throws Exception {
    VideoPlayerActivity vp = player("09120000073", 202L, "Series", "▶", 406L);

    // Past the end credits the play answer gives (25 s), the next-episode page comes; its button plays episode 407.
    PlayerEndPagesTest.seekPastEndCredits(vp, 406L);
    Fragment next = overlay(vp, NextEpisodeNavigateFragment.Companion.getTAG(), "The Stranger");
    report(vp);
    assertNotNull("the next-episode page did not come", next);
    String button = ScreenText.texts(vp).stream().filter(t -> t.startsWith("Next episode until seconds")).findFirst().orElse(null);
    assertTrue("no next-episode button", button != null && ScreenText.click(vp, button));
    assertNotNull("the next episode does not play", ready(vp, 407L));
  }

  @Test
  public void aLaterSeasonIsListedAndPlaysOn() throws Exception {
    // An account with a subscription (series 201 is paid) plays the series from its first episode, 401.
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"09120000074\"}", null).getAsString();
    ProfilePickerTest.call("api/v2.0/accounts/login/by-otp", "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp("09120000074") + "\"}", null);
    backend.subscriptionEndsIn("09120000074", 30);
    VideoPlayerActivity vp = player("09120000074", 201L, "Series", "▶", 401L);

    // The episode list's season button offers Season 2, which lists 404 and 405; "New Keeper" plays 404.
    assertNotNull("no episode-list control", ScreenText.awaitFrames(vp, () -> tap(vp.getWindow().getDecorView(), "Player setting episodes playlist title") ? true : null, 30_000));
    assertNotNull("the episode list did not open", overlay(vp, EpisodesPreviewFragment.Companion.getTAG(), "The Log"));
    assertTrue("no season button", ScreenText.click(vp, "Season \u06f1"));
    assertNotNull("Season 2 is not offered", ScreenText.awaitFrames(vp, () -> ScreenText.click(vp, "Season \u06f2") ? true : null, 30_000));
    Object listed = ScreenText.awaitFrames(vp, () -> ScreenText.shows(vp, "New Keeper") && ScreenText.shows(vp, "Signal") ? true : null, 30_000);
    report(vp);
    assertNotNull("Season 2 lists no episodes", listed);
    Player before = vp.getViewModelProperty().getMediaController().getPlayer();
    assertTrue(ScreenText.click(vp, "New Keeper"));
    // The episode gets a player of its own; 401's, played to its end, is let go.
    assertNotNull("404 got no player", ScreenText.awaitFrames(vp, () -> vp.getViewModelProperty().getMediaController().getPlayer() != before ? true : null, 30_000));

    // Past 404's end credits the next-episode page offers 405 ("Signal"), and its button plays it.
    PlayerEndPagesTest.seekPastEndCredits(vp, 404L);
    Fragment next = overlay(vp, NextEpisodeNavigateFragment.Companion.getTAG(), "Signal");
    report(vp);
    assertNotNull("the next-episode page did not come", next);
    String button = ScreenText.texts(vp).stream().filter(t -> t.startsWith("Next episode until seconds")).findFirst().orElse(null);
    assertTrue("no next-episode button", button != null && ScreenText.click(vp, button));
    assertNotNull("the next episode does not play", ready(vp, 405L));
  }

  /** Signs in (another account a test: the backend holds one stream an account), opens the title's page by the navigator's deep link, presses its play and starts the player it asks for. */
  static VideoPlayerActivity player(String phone, long mediaId, String type, String play, long expected) throws Exception {
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + phone + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(phone) + "\"}", null).getAsJsonObject().get("token").getAsString();
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    prefs.setProfileId(String.valueOf(ProfilePickerTest.profileId(token, "Me")));
    MainActivity activity = main(toMain(app()));
    HomeFragment home = (HomeFragment) ScreenText.awaitFrames(activity, () -> page(activity) instanceof HomeFragment ? page(activity) : null, 30_000);
    NavControllerNavigator navigator = KoinJavaComponent.get(NavControllerNavigator.class);
    navigator.openEpisodeWithDefaults(NavHostFragment.findNavController(home), mediaId, type, false);
    assertNotNull("no play on the page", ScreenText.awaitFrames(activity, () -> page(activity) != home && ScreenText.shows(activity, play) ? true : null, 30_000));
    assertTrue(ScreenText.click(activity, play));
    Intent intent = ScreenText.awaitFrames(activity, () -> shadowOf(activity).getNextStartedActivity(), 30_000);
    assertNotNull("play started nothing", intent);
    assertEquals(expected, intent.getLongExtra("VIDEO_ID", -1L));
    VideoPlayerActivity vp = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
    assertNotNull("the player did not prepare the stream", ready(vp, expected));
    report(vp);
    return vp;
  }

  /** Waits until the player plays the media (the view model's media id) with its stream ready. */
  /** The media prepared (ready, or already played to its end: Robolectric plays a loaded stream at once). */
  static Player ready(VideoPlayerActivity vp, long mediaId) throws InterruptedException {
    MediaController controller = vp.getViewModelProperty().getMediaController();
    return ScreenText.awaitFrames(vp, () -> vp.getViewModelProperty().getPlayerState().getMediaId() == mediaId
        && controller.getPlayer() != null && controller.getPlayer().getPlaybackState() >= Player.STATE_READY ? controller.getPlayer() : null, 30_000);
  }

  /** Waits for the player's page of the tag showing the text. */
  static Fragment overlay(VideoPlayerActivity vp, String tag, String text) throws InterruptedException {
    return ScreenText.awaitFrames(vp, () -> {
      Fragment f = vp.getSupportFragmentManager().findFragmentByTag(tag);
      return f != null && f.isResumed() && ScreenText.shows(vp, text) ? f : null;
    }, 30_000);
  }

  /** Taps the control that the description names (the player's icon buttons carry no text). */
  static boolean tap(View view, String description) {
    if (view instanceof RootForTest) {
      for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(((RootForTest) view).getSemanticsOwner(), false, true)) {
        List<String> said = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getContentDescription());
        AccessibilityAction<?> click = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
        if (said != null && said.contains(description) && click != null && click.getAction() != null) {
          return ScreenText.press(node, SemanticsActions.INSTANCE.getOnClick());
        }
      }
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (tap(((ViewGroup) view).getChildAt(i), description)) return true;
    }
    return false;
  }

  static void report(VideoPlayerActivity vp) {
    Fragment top = vp.getSupportFragmentManager().findFragmentById(2131427945);
    System.out.println("Screen: " + (top != null ? top.getClass().getName() : vp.getClass().getName()));
    System.out.println("Texts: " + ScreenText.texts(vp));
  }
}
