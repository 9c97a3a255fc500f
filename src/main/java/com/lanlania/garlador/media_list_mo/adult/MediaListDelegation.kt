/*
 * Routes clicks on items of the adult media list to logging, navigation, play-info requests or
 * continuation-row edits, and shows play warnings in response to view-model state. onMediaClick
 * logs most clicks with row, sort and category data from AdultMediaList, then branches on the
 * click type. setupDialogs gives three lazily created dialog controllers their content, and
 * subscribe observes play-button and profile-policy state to show two of them. refreshRows and
 * onFavoriteListStateChanged ask the helper to reload single rows. The first refreshRows call only
 * clears a flag.
 */
package com.lanlania.garlador.media_list_mo.adult

import android.os.Bundle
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
import app.util2.AnalyticsUtils
import app.compose2.showVpnDialog
import com.lanlania.garlador.common_app.util.PlayButtonStateMapper
import com.lanlania.garlador.profile_policy_bottom_sheet_mo.ProfilePolicyPlayableModal
import com.lanlania.garlador.vpn_bottom_sheet_mo.common.core.VpnDialogType
import com.garlador.model.enums.MediaDetailType
import com.lanlania.garlador.common_app.compose.utils.dialog.createDialogType
import com.lanlania.garlador.common_app.compose.utils.dialog.lazyDialogController
import app.mediarow.SelectedMediaItem
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import app.di.contracts.ActivityNavigator2
import app.di.contracts.NavControllerNavigator
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.di.analytics.Dismissable

/**
 * Holds no view of its own. It uses the fragment for navigation, toasts, dialogs and lifecycle,
 * the view model for play info and play-button state, and the AdultMediaList helper for rows,
 * sort, category and refreshes.
 */
