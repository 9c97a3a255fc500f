package com.lanlania.garlador.media_list_mo.adult

import com.lanlania.garlador.common.model.PlayButtonState
import com.garlador.model.media.AdDataModel
import com.garlador.model.media.HighlightDataModel
import com.garlador.model.media.UserAnnouncementDataModel
import com.garlador.model.media.enums.MediaRowType
import com.garlador.repository.user.model.order.ContinuationMediasDataModel
import com.garlador.requestmanager.MediaViewModel
import com.lanlania.garlador.analytics.eventlogger.EventLoggerImpl
import com.lanlania.garlador.common.constant.MediaClickType
import com.lanlania.garlador.common_app.compose.utils.dialog.ComposeDialogController
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.extension.showErrorUnlessConnected
import com.lanlania.garlador.common_app.extension.openDeepLink
import com.lanlania.garlador.common_app.navigation.WebViewIntentFactory
import com.lanlania.garlador.common_app.util.toast.CustomToastHandler
import com.lanlania.garlador.userkeeper.ClickEventDetail
import com.lanlania.garlador.utils.extension.collectLatestLifeCycle
import com.lanlania.garlador.utils.extension.observeNotNull
import event.ContentModel
import com.lanlania.garlador.common_app.compose.utils.dialog.createDialogType
import com.lanlania.garlador.common_app.compose.utils.dialog.lazyDialogController
import app.mediarow.SelectedMediaItem
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import app.di.contracts.ActivityNavigator2
import app.di.contracts.NavControllerNavigator
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.di.analytics.Dismissable

