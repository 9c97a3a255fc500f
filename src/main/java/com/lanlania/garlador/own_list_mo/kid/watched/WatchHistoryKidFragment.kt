/*
 * Hosts a watch history screen that gives way to a no-internet screen whenever the view model's
 * no-internet state asks for it. Item clicks go to selection while removal mode is on; otherwise
 * they open the season detail and log a click. Two dialogs get their content in onViewCreated: the
 * screen's remove action shows one, and a true from limitEvents shows the other. The tab bar is
 * hidden while removal mode is on, and each resume reloads the first page.
 */
package com.lanlania.garlador.own_list_mo.kid.watched

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import com.lanlania.garlador.analytics.eventlogger.EventLoggerImpl
import com.lanlania.garlador.common.constant.PagePaths
import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel
import com.lanlania.garlador.common_app.compose.theme.AppTheme
import com.lanlania.garlador.common_app.compose.utils.dialog.ComposeDialogController
import com.lanlania.garlador.common_app.compose.utils.dialog.dialogType
import com.lanlania.garlador.common_app.compose.utils.dialog.lazyDialogController
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.extension.showErrorToast
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.own_list_mo.R
import com.lanlania.garlador.own_list_mo.common.dialog.MaxRemovableItemsDialog
import com.lanlania.garlador.own_list_mo.common.dialog.RemoveItemsDialog
import com.lanlania.garlador.own_list_mo.common.watched.WatchHistoryScreen
import com.lanlania.garlador.own_list_mo.common.watched.WatchHistoryUIModel
import com.lanlania.garlador.own_list_mo.common.watched.WatchHistoryViewModel
import com.lanlania.garlador.userkeeper.ClickEventDetail
import evrilin.showInFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.compose.LifecycleStateObserver
import app.di.contracts.ScreenNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.counter.windowSizeToLayout
import app.util2.AnalyticsUtils
import app.ui.viewmodel.TabsViewModel

class WatchHistoryKidFragment : BaseFragmentAppCompose() {
    /**
     * The history view model is scoped to this fragment, while the tabs and drawer view models are
     * shared with the activity, so changes made here reach UI outside the fragment.
     */
    private val watchHistoryViewModel: WatchHistoryViewModel by viewModel()
    private val detailNavigator: ScreenNavigator by inject()
    private val tabsViewModel: TabsViewModel by sharedViewModel()
    private val menuDrawerViewModel: MenuDrawerViewModel by sharedViewModel()

    /**
     * Both dialog controllers get their content in onViewCreated.
     */
    private val removeItemsDialog: ComposeDialogController<Nothing> by lazyDialogController("RemoveItems")

    private val maxRemovableItemsDialog: ComposeDialogController<Nothing> by lazyDialogController("MaxRemovableItems")

    @Composable
    override fun Content() {
        // Nothing is composed on this pass while no state handler is available.
        val stateHandler = getStateHandler() ?: return
        // Collection runs only while the lifecycle is at least started, and each new value
        // recomposes the choice below.
        val screenState = viewModel.noInternetManager.state.collectAsStateWithLifecycle()
        showInFragment(this, null) {
            if(screenState.value.showNoInternetScreen){
                NoInternetScreen(state = screenState.value)
            }else{
                // The remove action opens the remove dialog, sized from stateHandler.
                WatchHistoryScreen(
                    viewModel,
                    findNavController()::popBackStack,
                    ::onItemClicked,
                    { removeItemsDialog.show(dialogType(stateHandler, false), null) },
                    Modifier,
                    windowSizeClass = stateHandler,
                    onMenuClick = menuDrawerViewModel::openNavigationDrawer,
                )
            }


        }
    }

    private fun onItemClicked(watchHistoryUiModel: WatchHistoryUIModel) {
        // Removal mode takes priority, so a click never navigates while removingFlow is true.
        // Outside it, a missing mediaType leads to an error toast instead of navigation, since
        // mediaType is passed as refId.
        if (watchHistoryViewModel.removingFlow.value) watchHistoryViewModel.onRemovableItemClick(
            watchHistoryUiModel
        )
        else if (watchHistoryUiModel.mediaType != null) {
            detailNavigator.openSeasonDetail(
                navController = findNavController(),
                id = watchHistoryUiModel.mediaId,
                refId = watchHistoryUiModel.mediaType
            )
            // Lazily creates the shared event logger with double-checked locking
            val eventLogger = EventLoggerImpl.instance ?: synchronized(EventLoggerImpl::class.java) {
                EventLoggerImpl.instance ?: EventLoggerImpl().also { EventLoggerImpl.instance = it }
            }
            // Only the media id and the combined Bookmarks page path are filled in; the other
            // three fields are left null.
            eventLogger.logClick(
                ClickEventDetail(
                    watchHistoryUiModel.mediaId,
                    null,
                    null,
                    null,
                    AnalyticsUtils.combinePaths(PagePaths.Bookmarks.string)
                )
            )
        }
        else activity?.showErrorToast(getString(R.string.server_not_found_error))
    }

    override fun initData() {
        // Ties the view model to this fragment's lifecycle.
        LifecycleStateObserver(viewModel, this)
    }

    /**
     * The screen can be opened without signing in.
     */
    override fun isAuthRequired(): Boolean = false

    override fun bindEvents() {}

    override fun getViewModel(): BaseViewModel = watchHistoryViewModel
    /**
     * Private alias, so the rest of the class reads viewModel and gets the same instance that
     * getViewModel returns to the base class.
     */
    private val viewModel: WatchHistoryViewModel
        get() = watchHistoryViewModel

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list is reloaded when the user comes back from a detail
        // screen, with the layout taken from the current window size.
        viewModel.loadInitialPage(windowSizeToLayout(getStateHandler()))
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
            // The tab bar is hidden for as long as removal mode lasts and shown again when the
            // flow turns false.
            watchHistoryViewModel.removingFlow.collect {
                tabsViewModel.isVisible.value = !it
            }
        }

        launch {
            // Only true emissions open the limit dialog; false values are ignored.
            watchHistoryViewModel.limitEvents.collect {
                if (it) maxRemovableItemsDialog.show(dialogType(getStateHandler(), false), null)
            }
        }


    }

    /**
     * Confirming removes the selected items before the dialog closes; dismissing cancels removal
     * mode, so the selection does not outlive the dialog.
     */
    @Composable
    private fun ShowRemoveConfirmationDialog() {
        // The dialog is shown non-cancelable, so the user must answer through one of its two
        // buttons; each closes it.
        RemoveItemsDialog(
            onRemove = { watchHistoryViewModel.removeSelectedItems(); removeItemsDialog.dismiss() },
            onDismiss = { watchHistoryViewModel.cancelRemoving(); removeItemsDialog.dismiss() },
        )
    }

    @Composable
    private fun ShowMaxRemovableItemsDialog() {
        // This dialog only informs. Its single button closes it.
        MaxRemovableItemsDialog(onDismiss = maxRemovableItemsDialog::dismiss)
    }
}
