package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import app.mediarow.SelectedMediaItem;
import com.lanlania.garlador.common.constant.MediaClickType;
import com.lanlania.garlador.media_grid_mo.adult.AdultMediaGridFragment;
import com.lanlania.garlador.media_grid_mo.adult.AdultMediaGridViewModel;
import com.lanlania.garlador.media_list_mo.adult.MediaListDelegation;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A home row's "see all" opens the media grid with the row's titles, in a start of its own (a later
 * app start in the same process can leave a page undrawn).
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseGridTest extends AppRun {
  @Test
  public void seeAllOfAHomeRowOpensTheMediaGrid() throws Exception {
    MainActivity activity = main(toMain(app()));
    HomeFragment home = (HomeFragment) ScreenText.awaitFrames(activity, () -> page(activity), 30_000);
    MediaListDelegation rows = BrowseTest.homeList(home);

    // The "see all" arrow of the "New movies" row (page item 1003 of the home menu), once the
    // home page has its rows; a tap is given time to open the grid before the next, as one user tap
    // opens one grid.
    SelectedMediaItem seeAll = new SelectedMediaItem(1003L, 1003L, null, null, null, MediaClickType.MorePage, null);
    Fragment grid = ScreenText.awaitFrames(activity, () -> {
      if (page(activity) instanceof AdultMediaGridFragment) {
        return page(activity);
      }
      rows.onMediaClick(seeAll);
      try {
        return ScreenText.awaitFrames(activity, () -> page(activity) instanceof AdultMediaGridFragment ? page(activity) : null, 5_000);
      } catch (InterruptedException e) {
        throw new IllegalStateException(e);
      }
    }, 30_000);
    assertNotNull("the media grid did not open", grid);
    // The grid's pager first holds the row's titles (a slow start's load), then the page draws them.
    AdultMediaGridViewModel model = ((AdultMediaGridFragment) grid).getViewModel();
    assertNotNull("the grid got no titles", ScreenText.awaitFrames(activity, () -> model.getPagination().getItems().isEmpty() ? null : true, 30_000));
    Object shown = ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "Northern Line") ? true : null, 30_000);
    BrowseTest.report(activity, grid);
    assertNotNull("the grid shows no movie", shown);
    List<String> texts = ScreenText.texts(activity);
    assertTrue(texts.toString(), texts.contains("New movies") && !texts.contains("Lighthouse Keepers"));
  }
}
