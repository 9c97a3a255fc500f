package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.mobile.slider_mo.SliderHelper;
import com.lanlania.garlador.mobile.slider_mo.SliderPageItemUIModel;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The hero slider's cover trailer: once the slider's ticker reaches a slide whose title has a trailer
 * (the stand-in's movie 101), the slide's trailer view holds the trailer player, ready on the trailer
 * the backend's slide names (the stand-in's stream route). The ticker moves on every 7 s until the
 * trailer plays; so that it cannot race the player on a loaded machine, the test holds the slider on
 * the trailer's slide as a device's animator duration scale does: the slide change is a Compose
 * animation on the frame clock, which the scale stretches past the wait. Robolectric's audio track takes
 * whatever is written as played, so a trailer loaded whole would end (and leave the view) within a frame:
 * the stand-in holds the stream's second half, as a slow network does, until the test has looked.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTrailerTest extends AppRun {
  @Test
  public void theHomeSlidersSlideWithATrailerPlaysIt() throws Exception {
    backend.holdStreams(true);
    try {
      trailerPlays();
    } finally {
      backend.holdStreams(false);
    }
  }

  private void trailerPlays() throws Exception {
    MainActivity activity = main(toMain(app()));
    HomeFragment home = (HomeFragment) ScreenText.awaitFrames(activity, () -> page(activity), 30_000);
    SliderHelper slider = BrowseTest.homeDelegation(home).getSliderActionsDelegation().getSliderHelper();

    // The ticker moves the slider on to a slide of "The Quiet Harbor" (101, the title with a trailer).
    Object onTrailer = ScreenText.awaitFrames(activity, () -> {
      SliderPageItemUIModel slide = settledSlide(slider);
      return slide != null && !slider.getPagerState().isScrollInProgress() && slide.getBackgroundTrailerPortraitVideoUrl() != null ? true : null;
    }, 60_000);
    assertNotNull("the slider reached no slide with a trailer", onTrailer);
    // Holds the slider there: with a long animator duration scale (a developer setting, which Compose's
    // window recomposer follows) the ticker's next slide change does not end while the test waits. Such a
    // change runs for ever, so from here frames run only as the waits move the clock on (as LiveTest's).
    ShadowChoreographer.setPaused(true);
    ContentResolver resolver = activity.getContentResolver();
    Settings.Global.putFloat(resolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1_000_000f);
    resolver.notifyChange(Settings.Global.getUriFor(Settings.Global.ANIMATOR_DURATION_SCALE), null);
    int page = slider.getPagerState().getSettledPage();

    // Frames posted with the setting (its observer, the recomposer's scale) run before the clock moves on.
    shadowOf(Looper.getMainLooper()).idle();
    View decor = activity.getWindow().getDecorView();
    // The view is handed the player once it is ready; the trailer has played once its position moved on.
    Player player = ScreenText.awaitFrames(activity, () -> players(decor).stream()
        .filter(p -> p.getPlayWhenReady() && p.getCurrentPosition() > 0).findFirst().orElse(null), 120_000);
    assertNotNull("the slide's trailer view got no playing player: page " + slider.getPagerState().getSettledPage()
        + (slider.getPagerState().isScrollInProgress() ? " (scrolling)" : "") + ", players " + players(decor).stream()
        .map(p -> p.getPlaybackState() + " " + p.getPlayerError() + " " + p.getCurrentMediaItem()).collect(Collectors.toList()), player);
    System.out.println("Slide: " + page + (slider.getPagerState().isScrollInProgress() ? " (the ticker's change held)" : ""));
    assertEquals("the slider moved on", page, slider.getPagerState().getSettledPage());
    assertEquals("The Quiet Harbor", settledSlide(slider).getCaption());
    String uri = player.getCurrentMediaItem().localConfiguration.uri.toString();
    System.out.println("Trailer: " + uri + " state " + player.getPlaybackState() + " volume " + player.getVolume());
    assertEquals(backend.baseUrl() + "static/streams/101/stream.wav", uri);
    BrowseTest.report(activity, home);
  }

  static SliderPageItemUIModel settledSlide(SliderHelper slider) {
    return slider.getImmutableSlides().stream().skip(slider.getPagerState().getSettledPage()).findFirst().orElse(null);
  }

  /** The players of the window's player views (the slide's trailer view among them). */
  static List<Player> players(View view) {
    List<Player> players = new ArrayList<>();
    if (view instanceof PlayerView && ((PlayerView) view).getPlayer() != null) {
      players.add(((PlayerView) view).getPlayer());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        players.addAll(players(((ViewGroup) view).getChildAt(i)));
      }
    }
    return players;
  }
}
