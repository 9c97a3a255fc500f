/*
 * Hosts the Compose screen for one user playlist's contents and routes the screen's events to
 * navigation and dialogs. Content shows a no-internet screen while the view model's
 * noInternetManager asks for it, and otherwise shows the playlist detail screen. Two coroutines
 * started on the lifecycle scope react to view model flows: destinations open media detail or show
 * and hide the rename dialog, and removeConfirmations shows a warning. onResume passes the
 * playlist id and a window-size-based page size to the view model and requests pager creation, and
 * onViewCreated assigns the content of all three dialogs.
 */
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
import app.compose.LifecycleStateObserver
import app.counter.windowSizeToLayout
import com.lanlania.garlador.common_app.compose.theme.AppAdultTheme
import com.lanlania.garlador.common_app.compose.utils.dialog.lazyDialogController
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.own_list_mo.common.dialog.MaxRemovableItemsDialog
import com.lanlania.garlador.own_list_mo.common.dialog.RemoveItemsDialog
import com.lanlania.garlador.own_list_mo.common.editplaylistname.EditPlaylistNameContent
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import com.lanlania.garlador.common_app.compose.utils.dialog.dialogType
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

/**
 * Fragment for viewing and managing the contents of a user playlist.
 */
class UserPlaylistDetailFragment : BaseFragmentAppCompose() {
    private val userPlaylistViewModel: UserPlaylistDetailViewModel by viewModel()
    /**
     * The base fragment receives the same instance that the private viewModel alias below reads.
     */
    override fun getViewModel(): BaseViewModel = userPlaylistViewModel
    private val viewModel: UserPlaylistDetailViewModel
        get() = userPlaylistViewModel
    /**
     * The playlistId argument is only read in onResume, where the value -1 skips pager creation.
     */
    private val navArgs by navArgs<UserPlaylistDetailFragmentArgs>()
    private val purchaseNavigator: NavControllerNavigator by inject()
    private val menuDrawerViewModel by sharedViewModel<MenuDrawerViewModel>()

    override fun isAuthRequired() = false

    @Composable
    override fun Content() {
        observeToastMessage(viewModel.messages)

        AppAdultTheme(this@UserPlaylistDetailFragment, getStateHandler()) {
            // A non-null state handler wins over the composition-local window size, and the chosen
            // value picks the dialog type for the remove dialog.
            val windowSizeClass = getStateHandler() ?: WindowSizeClassLocal.current

            val noInternetScreenState by viewModel.noInternetManager.state
                .collectAsStateWithLifecycle()

            // The no-internet screen takes precedence. Otherwise the detail screen gets callbacks
            // that pop the back stack, open the remove confirmation dialog and open the shared
            // navigation drawer.
            when {
                noInternetScreenState.showNoInternetScreen -> NoInternetScreen(state = noInternetScreenState)

                else -> UserPlaylistDetailScreen(
                    viewModel,
                    Modifier,
                    findNavController()::popBackStack,
                    { removeItemsDialog.show(dialogType(windowSizeClass, false), null) },
                    menuDrawerViewModel::openNavigationDrawer,
                )
            }
        }
    }

    /**
     * Both collectors run as separate coroutines in the same scope, so neither flow blocks the
     * other.
     */
    override fun CoroutineScope.onLifecycleScopeReady() {
        collectDestinationState()
        collectShowMaxRemovablesWarningState()
    }

    private fun CoroutineScope.collectDestinationState() {
        launch {
            viewModel.destinations.collect { action ->
                when (action) {
                    is UserPlaylistAction.MediaDetail -> purchaseNavigator.openEpisodeWithDefaults(
                        findNavController(),
                        action.id,
                        action.type
                    )

                    // The view model controls this dialog in both directions:
                    // EditPlaylistNameModal shows it and None dismisses it.
                    UserPlaylistAction.EditPlaylistNameModal -> {
                        editPlaylistNameDialog.show(dialogType(getStateHandler(), false), null)
                    }

                    UserPlaylistAction.None -> {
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
                    // Only true values show the warning. False values do nothing, and the dialog
                    // closes through its own dismiss callback.
                    shouldConfirm -> maxRemovableItemsDialog.show(dialogType(getStateHandler(), false), null)
                }
            }
        }
    }

    override fun initData() {
        LifecycleStateObserver(viewModel, this)
    }

    override fun bindEvents() {
        // Observed with the fragment as lifecycle owner, and the message is turned into text with
        // toString before showing.
        viewModel.errorMessage.observe(this) { message ->
            Toast.makeText(requireContext(), message.toString(), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onResume() {
        super.onResume()
        val model = viewModel
        val args = navArgs
        // The page size is computed on every resume but is only stored when the pager block below
        // runs.
        val pageSize = windowSizeToLayout(getStateHandler())
        // The pager is set up only once, unless the view model asks for a reload
        if (!model.isPagerInitialized || model.shouldReloadPager) {
            val playlistId = args.playlistId
            model.playlistId = playlistId
            model.pageSize = pageSize
            if (playlistId != -1L) {
                // Pager creation is not called directly. It is passed to runOrQueue under the key
                // "initPager".
                model.runOrQueue("initPager") { model.createPager() }
            }
            // Set even when the id is -1, so later resumes skip this block unless
            // shouldReloadPager is true.
            model.isPagerInitialized = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        removeItemsDialog.setContent {
            // Confirming applies the removal through the view model's selection state and then
            // closes this dialog, because dismiss here belongs to the dialog's receiver.
            RemoveItemsDialog(onRemove = {
                viewModel.getSelectionState().confirmRemoval()
                dismiss()
            }, onDismiss = this::dismiss)
        }
        setEditPlaylistNameDialogContent()
        maxRemovableItemsDialog.setContent {
            MaxRemovableItemsDialog(onDismiss = this::dismiss)
        }
    }

    // Fragment dialogs
    // ================

    private val removeItemsDialog by lazyDialogController("RemoveItems")
    /**
     * Each controller is created lazily under its own tag and is first touched in onViewCreated,
     * when its content is set.
     */
    private val editPlaylistNameDialog by lazyDialogController("EditUserPlaylist")
    private val maxRemovableItemsDialog by lazyDialogController("MaxRemovableItems")

    private fun setEditPlaylistNameDialogContent() {
        // Closing the dialog resets the view model's rename state. The field shows
        // renameStateFlow, edits go to onPlaylistNameChanged, and confirming calls
        // updatePlaylistName.
        editPlaylistNameDialog.setContent(
            onDismiss = viewModel::resetRenameState,
            content = {
                val name by viewModel.renameStateFlow.collectAsState()

                EditPlaylistNameContent(
                    playlistName = name,
                    onPlaylistNameChanged = viewModel::onPlaylistNameChanged,
                    onNameUpdate = viewModel::updatePlaylistName,
                    onDismissRequest = this::dismiss,
                )
            }
        )
    }
}
