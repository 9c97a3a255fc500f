/*
 * Turns slider selections, play clicks and trailer taps into screen navigation, player launches,
 * dialogs and bottom sheets for a host fragment. SliderHelper supplies preview data and play info
 * by id, and its flow feeds handlePreviewType once subscribe has been called. Play requests pass a
 * watch-limit check in onPlayClicked, then reach handleMediaAction, which reports an id to
 * onItemClick and then dispatches on the MediaAction. The dialog delegations are built at
 * construction; showAllDialogs calls their show hooks and isDialogShowing polls them. Titles and
 * messages are read from, and sometimes written to, the shared fields of PlayButtonStateMapper.
 */
package com.lanlania.garlador.mobile.slider_mo

import app.util2.AnalyticsUtils
import app.di.contracts.ActivityNavigator2
import app.di.contracts.NavControllerNavigator
import app.di.contracts.PurchaseNavigator
import app.di.contracts.ScreenNavigator
import androidx.navigation.fragment.findNavController
import com.garlador.model.enums.MediaDetailType
import com.garlador.model.media.NextEpisode
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.garlador.model.media.PreviewDataModel
import com.garlador.model.media.restrictedByWatchLimits
import com.lanlania.garlador.analytics.eventlogger.EventLoggerImpl
import com.lanlania.garlador.common.constant.MediaAction
import com.lanlania.garlador.common.constant.PagePaths
import com.lanlania.garlador.common.core.UrlConfig
import com.lanlania.garlador.common_app.compose.utils.dialog.createDialogType
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.extension.openDeepLink
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.common_app.navigation.WebViewIntentFactory
import com.lanlania.garlador.common_app.util.PlayButtonStateMapper
import com.lanlania.garlador.mobile.category_mo.detail.screen.DetailActionHandler
import com.lanlania.garlador.mobile.slider_mo.delegations.PlayVpnDelegation
import com.lanlania.garlador.mobile.slider_mo.delegations.ProfilePolicyDialogDelegation
import com.lanlania.garlador.mobile.slider_mo.delegations.SuccessFullGiftCodeDialogDelegation
import com.lanlania.garlador.mobile.slider_mo.delegations.SydaLorModalDelegation
import com.lanlania.garlador.pardis_bottom_sheet_mo.delegation.BottomSheetDelegation
import com.lanlania.garlador.pardis_bottom_sheet_mo.delegation.showContent
import com.lanlania.garlador.pardis_bottom_sheet_mo.delegation.DiscountOrGiftCodeDialogDelegation
import com.lanlania.garlador.pardis_bottom_sheet_mo.ui.models.BuyTicketArgs
import com.lanlania.garlador.pardis_bottom_sheet_mo.ui.models.PardisGiftCodeArgs
import com.lanlania.garlador.play_series_bottom_sheet_mo.SydaLorModalArgs
import com.lanlania.garlador.play_series_bottom_sheet_mo.PlayVpnArgs
import com.lanlania.garlador.userkeeper.ClickEventDetail
import com.lanlania.garlador.utils.extension.collectLatestLifeCycle
import com.lanlania.garlador.vpn_bottom_sheet_mo.screen.VpnPlayWarningArgs
import mappers.PlaySeriesMapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * autoPlay decides whether detail screens open through seriesNavigator.openSeason or
 * movieNavigator.openSeasonDetail. onItemClick receives an id before most actions run. When
 * onWebViewAction is null, the WebView action does nothing.
 */
