/*
 * Shows the user's downloaded media as a Compose list, feeding it the shared
 * DownloadListViewModel's items, progress map, storage model and network and refresh flows. The
 * fragment itself receives the screen's and dialogs' item callbacks. A tap on a finished, unfailed
 * item either starts playback or, if the download has expired, opens the item dialog with a
 * warning; a long press always opens that dialog. The three dialog controllers get their content
 * in onViewCreated, and createDialogType chooses a centered dialog or a bottom sheet from the
 * window size class. onResume reloads storage info and the download list, and bindEvents turns
 * progress emissions into storage figures.
 */
package com.lanlania.garlador.mobile.appdownload.downloadList

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.garlador.model.media.local.DownloadLocalDataModel
import com.lanlania.garlador.common.constant.StartingPage
import com.lanlania.garlador.common.core.ValueHolder
import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel
import com.lanlania.garlador.common_app.compose.utils.dialog.DialogType
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.extension.showErrorToast
import com.lanlania.garlador.common_app.extension.showErrorUnlessConnected
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.mobile.appdownload.R
import com.lanlania.garlador.mobile.appdownload.dialog.DownloadListDialog
import com.lanlania.garlador.mobile.appdownload.dialog.DownloadListDialogModel
import com.lanlania.garlador.mobile.appdownload.dialog.DownloadRuleDialog
import com.lanlania.garlador.mobile.appdownload.dialog.RemoveMediaDialog
import com.lanlania.garlador.mobile.appdownload.dialog.RemoveDialogModel
import com.lanlania.garlador.mobile.appdownload.downloadList.screen.DownloadListScreen
import com.lanlania.garlador.mobile.appdownload.downloadList.screen.NavigateBackActions
import com.lanlania.garlador.mobile.subscription2.SubscriptionActivity
import com.lanlania.garlador.utils.extension.collectLifeCycle
import com.lanlania.garlador.utils.extension.isNetworkAvailable
import com.lanlania.garlador.common_app.compose.theme.AppAdultTheme
import app.download2.DownloadItemUiModel
import app.download2.DownloadScreenDimens
import app.download2.DownloadState
import com.lanlania.garlador.common_app.extension.observeError
import com.lanlania.garlador.common_app.compose.utils.dialog.lazyDialogController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.listeners.MediaActionListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.di.contracts.NavControllerNavigator
import app.di.contracts.PurchaseNavigator
import com.lanlania.garlador.common_app.extension.showErrorSnackbar
import zb.StringResources
import com.lanlania.garlador.authentication_mo.util.asString
import download.getStorageStats

/**
 * Passed as actionsListener to the screen and as actions to the dialogs, so the overridden click
 * handlers below are reached from both.
 */
class DownloadListFragment : BaseFragmentAppCompose(), NavigateBackActions {

    /**
     * Koin's sharedViewModel scopes this to the host activity, so its state outlives this fragment
     * and is shared with other fragments that use the same activity.
     */
    private val downloadListViewModel: DownloadListViewModel by sharedViewModel()
    private val authNavigator: AuthNavigator by inject()
    private val menuDrawerViewModel: MenuDrawerViewModel by sharedViewModel()
    private val purchaseNavigator: PurchaseNavigator by inject()
    private val valueHolder: ValueHolder by inject()
    private val mediaNavigator: NavControllerNavigator by inject()
    /**
     * The string is the controller's tag. For the typed controllers, the value given to show(data
     * = ...) is the payload handed to the setContent lambda.
     */
    private val downloadRuleDialog by lazyDialogController("DownloadRuleDialog")
    private val downloadListDialog by lazyDialogController<DownloadListDialogModel>("DownloadListDialog")
    private val removeMediaDialog by lazyDialogController<RemoveDialogModel>("RemoveMediaDialog")

    override fun isAuthRequired(): Boolean = false

