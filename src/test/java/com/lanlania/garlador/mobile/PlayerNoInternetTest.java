/*
 * Plays series 202's episode 407, reached from 406 through the episode list, then strips the
 * network's capabilities through Robolectric's connectivity shadow and checks that the
 * previous-episode control brings the no-internet page instead of playing. The saved capabilities
 * are put back before "Try again", so the retry should play 406, the episode asked for while
 * offline.
 */
package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import androidx.fragment.app.Fragment;
import com.lanlania.garlador.mobile.fragments.episodesList.EpisodesPreviewFragment;
import com.lanlania.garlador.mobile.fragments.error_fragments.no_internet.PlayerNoInternetConnectionFragment;
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Series 202's episode 407 in the player, the network gone: its previous-episode control brings the
 * player's no-internet page; with the network back, the page's "Try again" plays episode 406.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerNoInternetTest extends AppRun {
  @Test
  public void tryAgainPlaysTheEpisodeTheNetworkStopped() throws Exception {
    VideoPlayerActivity vp = PlayerEpisodesTest.player("09120000076", 202L, "Series", "▶", 406L);
    // The tap sits inside awaitFrames because tap returns false until a node with that description
    // and a click action exists.
    assertNotNull("no episode-list control", ScreenText.awaitFrames(vp, () -> PlayerEpisodesTest.tap(vp.getWindow().getDecorView(), "Player setting episodes playlist title") ? true : null, 30_000));
    assertNotNull("the episode list did not open", PlayerEpisodesTest.overlay(vp, EpisodesPreviewFragment.Companion.getTAG(), "The Stranger"));
    assertTrue(ScreenText.click(vp, "The Stranger"));
    assertNotNull("episode 407 does not play", PlayerEpisodesTest.ready(vp, 407L));

    // No network: the previous-episode control brings the no-internet page.
    ConnectivityManager connectivity = vp.getApplication().getSystemService(ConnectivityManager.class);
    Network network = connectivity.getActiveNetwork();
    // The real capabilities are kept so the same object can be restored later; an empty instance
    // leaves the network present but reporting no capability.
    NetworkCapabilities online = connectivity.getNetworkCapabilities(network);
    shadowOf(connectivity).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance());
    assertNotNull("no previous-episode control", ScreenText.awaitFrames(vp, () -> PlayerEpisodesTest.tap(vp.getWindow().getDecorView(), "Player setting previous episode title") ? true : null, 30_000));
    // This page's tag is its class name, while the other pages' tags come from their companions.
    Fragment page = PlayerEpisodesTest.overlay(vp, PlayerNoInternetConnectionFragment.class.getName(), "Try again");
    PlayerEpisodesTest.report(vp);
    assertNotNull("the no-internet page did not come", page);

    // The network back, "Try again" plays the episode asked for.
    shadowOf(connectivity).setNetworkCapabilities(network, online);
    assertTrue(ScreenText.click(vp, "Try again"));
    // The result is logged before the assert so the media id and position show even when the retry
    // failed.
    Object played = PlayerEpisodesTest.ready(vp, 406L);
    System.out.println("Playing: " + vp.getViewModelProperty().getPlayerState().getMediaId()
        + " at " + vp.getViewModelProperty().getMediaController().getCurrentPosition() + " ms");
    PlayerEpisodesTest.report(vp);
    assertNotNull("Try again did not play episode 406", played);
  }
}
