/*
 * Shows the kids download list as a Compose screen and handles its row actions through the
 * DownloadAction interface. Content sizes the screen from the window size class and density, then
 * feeds KidsDownloadScreen with items and per-item progress states from an activity-shared view
 * model. Row clicks check expiry through downloadRulesHelper, then either hand playback to the
 * host activity or open the download list dialog. Renew and retry branch on login and subscription
 * state to the auth, purchase or download-restart paths. onViewCreated gives both dialogs their
 * content, and onResume reloads the list.
 */
package com.lanlania.garlador.mobile.appdownload.kids

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.lanlania.garlador.common.constant.StartingPage
import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel
import com.lanlania.garlador.common_app.compose.utils.dialog.ComposeDialogController
import com.lanlania.garlador.common_app.compose.utils.dialog.toDialogType
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.AppWindowWidthSizeClass
import com.lanlania.garlador.common_app.compose.utils.dialog.lazyDialogController
import com.lanlania.garlador.mobile.appdownload.dialog.DownloadListDialog
import com.lanlania.garlador.mobile.appdownload.dialog.RemoveDialogModel
import com.lanlania.garlador.common_app.appcommon.viewmodels.NavigationDrawerType
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.extension.showErrorToast
import com.lanlania.garlador.common_app.extension.showErrorUnlessConnected
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.mobile.appdownload.R
import com.lanlania.garlador.mobile.appdownload.dialog.DownloadListDialogModel
import com.lanlania.garlador.mobile.appdownload.kids.screen.KidsDownloadScreen
import com.lanlania.garlador.utils.extension.isNetworkAvailable
import app.download2.DownloadAction
import app.download2.DownloadItemUiModel
import app.download2.DownloadScreenDimens
import app.download2.DownloadState
import com.lanlania.garlador.common_app.extension.observeError
import kotlinx.coroutines.launch
import com.lanlania.garlador.common_app.compose.theme.AppKidTheme
import app.listeners.MediaActionListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.di.contracts.PurchaseNavigator
import app.di.contracts.ScreenNavigator
import com.lanlania.garlador.common_app.extension.showErrorSnackbar

/**
 * Download list screen of the kids section.
 */
class DownloadListKidsFragment : BaseFragmentAppCompose(), DownloadAction {

    /**
     * Koin's sharedViewModel scopes this instance to the host activity, so other fragments of that
     * activity get the same view model and download state.
     */
    private val viewModel: DownloadListKidsViewModel by sharedViewModel<DownloadListKidsViewModel>()

    /**
     * The screen opens without sign-in; renew and retry check login themselves before acting.
     */
    override fun isAuthRequired(): Boolean = false

    private val authNavigator by inject<AuthNavigator>()
    private val menuDrawerViewModel by sharedViewModel<MenuDrawerViewModel>()
    private val downloadsNavigator by inject<PurchaseNavigator>()
    private val mediaNavigator by inject<ScreenNavigator>()
    /**
     * Each controller is found by its string tag, and its content is set in onViewCreated, so show
     * must not run before that.
     */
    private val downloadListDialog: ComposeDialogController<DownloadListDialogModel> by lazyDialogController<DownloadListDialogModel>("DownloadListDialog")
    private val removeMediaDialog: ComposeDialogController<RemoveDialogModel> by lazyDialogController<RemoveDialogModel>("RemoveMediaDialog")

    @Composable
    override fun Content() {
        // When getStateHandler gives null, this composition emits nothing, not even the theme.
        val windowSizeClass = getStateHandler() ?: return

        // SideEffect runs after every successful composition, so the drawer type follows the width
        // class whenever it changes.
        SideEffect { setupTopBar(windowSizeClass) }

        val localDensity = LocalDensity.current
        // The remember is keyed on the window size class and density, so a change to either
        // recomputes the dimensions.
        val screenDimens by
            remember(windowSizeClass, localDensity) { derivedStateOf { DownloadScreenDimens(windowSizeClass, localDensity) } }

        // Both flows are read as Compose state, so a new value recomposes the screen:
        // downloadAllowed controls the navigation and connectionStatus hides the top bar while
        // true.
        val downloadAllowed by viewModel.downloadAllowed.collectAsState()
        val connectionStatus by viewModel.connectionStatus.collectAsState()

        AppKidTheme(requireActivity()) {
            screenDimens?.let { screenDimens ->
                KidsDownloadScreen(
                    Modifier,
                    items = viewModel.episodeUiModels,
                    dimens = screenDimens,
                    downloadState = { id ->
                        viewModel.downloadProgressStates[id]
                    },
                    actionsListener = this@DownloadListKidsFragment,
                    openNavigationDrawer = { menuDrawerViewModel.openNavigationDrawer() },
                    showNavigation = downloadAllowed,
                    showTopBar = !connectionStatus
                )
            }
        }
    }