    override fun bindEvents() {
        // Only StringResources.Resource messages from errorMessage2 reach the snackbar; any other
        // kind is dropped silently.
        observeError(getViewModel().errorMessage)
        getViewModel().errorMessage2.observe(this, Observer { message ->
            if (message is StringResources.Resource) {
                showErrorSnackbar(this, message.asString(requireContext()))
            }
        })

        // Each emitted Long is used as the download total while the device storage figures are
        // read fresh.
        collectLifeCycle(
            getViewModel().progressRequestsFlow,
            object : FlowCollector<Long> {
                override suspend fun emit(value: Long) {
                    // If the fragment is detached, that emission is skipped.
                    val context = context ?: return
                    val storageStats = withContext(Dispatchers.IO) {
                        getStorageStats(context)
                    }
                    val usedSize = storageStats.usedSpace
                    val totalSize = value
                    // The used-size field receives the device's used space minus the emitted
                    // value. For example, 5000 used and 1200 emitted writes 3800.
                    val freeSize = usedSize - totalSize
                    val downloadStats = getViewModel().storageUsage.value
                    downloadStats.freeSize.longValue = storageStats.freeSpace
                    downloadStats.totalSize.longValue = totalSize
                    downloadStats.usedSize.longValue = freeSize
                    // emit does not return for 100 ms after each update, so this collector handles
                    // at most one value per 100 ms plus the time the IO read takes.
                    delay(100)
                }
            })
    }

    @Composable
    override fun Content() {
        val screenSize = getStateHandler()
        // Nothing is drawn until a window size class is available.
        if (screenSize == null) {
            return
        }
        val density = LocalDensity.current
        // Dimensions only follow the window size class; density is read once with it
        val downloadDimens = remember(screenSize) { DownloadScreenDimens(screenSize, density) }
        // Both flows are collected as Compose state, so a change in connectivity or refresh status
        // recomposes the screen.
        val isNetworkConnected by getViewModel().connectedFlow.collectAsState()
        val isRefreshing by getViewModel().refreshingFlow.collectAsState()

        AppAdultTheme(this, null) {
            DownloadListScreen(
                Modifier,
                items = getViewModel().downloadItems,
                dimens = downloadDimens,
                downloadState = remember { { id -> getViewModel().progressStates[id] } },
                storageModel = getViewModel().storageUsage.value,
                actionsListener = this@DownloadListFragment,
                openNavigationDrawer = remember { { menuDrawerViewModel.openNavigationDrawer() } },
                showTopBar = !isNetworkConnected,
                showBottomBar = isRefreshing
            )
        }
    }

    /**
     * A known, non-compact window gets a centered Dialog. A compact window, or a missing size
     * class, gets a bottom sheet that carries the confirm flag.
     */
    private fun createDialogType(isConfirmDialog: Boolean): DialogType {
        val sizeClass = getStateHandler()
        return if (sizeClass != null && !sizeClass.isCompactWindow()) {
            DialogType.Dialog()
        } else {
            DialogType.BottomSheet(isConfirmDialog)
        }
    }

    override fun getViewModel(): DownloadListViewModel = downloadListViewModel

    override fun initData() = Unit

    /**
     * A first-play time is written only when none is stored, so replays keep the original
     * timestamp that isExpired later receives. Playback is handed to the activity only if it
     * implements MediaActionListener.
     */
    private fun handleFirstPlay(firstPlayedAtUTC: Long?, id: Long) {
        if (firstPlayedAtUTC == null) {
            val downloadListViewModel = getViewModel()
            val currentTimeMillis = System.currentTimeMillis()
            downloadListViewModel.updateFirstPlayTime(id, currentTimeMillis)
        }

        if (context != null) {
            val activity = activity
            if (activity != null && activity is MediaActionListener) {
                activity.onFragmentOpened(activity, id)
            }
        }
    }

