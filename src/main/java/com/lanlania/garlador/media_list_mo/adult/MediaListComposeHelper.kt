/*
 * Connects a media-list fragment to two view models: the list view model holds the rows, and the
 * shared view model supplies play-button states, profile-policy texts and click-logging rules.
 * Each media click event may be logged and is then routed by click type to navigation, playback,
 * link opening or continuation removal. Play-button states turn into playback, login, subscription
 * or warning dialogs. Observers set up in subscribe copy the profile-policy title and message into
 * fields that the dialog content reads, and stop the refresh indicator when a refresh finishes.
 * Dialog bodies are set only through showDialogs, while the play-button handlers only show the
 * dialogs with a config and arguments.
 */
package com.lanlania.garlador.media_list_mo.adult

import androidx.compose.foundation.layout.C
import androidx.compose.foundation.layout.I
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import com.garlador.requestmanager.MediaViewModel
import com.lanlania.garlador.analytics.eventlogger.EventLoggerImpl
import com.lanlania.garlador.common.constant.MediaClickType
import com.lanlania.garlador.common.constant.MediaRowType
import com.lanlania.garlador.common.model.MediaDetailType
import com.lanlania.garlador.common.model.PlayButtonState
import com.lanlania.garlador.common.repository.user.ContinuationMediasDataModel
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.isExpanded
import com.lanlania.garlador.common_app.compose.utils.dialog.ComposeDialog
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import com.lanlania.garlador.common_app.compose.utils.dialog.toDialogConfig
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.extension.onLogin
import com.lanlania.garlador.common_app.extension.openWebLink
import com.lanlania.garlador.common_app.interfaces.VpnGeneralArgs
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.common_app.navigation.NavigationManager
import com.lanlania.garlador.common_app.util.WarningMessages
import com.lanlania.garlador.userkeeper.UserKeeperEvent
import com.lanlania.garlador.utils.extension.collectFlow
import com.lanlania.garlador.utils.extension.defaultPageType
import com.lanlania.garlador.utils.extension.mapToPageType
import com.lanlania.garlador.utils.extension.observeLiveData
import com.lanlania.garlador.vpn_bottom_sheet_mo.screen.VpnPlayWarningArgs
import dialogs.composeDialog
import dialogs.composeDialogNoArgs
import events.EventData
import media.ContinuationTextModel
import media.MediaLinkModel
import mediaclick.MediaClickEvent
import navigation.Navigator
import navigation.PlayHandler
import navigation.SubscriptionNavigator
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.KoinComponent
import org.koin.core.get
import org.koin.core.inject
import profilepolicy.ProfilePolicyDialogContent
import refresh.BaseRefreshableFragmentAppCompose
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.common_app.compose.theme.AppTheme
import com.lanlania.garlador.common_app.compose.theme.Colors
import toast.ActionToast
import toast.ToastDimens
import vpnwarning.VpnPlayWarningContent

/**
 * Every action goes through the fragment's activity, context, navigation controller and toast
 * host. The mutable media, category and page types are read at each load or click, so the setters
 * below affect only later calls.
 */
