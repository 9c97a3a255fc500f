package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home feed as the app starts: scrolled from top to bottom, the page draws a row for each row
 * type of the backend's home menu (posters, a post group, a category group, latest episodes,
 * recommendations, banners, highlights), each under the caption the backend gives it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRowsTest extends AppRun {
  @Test
  public void theHomeDrawsTheRowsOfTheBackendsHomeMenu() throws Exception {
    MainActivity activity = main(toMain(app()));
    HomeFragment home = (HomeFragment) ScreenText.awaitFrames(activity, () -> page(activity) instanceof HomeFragment ? page(activity) : null, 30_000);
    assertNotNull("the home page did not open", home);
    Set<String> seen = new LinkedHashSet<>();
    // Scrolled down as a user does, down to the last row (the Stories), keeping every text shown on the way.
    Object bottom = ScreenText.awaitFrames(activity, () -> {
      seen.addAll(ScreenText.texts(activity));
      if (seen.contains("Stories")) return true;
      HighlightTest.scroll(activity.getWindow().getDecorView(), 300f);
      return null;
    }, 60_000);
    BrowseTest.report(activity, home);
    System.out.println("Seen: " + seen);
    assertNotNull("the home never reached its last row", bottom);
    for (String row : List.of("New movies", "New series", "Editor's picks", "Foreign", "Most popular", "New episodes", "Stories")) {
      assertTrue("no row " + row + " in " + seen, seen.contains(row));
    }
  }
}