    /**
     * The first load is left to onResume, which runs before the screen is first shown.
     */
    override fun initData() = Unit

    override fun bindEvents() {
        observeError(viewModel.errorLiveData)
    }

    /**
     * A long press always opens the dialog, whatever the download state, with the warning flag
     * computed from the item's first-play and download times.
     */
    override fun onItemLongClicked(itemId: Long, itemModel: DownloadItemUiModel) {
        val isExpired = viewModel.downloadRulesHelper.isExpired(
            firstPlayedAtUTC = itemModel.firstPlayedAtUtc,
            downloadedAtUTC = itemModel.downloadedAtUtc
        )
        downloadListDialog.show(
            type = getStateHandler().toDialogType(),
            data = DownloadListDialogModel(
                showExpirationWarning = isExpired,
                id = itemModel.id,
                firstPlayedAtUTC = itemModel.firstPlayedAtUtc
            )
        )
    }

    override fun onItemClicked(itemId: Long, itemModel: DownloadItemUiModel) {
        val state = viewModel.downloadProgressStates[itemId]
        // Only a finished download whose state is not already marked expired goes on; taps on rows
        // in any other state do nothing.
        if (state is DownloadState.Done && !state.isExpired) {
            // Expiry is checked again from the item's timestamps, so a Done state not marked
            // expired can still lead to the warning dialog instead of playback.
            val isExpired = viewModel.downloadRulesHelper.isExpired(
                firstPlayedAtUTC = itemModel.firstPlayedAtUtc,
                downloadedAtUTC = itemModel.downloadedAtUtc
            )
            if (!isExpired) {
                handleDownloadPlay(
                    firstPlayedAt = itemModel.firstPlayedAtUtc,
                    itemId = itemId
                )
            } else {
                downloadListDialog.show(
                    type = getStateHandler().toDialogType(),
                    data = DownloadListDialogModel(
                        showExpirationWarning = isExpired,
                        id = itemModel.id,
                        firstPlayedAtUTC = itemModel.firstPlayedAtUtc
                    )
                )
            }

        }
    }

    /**
     * Used by row taps and by the dialog's play button. When the item has no first-play time, the
     * current time is saved as its first play in a coroutine, without waiting for it, and the
     * player is opened anyway.
     */
    fun handleDownloadPlay(firstPlayedAt: Long?, itemId: Long) {
        firstPlayedAt ?: run {
            val viewModel = viewModel
            val currentTime = System.currentTimeMillis()
            viewModel.viewModelScope.launch { viewModel.updateFirstPlayTime(itemId, currentTime) }
        }
        // Once the fragment is detached, nothing is opened, though a first-play update may already
        // have been launched.
        context ?: return
        // The hosting activity opens the player when it listens for media actions
        val hostActivity = activity
        // When the host activity does not implement MediaActionListener, nothing opens.
        if (hostActivity is MediaActionListener) {
            hostActivity.onFragmentOpened(hostActivity, itemId)
        }
    }

    override fun onRenewClicked(itemId: Long) {
        // Signed-out users go to auth, which starts on the downloads page.
        if (!viewModel.userRepository.isLoggedIn()) {
            authNavigator.navigate(context, AuthNavigator.Params(startingPage = StartingPage.Downloads))
            return
        }

        viewModel.viewModelScope.launch {
            // checkUserSubscription gives a nullable Boolean. false leads to auth when online, or
            // to a no-connection toast when offline or detached; null does nothing; true resets
            // the item's download date.
            when (viewModel.checkUserSubscription()) {
                false -> {
                    val context = this@DownloadListKidsFragment.context
                    if (context != null && context.isNetworkAvailable()) {
                        authNavigator.navigate(this@DownloadListKidsFragment.context, AuthNavigator.Params())
                    } else {
                        // The coroutine can outlive the view, so a missing activity ends the
                        // launch quietly.
                        val mainActivity = activity ?: return@launch
                        mainActivity.showErrorToast(getString(R.string.garlador_error_no_connection))
                    }
                }

                null -> Unit

                true -> viewModel.resetDownloadDate(itemId)
            }
        }
    }

