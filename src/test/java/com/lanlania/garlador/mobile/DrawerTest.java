package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import com.lanlania.garlador.mobile.category_mo.CategoryFragment;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The main screen on a wide window, where MainActivity lays its menu out as a drawer instead of the
 * bottom bar: the drawer lists the backend's menu entries, and an entry opens its page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class DrawerTest extends AppRun {
  @Test
  public void theDrawerListsTheMenuAndItsEntryOpensItsPage() throws Exception {
    MainActivity activity = main(toMain(app()));
    assertNotNull(ScreenText.awaitFrames(activity, () -> page(activity) instanceof HomeFragment ? page(activity) : null, 30_000));
    Object listed = ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "Movies", "Series", "Categories") ? true : null, 30_000);
    System.out.println("Texts: " + ScreenText.texts(activity));
    assertNotNull("the drawer does not list the backend's menu", listed);

    assertTrue("no drawer entry to click", ScreenText.click(activity, "Categories"));
    Fragment categories = ScreenText.awaitFrames(activity, () -> page(activity) instanceof CategoryFragment ? page(activity) : null, 30_000);
    assertNotNull("the drawer's entry did not open the categories page", categories);
    assertNotNull("no category shown", ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "Foreign") ? true : null, 30_000));
    BrowseTest.report(activity, categories);

    // Movies, Series and the Persian group open their pages with the backend's rows; Home returns to the home.
    drawerOpens(activity, "Movies", "Latest movies");
    drawerOpens(activity, "Series", "Latest series");
    drawerOpens(activity, "Persian", "Paper Lanterns");
    drawerOpens(activity, "Home", "New movies");
  }

  private static void drawerOpens(MainActivity activity, String entry, String shown) throws Exception {
    Fragment before = page(activity);
    assertTrue("no drawer entry " + entry, ScreenText.click(activity, entry));
    Object opened = ScreenText.awaitFrames(activity, () -> {
      Fragment now = page(activity);
      if (now == before || !(now instanceof HomeFragment) || now.getView() == null) return null;
      if (ScreenText.shows(activity, shown)) return true;
      HighlightTest.scroll(now.getView(), 300f);
      return null;
    }, 30_000);
    BrowseTest.report(activity, page(activity));
    assertNotNull("the drawer's " + entry + " did not open a page showing " + shown, opened);
  }

}
