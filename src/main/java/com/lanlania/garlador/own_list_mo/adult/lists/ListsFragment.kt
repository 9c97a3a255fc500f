/*
 * Shows a lists screen that renders a no-internet screen, a login prompt for guests, or a grid of
 * static lists and paged user playlists, all driven by ListsViewModel. The view model emits list
 * clicks, dialog requests and dialog dismissals as flows that bindEvents collects, and the
 * fragment maps each emitted value to a navigation call or to one of three dialog controllers. The
 * dialog controllers receive their content in onViewCreated, each paired with a second lambda that
 * resets view-model state. On pause, the static item info is fetched again and playlist paging is
 * restarted.
 */
package com.lanlania.garlador.own_list_mo.adult.lists

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import com.lanlania.garlador.common.constant.DialogKeyConstants
import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel
import com.lanlania.garlador.common_app.compose.utils.dialog.ComposeDialogController
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import com.lanlania.garlador.common_app.compose.utils.dialog.dialogType
import com.lanlania.garlador.common_app.compose.utils.dialog.lazyDialogController
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.common_app.constant.AuthAction
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.model.observeToastMessage
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.own_list_mo.R
import com.lanlania.garlador.own_list_mo.common.lists_screen.ListSource
import com.lanlania.garlador.own_list_mo.common.lists_screen.ListsGrid
import com.lanlania.garlador.own_list_mo.model.lists.PlaylistItemModalData
import com.lanlania.garlador.own_list_mo.model.lists.StaticItemType
import com.lanlania.garlador.utils.extension.collectLifeCycle
import com.lanlania.garlador.common_app.compose.theme.AppAdultTheme
import errors.showErrorMessage
import login.ui.LoginScreen
import app.di.contracts.NavControllerNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ListsFragment : BaseFragmentAppCompose() {

    internal val viewModel: ListsViewModel by viewModel()
    override fun getViewModel(): BaseViewModel = viewModel
    private val menuDrawerViewModel by sharedViewModel<MenuDrawerViewModel>()
    private val listsNavigator by inject<NavControllerNavigator>()
    private val authNavigator by inject<AuthNavigator>()
    /**
     * The three dialog keys are spelled the same as the DialogKeyConstants entries routed in
     * bindEvents. The create dialog carries no item and is always requested with null.
     */
    private val createPlaylistDialog by lazyDialogController<Void>("CreateNewPlaylist")
    private val renamePlaylistDialog by lazyDialogController<PlaylistItemModalData>("EditUserPlaylist")
    private val deletePlaylistDialog by lazyDialogController<PlaylistItemModalData>("DeleteList")

    @Composable
    override fun Content() {
        val noInternetScreenState = viewModel.noInternetManager.stateFlow
            .collectAsStateWithLifecycle()

        observeToastMessage(viewModel.messageEventsFlow)

        AppAdultTheme(this, null) {
            // The no-internet check comes first, so it overrides both guest mode and the main
            // grid.
            if (noInternetScreenState.value.showNoInternetScreen) NoInternetScreen(
                state = noInternetScreenState.value
            ) else {
                if(viewModel.guestMode.value) ListsLogoutScreen()
                else MainScreen(Modifier)
            }
        }
    }

    @Composable
    private fun ListsLogoutScreen(){
        // Guests see only this login prompt. Its login action opens the auth flow, and its menu
        // action uses the shared drawer view model.
        LoginScreen(
            Modifier.fillMaxSize(),
            onLoginClick = ::onLoginOrRegisterClicked,
            onMenuClick = menuDrawerViewModel::openNavigationDrawer
        )
    }

    private fun onLoginOrRegisterClicked() {
        authNavigator.navigate(requireContext(), params = AuthNavigator.Params(AuthAction.Login))
    }

    @Composable
    private fun MainScreen(modifier: Modifier) {
        // The State object itself is handed to ListsGrid, so the grid reads the current static
        // items rather than a snapshot taken here.
        val staticItems = viewModel.staticItems.collectAsStateWithLifecycle()
        // The grid scroll state is remembered across recompositions of MainScreen, so a
        // recomposition does not reset the scroll position.
        val listState = rememberLazyGridState()
        val pagination = viewModel.playlistPagination
        ListsGrid(
            modifier = modifier,
            uiState = staticItems,
            pagingState = pagination,
            scrollState = listState,
            onMenuClick = menuDrawerViewModel::openNavigationDrawer,
            onClick = viewModel::listClickEventHandler,
        )
    }

    /**
     * No login is demanded for this page, because Content already switches guests to the login
     * prompt.
     */
    override fun isAuthRequired(): Boolean = false

    override fun initData() {
        // no initial data fetching is needed here for this page
    }

    override fun bindEvents() {
        collectLifeCycle(viewModel.itemClickFlow) {
            it.navigate()
        }
        collectLifeCycle(viewModel.dialogKeysFlow) {
            it.dismiss()
        }
        // Each request is a pair of a dialog key and an item. The safe casts mean an item of
        // another type reaches the dialog as null instead of throwing. Keys other than the three
        // known ones are ignored.
        collectLifeCycle(viewModel.dialogRequestsFlow) { (dialog, item) ->
            when (dialog) {
                DialogKeyConstants.CreateNewPlaylist -> createPlaylistDialog.request(null)
                DialogKeyConstants.EditUserPlaylist -> renamePlaylistDialog.request(item as? PlaylistItemModalData)
                DialogKeyConstants.DeleteList -> deletePlaylistDialog.request(item as? PlaylistItemModalData)
                else -> Unit
            }
        }
        showErrorMessage(viewModel.errorMessage)
    }

    override fun onPause() {
        super.onPause()
        // Static items and playlist paging are refreshed each time the fragment pauses, so the
        // data is reloaded before the user returns.
        viewModel.fetchStaticItemsInfo()
        viewModel.restartPlaylistPaging(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both the delete dialog and the rename dialog pair their content with clearRenameState.
        // The create dialog instead clears the search text by passing an empty query.
        deletePlaylistDialog.showContent({
            DeletePlaylistDialogHost(this@ListsFragment)(this)
        },{ viewModel.clearRenameState() })
        // RenamePlaylistDialogHost starts the rename input with the playlist's current name.
        renamePlaylistDialog.showContent({
            RenamePlaylistDialogHost(this@ListsFragment)(this)
        },{ viewModel.clearRenameState() })
        createPlaylistDialog.showContent({
            ListsScreenContent(this@ListsFragment)(this)
        },{ viewModel.onSearchTextChanged("") })
    }

    private fun <T : android.os.Parcelable> ComposeDialogController<T>.request(item: T?) {
        // The dialog type is built from this controller's own state handler, and the optional item
        // is passed as the dialog data.
        show(type = dialogType(getStateHandler()), data = item)
    }

    /**
     * Used by the dialog-key flow to close the matching dialog. Any key with no controller does
     * nothing.
     */
    private fun DialogKeyConstants.dismiss() = when (this) {
        DialogKeyConstants.CreateNewPlaylist -> createPlaylistDialog.dismiss()
        DialogKeyConstants.EditUserPlaylist -> renamePlaylistDialog.dismiss()
        DialogKeyConstants.DeleteList -> deletePlaylistDialog.dismiss()
        else -> Unit
    }

    /**
     * The inner when is used as an expression without an else branch, so it must cover every
     * StaticItemType. Each static list opens through the injected navigator.
     */
    private fun ListSource.navigate() = when (this) {
        is ListSource.StaticList -> when (type) {
            StaticItemType.MyList -> listsNavigator.openMyList(findNavController())
            StaticItemType.LikedList -> listsNavigator.openLikedList(findNavController())
            StaticItemType.WatchHistory -> listsNavigator.openWatchHistory(findNavController())
        }

        is ListSource.DynamicList -> {
            // A user playlist opens by destination id, with its id stored under the "playlistId"
            // key. The target screen must read the id under that same key.
            val args = bundleOf("playlistId" to playlistId)
            findNavController().navigate(R.id.userPlaylistsFragment, args)
        }
    }

}
