package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import app.navigation2.NavItem;
import app.compose.MenuItem2;
import com.garlador.model.APIResult;
import com.garlador.model.media.WatchHistoryRequestModel;
import com.garlador.model.sort.Sort;
import com.garlador.repository.media.MediaRepository;
import com.garlador.repository.user.UserLocalDataSource;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.own_list_mo.adult.OwnListFragment;
import com.lanlania.garlador.own_list_mo.adult.likedList.LikedListFragment;
import com.lanlania.garlador.own_list_mo.adult.watched.WatchHistoryFragment;
import com.lanlania.garlador.own_list_mo.common.liked_list.LikedListViewModel;
import com.lanlania.garlador.own_list_mo.common.watched.WatchHistoryViewModel;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

/**
 * The bottom bar's my-list item opens the own-lists pager; its liked tab lists the titles the
 * profile liked and its watch-history tab the titles it watched, as the backend keeps them; the
 * sort popup's "Oldest to newest" choice reorders the liked list; a watched title removed in remove
 * mode leaves the page and the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class OwnListsTest extends AppRun {
  @Test
  public void pagerShowsLikedAndWatchedTitles() throws Exception {
    Intent main = toMain(app());
    // A like and a watched title, through the app's own calls.
    UserLocalDataSource user = KoinJavaComponent.get(UserLocalDataSource.class);
    MediaRepository media = KoinJavaComponent.get(MediaRepository.class);
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> user.addUserLikeItem(102L, cont));
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> user.addUserLikeItem(103L, cont));
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, cont) -> media.addWatchHistory(new WatchHistoryRequestModel(104L, 600L, null), cont));

    MainActivity activity = main(main);
    assertNotNull(ScreenText.await(() -> page(activity), 30_000));
    activity.getNavigationHolder().navigateToMenuItem(NavItem.MyList.INSTANCE);
    OwnListFragment pager = awaitPage(activity, OwnListFragment.class);
    assertNotNull("the own-lists pager did not open", pager);

    // The liked tab: the page loads when it is the current one.
    assertNotNull("no liked tab", ScreenText.awaitFrames(activity, () -> ScreenText.click(activity, "Fav list") ? true : null, 30_000));
    assertNotNull("the liked title is not shown", ScreenText.awaitFrames(activity,
        () -> ScreenText.shows(activity, "Liked list title", "Paper Lanterns") ? true : null, 30_000));
    assertTrue(pager.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LikedListFragment && f.isResumed()));
    report(activity, pager);

    // Sorting: newest first; the sort popup's "Oldest to newest" entry (applied as the popup applies
    // its choice: the sorting entry with that sort) reloads the list the other way round.
    assertNotNull("not newest first", ScreenText.awaitFrames(activity, () -> before(activity, "Northern Line", "Paper Lanterns") ? true : null, 30_000));
    LikedListFragment liked = (LikedListFragment) pager.getChildFragmentManager().getFragments().stream()
        .filter(f -> f instanceof LikedListFragment).findFirst().get();
    MenuItem2.Sorting sorting = ((LikedListViewModel) liked.getViewModel()).currentState().getSorting();
    assertNotNull("no sort action", sorting);
    sorting.copy(Sort.OldestToNewest, sorting.getApply()).perform();
    assertNotNull("the list was not reordered", ScreenText.awaitFrames(activity, () -> before(activity, "Paper Lanterns", "Northern Line") ? true : null, 30_000));
    report(activity, pager);

    // The watch-history tab.
    assertTrue("no watch-history tab", ScreenText.click(activity, "Watched list"));
    assertNotNull("the watched title is not shown", ScreenText.awaitFrames(activity,
        () -> ScreenText.shows(activity, "Main menu title watch history", "Salt and Saffron") ? true : null, 30_000));
    report(activity, pager);

    // Remove mode: select the watched title and remove it, as the remove dialog's button does.
    WatchHistoryViewModel history = (WatchHistoryViewModel) ((WatchHistoryFragment) pager.getChildFragmentManager().getFragments().stream()
        .filter(f -> f instanceof WatchHistoryFragment).findFirst().get()).getViewModel();
    history.setRemoving(true);
    assertNotNull("remove mode left the pager's tabs shown: " + ScreenText.texts(activity), ScreenText.awaitFrames(activity,
        () -> ScreenText.texts(activity).contains("Fav list") ? null : true, 10_000));
    history.onRemovableItemClick(history.getPagination().getItems().get(0));
    history.removeSelectedItems();
    assertNotNull("the removed title is still shown", ScreenText.awaitFrames(activity,
        () -> !ScreenText.texts(activity).contains("Salt and Saffron") && !history.getRemovingFlow().getValue() ? true : null, 30_000));
    Object left = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> user.getLastWatchedMedias(1, 20, cont));
    assertTrue("the backend still holds the removed title", ((List<?>) ((APIResult.Success<?>) left).getData()).isEmpty());
    report(activity, pager);
  }

  private static boolean before(MainActivity activity, String first, String second) {
    List<String> texts = ScreenText.texts(activity);
    return ScreenText.shows(activity, first, second) && texts.indexOf(first) < texts.indexOf(second);
  }

  private static void report(MainActivity activity, OwnListFragment pager) {
    ScreenText.report(activity);
    System.out.println("Screen: " + pager.getClass().getName() + " tab " + pager.getOwnListSharedViewModel().getSelectedIndex());
  }
}
