package com.lanlania.garlador.own_list_mo.kid.userplaylist

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import com.lanlania.garlador.common_app.compose.utils.dialog.ComposeDialogController
import com.lanlania.garlador.common_app.compose.utils.dialog.createDialogType
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.model.observeToastMessage
import com.lanlania.garlador.own_list_mo.common.userplaylist.UserPlaylistAction
import com.lanlania.garlador.own_list_mo.common.userplaylist.UserPlaylistDetailScreen
import com.lanlania.garlador.own_list_mo.common.userplaylist.UserPlaylistDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.di.contracts.ScreenNavigator
import app.compose.LifecycleStateObserver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import paging.calculatePageSize
import ui.ScreenContainer

/**
 * Kids screen for one user playlist; it routes view model actions to navigation and to three
 * dialogs.
 */
class KidsUserPlaylistDetailFragment : BaseFragmentAppCompose() {
    override val viewModel: UserPlaylistDetailViewModel by viewModel()

    private val navArgs by navArgs<KidsUserPlaylistDetailFragmentArgs>()
    private val navigator by inject<ScreenNavigator>()
    private val menuDrawerViewModel by sharedViewModel<MenuDrawerViewModel>()

    private val removeItemsDialog: ComposeDialogController by io.sentry.config.b_2.t(this, "RemoveItems")
    private val editPlaylistNameDialog: ComposeDialogController by io.sentry.config.b_2.t(this, "EditUserPlaylist")
    private val maxRemovableItemsDialog: ComposeDialogController by io.sentry.config.b_2.t(this, "MaxRemovableItems")

    override fun isAuthRequired(): Boolean = false

    override fun CoroutineScope.onLifecycleScopeReady() {
        launch {
            // Each action is handled as it arrives; the edit dialog is shown or dismissed only by
            // these actions.
            viewModel.destinations.collect { action ->
                when (action) {
                    is UserPlaylistAction.OpenSeason -> {
                        navigator.openSeasonDetail(
                            findNavController(),
                            action.seasonTitle,
                            action.seasonId
                        )
                    }
                    UserPlaylistAction.ShowEditDialog -> {
                        editPlaylistNameDialog.show(getStateHandler().createDialogType(), null)
                    }
                    UserPlaylistAction.DismissEditDialog -> {
                        editPlaylistNameDialog.dismiss()
                    }
                }
            }
        }
        launch {
            // Only true shows the limit dialog; false does nothing here and never dismisses it.
            viewModel.removeConfirmations.collect { show ->
                if (show) maxRemovableItemsDialog.show(getStateHandler().createDialogType(), null)
            }
        }
    }

    override fun initData() {
        LifecycleStateObserver(viewModel, this)
    }

    override fun bindEvents() {
        viewModel.errorMessage.observe(this, this::showMessage)
    }

    override fun p0() {
        super.p0()
        val model = viewModel
        val args = navArgs
        val pageSize = calculatePageSize(getStateHandler())
        val shouldReload = model.shouldReload
        // The view model outlives the view, so setup runs once unless it asks for a reload.
        if (!model.isInitialized || shouldReload) {
            val playlistId = args.playlistId
            model.playlistId = playlistId
            // Page size is worked out from the current state handler and set before the pager
            // starts.
            model.pageSize = pageSize
            // -1 marks a missing playlist id, so nothing is loaded
            if (playlistId != -1L) {
                model.launchJob("initPager") { model.initPager() }
            }
            // Set even when the id is -1, so a missing id is not retried unless shouldReload is
            // set.
            model.isInitialized = true
        }
    }

    @Composable
    override fun Content() {
        observeToastMessage(this, viewModel.messages)
        ScreenContainer(this, true, null, false) {
            // The fragment's own value wins over the one provided by the composition
            val sizeKey = getStateHandler() ?: WindowSizeClassLocal.current
            val noInternetState by viewModel.noInternetManager.state.collectAsStateWithLifecycle()
            // While offline the whole detail screen is replaced, not overlaid.
            if (noInternetState.showNoInternetScreen) {
                NoInternetScreen(state = noInternetState)
            } else {
                val navController = findNavController()
                // The remove dialog opens with the size key read during this composition.
                UserPlaylistDetailScreen(
                    viewModel,
                    null,
                    navController::popBackStack,
                    { removeItemsDialog.show(sizeKey.createDialogType(), null) },
                    menuDrawerViewModel::openNavigationDrawer,
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Dialog content is set again every time the view is created; the controllers belong to
        // the fragment.
        removeItemsDialog.setContent {
            RemoveItemsDialog(viewModel = viewModel)
        }

        // Dismissing goes through the dialog handed to this lambda, not the controller field.
        editPlaylistNameDialog.setContent({ dialog ->
            EditPlaylistNameDialog(
                viewModel = viewModel,
                onPlaylistNameChanged = EditPlaylistNameChanged(viewModel),
                onUpdate = EditPlaylistNameUpdate(viewModel),
                onDismiss = EditPlaylistNameDismiss(dialog),
            )
        }, viewModel::clearEditPlaylistNameState)

        // Every choice in the limit dialog is handled by the view model.
        maxRemovableItemsDialog.setContent {
            ConfirmRemovableItemsLimitDialog(
                onExpandQueueClicked = viewModel::onExpandQueueClicked,
                onRemoveFromQueueClicked = viewModel::onRemoveFromQueueClicked,
                onCloseClicked = viewModel::onCloseClicked,
            )
        }
    }
}
