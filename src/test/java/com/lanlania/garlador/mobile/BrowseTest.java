package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import app.mediarow.SelectedMediaItem;
import com.lanlania.garlador.common.constant.MediaClickType;
import com.lanlania.garlador.media_grid_mo.adult.AdultMediaGridFragment;
import com.lanlania.garlador.media_grid_mo.adult.AdultMediaGridViewModel;
import com.lanlania.garlador.media_list_mo.adult.MediaListDelegation;
import com.lanlania.garlador.mobile.category_mo.CategoryFragment;
import com.lanlania.garlador.mobile.category_mo.detail.CategoryDetailFragment;
import com.lanlania.garlador.mobile.collection_mo.CollectionFragment;
import com.lanlania.garlador.mobile.home.CategoryDetailDelegation;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailFragment;
import com.lanlania.garlador.mobile.multiprofile.MultiProfileActivity;
import com.lanlania.garlador.mobile.multiprofile.profileList.kids_profiles.KidsProfileListFragment;
import java.util.List;
import kotlin.Lazy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Browsing, as the app starts it against the backend stand-in: a home row's "see all" opens the
 * media grid with the row's titles (the "Editor's picks" and "For you" rows' cards too), the menu's
 * categories entry the categories page and a category its detail, and a home banner its collection.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest extends AppRun {
  @Test
  public void seeAllOfAHomeRowOpensTheMediaGrid() throws Exception {
    Application app = app();
    UserMenuTest.signIn(app, "09120000067");
    MainActivity activity = main(launch(app));
    HomeFragment home = (HomeFragment) ScreenText.awaitFrames(activity, () -> page(activity), 30_000);
    MediaListDelegation rows = homeList(home);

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
    report(activity, grid);
    assertNotNull("the grid shows no movie", shown);
    List<String> texts = ScreenText.texts(activity);
    assertTrue(texts.toString(), texts.contains("New movies") && !texts.contains("Lighthouse Keepers"));

    // Back on the home, scrolled down as a user does: a tap on the "Editor's picks" (post group pg-1)
    // and "For you" (recommended, drawn signed in) rows' titles opens their grids, whose cards show their titles.
    for (List<String> row : List.of(List.of("Editor's picks", "The Quiet Harbor", "Lighthouse Keepers", "Salt and Saffron"),
        List.of("For you", "Lighthouse Keepers", "Northern Line"))) {
      RecommendClickTest.pressBack(activity);
      assertNotNull("back did not show the home", awaitPage(activity, HomeFragment.class));
      assertNotNull("no row " + row.get(0), ScreenText.awaitFrames(activity, () -> {
        if (ScreenText.click(activity, row.get(0))) return true;
        HighlightTest.scroll(activity.getWindow().getDecorView(), 300f);
        return null;
      }, 60_000));
      Fragment rowGrid = awaitPage(activity, AdultMediaGridFragment.class);
      Object titled = ScreenText.awaitFrames(activity, () -> rowGrid.getView() != null && ScreenText.texts(rowGrid.getView()).containsAll(row) ? true : null, 30_000);
      report(activity, rowGrid);
      assertNotNull("the " + row.get(0) + " grid's cards show no titles: " + ScreenText.texts(rowGrid.getView()), titled);
    }
  }

  /**
   * On a wide window, where the menu is a drawer listing the backend's menu entries (as in
   * DrawerTest): its Categories entry opens the categories page with the backend's category menu
   * (Grouping: Foreign, Persian, Kids), not the kids shell's own menu; Foreign opens its detail.
   */
  @Test
  @Config(qualifiers = "w1280dp-h800dp-land")
  public void theCategoriesMenuOpensTheCategoriesPageWhoseItemsOpenTheirDetail() throws Exception {
    MainActivity activity = main(toMain(app()));
    assertNotNull(ScreenText.awaitFrames(activity, () -> page(activity) instanceof HomeFragment ? page(activity) : null, 30_000));

    // The menu entry the backend's "Categories" menu (entity type CategoryList) gives.
    Boolean tapped = ScreenText.awaitFrames(activity, () -> ScreenText.click(activity, "Categories") ? true : null, 30_000);
    assertNotNull("no categories entry in the menu", tapped);
    Fragment categories = ScreenText.awaitFrames(activity, () -> page(activity) instanceof CategoryFragment ? page(activity) : null, 30_000);
    assertNotNull("the categories page did not open", categories);
    // The page's own texts (the drawer beside it lists menu entries of the same names).
    List<String> listed = ScreenText.awaitFrames(activity, () -> {
      List<String> texts = ScreenText.texts(categories.getView());
      return texts.containsAll(List.of("Foreign", "Persian", "Kids")) ? texts : null;
    }, 30_000);
    report(activity, categories);
    assertNotNull("the categories page does not list Foreign, Persian and Kids: " + ScreenText.texts(categories.getView()), listed);
    assertFalse(listed.toString(), listed.contains("Kids home"));

    // A category of the page opens its detail, under its caption, listing the group's titles.
    assertTrue("no Foreign to tap", ScreenText.click(categories.getView(), "Foreign"));
    Fragment detail = ScreenText.awaitFrames(activity, () -> page(activity) instanceof CategoryDetailFragment ? page(activity) : null, 30_000);
    assertNotNull("the category detail did not open", detail);
    Object titled = ScreenText.awaitFrames(activity, () -> ScreenText.texts(detail.getView()).containsAll(List.of("Foreign", "The Quiet Harbor")) ? true : null, 30_000);
    report(activity, detail);
    assertNotNull("the detail does not list Foreign's titles: " + ScreenText.texts(detail.getView()), titled);
  }

  /**
   * Signed in, on a wide window: the categories page's Kids opens the profile picker on the kids
   * profile list, and its Back tile leaves the picker.
   */
  @Test
  @Config(qualifiers = "w1280dp-h800dp-land")
  public void signedInTheCategoriesKidsOffersTheKidsProfilesAndBackLeaves() throws Exception {
    Application app = app();
    String token = UserMenuTest.signIn(app, "09120000049");
    ProfilePickerTest.call("api/v3.0/users/profiles", "{\"caption\":\"Little Bee\",\"profileAvatarId\":2,\"profileAgeRangeId\":3}", token);
    MainActivity activity = main(launch(app));
    assertNotNull(ScreenText.awaitFrames(activity, () -> ScreenText.click(activity, "Categories") ? true : null, 30_000));
    Fragment categories = ScreenText.awaitFrames(activity, () -> page(activity) instanceof CategoryFragment ? page(activity) : null, 30_000);
    assertNotNull("the categories page did not open", categories);
    assertNotNull("no Kids to tap", ScreenText.awaitFrames(activity, () -> ScreenText.click(categories.getView(), "Kids") ? true : null, 30_000));
    Intent next = ScreenText.awaitFrames(activity, () -> shadowOf(activity).getNextStartedActivity(), 30_000);
    assertNotNull("Kids started nothing", next);
    assertEquals(MultiProfileActivity.class.getName(), target(app, next));

    MultiProfileActivity picker = Robolectric.buildActivity(MultiProfileActivity.class, next).setup().get();
    assertNotNull("the kids profile list did not open", awaitPage(picker, R.id.navHostFragmentAccount, KidsProfileListFragment.class));
    assertNotNull("the kids profile is not offered", ScreenText.awaitFrames(picker, () -> ScreenText.shows(picker, "Little Bee") ? true : null, 30_000));
    assertTrue("no Back tile", ScreenText.click(picker, "Back"));
    Object left = ScreenText.awaitFrames(picker, () -> picker.isFinishing() ? true : null, 10_000);
    report(picker, page(picker, R.id.navHostFragmentAccount));
    assertNotNull("the Back tile did not leave the picker", left);
  }

  /**
   * On a wide window the drawer's Movies page: its "Exclusive dubs" row's title opens the row's
   * grid, and a card there (Northern Line, an exclusive dub) opens its detail page.
   */
  @Test
  @Config(qualifiers = "w1280dp-h800dp-land")
  public void aCardOfTheExclusiveDubsGridOpensItsPage() throws Exception {
    MainActivity activity = main(toMain(app()));
    assertNotNull(ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "Movies") ? true : null, 30_000));
    assertTrue("no Movies entry", ScreenText.click(activity, "Movies"));
    Boolean tapped = ScreenText.awaitFrames(activity, () -> {
      if (ScreenText.click(activity, "Exclusive dubs")) return true;
      if (page(activity) != null && page(activity).getView() != null) HighlightTest.scroll(page(activity).getView(), 300f);
      return null;
    }, 30_000);
    assertNotNull("no Exclusive dubs row on the Movies page: " + page(activity) + " " + ScreenText.texts(activity), tapped);
    Fragment grid = ScreenText.awaitFrames(activity, () -> page(activity) instanceof AdultMediaGridFragment ? page(activity) : null, 30_000);
    assertNotNull("the row's grid did not open", grid);
    Boolean card = ScreenText.awaitFrames(activity, () -> grid.getView() != null && ScreenText.click(grid.getView(), "Northern Line") ? true : null, 30_000);
    report(activity, grid);
    assertNotNull("the grid shows no Northern Line", card);
    Fragment detail = ScreenText.awaitFrames(activity, () -> page(activity) instanceof MediaDetailFragment ? page(activity) : null, 30_000);
    assertNotNull("the card opened no page", detail);
    Object titled = ScreenText.awaitFrames(activity, () -> detail.getView() != null && ScreenText.texts(detail.getView()).contains("Northern Line") ? true : null, 30_000);
    report(activity, detail);
    assertNotNull("the page is not Northern Line's", titled);
  }

  @Test
  public void aHomeBannerOpensItsCollection() throws Exception {
    MainActivity activity = main(toMain(app()));
    HomeFragment home = (HomeFragment) ScreenText.awaitFrames(activity, () -> page(activity), 30_000);

    // Scrolled down as a user does to the banner row's banner of post group 7 ("Sea stories"), then tapped.
    Boolean tapped = ScreenText.awaitFrames(activity, () -> {
      if (ScreenText.click(activity, "Sea stories")) return true;
      HighlightTest.scroll(activity.getWindow().getDecorView(), 300f);
      return null;
    }, 60_000);
    assertNotNull("no banner of post group 7 on the home", tapped);
    Fragment collection = ScreenText.awaitFrames(activity, () -> page(activity) instanceof CollectionFragment ? page(activity) : null, 30_000);
    assertNotNull("the collection did not open", collection);
    Object shown = ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "The Quiet Harbor") ? true : null, 30_000);
    report(activity, collection);
    assertNotNull("the collection shows no title", shown);
  }

  static CategoryDetailDelegation homeDelegation(HomeFragment home) throws ReflectiveOperationException {
    java.lang.reflect.Field field = HomeFragment.class.getDeclaredField("categoryDetailDelegation$delegate");
    field.setAccessible(true);
    return (CategoryDetailDelegation) ((Lazy<?>) field.get(home)).getValue();
  }

  /** The home page's row list, whose clicks the home rows report to. */
  static MediaListDelegation homeList(HomeFragment home) throws ReflectiveOperationException {
    return homeDelegation(home).getMediaListDelegation();
  }

  static void report(Activity activity, Fragment page) {
    System.out.println("Screen: " + page.getClass().getName());
    System.out.println("Texts: " + ScreenText.texts(activity));
  }
}
