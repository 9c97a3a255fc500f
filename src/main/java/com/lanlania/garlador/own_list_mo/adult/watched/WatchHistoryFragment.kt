/*
 * Hosts the watch history screen in Compose and connects it to dialogs, navigation and two view
 * models shared with the parent screens. Content shows either a no-internet screen or
 * WatchHistoryScreen, depending on the view model's no-internet state. onStart asks the view model
 * to load the first page for the current window layout. Removal mode and limit events are
 * collected from the view model once the lifecycle scope is ready, and both dialogs get their
 * content in onViewCreated. Item taps either change the removal selection or open the episode and
 * log a click.
 */
package com.lanlania.garlador.own_list_mo.adult.watched

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.LifecycleStateObserver
import app.di.contracts.NavControllerNavigator
import androidx.navigation.fragment.findNavController
import com.lanlania.garlador.own_list_mo.adult.OwnListSharedViewModel
import app.counter.windowSizeToLayout
import com.lanlania.garlador.common_app.compose.theme.AppAdultTheme
import app.util2.AnalyticsUtils
import com.lanlania.garlador.analytics.eventlogger.EventLoggerImpl
import com.lanlania.garlador.common.constant.PagePaths
import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel
import com.lanlania.garlador.common_app.compose.utils.dialog.dialogType
import com.lanlania.garlador.common_app.compose.utils.dialog.lazyDialogController
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.own_list_mo.common.dialog.MaxRemovableItemsDialog
import com.lanlania.garlador.own_list_mo.common.dialog.RemoveItemsDialog
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.extension.showErrorToast
import com.lanlania.garlador.own_list_mo.R
import com.lanlania.garlador.own_list_mo.common.watched.WatchHistoryScreen
import com.lanlania.garlador.own_list_mo.common.watched.WatchHistoryUIModel
import com.lanlania.garlador.own_list_mo.common.watched.WatchHistoryViewModel
import com.lanlania.garlador.userkeeper.ClickEventDetail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class WatchHistoryFragment : BaseFragmentAppCompose() {

    override fun isAuthRequired() = false

    /**
     * The delegate is held separately so that one lazily created view model backs both
     * watchHistoryViewModel and the getViewModel override handed to the base class.
     */
    private val viewModelDelegate = viewModel<WatchHistoryViewModel>()
    private val watchHistoryViewModel: WatchHistoryViewModel by viewModelDelegate
    override fun getViewModel(): BaseViewModel = watchHistoryViewModel
    private val viewModel: WatchHistoryViewModel
        get() = watchHistoryViewModel
    override fun bindEvents() {
    }

    private val navigatorDelegate = inject<NavControllerNavigator>()
    /**
     * Koin's sharedViewModel scopes these to the activity, so visibility changes and drawer
     * opening reach the screens around this fragment.
     */
    private val ownListViewModelDelegate = sharedViewModel<OwnListSharedViewModel>()
    private val menuDrawerViewModelDelegate = sharedViewModel<MenuDrawerViewModel>()

    /**
     * Controllers are created lazily and keyed by the companion's tag strings; their dialog bodies
     * are attached only in onViewCreated.
     */
    private val removeItemsDialogDelegate = lazyDialogController(L_DIALOG_REMOVE_ITEMS)
    private val maxRemovableItemsDialogDelegate = lazyDialogController(L_DIALOG_MAX_REMOVABLE_ITEMS)

    @Composable
    override fun Content() {
        // Without a window size state nothing is rendered; the same state also picks the dialog
        // type for the remove dialog.
        val state = getStateHandler() ?: return
        val noInternetManager = viewModel.noInternetManager
        val noInternetScreenState = noInternetManager.state.collectAsStateWithLifecycle()
        AppAdultTheme(this@WatchHistoryFragment, null) {
            // The value is read on each recomposition, so the screen switches back to the list
            // once the no-internet flag clears.
            if (noInternetScreenState.value.showNoInternetScreen) {
                NoInternetScreen(state = noInternetScreenState.value)
            } else WatchHistoryScreen(
                viewModel = viewModel,
                onBack = findNavController()::popBackStack,
                onItemClick = ::onItemClicked,
                onRemove = { removeItemsDialogDelegate.value.show(dialogType(state, false), null) },
                windowSizeClass = state,
                onMenuClick = menuDrawerViewModelDelegate.value::openNavigationDrawer
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so returning to the fragment reloads the first page for the
        // current layout; the handler result is passed to windowSizeToLayout even when it is null.
        viewModel.loadInitialPage(windowSizeToLayout(getStateHandler()))
    }

    override fun CoroutineScope.onLifecycleScopeReady() {
        launch {
            // The pager's tabs and paging are hidden while removal mode is on.
            viewModel.removingFlow.collect { isRemoving ->
                ownListViewModelDelegate.value.setVisibleState(!isRemoving)
            }
        }
        launch {
            // Only true emissions open the limit dialog; false ones are ignored.
            viewModel.limitEvents.collect {
                if (it) maxRemovableItemsDialogDelegate.value.show(dialogType(getStateHandler(), false), null)
            }
        }
    }

    override fun initData() {
        LifecycleStateObserver(viewModel, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Confirming removes the selected items and then dismisses the dialog, while dismissing it
        // without confirming leaves removal mode.
        removeItemsDialogDelegate.value.setContent {
            RemoveItemsDialog(
                onRemove = {
                    viewModel.removeSelectedItems()
                    removeItemsDialogDelegate.value.dismiss()
                },
                onDismiss = { viewModel.setRemoving(false) }
            )
        }
        maxRemovableItemsDialogDelegate.value.setContent {
            // Closing the limit dialog also turns removal mode off.
            MaxRemovableItemsDialog(onDismiss = { viewModel.setRemoving(false) })
        }
    }

    private fun onItemClicked(item: WatchHistoryUIModel) {
        val viewModel = viewModel
        // In removal mode a tap only updates the selection; otherwise an item with a media type
        // opens its episode, and one without a media type shows an error toast.
        val isRemoving = viewModel.removingFlow.value
        if (isRemoving) viewModel.onRemovableItemClick(item)
        else if (item.mediaType != null) {
            navigatorDelegate.value.openEpisodeWithDefaults(findNavController(), item.mediaId, item.mediaType)
            // Lazily creates the shared event logger instance
            val eventLogger = EventLoggerImpl.instance ?: synchronized(EventLoggerImpl::class.java) {
                EventLoggerImpl.instance ?: EventLoggerImpl().also { EventLoggerImpl.instance = it }
            }
            // The click is logged under the bookmarks page path, right after navigation to the
            // episode has been requested.
            eventLogger.logClick(
                ClickEventDetail(
                    mediaId = item.mediaId, null, null, null,
                    AnalyticsUtils.combinePaths(PagePaths.Bookmarks.string)
                )
            )
        } else activity?.showErrorToast(getString(R.string.error_movie_seen_not_access))


    }

    companion object {
        private const val L_DIALOG_REMOVE_ITEMS = "RemoveItems"
        private const val L_DIALOG_MAX_REMOVABLE_ITEMS = "MaxRemovableItems"
    }
}
