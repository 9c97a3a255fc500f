package com.lanlania.garlador.own_list_mo.adult.watched

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.LifecycleStateObserver
import app.di.contracts.NavControllerNavigator
import app.navigation.navController
import app.ownlist.OwnListViewModel
import app.screen.pageSize
import app.ui.showInFragment
import app.util2.AnalyticsUtils
import com.lanlania.garlador.analytics.eventlogger.EventLoggerImpl
import com.lanlania.garlador.common.constant.PagePaths
import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel
import com.lanlania.garlador.common_app.compose.utils.dialog.toDialogConfig
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.extension.showErrorToast
import com.lanlania.garlador.own_list_mo.R
import com.lanlania.garlador.own_list_mo.common.watched.WatchHistoryScreen
import com.lanlania.garlador.own_list_mo.common.watched.WatchHistoryUIModel
import com.lanlania.garlador.own_list_mo.common.watched.WatchHistoryViewModel
import com.lanlania.garlador.userkeeper.ClickEventDetail
import io.sentry.config.b_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class WatchHistoryFragment : BaseFragmentAppCompose() {

    override val isAuthRequired get() = false

    private val viewModelDelegate = viewModel<WatchHistoryViewModel>()
    override val viewModel by viewModelDelegate
    override fun bindEvents() {
    }

    private val navigatorDelegate = inject<NavControllerNavigator>()
    private val ownListViewModelDelegate = sharedViewModel<OwnListViewModel>()
    private val menuDrawerViewModelDelegate = sharedViewModel<MenuDrawerViewModel>()

    private val removeItemsDialogDelegate = b_2.t(this, L_DIALOG_REMOVE_ITEMS)
    private val maxRemovableItemsDialogDelegate = b_2.t(this, L_DIALOG_MAX_REMOVABLE_ITEMS)

    @Composable
    override fun Content() {
        // Nothing is drawn until stateHandler is set, and the play-closed callback below depends
        // on its page size.
        val state = stateHandler ?: return
        val noInternetManager = viewModel.noInternetManager
        val noInternetScreenState = noInternetManager.state.collectAsStateWithLifecycle()
        showInFragment(null) {
            if (noInternetScreenState.value.showNoInternetScreen) {
                NoInternetScreen(noInternetScreenState = noInternetScreenState.value)
            } else WatchHistoryScreen(
                viewModel = viewModel,
                onBackPressed = navController::popBackStack,
                onItemClicked = ::onItemClicked,
                onPlayClosedListener = { viewModel.loadInitialPage(state.pageSize) },
                null,
                screenState = state,
                onDrawerOpen = menuDrawerViewModelDelegate.value::openNavigationDrawer
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to this screen reloads the first page.
        viewModel.loadInitialPage(stateHandler.pageSize)
    }

    override fun CoroutineScope.lifecycleScopeReady() {
        launch {
            // The shared list's loading flag is set to the opposite of removal mode, so it is
            // false whenever removal mode is on.
            viewModel.removingFlow.collect { isRemoving ->
                ownListViewModelDelegate.value.isLoading.update { !isRemoving }
            }
        }
        launch {
            viewModel.limitEvents.collect {
                // Only true emissions show the limit dialog; false ones are ignored.
                if (it) maxRemovableItemsDialogDelegate.value.show(stateHandler.toDialogConfig(), null)
            }
        }
    }

    override fun initData() {
        LifecycleStateObserver(viewModel, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dismissing either dialog turns removal mode off through removeAll(false); only
        // confirming the first one carries out the removal.
        removeItemsDialogDelegate.value.setContent {
            RemoveItemsConfirmDialogState(
                onConfirm = viewModel::doRemoving,
                onDismiss = { viewModel.removeAll(false) }
            )
        }
        maxRemovableItemsDialogDelegate.value.setContent {
            MaxRemovableItemsMessageDialogState(onConfirm = { viewModel.removeAll(false) })
        }
    }

    private fun onItemClicked(item: WatchHistoryUIModel) {
        val viewModel = viewModel
        val isRemoving = viewModel.removing.value
        // In removal mode a click toggles the item's selection instead of opening it. Outside it,
        // only items with a media type can be opened; the rest show an error toast.
        if (isRemoving) viewModel.onRemovableItemClick(item)
        else if (item.mediaType != null) {
            navigatorDelegate.value.openEpisodeWithDefaults(navController, item.mediaId, item.mediaType)
            // Lazily creates the shared event logger instance
            val eventLogger = EventLoggerImpl.instance ?: synchronized(EventLoggerImpl::class.java) {
                // The second null check inside the lock keeps two threads that both saw null from
                // each creating and publishing a separate logger.
                EventLoggerImpl.instance ?: EventLoggerImpl().also { EventLoggerImpl.instance = it }
            }
            eventLogger.logClick(
                ClickEventDetail(
                    mediaId = item.mediaId, null, null, null,
                    AnalyticsUtils.pagePath(PagePaths.Bookmarks.string)
                )
            )
        } else activity?.showErrorToast(getString(R.string.error_movie_seen_not_access))


    }

    companion object {
        private const val L_DIALOG_REMOVE_ITEMS = "RemoveItems"
        private const val L_DIALOG_MAX_REMOVABLE_ITEMS = "MaxRemovableItems"
    }
}
