package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.mobile.slider_mo.SliderHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The hero slider's cover trailer: once the slider's ticker reaches a slide whose title has a trailer
 * (the stand-in's movie 101), the slide's trailer view holds the trailer player, ready on the trailer
 * the backend's slide names (the stand-in's stream route).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTrailerTest extends AppRun {
  @Test
  public void theHomeSlidersSlideWithATrailerPlaysIt() throws Exception {
    MainActivity activity = main(toMain(app()));
    HomeFragment home = (HomeFragment) ScreenText.awaitFrames(activity, () -> page(activity), 30_000);
    SliderHelper slider = BrowseTest.homeDelegation(home).getSliderActionsDelegation().getSliderHelper();

    // The ticker moves the slider on; on a slide of "The Quiet Harbor" (101, the title with a trailer)
    // the slide's trailer view gets the trailer player once it is ready (until then the ticker may move
    // on, and the title's next slide has its turn).
    Player player = ScreenText.awaitFrames(activity, () -> {
      Player p = trailerPlayer(activity.getWindow().getDecorView());
      return p != null && p.getPlaybackState() == Player.STATE_READY ? p : null;
    }, 120_000);
    assertNotNull("the slide's trailer view got no ready player", player);
    int page = slider.getPagerState().getSettledPage();
    System.out.println("Slide: " + page);
    assertEquals("The Quiet Harbor", slider.getImmutableSlides().stream().skip(page).findFirst().get().getCaption());
    String uri = player.getCurrentMediaItem().localConfiguration.uri.toString();
    System.out.println("Trailer: " + uri + " state " + player.getPlaybackState() + " volume " + player.getVolume());
    assertEquals(backend.baseUrl() + "static/streams/101/stream.wav", uri);
    BrowseTest.report(activity, home);
  }

  /** The player of the trailer view (the slide's PlayerView) that has one. */
  static Player trailerPlayer(View view) {
    if (view instanceof PlayerView && ((PlayerView) view).getPlayer() != null) {
      return ((PlayerView) view).getPlayer();
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        Player p = trailerPlayer(((ViewGroup) view).getChildAt(i));
        if (p != null) {
          return p;
        }
      }
    }
    return null;
  }
}