    override fun onRetryClicked(itemId: Long) {
        // A subscriber restarts the download through onCancelClicked. A signed-in user without a
        // subscription is sent to purchase. A signed-out user goes to auth on the downloads page.
        if (viewModel.userRepository.isSubscribed()) {
            onCancelClicked(itemId)
        } else if (viewModel.userRepository.isLoggedIn() && !viewModel.userRepository.isSubscribed()) {
            downloadsNavigator.showPurchase(activity)
        } else if (!viewModel.userRepository.isLoggedIn()) {
            authNavigator.navigate(
                context = context,
                params = AuthNavigator.Params(startingPage = StartingPage.Downloads)
            )
        }
    }

    /**
     * When canRetry is true, the download starts again; otherwise a snackbar shows the removed
     * message, which is loaded before the branch.
     */
    override fun onCancelClicked(itemId: Long) {
        val error = getString(R.string.downlad_has_been_removed)
        if (canRetry()) {
            viewModel.startDownload(itemId)
        } else {
            showErrorSnackbar(
                this@DownloadListKidsFragment,
                error
            )
        }
    }

    /**
     * Works the same as onCancelClicked: restart when canRetry is true, else the removed message.
     */
    override fun onOpenClicked(itemId: Long) {
        val error = getString(R.string.downlad_has_been_removed)
        if (canRetry()) {
            viewModel.startDownload(itemId)
        } else {
            showErrorSnackbar(
                this@DownloadListKidsFragment,
                error
            )
        }
    }

    override fun onDeleteClicked(itemId: Long) {
        // stopDownload runs in the view model's scope, so it is not cancelled when this fragment's
        // view goes away.
        viewModel.viewModelScope.launch { viewModel.stopDownload(itemId) }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume while attached, so changes made elsewhere show up when the user
        // comes back.
        if (context != null) {
            viewModel.getDownloads()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both dialogs get their content here, before any click handler can show them. Confirm
        // dismisses first, then deletes the row and files (deleteById) with the host activity.
        removeMediaDialog.setContent {
            RemoveMediaDialogContent(
                onDismiss = removeMediaDialog::dismiss,
                onConfirm = { id ->
                    removeMediaDialog.dismiss()
                    activity?.let { host -> viewModel.viewModelScope.launch { deleteById(viewModel, id, host) } }
                }
            )
        }
        downloadListDialog.setContent {
            // The dialog model is the current result; its progress state is looked up by the
            // model's id, and play reuses handleDownloadPlay with the model's first-play time.
            // Remove does not delete anything: it opens the confirm dialog for that id.
            DownloadListDialog(model = result, actions = this@DownloadListKidsFragment, onDismiss = downloadListDialog::dismiss,
                state = result?.let { viewModel.downloadProgressStates[it.id] },
                onPlay = { handleDownloadPlay(it.firstPlayedAtUTC, it.id) }, onMoreInfo = ::openMediaPage,
                onRemove = { id -> removeMediaDialog.show(type = getStateHandler().toDialogType(), data = RemoveDialogModel(id)) })
        }
    }

    /** Opens the page of the download's title (an episode's series) in the kids shell, on its default season. */
    private fun openMediaPage(itemId: Long) {
        // The title is found in the current downloadsFlow value; the method returns when no item
        // matches or the item has no info or media.
        val media = viewModel.downloadsFlow.value.firstOrNull { it.id == itemId }?.info?.media ?: return
        // The type is compared as a string, so only the exact value "Episode" counts as an
        // episode.
        val isEpisode = media.type == "Episode"
        activity?.showErrorUnlessConnected {
            // An episode opens its series id, or 0 when seriesId is null, with type "Series". Any
            // other item opens its own id with its media type, or "Movie" when the type is null.
            // Navigation happens inside the block passed to showErrorUnlessConnected.
            mediaNavigator.openSeasonDetail(
                if (isEpisode) media.seriesId ?: 0L else itemId, -1L, findNavController(),
                if (isEpisode) "Series" else media.type ?: "Movie"
            )
        }
    }

    /** The menu drawer is permanent on an expanded window, else modal (as the main screen sets it). */
    private fun setupTopBar(windowSizeClass: AppWindowSizeClass) {
        val type = if (windowSizeClass.widthSizeClass == AppWindowWidthSizeClass.Expanded) NavigationDrawerType.Permanent else NavigationDrawerType.Modal
        // The view model receives the type in two ways: as the stored property and through
        // setDrawerType.
        menuDrawerViewModel.currentDrawerType = type
        menuDrawerViewModel.setDrawerType(type)
    }
}