class MediaListDelegation(
    private val fragment: BaseFragmentAppCompose,
    private val viewModel: MediaViewModel,
    private val mediaListHelper: AdultMediaList,
) : KoinComponent {

    private val navigator: ActivityNavigator2 by inject()

    private val mediaNavigator: NavControllerNavigator by inject()

    private val appNavigator: WebViewIntentFactory by inject()

    private val vpnPlayWarningDialog: ComposeDialogController<Nothing> by
        fragment.lazyDialogController("VpnPlayWarning")

    private val vpnWarningDialog: ComposeDialogController<Nothing> by
        fragment.lazyDialogController("VpnWarning")

    private val profilePolicyPlayableDialog: ComposeDialogController<Nothing> by
        fragment.lazyDialogController("ProfilePolicyPlayable")

    private var selectedMediaId: String? = null
    private var selectedMediaName: String? = null

    private var isFirstRun = true

    private fun handleContinuationClick(dataModel: SelectedMediaItem) {
        // Data of any other type makes the click do nothing.
        val data = (dataModel.data as? ContinuationMediasDataModel) ?: return
        when {
            data.canPlay -> {
                navigator.openDetail(fragment.activity, dataModel.mediaId)
                eventLogger().logClick(
                    ClickEventDetail(
                        contentId = dataModel.mediaId,
                        filters = emptyList(),
                    )
                )
            }

            data.canDownload -> {
                // Without a watch-history id, no toast is shown and the row is left unchanged.
                val watchHistoryId = data.watchHistoryId ?: return
                // The removal toast stays for 10000 ms, that is 10 seconds.
                fragment.showToast(
                    10000L,
                    content = {
                        RemoveFromWatchHistoryToastContent(
                            onCancelClick = { viewModel.cancelRemoveContinuation(it) },
                            cancelId = dataModel.mediaId,
                            removeId = watchHistoryId
                        )
                    },
                )
                // The item leaves the row at once, whether or not the toast's cancel is pressed;
                // cancelling only calls cancelRemoveContinuation with the media id.
                mediaListHelper.removeMediaFromContinuationRow(dataModel.mediaId)
            }
        }

    }

    /**
     * Logs the click and opens the page that matches its click type
     */
    fun onMediaClick(dataModel: SelectedMediaItem): Unit = with(dataModel) {
        // Clicks of these four types log no content click event here; every other type is logged
        // before navigating.
        val isScreenForDetailedHome =
            clickType == MediaClickType.MorePage || clickType == MediaClickType.CastPage ||
                clickType == MediaClickType.CollectionPage || clickType == MediaClickType.Live
        if (!isScreenForDetailedHome) {
            val event = ContentModel(
                contentId = mediaId,
                contentType = recommendId,
            ).apply {
                // Row fields are set only when requestCode is present and matches a row;
                // otherwise the event carries just the content id, recommend id and filters.
                requestCode?.toLong()
                    ?.let { mediaListHelper.findRowById(it) }
                    ?.let { row ->
                        payloadKey = row.payloadKey
                        sectionName = row.type
                        itemId = mediaId
                    }
                // Filters are always the current sort followed by the selected category.
                filters = listOf(mediaListHelper.currentSort, mediaListHelper.selectedCategory)
            }
            eventLogger().logClick(event)
        }
        when (clickType) {
            MediaClickType.PlayerPage -> {
                // Player and live-list actions run only when connected, and nothing happens if the
                // fragment has no activity.
                fragment.activity?.showErrorUnlessConnected {
                    viewModel.launchAction(
                        Action.ToPlayer(
                            mediaId, requestCode, recommendId, selectedMediaName!!
                        )
                    )
                }
            }

            // A missing media type falls back to "Series".
            MediaClickType.EpisodePage -> mediaNavigator.openEpisodeWithDefaults(
                findNavController(fragment),
                mediaId,
                mediaType ?: "Series",
                isEpisode = true,
            )

            // Nothing opens unless requestCode is non-null and findRowById finds a row.
            MediaClickType.MorePage -> requestCode?.let { openMorePlayerForStaticSlider(mediaId) }
            MediaClickType.CollectionPage -> mediaNavigator.openPerson(
                findNavController(fragment),
                mediaId
            )

            MediaClickType.CastPage -> mediaNavigator.openProfile(
                findNavController(fragment),
                mediaId
            )

            MediaClickType.WebView -> when (rowType) {
                MediaRowType.Advertisement -> {
                    (data as? AdDataModel)?.let {
                        // These returns leave onMediaClick entirely, so a missing link or detached
                        // fragment opens nothing; a missing caption becomes an empty string.
                        val linkUrl = it.linkUrl ?: return
                        val caption = it.caption
                        linkUrl.openDeepLink(
                            fragment.context ?: return,
                            caption ?: "",
                            appNavigator,
                        )
                    }
                }

                MediaRowType.Announcement, MediaRowType.UserAnnouncement -> {
                    (data as? UserAnnouncementDataModel)?.let {
                        val linkUrl = it.link ?: return
                        val caption = it.caption
                        linkUrl.openDeepLink(
                            fragment.context ?: return,
                            caption ?: "",
                            appNavigator,
                        )
                    }
                }

                else -> {}
            }

            MediaClickType.Highlight -> mediaNavigator.openHighlight(
                mediaId,
                -1L,
                findNavController(fragment),
                (data as? HighlightDataModel)?.payloadKey,
                false,
            )

            MediaClickType.PreviewPage -> {
                // A null or empty media type makes the preview click do nothing.
                mediaType?.takeIf { it.isNotEmpty() }?.let {
                    mediaNavigator.openEpisodeWithDefaults(
                        navController = findNavController(fragment),
                        mediaId = mediaId,
                        mediaType = it,
                    )
                }
            }

            MediaClickType.Continuation -> handleContinuationClick(dataModel)
            MediaClickType.LiveMorePage -> fragment.activity?.showErrorUnlessConnected {
                viewModel.launchAction(Action.ToLiveList)
            }

            MediaClickType.Live -> mediaNavigator.openDetail(
                findNavController(fragment),
                mediaId
            )

            else -> {}
        }
    }

    private fun openMorePlayerForStaticSlider(id: Long) {
        mediaListHelper.findRowById(id)?.let {
            mediaNavigator.openPlayer(
                navController = findNavController(fragment),
                title = it.caption,
                payloadKey = it.payloadKey,
                sort = mediaListHelper.currentSort,
                type = it.type,
                category = mediaListHelper.selectedCategory,
            )
        }
    }

    /**
     * The first call only clears isFirstRun, so nothing is refreshed; every later call refreshes
     * the latest-series row and, unless a toast is showing, the continuation row.
     */
    fun refreshRows() {
        if (!isFirstRun) {
            mediaListHelper.refreshRowHandler(MediaRowType.UserLatestSeries)
            // This cast throws if the fragment's toast handler is any other type.
            val toastHandler = fragment.toastHandler.value as CustomToastHandler
            // The continuation row is left alone while a toast is showing
            if (toastHandler.showingToastLayout.value == null || !toastHandler.toastState.isShow.value)
                mediaListHelper.refreshRowHandler(MediaRowType.Continuation)
        }
        isFirstRun = false
    }

    fun setupDialogs() {
        vpnPlayWarningDialog.setContent {
            PlayVpnWarningDialog()
        }

        vpnWarningDialog.setContent {
            VpnWarningDialog(
                onDismiss = ::dismiss,
                onPositiveClick = ::dismiss,
            )
        }

        profilePolicyPlayableDialog.setContent {
            ProfilePolicyPlayableDialog(
                onDismiss = ::dismiss,
            )
        }
    }

    fun subscribe(owner: BaseFragmentAppCompose) {
        with(viewModel) {
            // All four VPN states share the one play-warning dialog; the profile-policy state
            // shows its own dialog, and other states are ignored.
            playButtonState.observe(owner) { (_, state) ->
                when (state) {
                    PlayButtonState.VPNEpisode, PlayButtonState.VPNSeries, PlayButtonState.VPN,
                    PlayButtonState.VPNLive -> vpnPlayWarningDialog.show(createDialogType(fragment.getStateHandler()), null)

                    PlayButtonState.IsProfilePolicyNotPlayable -> profilePolicyPlayableDialog.show(createDialogType(fragment.getStateHandler()), null)
                    else -> {}
                }
            }
            profilePolicyTitleState.observe(owner) { title ->
                profilePolicyPlayableDialog.setTitle(title)
            }
            profilePolicyMessageState.observeNotNull(owner) { message ->
                profilePolicyPlayableDialog.setMessage(message)
            }
            // Every emission of refreshFlow dismisses the fragment when it implements Dismissable.
            fragment.collectLatestLifeCycle(mediaListHelper.refreshFlow) {
                (fragment as? Dismissable)?.dismiss()
            }
        }
    }

    /**
     * Double-checked creation: the unlocked read is the fast path, and the second check inside the
     * lock keeps two racing threads from each creating and storing their own instance.
     */
    private fun eventLogger(): EventLoggerImpl =
        EventLoggerImpl.instance ?: synchronized(EventLoggerImpl::class.java) {
            EventLoggerImpl.instance ?: EventLoggerImpl().also { EventLoggerImpl.instance = it }
        }
}
