package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.node.RootForTest;
import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;
import app.navigation2.NavItem;
import com.garlador.repository.user.UserLocalDataSource;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.own_list_mo.adult.myList.MyListFragment;
import com.lanlania.garlador.own_list_mo.common.my_list.MyListItemUiModel;
import com.lanlania.garlador.own_list_mo.common.my_list.MyListViewModel;
import com.lanlania.garlador.splash_mo.SplashActivity;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.backend.BackendServer;

/**
 * The bottom bar's "my list" item: the page shows the user's list as the backend keeps it, an item
 * added through the app's add call appears, and one removed through the page's remove mode goes.
 */
@RunWith(RobolectricTestRunner.class)
public class MyListTest {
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
  public void myListShowsAddedTitlesAndRemovesSelectedOnes() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
    launch(app);
    Intent main = launch(app);

    // Two titles of the seeded catalogue go on the list through the app's own add call.
    UserLocalDataSource user = KoinJavaComponent.get(UserLocalDataSource.class);
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> user.addFavoriteMedia(103L, cont));
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> user.addFavoriteMedia(201L, cont));

    MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
    Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
    assertNotNull(ScreenText.await(() -> host.getChildFragmentManager().getPrimaryNavigationFragment(), 30_000));

    activity.getNavigationHolder().navigateToMenuItem(NavItem.MyList.INSTANCE);
    MyListFragment page = ScreenText.await(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof MyListFragment
        ? (MyListFragment) host.getChildFragmentManager().getPrimaryNavigationFragment() : null, 30_000);
    assertNotNull("the my-list page did not open", page);
    List<String> texts = ScreenText.await(() -> shows(activity, "Northern Line") && shows(activity, "Lighthouse Keepers")
        ? ScreenText.texts(activity.getWindow().getDecorView()) : null, 30_000);
    report(activity, page);
    assertNotNull("the listed titles are not shown", texts);

    // Remove mode: select one title and remove it, as the remove dialog's button does.
    MyListViewModel viewModel = (MyListViewModel) page.getViewModel();
    viewModel.setRemoveMode(true);
    MyListItemUiModel northernLine = viewModel.getPagination().getItems().stream()
        .filter(it -> it.getTitle().equals("Northern Line")).findFirst().get();
    viewModel.onRemovableItemClick(northernLine);
    assertTrue(viewModel.getHasSelectionFlow().getValue());
    viewModel.removeSelectedItems();
    assertNotNull("the removed title is still shown",
        ScreenText.await(() -> !shows(activity, "Northern Line") && shows(activity, "Lighthouse Keepers") ? page : null, 30_000));
    assertEquals(Boolean.FALSE, viewModel.getRemoveModeFlow().getValue());
    report(activity, page);
  }

  private static boolean shows(Activity activity, String text) {
    // A device draws every frame; Robolectric draws nothing, and Compose lays out the views it
    // hosts (here the nav host with the page) when its root draws: lay the roots out as a frame does.
    View decor = activity.getWindow().getDecorView();
    layOut(decor);
    return ScreenText.texts(decor).contains(text);
  }

  private static void layOut(View view) {
    if (view instanceof RootForTest) {
      ((RootForTest) view).measureAndLayoutForTest();
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        layOut(((ViewGroup) view).getChildAt(i));
      }
    }
  }

  /** Starts the launcher activity and gives the intent it starts next (the entrance, then the main activity). */
  private static Intent launch(Application app) throws InterruptedException {
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    Intent next = ScreenText.await(() -> shadowOf(splash).getNextStartedActivity(), 30_000);
    assertNotNull("the splash started no activity", next);
    return next;
  }

  private static void report(Activity activity, Fragment page) {
    System.out.println("Activity: " + activity.getClass().getName());
    System.out.println("Texts: " + ScreenText.texts(activity.getWindow().getDecorView()));
    System.out.println("Screen: " + page.getClass().getName());
  }
}