class MediaListComposeHelper(
    val fragment: BaseFragmentAppCompose,
    private val viewModel: MediaViewModel,
    private var mediaType: String?,
    private var categoryType: String?,
    private var pageType: String?
) : KoinComponent {

    /**
     * Resolved through Koin's fragment extension, so it belongs to the fragment's view model store
     * rather than to this helper.
     */
    private val mediaListViewModel by fragment.viewModel<MediaListViewModel>()

    /**
     * Koin resolves these lazily on first use.
     */
    private val playHandler by inject<PlayHandler>()
    private val navigator by inject<Navigator>()
    private val navigationManager by inject<NavigationManager>()

    /**
     * Each dialog is bound to the fragment under its own tag. The play-warning dialog carries the
     * media id and detail type needed to start playback after the warning.
     */
    private val vpnPlayWarningDialog: ComposeDialog<VpnPlayWarningArgs> by fragment.composeDialog("VpnPlayWarning")
    private val vpnWarningDialog: ComposeDialog<VpnGeneralArgs> by fragment.composeDialog("VpnWarning")
    private val profilePolicyDialog: ComposeDialog<Void> by fragment.composeDialogNoArgs("ProfilePolicyPlayable")

    /**
     * Makes loadInitialRows skip the row refresh on its first call.
     */
    private var isFirstLoad = true

    /**
     * Written only by the observers in subscribe and read by the profile-policy dialog content.
     * Each field stays null until a non-null value arrives, and a later null never clears it.
     */
    private var title: String? = null
    private var message: String? = null

    /**
     * Builds the helper and starts it in one step. With isStartNeeded false it behaves like the
     * primary constructor.
     */
    constructor(
        fragment: BaseFragmentAppCompose,
        viewModel: MediaViewModel,
        mediaType: String?,
        categoryType: String?,
        pageType: String?,
        isStartNeeded: Boolean
    ) : this(fragment, viewModel, mediaType, categoryType, pageType) {
        if (isStartNeeded) {
            start()
        }
    }

    /**
     * After the login check succeeds, opens the category screen with the live argument, but only
     * when this helper's media type is set and is not Category. With no activity attached, nothing
     * happens.
     */
    fun onLiveCategoryRequested() {
        fragment.activity?.let { host ->
            host.onLogin(
                onLoginSuccess = {
                    if (mediaType != null && mediaType != "Category") {
                        navigator.openCategory(
                            fragment.findNavController(),
                            "live"
                        )
                    }
                },
            )
        }
    }

    // The item is hidden at once and only deleted when the toast runs out without an undo.
    private fun onRemoveContinuationMediaClicked(watchHistoryId: String, mediaId: Long) {
        // The 10000 ms given here matches the duration passed to ActionToast below, so the host
        // delay and the toast's own countdown both run for 10 seconds.
        fragment.showAndHideToastWithDelay(10000L) {
            val windowSizeClass: AppWindowSizeClass? = fragment.windowSizeClass
            // Expanded windows use Modifier.I(). Every other case, including a null window size
            // class, uses Modifier.C capped at ToastDimens.maxSize.
            val modifier = if (windowSizeClass != null && windowSizeClass.isExpanded()) {
                Modifier.I()
            } else {
                Modifier.C(max = ToastDimens.maxSize)
            }

            AppTheme {
                ActionToast(
                    modifier = modifier.padding(12.dp),
                    duration = 10000L,
                    backgroundColor = Colors.toastBackground,
                    text = stringResource(R.string.continuation_removed),
                    actionText = stringResource(R.string.undo),
                    onAction = {
                        mediaListViewModel.restoreContinuation(mediaId)
                        fragment.hideToast()
                    },
                    onAutoCancel = {
                        mediaListViewModel.removeContinuation(mediaId, watchHistoryId)
                    },
                )
            }
        }
        // Hiding needs only the media id; the watch history id is used only by the final removal
        // in onAutoCancel.
        mediaListViewModel.hideContinuation(mediaId)
    }

    /**
     * Does nothing when the fragment has no context, and a null caption becomes an empty title.
     */
    private fun openLink(link: String, caption: String?) {
        fragment.context?.let { context ->
            link.openWebLink(
                context = context,
                title = caption.orEmpty(),
                navigationManager = navigationManager,
            )
        }
    }

    private fun refreshFavoriteRow() {
        mediaListViewModel.refreshRow(MediaRowType.Favorite)
    }

    /**
     * Builds the click event from the media id and recommendation id. When the request code
     * matches a row, it adds that row's title and id and repeats the media id as the row media id.
     * A null or unmatched request code leaves those row fields unset. The page type comes from
     * mediaType and categoryType as they are at click time.
     */
    private fun logMediaEvent(id: Long?, recommendId: String?, requestCode: Long?) {
        val eventData = EventData(clickedMediaId = id, clickedMediaRecommerdId = recommendId)
        requestCode?.let {
            mediaListViewModel.findRow(it)?.let { row ->
                eventData.rowTitle = row.title
                eventData.rowId = row.id
                eventData.rowMediaId = id
            }
        }
        eventData.pageType = mediaType.mapToPageType(categoryType)
        EventLoggerImpl.getInstance().logEvent(eventData)
    }

    private fun showVpnGeneralWarning() {
        vpnWarningDialog.setContent {}
    }

    /**
     * Installs the content of the three dialogs; handlePlayButtonState shows them later.
     */
    private fun showAllDialogs() {
        setVpnWarningDialogContent()
        showVpnGeneralWarning()
        setProfilePolicyPlayableDialogContent()
    }

    /**
     * Maps one play-button state for mediaId to one action. A null state, or any state not listed,
     * does nothing.
     */
    private fun handlePlayButtonState(mediaId: Long, state: PlayButtonState?) {
        when (state) {
            PlayButtonState.Login,
            PlayButtonState.EpisodeLogin -> {
                val context = fragment.context
                // Fetched from Koin at the moment it is needed, as SubscriptionNavigator is below.
                get<AuthNavigator>()
                    .navigateToLogin(context)
            }

            PlayButtonState.Play,
            PlayButtonState.Episode -> {
                playHandler.play(
                    activity = fragment.activity,
                    id = mediaId,
                )
            }

            // The detail type put into the args decides in the dialog's onPlay which playback call
            // runs. This branch uses Movie, the next uses Live, and the series and episode branch
            // uses Series.
            PlayButtonState.VPN -> {
                vpnPlayWarningDialog.showWithArgs(
                    fragment.windowSizeClass.toDialogConfig(),
                    VpnPlayWarningArgs(
                        mediaId = mediaId,
                        mediaType = MediaDetailType.Movie,
                        message = WarningMessages.vpnMessage,
                    ),
                )
            }

            PlayButtonState.VPNLive -> {
                vpnPlayWarningDialog.showWithArgs(
                    fragment.windowSizeClass.toDialogConfig(),
                    VpnPlayWarningArgs(
                        mediaId = mediaId,
                        mediaType = MediaDetailType.Live,
                        message = WarningMessages.vpnMessage,
                    ),
                )
            }

            PlayButtonState.VPNSeries,
            PlayButtonState.VPNEpisode -> {
                vpnPlayWarningDialog.showWithArgs(
                    fragment.windowSizeClass.toDialogConfig(),
                    VpnPlayWarningArgs(
                        mediaType = MediaDetailType.Series,
                        mediaId = mediaId,
                        message = WarningMessages.vpnMessage,
                    ),
                )
            }

            PlayButtonState.ACL,
            PlayButtonState.ACLSeries,
            PlayButtonState.ACLEpisode -> {
                vpnWarningDialog.showWithArgs(
                    fragment.windowSizeClass.toDialogConfig(),
                    VpnGeneralArgs(WarningMessages.aclMessage),
                )
            }

            PlayButtonState.ACLVPN,
            PlayButtonState.ACLVPNEpisode,
            PlayButtonState.ACLVPNSeries -> {
                // Joins the ACL message and the VPN message with a single space into one warning
                // text.
                vpnWarningDialog.showWithArgs(
                    fragment.windowSizeClass.toDialogConfig(),
                    VpnGeneralArgs("${WarningMessages.aclMessage} ${WarningMessages.vpnMessage}"),
                )
            }

            PlayButtonState.Subscription -> {
                val context = fragment.context
                get<SubscriptionNavigator>()
                    .openSubscription(context)
            }

            PlayButtonState.IsProfilePolicyNotPlayable -> {
                profilePolicyDialog.show(
                    fragment.windowSizeClass.toDialogConfig()
                )
            }

            PlayButtonState.Live -> {
                playHandler.playLive(fragment.activity, mediaId)
            }

            else -> {}
        }
    }

    /**
     * title and message are read inside the content lambda, so values that the observers deliver
     * after this call are still used.
     */
    private fun setProfilePolicyPlayableDialogContent() {
        profilePolicyDialog.setContent {
            AppTheme {
                ProfilePolicyDialogContent(
                    modifier = Modifier,
                    title = title,
                    message = message,
                    onCancel = { dismiss() },
                )
            }
        }
    }

    private fun setVpnWarningDialogContent() {
        vpnPlayWarningDialog.setContent {
            // Draws nothing while the dialog has no args; args come from showWithArgs in
            // handlePlayButtonState.
            val args = this.args ?: return@setContent
            AppTheme {
                // onPlay dismisses the dialog before starting playback. Live goes to playLive, and
                // every other detail type goes to play.
                VpnPlayWarningContent(
                    modifier = Modifier,
                    message = args.message,
                    playButtonText = stringResource(args.buttonTextRes),
                    onPlay = {
                        dismiss()
                        if (args.mediaType != MediaDetailType.Live) {
                            playHandler.play(
                                activity = fragment.activity,
                                id = args.mediaId,
                            )
                        } else {
                            playHandler.playLive(fragment.activity, args.mediaId)
                        }
                    },
                    onCancelClick = { dismiss() },
                    onDismiss = { dismiss() },
                )
            }
        }
    }

    /**
     * Only navigates: it opens the media screen for the event's media id, with -1L and false as
     * the further arguments.
     */
    fun addToWatchlist(dataModel: MediaClickEvent) {
        navigator.openMedia(
            fragment.findNavController(),
            dataModel.mediaId,
            -1L,
            false
        )
    }

    /**
     * Only navigates to the live screen for the event's media id.
     */
    fun removeFromWatchlist(dataModel: MediaClickEvent) {
        navigator.openLive(fragment.findNavController(), dataModel.mediaId)
    }

    fun openPlaylistItem(dataModel: MediaClickEvent) {
        // Acts only when the event carries a request code. It returns quietly when no row matches
        // the request code.
        dataModel.requestCode?.let {
            val row = mediaListViewModel.findRow(it) ?: return
            // Combines the helper's current mediaType and categoryType with the matched row's id,
            // title and slug.
            navigator.openMoreList(
                fragment.findNavController(),
                mediaType,
                categoryType,
                row.id,
                row.title,
                row.slug
            )
        }
    }

    /**
     * Only hides the fragment's toast; there is no navigation here.
     */
    fun navigateBack() {
        fragment.hideToast()
    }

    /**
     * Ignores events whose media is not a ContinuationMediasDataModel. A media click plays the
     * item and logs a UserKeeperEvent with the default page type. A close click starts the
     * undo-toast flow, unless the item has no watch history id. If both checks are true, the media
     * click wins because it is tested first.
     */
    private fun handleContinuationClick(dataModel: MediaClickEvent) {
        val continuationDataModel = dataModel.media as? ContinuationMediasDataModel ?: return
        if (continuationDataModel.isMediaClicked()) {
            playHandler.play(fragment.activity, dataModel.mediaId)
            EventLoggerImpl.getInstance().logEvent(
                UserKeeperEvent(
                    mediaId = dataModel.mediaId,
                    pageType = defaultPageType(),
                ),
            )
        } else if (continuationDataModel.isCloseClicked()) {
            val watchHistoryId = continuationDataModel.getWatchHistoryId() ?: return
            onRemoveContinuationMediaClicked(watchHistoryId, dataModel.mediaId)
        }
    }

    /**
     * Logging is decided before routing, so a logged click is recorded even when its handler then
     * does nothing, for example a continuation event whose media has another type. Click types not
     * listed are ignored.
     */
    fun onMediaClicked(dataModel: MediaClickEvent) {
        if (viewModel.shouldLogClick(dataModel.clickType)) {
            logMediaEvent(dataModel.mediaId, dataModel.recommendId, dataModel.requestCode)
        }
        when (dataModel.clickType) {
            MediaClickType.PlayerPage -> onDetailClicked(dataModel)
            MediaClickType.CollectionPage -> onFavoriteToggled(dataModel)
            MediaClickType.EpisodePage -> onSeriesClicked(dataModel)
            MediaClickType.Highlight -> addToWatchlist(dataModel)
            MediaClickType.CastPage -> onDeleteClicked(dataModel)
            MediaClickType.LiveMorePage -> onLiveCategoryRequested()
            MediaClickType.PreviewPage -> openCollectionPage(dataModel)
            MediaClickType.Continuation -> handleContinuationClick(dataModel)
            MediaClickType.Live -> removeFromWatchlist(dataModel)
            MediaClickType.MorePage -> openPlaylistItem(dataModel)
            MediaClickType.WebView -> onLinkClicked(dataModel)
            else -> Unit
        }
    }

    /**
     * The type updates run at once, and categoryType is passed on only when mediaType is set. The
     * list load waits for the login check and reads mediaType again when it succeeds, so a null
     * type skips the load. The favorite-result listener is set again on every call, replacing the
     * earlier one for that key. When the bundle flags a change, only the Favorite row is
     * refreshed.
     */
    fun loadMedia(isForce: Boolean) {
        mediaType?.let {
            mediaListViewModel.updateMediaType(it)
            mediaListViewModel.updateCategoryType(categoryType)
        }
        fragment.activity?.let { host ->
            host.onLogin(onLoginSuccess = {
                mediaType?.let {
                    mediaListViewModel.loadMediaList(it, pageType, categoryType, isForce)
                }
            })
        }
        fragment.setFragmentResultListener("GARLADOR_MOBILE_FAVORITE_LIST_STATE_REQUEST") { _, bundle ->
            if (bundle.getBoolean("GARLADOR_MOBILE_FAVORITE_RESULT_CHANGED")) {
                refreshFavoriteRow()
            }
        }
    }

    fun start() {
        subscribe(fragment)
        loadMedia(isForce = false)
    }

    /**
     * Returns the owner it was given, after attaching the play-button, title and message observers
     * to it. The refresh-finished collector is always tied to the fragment, whatever owner is
     * passed.
     */
    fun subscribe(owner: LifecycleOwner): LifecycleOwner = owner.apply {
        // Each event is a pair of media id and play-button state.
        viewModel.playButtonState.observeEvent(this) { pair ->
            handlePlayButtonState(pair.first, pair.second)
        }

        viewModel.profilePolicyTitle.observe(this) { newTitle ->
            newTitle?.let { title = it }
        }

        observeLiveData(viewModel.profilePolicyMessage) { newMessage ->
            newMessage?.let { message = it }
        }

        // Stops the refresh indicator once the list has been reloaded.
        fragment.collectFlow(mediaListViewModel.refreshFinished) {
            val compose = fragment
            // Only refreshable fragments have an indicator to stop; other fragments ignore the
            // signal.
            if (compose is BaseRefreshableFragmentAppCompose) {
                compose.stopRefreshing()
            }
        }
    }

    fun showDialogs() {
        showAllDialogs()
    }

    /**
     * After the login check, requests the detail with a type name chosen from the event. Media
     * type Series or Episode gives Episode; otherwise a Channel row gives Live; anything else
     * gives Movie. For example, a Series item in a Channel row is requested as Episode, because
     * the media-type test comes first.
     */
    fun onDetailClicked(dataModel: MediaClickEvent) {
        val activity = fragment.activity
        activity?.onLogin(
            onLoginSuccess = {
                viewModel.requestMediaDetail(
                    dataModel.mediaId,
                    when {
                        dataModel.mediaType == "Series" || dataModel.mediaType == "Episode" -> MediaDetailType.Episode
                        dataModel.rowType == MediaRowType.Channel -> MediaDetailType.Live
                        else -> MediaDetailType.Movie
                    }.name
                )
            },
        )
    }

    /**
     * A null or empty media type stops here, so the preview navigator always receives a non-empty
     * type.
     */
    fun openCollectionPage(dataModel: MediaClickEvent) {
        if (dataModel.mediaType.isNullOrEmpty()) return
        navigator.openPreview(
            navController = fragment.findNavController(),
            id = dataModel.mediaId,
            mediaType = dataModel.mediaType,
        )
    }

    /**
     * These setters reload nothing; the new values are used from the next loadMedia, refresh or
     * click onward.
     */
    fun setCategoryType(categoryType: String?) {
        this.categoryType = categoryType
    }

    fun setMediaType(mediaType: String?) {
        this.mediaType = mediaType
    }

    fun setPageType(pageType: String?) {
        this.pageType = pageType
    }

    /**
     * Identical to loadMedia, so each refresh also sets the favorite-result listener again.
     */
    fun refresh(isForce: Boolean) {
        loadMedia(isForce)
    }

    /**
     * Advertisement rows carry a MediaLinkModel, and announcement rows carry a
     * ContinuationTextModel. A media of another type, a null link or any other row type opens
     * nothing.
     */
    fun onLinkClicked(dataModel: MediaClickEvent) {
        when (dataModel.rowType) {
            MediaRowType.Advertisement -> {
                val link = dataModel.media as? MediaLinkModel
                link?.linkUrl?.let {
                    openLink(link = it, caption = link.caption)
                }
            }

            MediaRowType.Announcement,
            MediaRowType.UserAnnouncement -> {
                val announcement = dataModel.media as? ContinuationTextModel
                announcement?.linkUrl?.let {
                    openLink(link = it, caption = announcement.caption)
                }
            }

            else -> Unit
        }
    }

    /**
     * Only navigates to the cast screen for the event's media id.
     */
    fun onDeleteClicked(dataModel: MediaClickEvent) {
        navigator.openCast(
            navController = fragment.findNavController(),
            mediaId = dataModel.mediaId,
        )
    }

    /**
     * Only navigates to the collection screen; no favorite state is changed here.
     */
    fun onFavoriteToggled(dataModel: MediaClickEvent) {
        navigator.openCollection(
            navController = fragment.findNavController(),
            mediaId = dataModel.mediaId,
        )
    }

    /**
     * Opens the preview in watch-list mode and falls back to Series when the event has no media
     * type.
     */
    fun onSeriesClicked(dataModel: MediaClickEvent) {
        navigator.openPreview(
            navController = fragment.findNavController(),
            id = dataModel.mediaId,
            mediaType = dataModel.mediaType ?: "Series",
            isForWatchList = true
        )
    }

    // The first call only clears the flag; later calls reload the user rows.
    fun loadInitialRows() {
        if (!isFirstLoad) {
            mediaListViewModel.refreshRow(MediaRowType.UserLatestSeries)

            // UserLatestSeries is refreshed for every user, but Continuation only for users who
            // are not guests.
            if (!fragment.isGuestUser) {
                mediaListViewModel.refreshRow(MediaRowType.Continuation)
            }
        }
        isFirstLoad = false
    }
}
