package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.mobile.slider_mo.SliderHelper;
import com.lanlania.garlador.mobile.slider_mo.SliderPageItemUIModel;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The hero slider at the top of the home page, in a process of its own (a fresh start): the
 * backend's slides, and the slider's ticker moving on to the next one.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeSliderTest extends AppRun {
  @Test
  public void theHomeSliderShowsTheBackendsSlidesOneAfterAnother() throws Exception {
    MainActivity activity = main(toMain(app()));
    HomeFragment home = (HomeFragment) ScreenText.awaitFrames(activity, () -> page(activity), 30_000);
    SliderHelper slider = BrowseTest.homeDelegation(home).getSliderActionsDelegation().getSliderHelper();

    // The profile's own slides (users/sliders: a new profile's unwatched titles of slider 1) come
    // first, then the home menu's slider row (payload key 1): titles 201, 101 and 103.
    List<String> slides = ScreenText.awaitFrames(activity, () -> !slider.getImmutableSlides().isEmpty()
        ? slider.getImmutableSlides().stream().map(SliderPageItemUIModel::getCaption).collect(Collectors.toList()) : null, 30_000);
    System.out.println("Slides: " + slides);
    assertEquals(List.of("Lighthouse Keepers", "The Quiet Harbor", "Northern Line"), slides.subList(slides.size() - 3, slides.size()));
    assertNotNull("the first slide is not shown", ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "Lighthouse Keepers") ? true : null, 30_000));
    BrowseTest.report(activity, home);

    // The slider's ticker moves on to the next slide.
    Object moved = ScreenText.awaitFrames(activity,
        () -> slider.getPagerState().getSettledPage() == 1 && ScreenText.shows(activity, "The Quiet Harbor") ? true : null, 60_000);
    assertNotNull("the slider did not move on", moved);
    System.out.println("Slide: " + slider.getPagerState().getSettledPage());
    BrowseTest.report(activity, home);
  }

}
