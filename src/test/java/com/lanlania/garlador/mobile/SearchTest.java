package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;
import app.navigation2.NavItem;
import app.ui.model.SearchMediaModel;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.search_mo.adult.AdultSearchViewModel;
import com.lanlania.garlador.search_mo.adult.SearchFragment;
import com.lanlania.garlador.splash_mo.SplashActivity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import model.FilterSelection;
import model.YearRange;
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
 * The bottom bar's search item opens the search page: an empty query shows the recent searches and
 * the popular titles, a query shows the backend's hits, a filter narrows them and a query without
 * hits shows the empty state.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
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
  }

  @Test
  public void searchPageShowsHitsFiltersThemAndShowsTheEmptyState() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
    launch(app);
    Intent main = launch(app);

    MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
    window = activity;
    Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
    assertNotNull(await(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof HomeFragment ? host : null, 30_000));

    activity.getNavigationHolder().navigateToMenuItem(NavItem.Search.INSTANCE);
    SearchFragment page = await(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof SearchFragment
        ? (SearchFragment) host.getChildFragmentManager().getPrimaryNavigationFragment() : null, 30_000);
    assertNotNull("the search page did not open", page);
    AdultSearchViewModel vm = page.getViewModel();

    // An empty query: recent searches and the popular titles.
    String popular = await(() -> {
      List<app.ui.model.TrendMediaUIModel> trends = vm.getSearchPagination().getItems();
      return texts(activity).contains("Search label popular") && !trends.isEmpty() && !trends.get(0).getName().isEmpty() && texts(activity).contains(trends.get(0).getName()) ? "" : null;
    }, 30_000);
    report(activity, page, "empty query");
    assertNotNull("no popular titles", popular);

    vm.setNewQuery("the");
    List<String> hits = awaitResults(vm, activity, "The Quiet Harbor");
    report(activity, page, "query 'the'");
    System.out.println("Results: " + hits);

    // Only the titles of 2021.
    vm.applyFilters(new FilterSelection(Collections.emptyList(), new YearRange(2021, 2021, true), false, false));
    List<String> filtered = await(() -> {
      List<String> names = names(vm);
      return !names.isEmpty() && names.size() < hits.size() ? names : null;
    }, 30_000);
    assertNotNull("the filter did not narrow the results", filtered);
    assertTrue(filtered.contains("The Quiet Harbor"));
    assertNotNull(await(() -> texts(activity).containsAll(filtered) && !texts(activity).contains("Little Comets: The Movie") ? "" : null, 30_000));
    report(activity, page, "query 'the', production year 2021");
    System.out.println("Results: " + filtered);

    // A query without hits: the empty state.
    vm.applyFilters(new FilterSelection());
    vm.setNewQuery("zzqq");
    assertNotNull("no empty state", await(() -> texts(activity).contains("Search empty state") ? "" : null, 30_000));
    report(activity, page, "query 'zzqq'");
  }

  private static List<String> awaitResults(AdultSearchViewModel vm, Activity activity, String title) throws InterruptedException {
    List<String> names = await(() -> names(vm).contains(title) && texts(activity).containsAll(names(vm))
        && !texts(activity).contains("Search label popular") ? names(vm) : null, 30_000);
    assertNotNull("no results on screen", names);
    return names;
  }

  private static Activity window;

  /**
   * Like ScreenText.await, with a layout pass of the window each round: Robolectric draws no
   * frames, and Compose measures the views it hosts (the nav host of the main screen) from its draw
   * pass, so a page the nav host shows later is laid out only on a layout pass of the window.
   */
  private static <T> T await(java.util.function.Supplier<T> what, long millis) throws InterruptedException {
    long end = System.currentTimeMillis() + millis;
    while (true) {
      if (window != null) {
        forceLayout(window.getWindow().getDecorView());
        window.getWindow().getDecorView().requestLayout();
      }
      shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
      T value = what.get();
      if (value != null || System.currentTimeMillis() > end) {
        return value;
      }
      Thread.sleep(50);
    }
  }

  private static void forceLayout(android.view.View view) {
    view.forceLayout();
    if (view instanceof android.view.ViewGroup) {
      android.view.ViewGroup group = (android.view.ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        forceLayout(group.getChildAt(i));
      }
    }
  }

  private static List<String> names(AdultSearchViewModel vm) {
    List<String> out = new ArrayList<>();
    for (SearchMediaModel m : vm.getPagingState().getItems()) {
      out.add(m.getName());
    }
    return out;
  }

  private static List<String> texts(Activity activity) {
    return ScreenText.texts(activity.getWindow().getDecorView());
  }

  private static void report(Activity activity, Fragment page, String step) {
    System.out.println("Step: " + step);
    System.out.println("Screen: " + page.getClass().getName());
    System.out.println("Texts: " + texts(activity));
  }

  private static Intent launch(Application app) throws InterruptedException {
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    Intent next = await(() -> shadowOf(splash).getNextStartedActivity(), 30_000);
    assertNotNull("the splash started no activity", next);
    return next;
  }
}
