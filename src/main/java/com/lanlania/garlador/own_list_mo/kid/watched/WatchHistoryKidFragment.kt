package com.lanlania.garlador.own_list_mo.kid.watched

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import com.lanlania.garlador.analytics.eventlogger.EventLoggerImpl
import com.lanlania.garlador.common.constant.PagePaths
import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel
import com.lanlania.garlador.common_app.compose.theme.AppTheme
import com.lanlania.garlador.common_app.compose.utils.dialog.ComposeDialogController
import com.lanlania.garlador.common_app.compose.utils.dialog.YNDialogBuilder
import com.lanlania.garlador.common_app.compose.utils.dialog.dialogTypeFor
import com.lanlania.garlador.common_app.compose.utils.dialog.dialogTypeForCompose
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.extension.showErrorToast
import com.lanlania.garlador.own_list_mo.R
import com.lanlania.garlador.own_list_mo.common.watched.WatchHistoryScreen
import com.lanlania.garlador.own_list_mo.common.watched.WatchHistoryUIModel
import com.lanlania.garlador.own_list_mo.common.watched.WatchHistoryViewModel
import com.lanlania.garlador.userkeeper.ClickEventDetail
import compose.ComposeHelper
import io.sentry.config.b_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.compose.LifecycleStateObserver
import app.di.contracts.ScreenNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import paths.pagePathOf
import state.pageFromState
import app.ui.viewmodel.TabsViewModel

/**
 * Hosts the watch history screen. Item taps, the tab bar and both dialogs follow the view model's
 * removal mode.
 */
class WatchHistoryKidFragment : BaseFragmentAppCompose() {
    private val watchHistoryViewModel: WatchHistoryViewModel by viewModel()
    private val detailNavigator: ScreenNavigator by inject()
    private val tabsViewModel: TabsViewModel by sharedViewModel()
    private val menuDrawerViewModel: MenuDrawerViewModel by sharedViewModel()

    private val removeItemsDialog: ComposeDialogController by b_2.t(this, "RemoveItems")

    private val maxRemovableItemsDialog: ComposeDialogController by b_2.t(this, "MaxRemovableItems")

    @Composable
    override fun Content() {
        // With no stateHandler nothing is drawn, because paging, the window size class and dialog
        // types all come from it.
        val stateHandler = stateHandler ?: return
        val screenState = viewModel.noInternetManager.screenState.collectAsStateWithLifecycle()
        ComposeHelper.showInFragment(this, null) {
            // The no-internet screen replaces the whole history screen rather than being laid over
            // it.
            if(screenState.value.showNoInternetScreen){
                NoInternetScreen(screenState = screenState.value)
            }else{
                // The retry callback reloads from the page taken from stateHandler, the same way
                // onResume does.
                WatchHistoryScreen(
                    viewModel,
                    findNavController()::popBackStack,
                    ::onItemClicked,
                    { viewModel.loadInitialPage(stateHandler.pageFromState()) },
                    null,
                    windowSizeClass = stateHandler,
                    onOpenDrawer = menuDrawerViewModel::openNavigationDrawer,
                )
            }


        }
    }

    private fun onItemClicked(watchHistoryUiModel: WatchHistoryUIModel) {
        // While removal mode is on, a tap only toggles the item for removal and never opens
        // details.
        if (watchHistoryViewModel.removing.value) watchHistoryViewModel.onRemovableItemClick(
            watchHistoryUiModel
        )
        else if (watchHistoryUiModel.mediaType != null) {
            // Only items with a media type can be opened. Those without one fall through to the
            // error toast.
            detailNavigator.openSeasonDetail(
                findNavController(),
                watchHistoryUiModel.mediaId,
                watchHistoryUiModel.mediaType
            )
            // Lazily creates the shared event logger with double-checked locking
            val eventLogger = EventLoggerImpl.instance ?: synchronized(EventLoggerImpl::class.java) {
                // The second check inside the lock stops a thread that waited on the lock from
                // replacing the instance another thread just stored.
                EventLoggerImpl.instance ?: EventLoggerImpl().also { EventLoggerImpl.instance = it }
            }
            eventLogger.logEvent(
                ClickEventDetail(
                    watchHistoryUiModel.mediaId,
                    null,
                    null,
                    null,
                    pagePathOf(PagePaths.Bookmarks.string)
                )
            )
        }
        else activity?.showErrorToast(getString(R.string.server_not_found_error))
    }

    override fun observeViewModel() {
        LifecycleStateObserver(viewModel, this)
    }

    override val isAuthRequired: Boolean
        get() = false

    override fun initViews() {}

    override val viewModel: WatchHistoryViewModel
        get() = watchHistoryViewModel

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only on first creation, so returning from a detail screen
        // reloads the list.
        viewModel.loadInitialPage(stateHandler.pageFromState())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        removeItemsDialog.setContent {
            AppTheme {
                ShowRemoveConfirmationDialog()
            }
        }

        maxRemovableItemsDialog.setContent {
            AppTheme {
                ShowMaxRemovableItemsDialog()
            }
        }
    }

    override fun CoroutineScope.onLifecycleScopeReady() {


        launch {
            watchHistoryViewModel.removingFlow.collect {
                // The tab bar is hidden for as long as removal mode is on and shown again when it
                // ends.
                tabsViewModel.isVisible.value = !it
            }
        }

        launch {
            watchHistoryViewModel.limitEvents.collect {
                // Only true events open the dialog. False values are ignored.
                if (it) maxRemovableItemsDialog.show(stateHandler.dialogTypeFor(), null)
            }
        }


    }

    @Composable
    private fun ShowRemoveConfirmationDialog() {
        // The dialog is non-cancelable, so the user must answer through one of the two button
        // listeners.
        YNDialogBuilder()
            .setTitle(stringResource(id = R.string.remove_title_dialog))
            .setBody(stringResource(id = R.string.remove_desc_dialog))
            .setPrimaryButtonText(stringResource(id = R.string.confirm))
            .setNegativeButtonText(stringResource(id = R.string.cancel))
            .primaryButtonListener { watchHistoryViewModel.onRemoveConfirmed() }
            .negativeButtonListener { watchHistoryViewModel.onRemoveCanceled() }
            .cancelable(false)
            .build()
            .DialogUi2(stateHandler.dialogTypeForCompose())
    }

    @Composable
    private fun ShowMaxRemovableItemsDialog() {
        // This dialog only informs. Its single button, labelled confirm, has no listener.
        YNDialogBuilder()
            .setImageResource(com.lanlania.garlador.common_app.R.drawable.info_icon)
            .setBody(stringResource(id = R.string.max_removable_items_message))
            .setNegativeButtonText(stringResource(id = R.string.confirm))
            .cancelable(false)
            .build()
            .DialogUi2(stateHandler.dialogTypeForCompose())
    }
}