class MediaListDelegation(
    private val fragment: BaseFragmentAppCompose,
    private val viewModel: MediaViewModel,
    private val mediaListHelper: AdultMediaList,
) : KoinComponent {

    /**
     * Resolved lazily through Koin's inject, so the lookup happens on first access rather than
     * when this object is built.
     */
    private val navigator: ActivityNavigator2 by inject()

    private val mediaNavigator: NavControllerNavigator by inject()

    private val appNavigator: WebViewIntentFactory by inject()

    /**
     * Each dialog controller is created on first access by the fragment's lazyDialogController
     * under its own string key.
     */
    private val vpnPlayWarningDialog: ComposeDialogController<Nothing> by
        fragment.lazyDialogController("VpnPlayWarning")

    private val vpnWarningDialog: ComposeDialogController<Nothing> by
        fragment.lazyDialogController("VpnWarning")

    private val profilePolicyPlayableDialog: ComposeDialogController<Nothing> by
        fragment.lazyDialogController("ProfilePolicyPlayable")

    private var selectedMediaId: String? = null
    private var selectedMediaName: String? = null

    /**
     * Makes the first refreshRows call skip every refresh and only clear this flag.
     */
    private var isFirstRun = true

    /**
     * Ignores items whose data is not a ContinuationMediasDataModel. canPlay is checked first, so
     * an item that can both play and download opens the episode. An item that can do neither does
     * nothing.
     */
    private fun handleContinuationClick(dataModel: SelectedMediaItem) {
        val data = (dataModel.data as? ContinuationMediasDataModel) ?: return
        when {
            data.canPlay -> {
                navigator.openEpisode(fragment.activity, dataModel.mediaId)
                eventLogger().logClick(
                    ClickEventDetail(
                        mediaId = dataModel.mediaId,
                    )
                )
            }

            data.canDownload -> {
                // With no watch-history id, no toast is shown and the row keeps the item.
                val watchHistoryId = data.watchHistoryId ?: return
                // The toast offers an undo. Its cancel action hands the media id to
                // undoRemovedContinuationMedia, while removeId carries the watch-history id.
                fragment.showToast(
                    10000L,
                    content = {
                        RemoveFromWatchHistoryToastContent(
                            onCancelClick = { mediaListHelper.undoRemovedContinuationMedia(it) },
                            cancelId = dataModel.mediaId,
                            removeId = watchHistoryId
                        )
                    },
                )
                // The item is removed from the row locally right after the toast is shown, without
                // waiting for the toast to close.
                mediaListHelper.removeMediaFromContinuationRow(dataModel.mediaId)
            }
        }

    }

    /**
     * Logs the click and opens the page that matches its click type
     */
    fun onMediaClick(dataModel: SelectedMediaItem): Unit = with(dataModel) {
        // These four click types skip click logging. Live and CollectionPage still navigate below.
        val isScreenForDetailedHome =
            clickType == MediaClickType.MorePage || clickType == MediaClickType.CastPage ||
                clickType == MediaClickType.CollectionPage || clickType == MediaClickType.Live
        if (!isScreenForDetailedHome) {
            val event = ClickEventDetail(
                mediaId = mediaId,
                recommendId = recommendId,
            ).apply {
                // Row fields are set only when requestCode is present and matches a row;
                // otherwise the event carries just the content id, recommend id and filters.
                requestCode?.toLong()
                    ?.let { mediaListHelper.findRowById(it) }
                    ?.let { row ->
                        payloadKey = row.payloadKey
                        payloadType = row.type
                    }
                // Null sort or category becomes an empty string before the paths are combined.
                urlPath = AnalyticsUtils.combinePaths(
                    mediaListHelper.currentSort.orEmpty(), mediaListHelper.selectedCategory.orEmpty()
                )
            }
            // Only reached for click types outside the four above, and always before any
            // navigation happens.
            eventLogger().logClick(event)
        }
        when (clickType) {
            MediaClickType.PlayerPage -> {
                fragment.activity?.showErrorUnlessConnected {
                    // A Series or Episode media type asks for Episode play info. Any other value,
                    // including null, asks for Movie. For example, "Series" sends "Episode".
                    viewModel.getPlayInfo(
                        mediaId,
                        if (mediaType == MediaDetailType.Series.name || mediaType == MediaDetailType.Episode.name)
                            MediaDetailType.Episode.name
                        else MediaDetailType.Movie.name
                    )
                }
            }

            // A null media type falls back to "Series".
            MediaClickType.EpisodePage -> mediaNavigator.openEpisodeWithDefaults(
                findNavController(fragment),
                mediaId,
                mediaType ?: "Series",
                isEpisode = true,
            )

            // Nothing opens unless requestCode is non-null and findRowById finds a row.
            MediaClickType.MorePage -> requestCode?.let { openMorePlayerForStaticSlider(it.toLong()) }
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
                        // The return leaves onMediaClick entirely when there is no link or
                        // context. Nothing follows the when, so no later step is skipped. A null
                        // caption is passed as an empty string.
                        val linkUrl = it.linkUrl ?: return
                        val caption = it.caption
                        linkUrl.openDeepLink(
                            fragment.context ?: return,
                            caption ?: "",
                            appNavigator,
                        )
                    }
                }

                // Both row types expect UserAnnouncementDataModel. Data of any other type opens
                // nothing.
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

            // The payload key is null when the data is not a HighlightDataModel.
            MediaClickType.Highlight -> mediaNavigator.openEpisode(
                mediaId,
                -1L,
                findNavController(fragment),
                (data as? HighlightDataModel)?.payloadKey,
                false,
            )

            MediaClickType.PreviewPage -> {
                // Unlike EpisodePage, there is no default here. A null or empty media type opens
                // nothing.
                mediaType?.takeIf { it.isNotEmpty() }?.let {
                    mediaNavigator.openEpisodeWithDefaults(
                        navController = findNavController(fragment),
                        id = mediaId,
                        mediaType = it,
                    )
                }
            }

            MediaClickType.Continuation -> handleContinuationClick(dataModel)
            // Wrapped in showErrorUnlessConnected, as PlayerPage is. It opens the category screen
            // with a null argument and "live".
            MediaClickType.LiveMorePage -> fragment.activity?.showErrorUnlessConnected {
                mediaNavigator.openCategory(findNavController(fragment), null, "live")
            }

            MediaClickType.Live -> mediaNavigator.openTitle(
                findNavController(fragment),
                mediaId
            )

            else -> {}
        }
    }

    /**
     * An id that matches no row opens nothing.
     */
    private fun openMorePlayerForStaticSlider(id: Long) {
        mediaListHelper.findRowById(id)?.let {
            // In order: media type (the current sort), category type, row type, payload key, caption.
            mediaNavigator.openPlayer(
                findNavController(fragment),
                mediaListHelper.currentSort,
                mediaListHelper.selectedCategory,
                it.type,
                it.payloadKey,
                it.caption,
            )
        }
    }

    /**
     * From the second call on, UserLatestSeries is always refreshed. For example, with a toast
     * layout set and visible true, only UserLatestSeries reloads. With no layout, or visible
     * false, Continuation reloads too.
     */
    fun refreshRows() {
        if (!isFirstRun) {
            mediaListHelper.refreshRowHandler(MediaRowType.UserLatestSeries)
            val toastHandler: CustomToastHandler = fragment.toastHandler
            // The continuation row is left alone while a toast is showing
            if (toastHandler.toastLayout.value == null || !toastHandler.visible.value)
                mediaListHelper.refreshRowHandler(MediaRowType.Continuation)
        }
        isFirstRun = false
    }

    /**
     * Called with the favourite-list result; the favourite row is refreshed only when the result
     * says the list changed, as the kids list does.
     */
    fun onFavoriteListStateChanged(bundle: Bundle) {
        // A missing key reads as false, so no refresh happens.
        if (bundle.getBoolean("GARLADOR_MOBILE_FAVORITE_RESULT_CHANGED"))
            mediaListHelper.refreshRowHandler(MediaRowType.Favorite)
    }

    /**
     * Each content lambda passes the dialog's own dismiss as its close callbacks. The
     * profile-policy modal reads the title and message held in PlayButtonStateMapper when its
     * content is built.
     */
    fun setupDialogs() {
        vpnPlayWarningDialog.setContent {
            showVpnDialog(dialogType = VpnDialogType.VpnLabelWarning, onButtonClick = ::dismiss, onDismiss = ::dismiss)
        }

        vpnWarningDialog.setContent {
            showVpnDialog(dialogType = VpnDialogType.StartWithVpnWarning, onButtonClick = ::dismiss, onDismiss = ::dismiss)
        }

        profilePolicyPlayableDialog.setContent {
            ProfilePolicyPlayableModal(
                title = PlayButtonStateMapper.profilePolicyTitle,
                message = PlayButtonStateMapper.profilePolicyMessage,
                onDismiss = ::dismiss,
            )
        }
    }

    /**
     * Observers are tied to the owner passed in. The refresh flow is collected on the delegation's
     * own fragment.
     */
    fun subscribe(owner: BaseFragmentAppCompose) {
        with(viewModel) {
            // The first component of each emitted value is ignored. The four VPN states all show
            // the same play warning, and states not listed show nothing.
            playButtonState.observe(owner) { (_, state) ->
                when (state) {
                    PlayButtonState.VPNEpisode, PlayButtonState.VPNSeries, PlayButtonState.VPN,
                    PlayButtonState.VPNLive -> vpnPlayWarningDialog.show(createDialogType(fragment.getStateHandler()), null)

                    PlayButtonState.IsProfilePolicyNotPlayable -> profilePolicyPlayableDialog.show(createDialogType(fragment.getStateHandler()), null)
                    else -> {}
                }
            }
            // A non-null title is stored in the shared mapper for the profile-policy modal. A null
            // title leaves the previous one in place.
            profilePolicyTitleState.observe(owner) { title ->
                title?.let { PlayButtonStateMapper.profilePolicyTitle = it }
            }
            profilePolicyMessageState.observeNotNull(owner) { message ->
                message?.let { PlayButtonStateMapper.profilePolicyMessage = it }
            }
            // Each emission of refreshFlow dismisses the fragment, but only when it implements
            // Dismissable.
            fragment.collectLatestLifeCycle(mediaListHelper.refreshFlow) {
                (fragment as? Dismissable)?.dismiss()
            }
        }
    }

    /**
     * Reuses EventLoggerImpl.instance. When it is null, the instance is created and stored inside
     * a lock on the class, after a second check of the field.
     */
    private fun eventLogger(): EventLoggerImpl =
        EventLoggerImpl.instance ?: synchronized(EventLoggerImpl::class.java) {
            EventLoggerImpl.instance ?: EventLoggerImpl().also { EventLoggerImpl.instance = it }
        }
}
