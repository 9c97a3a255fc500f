package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.compose.ui.node.RootForTest;
import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;
import app.mediarow.SelectedMediaItem;
import app.navigation2.BaseMenuItem;
import com.garlador.repository.menu.model.MenuDataModel;
import com.lanlania.garlador.common.constant.MediaClickType;
import com.lanlania.garlador.media_grid_mo.adult.AdultMediaGridFragment;
import com.lanlania.garlador.media_list_mo.adult.MediaListDelegation;
import com.lanlania.garlador.mobile.category_mo.CategoryFragment;
import com.lanlania.garlador.mobile.category_mo.CategoryViewModel;
import com.lanlania.garlador.mobile.category_mo.detail.CategoryDetailFragment;
import com.lanlania.garlador.mobile.collection_mo.CollectionFragment;
import com.lanlania.garlador.mobile.home.CategoryDetailDelegation;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.splash_mo.SplashActivity;
import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;
import kotlin.Lazy;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.backend.BackendServer;

/**
 * Browsing, as the app starts it against the backend stand-in: a home row's "see all" opens the
 * media grid with the row's titles, the menu's categories entry the categories page and a category
 * its detail, and a collection card the collection.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
  private static BackendServer backend;

  @BeforeClass
  public static void startBackend() throws Exception {
    backend = BackendServer.start(0);
    System.setProperty("garlador.api.url", backend.baseUrl());
  }

  @AfterClass
  public static void stopBackend() {
    backend.stop();
    System.clearProperty("garlador.api.url");
  }

  @After
  public void stopKoin() {
    DefaultContextExtKt.stopKoin();
    main = null;
  }

  @Test
  public void seeAllOfAHomeRowOpensTheMediaGrid() throws Exception {
    MainActivity activity = startMain();
    HomeFragment home = (HomeFragment) await(() -> page(activity), 30_000);
    MediaListDelegation rows = homeList(home);

    // The "see all" arrow of the "New movies" row (page item 1003 of the home menu), once the
    // home page has its rows.
    SelectedMediaItem seeAll = new SelectedMediaItem(1003L, 1003L, null, null, null, MediaClickType.MorePage, null);
    Fragment grid = await(() -> {
      if (page(activity) instanceof AdultMediaGridFragment) {
        return page(activity);
      }
      rows.onMediaClick(seeAll);
      return null;
    }, 30_000);
    assertNotNull("the media grid did not open", grid);
    Object shown = await(() -> shows(activity, "Northern Line"), 30_000);
    report(activity, grid);
    assertNotNull("the grid shows no movie", shown);
    List<String> texts = ScreenText.texts(activity.getWindow().getDecorView());
    assertTrue(texts.toString(), texts.contains("New movies") && !texts.contains("Lighthouse Keepers"));
  }

  @Test
  public void theCategoriesMenuOpensTheCategoriesPageWhoseItemsOpenTheirDetail() throws Exception {
    MainActivity activity = startMain();
    assertNotNull(await(() -> page(activity) instanceof HomeFragment ? page(activity) : null, 30_000));

    // The menu entry the backend's "Categories" menu (entity type CategoryList) gives.
    BaseMenuItem entry = await(() -> activity.getViewModel().getMenuItemsFlow().getValue().stream()
        .filter(item -> item.getMenuId() == R.id.navigation_menu_categories).findFirst().orElse(null), 30_000);
    assertNotNull("no categories entry in the menu", entry);
    activity.getNavigationHolder().navigateToMenuItem(entry);
    Fragment categories = await(() -> page(activity) instanceof CategoryFragment ? page(activity) : null, 30_000);
    assertNotNull("the categories page did not open", categories);
    Object shown = await(() -> shows(activity, "Foreign"), 30_000);
    report(activity, categories);
    assertNotNull("no category shown", shown);

    // A category of the page opens its detail: the rows of the category's menu.
    CategoryViewModel model = (CategoryViewModel) ((CategoryFragment) categories).getViewModel();
    Object foreign = model.getSelectedCategoryFlow().getValue().stream()
        .filter(item -> "Foreign".equals(((MenuDataModel) item).getCaption())).findFirst().orElse(null);
    model.onCategoryItemClick(foreign);
    Fragment detail = await(() -> page(activity) instanceof CategoryDetailFragment ? page(activity) : null, 30_000);
    assertNotNull("the category detail did not open", detail);
    assertNotNull("the category shows no row", await(() -> shows(activity, "Latest foreign"), 30_000));
    report(activity, detail);
  }

  @Test
  public void aCollectionCardOfAHomeRowOpensTheCollection() throws Exception {
    MainActivity activity = startMain();
    HomeFragment home = (HomeFragment) await(() -> page(activity), 30_000);

    // A card whose click type is the collection page, for post group 7 of the catalogue.
    homeList(home).onMediaClick(new SelectedMediaItem(7L, null, null, null, null, MediaClickType.CollectionPage, null));
    Fragment collection = await(() -> page(activity) instanceof CollectionFragment ? page(activity) : null, 30_000);
    assertNotNull("the collection did not open", collection);
    Object shown = await(() -> shows(activity, "The Quiet Harbor"), 30_000);
    report(activity, collection);
    assertNotNull("the collection shows no title", shown);
  }

  /** The home page's row list, whose clicks the home rows report to. */
  static MediaListDelegation homeList(HomeFragment home) throws ReflectiveOperationException {
    java.lang.reflect.Field field = HomeFragment.class.getDeclaredField("categoryDetailDelegation$delegate");
    field.setAccessible(true);
    return ((CategoryDetailDelegation) ((Lazy<?>) field.get(home)).getValue()).getMediaListDelegation();
  }

  /** Starts the app as a returning user does and gives the main activity on its home page. */
  static MainActivity startMain() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
    launch(app);
    Intent intent = launch(app);
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    main = activity;
    return activity;
  }

  /** The main activity the test started, whose window the awaits lay out. */
  private static Activity main;

  /**
   * Runs the main looper, moving its clock on a frame at a time so that new pages are laid out and
   * composed, until the supplier gives a non-null value, at most the given time.
   */
  static <T> T await(Supplier<T> what, long millis) throws InterruptedException {
    long end = System.currentTimeMillis() + millis;
    while (true) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
      if (main != null) {
        frame(main.getWindow().getDecorView());
      }
      T value = what.get();
      if (value != null || System.currentTimeMillis() > end) {
        return value;
      }
      Thread.sleep(20);
    }
  }

  /**
   * Compose measures and places the views it hosts (the nav host sits in the main screen's Compose
   * tree) in its draw pass, which a Robolectric window does not run: run that pass.
   */
  private static void frame(android.view.View view) {
    if (view instanceof RootForTest) {
      ((RootForTest) view).measureAndLayoutForTest();
    }
    if (view instanceof android.view.ViewGroup) {
      android.view.ViewGroup group = (android.view.ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        frame(group.getChildAt(i));
      }
    }
  }

  static Fragment page(MainActivity activity) {
    Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
    return host.getChildFragmentManager().getPrimaryNavigationFragment();
  }

  static Object shows(Activity activity, String text) {
    return ScreenText.texts(activity.getWindow().getDecorView()).contains(text) ? text : null;
  }

  static void report(Activity activity, Fragment page) {
    System.out.println("Screen: " + page.getClass().getName());
    System.out.println("Texts: " + ScreenText.texts(activity.getWindow().getDecorView()));
  }

  private static Intent launch(Application app) throws InterruptedException {
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    Supplier<Intent> next = () -> shadowOf(splash).getNextStartedActivity();
    Intent intent = await(next, 30_000);
    assertNotNull("the splash started no activity", intent);
    return intent;
  }
}