    private fun showDownloadListDialog(isExpired: Boolean, mediaItem: DownloadLocalDataModel) {
        // A download without an id opens no dialog. firstPlayedAtUTC travels in the model so the
        // dialog's onPlay can hand it back to handleFirstPlay.
        mediaItem.id?.let { itemId ->
            downloadListDialog.show(
                type = createDialogType(true),
                data = DownloadListDialogModel(
                    showExpirationWarning = isExpired,
                    id = itemId,
                    firstPlayedAtUTC = mediaItem.firstPlayedAtUTC
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()
        if (context != null) {
            val downloadListViewModel = getViewModel()
            // Runs on every return to the foreground, so storage figures and the list reflect
            // changes made while the fragment was away.
            downloadListViewModel.updateStorageInfo()
            getViewModel().getDownloads()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Content is registered here so that each controller has its composable before any click
        // handler calls show.
        setupDownloadRuleDialogContent()
        setupRemoveDialogContent()
        setupDownloadListDialogContent()
    }

    private fun setupDownloadRuleDialogContent() {
        downloadRuleDialog.setContent { dialog, _ ->
            DownloadRuleDialog(onDismiss = dialog::dismiss)
        }
    }

    private fun setupRemoveDialogContent() {
        removeMediaDialog.setContent { dialog, mediaId ->
            RemoveMediaDialog(
                mediaId = mediaId,
                actions = this@DownloadListFragment,
                onRemove = { id -> activity?.let { getViewModel().deleteById(id, it) } },
                onDismiss = dialog::dismiss
            )
        }
    }

    private fun setupDownloadListDialogContent() {
        downloadListDialog.setContent { dialog, dialogModel ->
            DownloadListDialog(
                model = dialogModel,
                actions = this@DownloadListFragment,
                state = dialogModel?.let { getViewModel().progressStates[it.id] },
                onPlay = { handleFirstPlay(it.firstPlayedAtUTC, it.id) },
                onMoreInfo = ::openMediaPage,
                onRemove = { id -> removeMediaDialog.show(type = createDialogType(true), data = RemoveDialogModel(id)) },
                onDismiss = dialog::dismiss
            )
        }
    }

    /**
     * Opens the page of the download's title (an episode's series), on its default season: the stored
     * media names no season.
     */
    private fun openMediaPage(id: Long) {
        // Returns without navigating when the id is not among downloadsById or has no stored media
        // info.
        val media = getViewModel().downloadsById[id]?.info?.media ?: return
        val isEpisode = media.type == "Episode"
        activity?.showErrorUnlessConnected {
            mediaNavigator.openSeason(
                if (isEpisode) media.seriesId ?: 0L else id, -1L, findNavController(),
                if (isEpisode) "Series" else media.type ?: "Movie"
            )
        }
    }

    override fun onItemClicked(id: Long, model: DownloadItemUiModel) {
        // Only a Done state reacts. In-progress, absent or failed items ignore taps. For example,
        // a Done item whose isExpired check returns true opens the dialog with the expiration
        // warning instead of playing.
        when (val state = getViewModel().progressStates[id]) {
            is DownloadState.Done -> {
                if (!state.isFailed) {
                    if (!getViewModel().downloadRulesHelper.isExpired(
                            model.firstPlayedAtUtc,
                            model.downloadedAtUtc
                        )
                    ) {
                        handleFirstPlay(model.firstPlayedAtUtc, id)
                    } else {
                        getViewModel().downloadsById[id]?.let { downloadItem ->
                            showDownloadListDialog(isExpired = true, mediaItem = downloadItem)
                        }
                    }
                }
            }

            else -> Unit
        }
    }

    /**
     * Unlike a tap, a long press opens the dialog in any download state, taking its expiry flag
     * from the stored entity's timestamps rather than the UI model.
     */
    override fun onItemLongClicked(id: Long, model: DownloadItemUiModel) {
        getViewModel().downloadsById[id]?.let { downloadItem ->
            val downloadListViewModel = getViewModel()
            val firstPlayedAtUTC = downloadItem.firstPlayedAtUTC
            val downloadedAtUTC = downloadItem.downloadedAtUTC
            showDownloadListDialog(
                isExpired = downloadListViewModel.downloadRulesHelper.isExpired(
                    firstPlayedAtUTC,
                    downloadedAtUTC
                ), mediaItem = downloadItem
            )
        }
    }

    /**
     * With a network, the rule dialog opens as a non-confirm type. Without one, an error toast
     * shows the R.string.ok text.
     */
    override fun onNavigateBack() {
        val activity = activity
        if (activity != null) {
            val message = StringResources.Resource(R.string.ok)
            if (activity.isNetworkAvailable()) {
                downloadRuleDialog.show(type = createDialogType(false), data = null)
            } else {
                activity.showErrorToast(message.asString(activity))
            }
        }
    }

    override fun onOpenClicked(id: Long) {
        val error = getString(R.string.error_message)
        // startDownload runs only when canRetry() returns true; otherwise a snackbar shows the
        // generic error text.
        if (canRetry()) {
            getViewModel().startDownload(id)
        } else {
            showErrorSnackbar(this, error)
        }
    }

    override fun onRetryClicked(id: Long) {
        // The branches go by account state: a subscriber goes through onCancelClicked, which can
        // restart the download; a logged-in non-subscriber sees the purchase flow; a logged-out
        // user goes to sign-in with the Downloads starting page.
        if (getViewModel().userRepository.isSubscribed()) {
            onCancelClicked(id)
        } else if (getViewModel().userRepository.isLoggedIn() && !getViewModel().userRepository.isSubscribed()) {
            purchaseNavigator.showPurchase(activity)
        } else if (!getViewModel().userRepository.isLoggedIn()) {
            authNavigator.navigate(context, AuthNavigator.Params(startingPage = StartingPage.Downloads))
        }
    }

    override fun onCancelClicked(id: Long) {
        val error = getString(R.string.error_message)
        // Same rule as onOpenClicked: the download restarts only when canRetry() allows it.
        if (canRetry()) {
            getViewModel().startDownload(id)
        } else {
            showErrorSnackbar(this, error)
        }
    }

    override fun onRenewClicked(id: Long) {
        val downloadListViewModel = getViewModel()
        // A logged-out user is sent to sign-in, and no subscription check happens.
        if (!downloadListViewModel.userRepository.isLoggedIn()) {
            authNavigator.navigate(context, AuthNavigator.Params(startingPage = StartingPage.Downloads))
            return
        }
        // The coroutine runs in the activity-shared view model's scope, not the fragment's, so
        // context and activity are re-read after the suspending check because the fragment may
        // have detached meanwhile.
        downloadListViewModel.viewModelScope.launch {
            val isSubscribed = downloadListViewModel.checkUserSubscription()

            // A false result opens SubscriptionActivity when online, or shows the no-internet
            // toast when offline. A null result ends with no action, and only true reaches
            // resetDownloadDate.
            if (isSubscribed == false) {
                val context = context
                if (context != null && context.isNetworkAvailable()) {
                    val purchaseIntent = Intent(context, SubscriptionActivity::class.java)
                    purchaseIntent.putExtra("startPage", null as String?)
                    context.startActivity(purchaseIntent)
                    return@launch
                }

                val activity = activity
                if (activity != null) {
                    val errorMessage = getString(R.string.no_internet)
                    activity.showErrorToast(errorMessage)
                }
                return@launch
            }

            if (isSubscribed == null) {
                return@launch
            }

            downloadListViewModel.resetDownloadDate(id)
        }
    }

    override fun onDeleteClicked(id: Long) {
        val downloadListViewModel = getViewModel()
        // stopDownload is run in the view model scope, so it does not block the click handler.
        downloadListViewModel.viewModelScope.launch { downloadListViewModel.stopDownload(id) }
    }

    companion object {
        /**
         * Creates the fragment without arguments; its data comes from the shared view model.
         */
        fun newInstance() = DownloadListFragment()
    }
}
