/*
 * Shows a user playlist detail screen in Compose, driven by UserPlaylistDetailViewModel. On resume
 * it hands the playlist id from the navigation arguments and a page size to the view model and
 * sets up the pager once. Collectors in the lifecycle scope turn the view model's destination
 * actions into navigation or into showing and dismissing the rename dialog, and turn removal-limit
 * flags into the limit dialog. Content switches between NoInternetScreen and
 * UserPlaylistDetailScreen by the no-internet state, and onViewCreated gives the three dialog
 * controllers their content.
 */
package com.lanlania.garlador.own_list_mo.kid.userplaylist

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import com.lanlania.garlador.common_app.compose.utils.dialog.ComposeDialogController
import com.lanlania.garlador.common_app.compose.utils.dialog.dialogType
import com.lanlania.garlador.common_app.compose.utils.dialog.lazyDialogController
import com.lanlania.garlador.common_app.compose.theme.ApplicationTheme
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.extension.showMessage
import com.lanlania.garlador.common_app.model.observeToastMessage
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.own_list_mo.common.dialog.MaxRemovableItemsDialog
import com.lanlania.garlador.own_list_mo.common.dialog.RemoveItemsDialog
import com.lanlania.garlador.own_list_mo.common.editplaylistname.EditPlaylistNameContent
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
import app.counter.windowSizeToLayout

class KidsUserPlaylistDetailFragment : BaseFragmentAppCompose() {
    internal val viewModel: UserPlaylistDetailViewModel by viewModel()
    override fun getViewModel(): BaseViewModel = viewModel

    private val navArgs by navArgs<KidsUserPlaylistDetailFragmentArgs>()
    private val navigator by inject<ScreenNavigator>()
    private val menuDrawerViewModel by sharedViewModel<MenuDrawerViewModel>()

    /**
     * Each dialog controller is created lazily under its own tag; its content is attached in
     * onViewCreated.
     */
    private val removeItemsDialog: ComposeDialogController<Nothing> by lazyDialogController("RemoveItems")
    private val editPlaylistNameDialog: ComposeDialogController<Nothing> by lazyDialogController("EditUserPlaylist")
    private val maxRemovableItemsDialog: ComposeDialogController<Nothing> by lazyDialogController("MaxRemovableItems")

    override fun isAuthRequired(): Boolean = false

    override fun CoroutineScope.onLifecycleScopeReady() {
        launch {
            // MediaDetail opens the season detail, EditPlaylistNameModal shows the rename dialog,
            // and None closes it again.
            viewModel.destinations.collect { action ->
                when (action) {
                    is UserPlaylistAction.MediaDetail -> {
                        navigator.openSeasonDetail(
                            navController = findNavController(),
                            id = action.id,
                            refId = action.type
                        )
                    }
                    UserPlaylistAction.EditPlaylistNameModal -> {
                        editPlaylistNameDialog.show(dialogType(getStateHandler(), false), null)
                    }
                    UserPlaylistAction.None -> {
                        editPlaylistNameDialog.dismiss()
                    }
                }
            }
        }
        launch {
            // Only true values act; false leaves an open limit dialog as it is.
            viewModel.removeConfirmations.collect { show ->
                if (show) maxRemovableItemsDialog.show(dialogType(getStateHandler(), false), null)
            }
        }
    }

    override fun initData() {
        LifecycleStateObserver(viewModel, this)
    }

    override fun bindEvents() {
        // Errors are observed with this fragment as the lifecycle owner and shown through the
        // context's showMessage.
        viewModel.errorMessage.observe(this, requireContext()::showMessage)
    }

    override fun onResume() {
        super.onResume()
        val model = viewModel
        val args = navArgs
        val pageSize = windowSizeToLayout(getStateHandler())
        val shouldReload = model.shouldReloadPager
        // Setup runs on the first resume or when the view model asks for a reload; for example,
        // with id 42 the first resume stores 42 and the page size and starts the pager, and a
        // later resume with shouldReloadPager false skips all of it.
        if (!model.isPagerInitialized || shouldReload) {
            val playlistId = args.playlistId
            model.playlistId = playlistId
            model.pageSize = pageSize
            // -1 marks a missing playlist id, so nothing is loaded
            if (playlistId != -1L) {
                // Pager creation goes through runOrQueue under the key initPager rather than being
                // called directly.
                model.runOrQueue("initPager") { model.createPager() }
            }
            // The flag is set even for id -1, so a later resume does not retry unless a reload is
            // requested.
            model.isPagerInitialized = true
        }
    }

    @Composable
    override fun Content() {
        observeToastMessage(viewModel.messages)
        ApplicationTheme(this, true, getStateHandler(), false) {
            // The fragment's own value wins over the one provided by the composition
            val sizeKey = getStateHandler() ?: WindowSizeClassLocal.current
            val noInternetState by viewModel.noInternetManager.state.collectAsStateWithLifecycle()
            if (noInternetState.showNoInternetScreen) {
                NoInternetScreen(state = noInternetState)
            } else {
                val navController = findNavController()
                UserPlaylistDetailScreen(
                    viewModel,
                    Modifier,
                    navController::popBackStack,
                    { removeItemsDialog.show(dialogType(sizeKey, false), null) },
                    menuDrawerViewModel::openNavigationDrawer,
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        removeItemsDialog.setContent {
            // Removal is confirmed on the selection state before the dialog closes; the lambda's
            // receiver supplies dismiss.
            RemoveItemsDialog(onRemove = {
                viewModel.getSelectionState().confirmRemoval()
                dismiss()
            }, onDismiss = this::dismiss)
        }

        // The current rename text is collected inside the dialog, and resetRenameState is passed
        // to the controller with the content.
        editPlaylistNameDialog.showContent({
            EditPlaylistNameContent(
                playlistName = viewModel.renameStateFlow.collectAsStateWithLifecycle().value,
                onPlaylistNameChanged = EditPlaylistNameChanged(viewModel),
                onNameUpdate = EditPlaylistNameUpdate(viewModel),
                onDismissRequest = EditPlaylistNameDismiss(this),
            )
        }, viewModel::resetRenameState)

        // The limit dialog only informs; its button closes it.
        maxRemovableItemsDialog.setContent {
            MaxRemovableItemsDialog(onDismiss = this::dismiss)
        }
    }
}
