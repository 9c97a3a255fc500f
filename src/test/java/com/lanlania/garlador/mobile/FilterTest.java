/*
 * A Robolectric test that drives the search page's filter from end to end. It opens the search
 * page from the bottom bar, then moves to the filter page through the search view model's
 * navigateTo. It picks the Drama genre and the movie type there and applies them. Back on the
 * search page, it compares the view model's paged result names with the backend's expected set.
 * Every wait goes through the local await helper, which polls once per frame for up to 30 s.
 */
package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import app.navigation2.NavItem;
import app.ui.model.ScreenDestination;
import app.ui.model.SearchMediaModel;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.search_mo.adult.AdultSearchViewModel;
import com.lanlania.garlador.search_mo.adult.SearchFragment;
import com.lanlania.garlador.search_mo.adult.filter.FilterFragment;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The search page's filter button opens the filter page with the backend's filter menus; a genre
 * and a content type picked there and applied narrow the search to the backend's matching titles.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterTest extends AppRun {
  @Test
  public void filterPageNarrowsTheSearchToAGenreAndAType() throws Exception {
    MainActivity activity = main(toMain(app()));
    // The search entry is used only after home has opened, so the nav host is ready to navigate.
    assertNotNull(await(activity, () -> page(activity) instanceof HomeFragment ? true : null));
    activity.getNavigationHolder().navigateToMenuItem(NavItem.Search.INSTANCE);
    // The page itself is kept: the check after applying compares this same instance to tell that
    // the filter page has closed.
    SearchFragment page = await(activity, () -> page(activity) instanceof SearchFragment ? (SearchFragment) page(activity) : null);
    assertNotNull("the search page did not open", page);
    AdultSearchViewModel vm = page.getViewModel();

    // The search page's filter button sends this destination; the page navigates to the filter.
    vm.navigateTo(ScreenDestination.FilterScreen.INSTANCE);
    // FilterFragment is the page the nav host shows after the destination is sent.
    FilterFragment filter = await(activity, () -> page(activity) instanceof FilterFragment ? (FilterFragment) page(activity) : null);
    assertNotNull("the filter page did not open", filter);
    // An empty string stands for "found", because await treats only null as not yet.
    assertNotNull("no filter categories", await(activity, () -> ScreenText.shows(activity, "Genre", "Origin") ? "" : null));
    report(activity, filter, "filter page");

    // Opens the genre menu, whose options appear on the same page.
    assertTrue(ScreenText.click(activity, "Genre"));
    assertNotNull("the genres did not open", await(activity, () -> ScreenText.shows(activity, "Drama", "Comedy") ? "" : null));
    assertTrue(ScreenText.click(activity, "Drama"));
    // Picks the movie content type through the option's label.
    assertTrue(ScreenText.click(activity, "Header filter movie title"));
    // Reads the filter view model's UI state directly, since the apply button's enabled state is
    // not checked through its text.
    assertNotNull("apply stayed off", await(activity, () -> filter.getFilterViewModel().getUiState().getValue().isApplyButtonEnabled() ? "" : null));
    assertNotNull("the picked genre is not the category's subtitle", await(activity, () -> ScreenText.shows(activity, "Drama") ? "" : null));
    report(activity, filter, "genre Drama and movies picked");
    assertTrue(ScreenText.click(activity, "Apply filters"));

    // Back on the search page: the backend's drama movies, not its drama series.
    assertNotNull("the filter page did not close", await(activity, () -> page(activity) == page ? "" : null));
    // Waits until the paged items are not empty and every item's name is also on screen, so the
    // results are both loaded and drawn.
    List<String> results = await(activity, () -> {
      List<String> names = names(vm);
      return !names.isEmpty() && ScreenText.texts(activity).containsAll(names) ? names : null;
    });
    assertNotNull("no filtered results", results);
    Set<String> expected = new HashSet<>(List.of("The Quiet Harbor", "Salt and Saffron"));
    // Compared as sets: the order of the paged results does not matter, but an extra or missing
    // title fails.
    assertTrue("results " + results, new HashSet<>(results).equals(expected));
    assertFalse(results.contains("Lighthouse Keepers"));
    // At least 2 active filters, one for the genre and one for the content type.
    assertTrue(vm.getActiveFilterCount().getIntValue() >= 2);
    report(activity, page, "genre Drama, movies");
    System.out.println("Results: " + results);
  }

  /** ScreenText.awaitFrames for 30 s: the nav host's later pages are laid out only on a layout pass. */
  private static <T> T await(Activity activity, Supplier<T> what) throws InterruptedException {
    return ScreenText.awaitFrames(activity, what, 30_000);
  }

  private static List<String> names(AdultSearchViewModel vm) {
    // Collects the names of the items the paging state holds now, in their order. With no items
    // loaded it returns an empty list, which the wait above treats as not yet.
    List<String> out = new ArrayList<>();
    for (SearchMediaModel m : vm.getPagingState().getItems()) {
      out.add(m.getName());
    }
    return out;
  }

  /**
   * Prints the step, the page's class and the screen's texts so a run's output shows each stage.
   */
  private static void report(Activity activity, Fragment page, String step) {
    System.out.println("Step: " + step);
    System.out.println("Screen: " + page.getClass().getName());
    System.out.println("Texts: " + ScreenText.texts(activity));
  }
}
