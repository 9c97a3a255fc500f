package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import app.navigation2.NavItem;
import com.garlador.repository.user.UserLocalDataSource;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.own_list_mo.adult.OwnListFragment;
import com.lanlania.garlador.own_list_mo.adult.myList.MyListFragment;
import com.lanlania.garlador.own_list_mo.common.my_list.MyListItemUiModel;
import com.lanlania.garlador.own_list_mo.common.my_list.MyListViewModel;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

/**
 * The bottom bar's "my list" item: the page shows the user's list as the backend keeps it, an item
 * added through the app's add call appears, and one removed through the page's remove mode goes.
 */
@RunWith(RobolectricTestRunner.class)
public class MyListTest extends AppRun {
  @Test
  public void myListShowsAddedTitlesAndRemovesSelectedOnes() throws Exception {
    Intent main = toMain(app());

    // Two titles of the seeded catalogue go on the list through the app's own add call.
    UserLocalDataSource user = KoinJavaComponent.get(UserLocalDataSource.class);
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> user.addFavoriteMedia(103L, cont));
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> user.addFavoriteMedia(201L, cont));

    MainActivity activity = main(main);
    assertNotNull(ScreenText.await(() -> page(activity), 30_000));

    // The item opens the own-lists pager on its last tab, my list.
    activity.getNavigationHolder().navigateToMenuItem(NavItem.MyList.INSTANCE);
    OwnListFragment pager = awaitPage(activity, OwnListFragment.class);
    assertNotNull("the own-lists pager did not open", pager);
    MyListFragment page = ScreenText.awaitFrames(activity, () -> (MyListFragment) pager.getChildFragmentManager().getFragments().stream()
        .filter(f -> f instanceof MyListFragment).findFirst().orElse(null), 30_000);
    assertNotNull("the my-list page did not open", page);
    List<String> texts = ScreenText.await(() -> ScreenText.shows(activity, "Northern Line", "Lighthouse Keepers")
        ? ScreenText.texts(activity) : null, 30_000);
    report(activity, page);
    assertNotNull("the listed titles are not shown", texts);

    // Remove mode: select one title and remove it, as the remove dialog's button does.
    MyListViewModel viewModel = (MyListViewModel) page.getViewModel();
    assertTrue("the pager's tabs are not shown", ScreenText.shows(activity, "Watched list", "Fav list"));
    viewModel.setRemoveMode(true);
    // Remove mode hides the pager's tabs (and stops its paging) until it ends.
    assertNotNull("remove mode left the pager's tabs shown: " + ScreenText.texts(activity),
        ScreenText.awaitFrames(activity, () -> ScreenText.texts(activity).contains("Watched list") ? null : true, 10_000));
    MyListItemUiModel northernLine = viewModel.getPagination().getItems().stream()
        .filter(it -> it.getTitle().equals("Northern Line")).findFirst().get();
    viewModel.onRemovableItemClick(northernLine);
    assertTrue(viewModel.getHasSelectionFlow().getValue());
    viewModel.removeSelectedItems();
    assertNotNull("the removed title is still shown",
        ScreenText.await(() -> ScreenText.shows(activity, "Lighthouse Keepers") && !ScreenText.texts(activity).contains("Northern Line") ? page : null, 30_000));
    assertEquals(Boolean.FALSE, viewModel.getRemoveModeFlow().getValue());
    report(activity, page);
  }

  private static void report(Activity activity, Fragment page) {
    ScreenText.report(activity);
    System.out.println("Screen: " + page.getClass().getName());
  }
}
