/*
 * Shows the kid profile's lists screen, which is a no-internet screen, a login prompt in guest
 * mode, or a grid of static lists and paged user playlists. The view model drives the fragment
 * through flows. Item clicks become navigation, dialog requests open one of three dialogs with an
 * optional payload, and dialog keys close the matching dialog. Dialog content and dismiss handlers
 * are attached in onViewCreated. Each stop asks the view model to reload the grid's data.
 */
package com.lanlania.garlador.own_list_mo.kid.lists

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import app.di.contracts.NavControllerNavigator
import com.lanlania.garlador.common_app.compose.theme.AppKidTheme
import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme
import com.lanlania.garlador.common.constant.DialogKeyConstants
import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel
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
import errors.showErrorMessage
import login.ui.LoginScreen
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ListsKidFragment : BaseFragmentAppCompose() {

    internal val viewModel: ListsKidViewModel by viewModel()
    /**
     * Hands this fragment's view model to the base class, which uses it through the BaseViewModel
     * type.
     */
    override fun getViewModel(): BaseViewModel = viewModel
    /**
     * Returning false lets guest users open this fragment; guest mode is handled in Content by
     * showing a login prompt instead.
     */
    override fun isAuthRequired(): Boolean = false
    /**
     * The drawer view model comes from sharedViewModel rather than viewModel, so opening the
     * drawer from here acts on state shared beyond this fragment.
     */
    private val menuDrawerViewModel: MenuDrawerViewModel by sharedViewModel()

    private val authNavigator: AuthNavigator by inject()
    private val listsNavigator: NavControllerNavigator by inject()
    /**
     * Each dialog controller is keyed by its own string. Create takes no payload (Void), while
     * edit and delete carry the PlaylistItemModalData of the chosen playlist.
     */
    private val createNewPlaylistDialog by lazyDialogController<Void>("CreateNewPlaylist")
    private val editPlaylistDialog by lazyDialogController<PlaylistItemModalData>("EditUserPlaylist")
    private val deletePlaylistDialog by lazyDialogController<PlaylistItemModalData>("DeleteList")

    @Composable
    override fun Content() {
        // Collected with lifecycle awareness, so state changes are only observed while the
        // fragment's lifecycle is at least started.
        val noInternetResult = viewModel.noInternetManager.stateFlow.collectAsStateWithLifecycle()
        observeToastMessage(viewModel.messageEventsFlow)
        AppKidTheme(this, null) {
            // The no-internet screen takes priority over everything else. Only with a connection
            // does guest mode choose between the login prompt and the grid.
            if (noInternetResult.value.showNoInternetScreen) {
                NoInternetScreen(state = noInternetResult.value)
            } else {
                if (viewModel.guestMode.value)
                    ListsLogoutScreen()
                else
                    MainScreen(
                        modifier = Modifier.background(LocalColorScheme.current.errorColor)
                    )
            }
        }
    }

    override fun initData() {
        /** no op*/
    }

    override fun bindEvents() {
        // A DynamicList opens the user playlist screen with its id under the "playlistId" bundle
        // key. A StaticList is routed by its type to the matching navigator method, which receives
        // this fragment's NavController.
        collectLifeCycle(viewModel.itemClickFlow) {
            when (it) {
                is ListSource.DynamicList -> {
                    findNavController().navigate(R.id.userPlaylistsFragment, bundleOf("playlistId" to it.playlistId))
                }

                is ListSource.StaticList -> {
                    when (it.type) {
                        StaticItemType.LikedList ->
                            listsNavigator.openLikedList(findNavController())
                        StaticItemType.MyList ->
                            listsNavigator.openMyList(findNavController())
                        StaticItemType.WatchHistory ->
                            listsNavigator.openWatchHistory(findNavController())
                    }
                }
            }

        }

        // close the dialog whose key the view model emits
        collectLifeCycle(viewModel.dialogKeysFlow) {
            // Keys other than the three known dialogs are ignored.
            when (it) {
                DialogKeyConstants.CreateNewPlaylist -> createNewPlaylistDialog.dismiss()
                DialogKeyConstants.EditUserPlaylist -> editPlaylistDialog.dismiss()
                DialogKeyConstants.DeleteList -> deletePlaylistDialog.dismiss()
                else -> {}
            }
        }

        // Each emission is a key and payload pair. The `as?` casts turn a payload of any other
        // type into null instead of throwing, and the create dialog is always shown with null.
        collectLifeCycle(viewModel.dialogRequestsFlow) { pair ->
            val (key, data) = pair
            when (key) {
                DialogKeyConstants.CreateNewPlaylist -> {
                    createNewPlaylistDialog.show(dialogType(getStateHandler()), null)
                }
                DialogKeyConstants.EditUserPlaylist -> {
                    editPlaylistDialog.show(
                        dialogType(getStateHandler()),
                        data as? PlaylistItemModalData
                    )
                }
                DialogKeyConstants.DeleteList -> {
                    deletePlaylistDialog.show(
                        dialogType(getStateHandler()),
                        data as? PlaylistItemModalData
                    )
                }

                else -> Unit
            }
        }

        // Hands the view model's error message source to showErrorMessage.
        showErrorMessage(viewModel.errorMessage)
    }


    @Composable
    private fun ListsLogoutScreen() {
        // Login opens the auth flow with the Login action using the fragment's context. The menu
        // button opens the navigation drawer in the same way as on the main grid.
        LoginScreen(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalColorScheme.current.errorColor),
            onLoginClick = {
                authNavigator.navigate(requireContext(), params = AuthNavigator.Params(AuthAction.Login))
            },
            onMenuClick = menuDrawerViewModel::openNavigationDrawer
        )
    }

    @Composable
    fun MainScreen(modifier: Modifier) {
        // The State object itself is passed to ListsGrid rather than its value, so the grid reads
        // the current static items when it composes.
        val listItemsUi = viewModel.staticItems.collectAsStateWithLifecycle()
        // The scroll position is remembered here and passed to the grid, so it survives
        // recomposition of this screen.
        val gridState = rememberLazyGridState()
        // The background modifier received by MainScreen goes to the grid, while the Box only
        // fills the available space.
        Box(modifier = Modifier.fillMaxSize()) {
            ListsGrid(
                modifier = modifier,
                uiState = listItemsUi,
                pagingState = viewModel.playlistPagination,
                scrollState = gridState,
                onMenuClick = {
                    menuDrawerViewModel.openNavigationDrawer()
                },
                onClick = viewModel::listClickEventHandler,
            )
        }
    }

    /**
     * Each time the fragment stops, the view model reloads static item info and restarts playlist
     * paging, so fresh data is requested before the screen is shown again.
     */
    override fun onStop() {
        super.onStop()
        viewModel.run {
            fetchStaticItemsInfo()
            restartPlaylistPaging(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Content and dismiss handlers are attached once per view here; later show calls only
        // supply the host and payload.
        deletePlaylistDialog.showContent(
            content = { DeletePlaylistContent(this@ListsKidFragment)(this) },
            onDismiss = { viewModel.clearRenameState() }
        )

        // Edit shares the dismiss handler used by delete, so closing either dialog clears the
        // rename state in the view model.
        editPlaylistDialog.showContent(
            content = { RenamePlaylistContent(this@ListsKidFragment)(this) },
            onDismiss = { viewModel.clearRenameState() }
        )


        // Dismissing empties the search text, so the dialog
        // does not reopen with the previous input.
        createNewPlaylistDialog.showContent(
            content = { CreateNewPlaylistContent(this@ListsKidFragment)(this) },
            onDismiss = {
                viewModel.onSearchTextChanged("")
            }
        )
    }

}
