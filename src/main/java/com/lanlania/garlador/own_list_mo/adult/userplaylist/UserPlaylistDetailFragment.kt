package com.lanlania.garlador.own_list_mo.adult.userplaylist

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import binding.ViewModelBinder
import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import com.lanlania.garlador.common_app.compose.utils.dialog.dialogTypeFor
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.model.observeToastMessage
import com.lanlania.garlador.own_list_mo.common.userplaylist.UserPlaylistAction
import com.lanlania.garlador.own_list_mo.common.userplaylist.UserPlaylistDetailScreen
import com.lanlania.garlador.own_list_mo.common.userplaylist.UserPlaylistDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.di.contracts.NavControllerNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import paging.calculatePageSize
import ui.showDialogInFragment

/**
 * Fragment for viewing and managing the contents of a user playlist.
 */
class UserPlaylistDetailFragment : BaseFragmentAppCompose() {
    override val viewModel: UserPlaylistDetailViewModel by viewModel()
    private val navArgs by navArgs<UserPlaylistDetailFragmentArgs>()
    private val purchaseNavigator: NavControllerNavigator by inject()
    private val menuDrawerViewModel by sharedViewModel<MenuDrawerViewModel>()

    override val isAuthRequired
        get() = false

    @Composable
    override fun Content() {
        observeToastMessage(viewModel.messages)

        showDialogInFragment(true, null, false) {
            // A size class from stateHandler takes precedence over the composition-provided one.
            val windowSizeClass = stateHandler ?: WindowSizeClassLocal.current

            val noInternetScreenState by viewModel.noInternetManager.screenState
                .collectAsStateWithLifecycle()

            when {
                // While offline, the whole detail screen is replaced rather than overlaid.
                noInternetScreenState.showNoInternetScreen -> NoInternetScreen(state = noInternetScreenState)

                else -> UserPlaylistDetailScreen(
                    viewModel,
                    null,
                    findNavController()::popBackStack,
                    { showSubscriptionsPlans(windowSizeClass) },
                    menuDrawerViewModel::openNavigationDrawer,
                )
            }
        }
    }

    override fun CoroutineScope.collectStates() {
        collectDestinationState()
        collectShowMaxRemovablesWarningState()
    }

    /**
     * Each collector runs in its own launch because collect suspends until its flow completes, and
     * a second collector started in sequence would wait for that.
     */
    private fun CoroutineScope.collectDestinationState() {
        launch {
            viewModel.destinations.collect { action ->
                when (action) {
                    is UserPlaylistAction.OpenEpisode -> purchaseNavigator.openEpisodeWithDefaults(
                        findNavController(),
                        action.episodeId,
                        action.packageId
                    )

                    UserPlaylistAction.ShowRenameDialog -> {
                        // The dialog type follows the current window size, so the same dialog can
                        // be presented differently on compact and wide layouts.
                        editPlaylistNameDialog.show(dialogTypeFor(stateHandler), null)
                    }

                    UserPlaylistAction.DismissRenameDialog -> {
                        editPlaylistNameDialog.dismiss()
                    }
                }
            }
        }
    }

    private fun CoroutineScope.collectShowMaxRemovablesWarningState() {
        launch {
            viewModel.removeConfirmations.collect { shouldConfirm ->
                when {
                    // Only a true value opens the warning. False is ignored, and closing the
                    // dialog is left to its own dismiss callback.
                    shouldConfirm -> maxRemovableItemsDialog.show(dialogTypeFor(stateHandler), null)
                }
            }
        }
    }

    override fun setupViewModel() {
        ViewModelBinder(viewModel, this)
    }

    override fun observeViewModel() {
        viewModel.errorMessage.observe(this) { message ->
            Toast.makeText(requireContext(), message.toString(), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onResume() {
        super.onResume()
        val model = viewModel
        val args = navArgs
        // Page size is computed on every resume but applied only when the pager is
        // (re)initialized, so a size change alone does not rebuild the pager.
        val pageSize = calculatePageSize(stateHandler)
        // The pager is set up only once, unless the view model asks for a reload
        if (!model.isPagerInitialized || model.shouldReloadPager) {
            val playlistId = args.playlistId
            model.playlistId = playlistId
            model.pageSize = pageSize
            // A playlist id of -1 means there is nothing to page, so no pager is created. The
            // model is still marked initialized below, so later resumes skip this block until a
            // reload is requested.
            if (playlistId != -1L) {
                model.launchWithTag("initPager") { model.createPager() }
            }
            model.isPagerInitialized = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dialog contents are set here, before they can be shown from the destination and
        // confirmation collectors.
        removeItemsDialog.setContent { dialog ->
            RemoveItemsDialog(viewModel = viewModel, onDismissRequest = dialog::dismiss)
        }
        setEditPlaylistNameDialogContent()
        maxRemovableItemsDialog.setContent { dialog ->
            MaxRemovableItemsWarning(onDismissRequest = dialog::dismiss)
        }
    }

    // Fragment dialogs
    // ================

    private val removeItemsDialog by io.sentry.config.b_2.t(this, "RemoveItems")
    private val editPlaylistNameDialog by io.sentry.config.b_2.t(this, "EditUserPlaylist")
    private val maxRemovableItemsDialog by io.sentry.config.b_2.t(this, "MaxRemovableItems")

    private fun setEditPlaylistNameDialogContent() {
        // Dismissing the dialog by any route calls clearEditPlaylistNameState on the view model.
        editPlaylistNameDialog.setContent(
            onDismiss = viewModel::clearEditPlaylistNameState,
            content = { dialog ->
                val name by viewModel.playlistName.collectAsState()

                EditPlaylistNameContent(
                    playlistName = name,
                    onPlaylistNameChanged = viewModel::onPlaylistNameChanged,
                    onNameUpdate = viewModel::updatePlaylistName,
                    onDismissRequest = dialog::dismiss,
                )
            }
        )
    }
}