class SliderActionsDelegation(
    val fragment: BaseFragmentAppCompose,
    val sliderHelper: SliderHelper,
    private val autoPlay: Boolean,
    private val onItemClick: (Long) -> Unit,
    private val onWebViewAction: ((String, () -> Unit) -> Unit)?,
) : KoinComponent {

    /**
     * These are Koin lazies that resolve on first .value. playerNavigator and
     * subscriptionNavigator are read while the delegations below are built, so those two must be
     * resolvable when this class is constructed.
     */
    private val playerNavigator: Lazy<ActivityNavigator2> = inject()
    private val seriesNavigator: Lazy<NavControllerNavigator> = inject()
    private val movieNavigator: Lazy<ScreenNavigator> = inject()
    private val subscriptionNavigator: Lazy<PurchaseNavigator> = inject()
    private val navigator: Lazy<WebViewIntentFactory> = inject()
    private val authNavigator: Lazy<AuthNavigator> =
        inject<AuthNavigator>()


    // Dialog Delegations
    private val dialogHolder = ProfilePolicyDialogDelegation(fragment)
    /**
     * Receives the already-resolved player navigator. showVpnWarning opens its sheet for both VPN
     * and ACL warnings.
     */
    private val bottomDialogDelegation = PlayVpnDelegation(fragment, playerNavigator.value)
    /**
     * Public and built with a SliderUpdateAction that wraps this delegation.
     */
    val adultDialogDelegation = SuccessFullGiftCodeDialogDelegation(
        fragment,
        SliderUpdateAction(this)
    )
    /**
     * displayVpn sends the modal's VPN args on to showVpnWarning. navigateToMediaDetail makes the
     * same autoPlay choice as the Episodes action, with useHidden = true.
     */
    private val sydaLorDelegation = SydaLorModalDelegation(
        fragment = fragment,
        displayVpn = { showVpnWarning(it.mediaId, it.message, it.isAcl, it.mediaDetailType) },
        // "Other episodes" opens the detail screen with its episode drawer, as Episodes does.
        navigateToMediaDetail = { args ->
            if (autoPlay) {
                seriesNavigator.value.openSeason(
                    args.id,
                    navController = fragment.findNavController(),
                    refId = args.detailType,
                    useHidden = true
                )
            } else {
                movieNavigator.value.openSeasonDetail(
                    args.id,
                    navController = fragment.findNavController(),
                    refId = args.detailType,
                    useHidden = true
                )
            }
        },
        resolveVideoPlayerActivity = playerNavigator.value
    )
    /**
     * Keyed by the gift-code route. Gift-card results go to a DetailActionHandler and submitted
     * discount cards go to PlansDeepLinkAction, both built on this delegation.
     */
    private val discountDelegation = DiscountOrGiftCodeDialogDelegation(
        dialogKey = SliderRoutes.pardisGiftCodeRoute,
        fragment = fragment,
        onGiftCardResult = DetailActionHandler(this, 1),
        onDiscountCardSubmitted = PlansDeepLinkAction(this)
    )
    /**
     * Keyed by the buy-ticket route. The id returned by the sheet is wrapped in PardisGiftCodeArgs
     * and sent to discountDelegation.
     */
    private val buyTicketDelegation = BottomSheetDelegation(
        dialogKey = SliderRoutes.pardisBuyTicketRoute,
        fragment = fragment,
        resolveSubscriptionActivity = subscriptionNavigator.value,
        // The sheet's voucher button opens the gift-code dialog for the ticket.
        onResult = { id -> discountDelegation.showGiftCodeDialog(PardisGiftCodeArgs(id)) }
    )


    /**
     * An id with no preview data is ignored. Otherwise the item is routed by its preview type.
     */
    fun onItemSelected(it: SliderPageItemUIModel) {
        val data = sliderHelper.getPreviewData(it.id) ?: return
        handlePreviewType(data)
    }

    /**
     * Calls every delegation's show hook in a fixed order. The VPN delegation uses showWarnings
     * where the others use showContent.
     */
    fun showAllDialogs() {
        // ── Main dialog ──
        dialogHolder.showContent()


        // ── Bottom sheet dialogs ──


        bottomDialogDelegation.showWarnings()

        sydaLorDelegation.showContent()

        // ── Discount / Buy-Ticket delegations ──
        discountDelegation.showContent()
        buyTicketDelegation.showContent()

        // ── Gift-code success sheet ──
        adultDialogDelegation.showContent()

    }

    /**
     * Checks the delegations in the same order as showAllDialogs and stops at the first one that
     * is showing. The discount and buy-ticket checks go through their dialog view-model state.
     * Returns false only when none is showing.
     */
    fun isDialogShowing(): Boolean {
        if (dialogHolder.isShowing())
            return true

        if (bottomDialogDelegation.isShowing()) return true

        if (sydaLorDelegation.isShowing()) {
            return true
        }

        if (discountDelegation.dialogViewModel.value.isDialogShowing()) {
            return true
        }

        if (buyTicketDelegation.dialog.value.isDialogShowing()) {
            return true
        }

        if (adultDialogDelegation.isShowing()) {
            return true
        }
        return false
    }


    /**
     * restrictedByWatchLimits is called on a possibly null model. When it returns true and the
     * profile policy is not playable, the model's title and message overwrite the shared
     * PlayButtonStateMapper values, and a null field keeps the previous value. Example: a model
     * with title set and message null replaces only the title. The default dialog then opens and
     * playback stops here.
     */
    fun onPlayClicked(id: Long, action: MediaAction, nextEpisode: NextEpisode?) {
        val model = sliderHelper.playInfoMap[id]
        if (model.restrictedByWatchLimits()) {
            if (model?.profilePolicyPlayable == false) {
                PlayButtonStateMapper.profilePolicyTitle =
                    model.profilePolicyTitle ?: PlayButtonStateMapper.profilePolicyTitle
                PlayButtonStateMapper.profilePolicyMessage =
                    model.profilePolicyMessage ?: PlayButtonStateMapper.profilePolicyMessage
            }
            showDefaultDialog()
            return
        }
        // Preview data may be null, and handleMediaAction then does nothing.
        val preview = sliderHelper.getPreviewData(id)
        handleMediaAction(action, preview, nextEpisode)
    }

    // Opens the VPN / ACL play warning sheet for the given media.
    private fun showVpnWarning(
        mediaId: Long,
        message: String?,
        isAcl: Boolean = false,
        mediaDetailType: MediaDetailType = MediaDetailType.Movie
    ) {
        // A null message becomes an empty string, and isAcl travels apart from the args.
        bottomDialogDelegation.show(
            VpnPlayWarningArgs(mediaId, mediaDetailType, message ?: ""),
            isAcl
        )
    }

    /**
     * A null episode means no modal. Playability comes from the user repository, and a null access
     * type is checked as ContentPlayAbleAccessType.None. A null caption becomes an empty name and
     * a null type becomes "Movie". Null vpnArgs gives the plain modal without a VPN warning.
     */
    fun showSydaLorModal(
        episodeModel: NextEpisode?,
        model: PreviewDataModel,
        vpnArgs: PlayVpnArgs?,
    ) {
        val episode = episodeModel ?: return
        val isPlayable = sliderHelper.userRepository.canAccessContent(episode.contentPlayAccessType ?: ContentPlayAbleAccessType.None)
        val args = SydaLorModalArgs(
            id = model.id,
            mediaName = model.caption ?: "",
            detailType = model.type ?: "Movie",
            vpnArgs = vpnArgs,
            uiModel = PlaySeriesMapper.toSydaLorUiModel(episode, isPlayable)
        )
        sydaLorDelegation.show(args)

    }

    /**
     * Used for both the watch-limit branch and the profile-policy actions.
     */
    fun showDefaultDialog() {
        dialogHolder.show()
    }

    object EventTracker {
        fun trackEvent(
            movieId: Long,
            episodeId: Long?,
            type: String?,
            needLogin: Boolean,
            title: String?,
        ) {
            // Creates the shared logger on first use.
            val logger = EventLoggerImpl.instance ?: synchronized(EventLoggerImpl::class.java) {
                // The instance is checked again inside the lock, so threads that both saw null
                // create only one logger.
                EventLoggerImpl.instance ?: EventLoggerImpl().also { EventLoggerImpl.instance = it }
            }
            // The episode id, when present, is logged as a string payload key. With needLogin the
            // title is combined with an empty prefix, and otherwise it goes under the category
            // page path. A null title becomes an empty string.
            logger.logClick(
                ClickEventDetail(
                    mediaId = movieId,
                    recommendId = null,
                    payloadKey = episodeId?.toString(),
                    payloadType = type,
                    urlPath = if (needLogin) AnalyticsUtils.combinePaths("", title?:"")
                    else AnalyticsUtils.combinePaths(PagePaths.Category.string, title?:"")
                )
            )
        }
    }

    fun onTrailerClicked(
        it: SliderPageItemUIModel,
    ) {
        // Nothing happens unless both the preview and its trailer URL exist. The relative URL gets
        // the static base URL as its prefix.
        val data = sliderHelper.getPreviewData(it.id)
        data?.trailerVideoUrl?.let {

            playerNavigator.value.openSearch(
                fragment.requireActivity(),
                "${UrlConfig.staticBaseUrl}$it",
            )
        }
    }

    /**
     * The discount delegation subscribes first. Each emission of sliderHelper.flow then goes
     * through handlePreviewType, and null emissions are skipped.
     */
    fun subscribe() {
        discountDelegation.subscribe()

        fragment.collectLatestLifeCycle(sliderHelper.flow) {
            handlePreviewType(it ?: return@collectLatestLifeCycle)
        }
    }


    /**
     * A null model does nothing. Otherwise there are two phases: an id is reported to onItemClick,
     * then the action is dispatched.
     */
    fun handleMediaAction(
        action: MediaAction?,
        model: PreviewDataModel?,
        nextEpisode: NextEpisode?,
    ) {
        model?.let {

            // Series-style actions report the next episode's id, converted to Long, and report
            // nothing when the episode or its id is null. All four live variants report nothing.
            // Every other action, null included, reports model.id. Example: Play calls
            // onItemClick(model.id) and then openEpisode. A null action calls onItemClick and then
            // reaches the empty else branch.
            if (action == MediaAction.SydaLor || action == MediaAction.VPNSeries
                || action == MediaAction.ACLVPNSeries || action == MediaAction.ACLSeries) {
                nextEpisode?.episodeId?.let { id ->
                    onItemClick(id.toLong())
                }
            } else if (
                action != MediaAction.Live
                && action != MediaAction.ACLLive
                && action != MediaAction.VPNLive
                && action != MediaAction.ACLVPNLive
            ) {
                onItemClick(model.id)
            }

            val fragment = this.fragment
            when (action) {
                MediaAction.Play -> {
                    playerNavigator.value.openEpisode(
                        fragment.requireActivity(),
                        model.id
                    )
                }

                MediaAction.SydaLor -> {
                    showSydaLorModal(nextEpisode, model, null)
                }

                // Single has no useHidden flag, unlike Episodes. A null type is passed as "Movie".
                MediaAction.Single -> {
                    if (autoPlay) {
                        seriesNavigator.value.openSeason(
                            model.id,
                            navController = fragment.findNavController(),
                            refId = model.type ?: "Movie"
                        )
                    } else movieNavigator.value.openSeasonDetail(
                            model.id,
                            navController = fragment.findNavController(),
                            refId = model.type ?: "Movie"
                        )
                }

                // Reached from handlePreviewType for "Live" previews.
                MediaAction.SingleLive -> {
                    seriesNavigator.value.openTitle(
                        fragment.findNavController(),
                        model.id
                    )
                }

                // Same autoPlay choice as Single, but with useHidden = true.
                MediaAction.Episodes -> {
                    if (autoPlay) {
                        seriesNavigator.value.openSeason(
                            model.id,
                            navController = fragment.findNavController(),
                            refId = model.type ?: "Movie",
                            useHidden = true
                        )
                    } else {
                        movieNavigator.value.openSeasonDetail(
                            model.id,
                            navController = fragment.findNavController(),
                            refId = model.type ?: "Movie",
                            useHidden = true
                        )
                    }
                }

                // A null description becomes an empty message, and a null price or duration
                // becomes 0. The sheet is shown straight through the delegation's dialog view
                // model.
                MediaAction.BuyTicket -> {
                    val args = BuyTicketArgs(
                        id = model.id,
                        message = model.rentDescription ?: "",
                        price = model.price ?: 0,
                        duration = model.rentDuration ?: 0
                    )
                    buyTicketDelegation.dialog.value.show(
                        createDialogType(buyTicketDelegation.fragment.getStateHandler(), true),
                        args
                    )
                }

                MediaAction.Login -> {
                    AuthNavigator.launch(authNavigator.value, fragment.requireContext())
                }

                MediaAction.Subscription -> {
                    subscriptionNavigator.value.showPurchase(
                        fragment.requireContext()
                    )
                }

                // The VPN variants differ only in detail type: VPN uses Movie, VPNEpisode uses
                // Episode and VPNLive uses Live.
                MediaAction.VPN -> {
                    showVpnWarning(
                        model.id,
                        PlayButtonStateMapper.vpnMessage,
                        false,
                        MediaDetailType.Movie
                    )
                }

                // The VPN warning is shown inside the SydaLor modal. Args exist only when the next
                // episode has an id, and a null next episode means no modal at all.
                MediaAction.VPNSeries -> {
                    showSydaLorModal(
                        nextEpisode,
                        model,
                        nextEpisode?.episodeId?.let { episodeId ->
                            PlayVpnArgs(
                                episodeId.toLong(),
                                MediaDetailType.Series,
                                PlayButtonStateMapper.vpnMessage,
                                isAcl = false
                            )
                        },
                    )
                }

                MediaAction.VPNEpisode -> {
                    showVpnWarning(
                        model.id,
                        PlayButtonStateMapper.vpnMessage,
                        false,
                        MediaDetailType.Episode
                    )
                }

                // ACL sets isAcl true, reads the shared ACL message and uses Movie as the detail
                // type.
                MediaAction.ACL -> {
                    showVpnWarning(
                        model.id,
                        PlayButtonStateMapper.aclMessage,
                        true,
                        MediaDetailType.Movie
                    )
                }

                MediaAction.ACLSeries -> {
                    showSydaLorModal(
                        nextEpisode,
                        model,
                        nextEpisode?.episodeId?.let { episodeId ->
                            PlayVpnArgs(
                                episodeId.toLong(),
                                MediaDetailType.Series,
                                PlayButtonStateMapper.aclMessage,
                                isAcl = true
                            )
                        },
                    )
                }

                // The message is the ACL text, then one space, then the VPN text. The detail type
                // falls back to the default Movie.
                MediaAction.ACLVPN -> {
                    showVpnWarning(
                        model.id, PlayButtonStateMapper.aclMessage +
                                " " + PlayButtonStateMapper.vpnMessage, true
                    )
                }

                MediaAction.ACLVPNSeries -> {
                    showSydaLorModal(
                        nextEpisode,
                        model,
                        nextEpisode?.episodeId?.let { episodeId ->
                            PlayVpnArgs(
                                episodeId.toLong(),
                                MediaDetailType.Series,
                                PlayButtonStateMapper.aclMessage + " " + PlayButtonStateMapper.vpnMessage,
                                isAcl = true
                            )
                        },
                    )
                }

                // The deep link is not opened here. It is wrapped in a callback and handed to
                // onWebViewAction with the "webView" key, and it runs only if that callback is
                // invoked.
                MediaAction.WebView -> {
                    onWebViewAction?.invoke("webView") {
                        // No link, or no Context from the fragment, means no action.
                        val linkUrl = model.linkUrl
                        if (linkUrl != null) {
                            fragment.context?.let { context ->
                                linkUrl.openDeepLink(context, model.caption ?: "", navigator.value)
                            }
                        }
                    }
                }

                // Unlike onPlayClicked, these actions do not refresh the shared policy title and
                // message before the dialog opens.
                MediaAction.ProfilePolicyNotPlayable, MediaAction.ProfilePolicyNotPlayableWarning -> {
                    showDefaultDialog()
                }
                // Live opens through the player navigator's openDetail. onItemClick was skipped
                // for this action.
                MediaAction.Live -> {
                    playerNavigator.value.openDetail(
                        fragment.requireActivity(),
                        model.id
                    )
                }
                // Same combined message as ACLVPN, with the default Movie detail type rather than
                // Live.
                MediaAction.ACLVPNLive -> {
                    showVpnWarning(
                        model.id,
                        PlayButtonStateMapper.aclMessage +
                                " " + PlayButtonStateMapper.vpnMessage, true
                    )
                }
                MediaAction.VPNLive -> {
                    showVpnWarning(
                        model.id,
                        PlayButtonStateMapper.vpnMessage,
                        false,
                        MediaDetailType.Live
                    )
                }
                // Uses the Movie detail type, as ACL does.
                MediaAction.ACLLive -> {
                    showVpnWarning(
                        model.id,
                        PlayButtonStateMapper.aclMessage,
                        true,
                        MediaDetailType.Movie
                    )
                }
                else -> {
                }
            }
        }
    }

    /**
     * A null model or type, "Banner" and "Channel" do nothing. "Live" maps to SingleLive, and any
     * other type maps to Single with no next episode. Example: type "Series" calls
     * onItemClick(model.id) and then opens the season screen chosen by autoPlay.
     */
    fun handlePreviewType(
        model: PreviewDataModel?,
    ) {
        when (model?.type) {
            null -> {
            }

            "Banner" -> {
            }

            "Channel" -> {
            }

            "Live" -> {
                handleMediaAction(MediaAction.SingleLive, model, null)

            }

            else -> {
                handleMediaAction(MediaAction.Single, model, null)
            }
        }
    }
}
