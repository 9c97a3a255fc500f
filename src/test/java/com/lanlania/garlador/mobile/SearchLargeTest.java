/*
 * Runs under a wide landscape configuration and opens search by clicking the on-screen "Search"
 * text rather than through the navigation holder. It checks the filter panel's texts, sets a query
 * on the view model, and waits until the loaded hits are on screen. It then compares where the
 * panel and a hit are drawn. names reads the view model's paged items, so a wait can demand that
 * every loaded name is displayed. bounds walks the view tree the way ScreenText does, but returns
 * the window bounds of the first semantics node whose text matches.
 */
package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import app.ui.model.SearchMediaModel;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.search_mo.adult.AdultSearchViewModel;
import com.lanlania.garlador.search_mo.adult.SearchFragment;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The search page on a wide window (SearchLargeScreen): opened from the drawer's Search entry, it
 * shows the filter panel, and a query's hits appear beside it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class SearchLargeTest extends AppRun {
  @Test
  public void wideSearchShowsTheHitsBesideTheFilterPanel() throws Exception {
    MainActivity activity = main(toMain(app()));
    assertNotNull(await(activity, () -> page(activity) instanceof HomeFragment ? true : null));
    // The entry is awaited on its own because ScreenText.click below reports false at once if the
    // text is not yet laid out.
    assertNotNull("no Search entry in the drawer", await(activity, () -> ScreenText.shows(activity, "Search") ? true : null));

    assertTrue(ScreenText.click(activity, "Search"));
    SearchFragment page = await(activity, () -> page(activity) instanceof SearchFragment ? (SearchFragment) page(activity) : null);
    assertNotNull("the drawer's Search entry did not open the search page", page);
    // All three panel texts must show in one round, before any query is set.
    assertNotNull("no filter panel", await(activity, () -> ScreenText.shows(activity, "Search big title", "Genre", "Origin") ? true : null));
    AdultSearchViewModel vm = page.getViewModel();

    vm.setNewQuery("the");
    // Gives the names only when the expected title is among them and every loaded name is
    // displayed. A partly drawn list keeps the wait going.
    List<String> hits = await(activity, () -> names(vm).contains("The Quiet Harbor") && ScreenText.texts(activity).containsAll(names(vm)) ? names(vm) : null);
    System.out.println("Screen: " + page.getClass().getName());
    System.out.println("Texts: " + ScreenText.texts(activity));
    System.out.println("Results: " + hits);
    assertNotNull("no hits on screen", hits);
    // Checked again after the hits arrive, so a layout that swaps the panel out for the results
    // fails here.
    assertTrue("the filter panel went", ScreenText.shows(activity, "Search big title", "Genre", "Origin"));

    // Beside: the panel and the hit take columns of their own.
    Rect panel = bounds(activity.getWindow().getDecorView(), "Genre");
    Rect hit = bounds(activity.getWindow().getDecorView(), "The Quiet Harbor");
    System.out.println("Panel: " + panel + " Hit: " + hit);
    // Either side passes. For example, a panel spanning 0 to 400 and a hit spanning 420 to 900
    // give 400 ≤ 420. A hit spanning 300 to 900 overlaps the panel and fails both comparisons.
    assertTrue("the hit is not beside the panel", panel.getRight() <= hit.getLeft() || hit.getRight() <= panel.getLeft());
  }

  /** ScreenText.awaitFrames for 30 s: the nav host's later pages are laid out only on a layout pass. */
  private static <T> T await(Activity activity, Supplier<T> what) throws InterruptedException {
    // Fixes the limit at 30 s, so each wait in the test reads as a single supplier.
    return ScreenText.awaitFrames(activity, what, 30_000);
  }

  /**
   * Names come in the order of the paging state's items. The list is empty while nothing is
   * loaded.
   */
  private static List<String> names(AdultSearchViewModel vm) {
    List<String> out = new ArrayList<>();
    for (SearchMediaModel m : vm.getPagingState().getItems()) {
      out.add(m.getName());
    }
    return out;
  }

  /** Where in the window the Compose text is drawn; null when no root shows it. */
  private static Rect bounds(View view, String text) {
    if (view instanceof RootForTest) {
      // Merging is off here, so a text is matched on the node that holds it rather than on a
      // merged parent.
      for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(((RootForTest) view).getSemanticsOwner(), false, true)) {
        List<AnnotatedString> parts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (parts != null && parts.stream().anyMatch(part -> part.getText().equals(text))) {
          // The first matching node wins, in the order the owner lists them. A second copy of the
          // same text is never measured.
          return node.getBoundsInWindow();
        }
      }
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        Rect found = bounds(((ViewGroup) view).getChildAt(i), text);
        // Depth-first: the first child subtree that finds the text ends the search.
        if (found != null) return found;
      }
    }
    return null;
  }
}
