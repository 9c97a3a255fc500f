/*
 * Shows the detail page for one kids media item. initViews reads mediaId and mediaType from the
 * arguments that onCreate rebuilds and stores them on viewModel, which every later handler reads.
 * subscribeViews turns view-model emissions into the title, story, age labels, play button, action
 * buttons and tabs. Download progress from the activity-shared downloadListViewModel is pushed
 * into downloadController, and access results lead to login, billing or starting a download.
 * Clicks on the play-button area are dispatched on the view's tag, and the series variants first
 * show a next-episode sheet. onResume checks connectivity and refetches the detail; onPause or
 * onStop calls Y on mediaPlayerController, depending on the API level.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kidsMovie

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.microsoft.clarity.np.d
import com.microsoft.clarity.np.n
import com.microsoft.clarity.np.o
import com.microsoft.clarity.np.p
import com.microsoft.clarity.ok.p0
import com.microsoft.clarity.ok.x
import com.microsoft.clarity.op.u
import com.lanlania.garlador.common.constant.MediaAction
import com.lanlania.garlador.common.constant.StartingPage
import com.lanlania.garlador.common.model.ContentPlayAbleAccessType
import com.lanlania.garlador.common.model.MediaDetailType
import com.lanlania.garlador.common.model.PlayButtonState
import com.lanlania.garlador.common.repository.media.type.DownloadStatusType
import com.lanlania.garlador.common_app.extension.checkNetworkConnection
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.core.base.BaseBindingFragment
import com.lanlania.garlador.mobile.appcomment.common.CommentViewModel
import com.lanlania.garlador.mobile.appdownload.MediaDownloadListStateType
import com.lanlania.garlador.mobile.appdownload.bottom_sheet.download_limitation.DownloadLimitationBottomSheetKid
import com.lanlania.garlador.mobile.appdownload.kids.DownloadListKidsViewModel
import com.lanlania.garlador.mobile.singlepagesapp.common.MediaActionButtonsHandler
import com.lanlania.garlador.mobile.singlepagesapp.common.SydaLorKidsBottomSheetFragment
import com.lanlania.garlador.mobile.singlepagesapp.common.TabsHandlerSingleView
import com.lanlania.garlador.mobile.singlepagesapp.downloadBottomSheet.DownloadBottomSheetKidsFragment
import com.lanlania.garlador.mobile.subscription2.SubscriptionActivity
import com.lanlania.garlador.too_many_req_bottom_sheet_mo.kid.TooManyRequestsBottomSheetFragmentKids
import com.lanlania.garlador.utils.extension.collectFlow
import com.lanlania.garlador.utils.extension.observe
import com.lanlania.garlador.utils.extension.toLocalizedNumbers
import com.lanlania.garlador.vpn_bottom_sheet_mo.kid.VpnBottomSheetFragmentKids
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Covers text built by concatenation, such as the age label with its appended "+".
 */
@SuppressLint("SetTextI18n")
class SingleMovieKidsFragment : BaseBindingFragment<u>() {
    /**
     * Scoped to this fragment; mediaId and mediaType are written here in initViews before any
     * observer or click handler reads them.
     */
    private val viewModel: SingleKidsMovieViewModel by viewModel()
    /**
     * Shared through Koin with the hosting activity, so isBottomSheetShown and isDownloadRequested
     * outlive this fragment's view.
     */
    private val downloadListViewModel: DownloadListKidsViewModel by sharedViewModel()
    private val commentViewModel: CommentViewModel by sharedViewModel()
    private val authNavigator: AuthNavigator by inject()
    override val hasOwnToolbar: Boolean = false
    /**
     * Replaced on every media-detail emission by bindTrailerPlayer; stays null if the context or
     * the x_2 binding was missing.
     */
    private var mediaPlayerController: n? = null
    /**
     * Captured in initViews together with errorTextView; both are passed to every showMessage call
     * and are null until then.
     */
    private var layoutRoot: ConstraintLayout? = null
    private var errorTextView: TextView? = null
    /**
     * Written by downloadController's k callback just before the access check for that id is
     * requested.
     */
    private var pendingDownloadId: Long? = null

    private var tabsHandler: TabsHandlerSingleView? = null
    /**
     * Rebuilt on each detail emission; the downloads collector and bindPlayInfo use whichever
     * instance is current, and skip updates while it is still null.
     */
    private var downloadController: d? = null
    /**
     * Set only by the next-episode sheet's cancel action and cleared by the sydaLorEvent observer,
     * so only a cancel triggers the refetch.
     */
    private var sydaLorRequested = false

    override fun initViews() {
        (arguments)?.let {
            // -1 marks a missing id.
            viewModel.mediaId = it.getLong("mediaId", -1L)
            // Unknown or empty strings fall back to Movie; StartingPage.Episodes maps to Episode
            // as well, e.g. "Episodes" gives MediaDetailType.Episode.
            viewModel.mediaType =
                when (it.getString("mediaType", "")) {
                    MediaDetailType.Movie.name -> MediaDetailType.Movie
                    MediaDetailType.Series.name -> MediaDetailType.Series
                    MediaDetailType.Episode.name, StartingPage.Episodes.name -> MediaDetailType.Episode
                    MediaDetailType.PurchasableMovie.name -> MediaDetailType.PurchasableMovie
                    else -> MediaDetailType.Movie
                }
        }
        binding?.y?.apply {
            // These four views of the y block start hidden until later bindings change them.
            setVisibilityOf(View.GONE, i, g, j, h)
        }
        binding?.apply {
            l.setTransitionListener(MotionTransitionListener())
            b_3.setOnClickListener(::backClick)
            e.setOnClickListener(::trailerClick)
        }
        binding?.apply {
            // The error host for showMessage comes from the k sub-binding.
            layoutRoot = k.root
            errorTextView = k.d
        }
    }

    private fun backClick(view: View) {
        findNavController().X()
    }

    /**
     * The tag is the trailer path stored by bindPlayInfo; it is appended to a fixed prefix and
     * passed on only when the activity has the expected type, otherwise the click does nothing.
     */
    private fun trailerClick(view: View) {
        context?.let {
            (activity as? com.microsoft.clarity.xk.a)?.m(it, "https://static.media.example" + view.tag)
        }
    }

    override fun subscribeViews() {
        // Emissions of any other type are ignored, so the views keep their last bound values.
        observe(viewModel.mediaDetail) {
            (it as? p0)?.let { mediaDetail ->
                bindMediaDetails(mediaDetail)
            }
        }
        observe(viewModel.playInfo) {
            // Values that are not of the expected type end this observer call without binding
            // anything.
            bindPlayInfo(it as? com.microsoft.clarity.sp.a ?: return@observe)
        }
        observe(viewModel.contentAvailability) {
            setContentVisible(it)
        }
        observe(viewModel.closeEvent) {
            findNavController().X()
        }
        // Resolved by priority: purchase block, then profile policy, then future publish, then
        // unknown publish date; the first match yields Hide, otherwise the emitted state passes
        // through. For example, an unmarketable, already published PurchasableMovie in state
        // IsProfilePolicyNotPlayable hits the first branch, so y and e are not hidden here.
        observe(viewModel.playButtonState) {
            val buttonState = if (isPurchaseBlocked(it)) {
                PlayButtonState.Hide
            } else if (isPlayBlockedByProfilePolicy(it)) {
                // Only the profile-policy branch also hides the action row and the trailer button.
                binding?.let { playBinding ->
                    setVisibilityOf(View.GONE, playBinding.y.root, playBinding.e)
                }
                PlayButtonState.Hide
            } else if ((viewModel.mediaDetail.value as? p0)?.publishInFuture == true) {
                PlayButtonState.Hide
            } else if ((viewModel.mediaDetail.value as? p0)?.unknownDatePublish == true) {
                PlayButtonState.Hide
            } else {
                it
            }

            binding?.d_3?.let { playButton ->
                playButton.root.visibility = View.VISIBLE
                o.g(playButton.root, playButton.c_3, playButton.b_3, buttonState, true, viewModel.isPlayButtonEnabled)
            }
        }
        observe(viewModel.sydaLorEvent) {
            // Resetting first means a later emission does not refetch unless another cancel sets
            // the flag again.
            if (sydaLorRequested) {
                sydaLorRequested = false
                CoroutineScope(Dispatchers.Main).launch {
                    viewModel.fetchMediaDetail()
                }
            }
        }
        observe(viewModel.tooManyRequestsEvent) {
            TooManyRequestsBottomSheetFragmentKids().show(
                parentFragmentManager,
                getString(com.microsoft.clarity.tk.h.Z2)
            )
        }
        // The shared flag prevents a second sheet while one is marked as shown; nothing in this
        // class clears it.
        collectFlow(downloadListViewModel.downloadDialogEvent) { uiModels ->
            if (!downloadListViewModel.isBottomSheetShown) {
                // a_2 opens the limitation sheet, b opens the download sheet with its payload, and
                // any other value is ignored.
                if (uiModels == com.microsoft.clarity.hn.a.a_2) {
                    val limitationSheet = DownloadLimitationBottomSheetKid.newInstance()
                    limitationSheet.show(childFragmentManager, limitationSheet.tag)
                    downloadListViewModel.isBottomSheetShown = true
                } else if (uiModels is com.microsoft.clarity.hn.a.b) {
                    val downloadSheet = DownloadBottomSheetKidsFragment.newInstance(uiModels.a())
                    downloadSheet.show(childFragmentManager, downloadSheet.tag)
                    downloadListViewModel.isBottomSheetShown = true
                }
            }
        }
        // Only items for this page's media id are applied, and NO_INTERNET items are skipped so
        // they do not overwrite the buttons; progress comes from downloaded and total bytes
        // through et.p.b.
        collectFlow(downloadListViewModel.downloads) { items ->
            items.forEach { item ->
                val mediaId = item.id
                if (mediaId != null && mediaId == viewModel.mediaId && item.status != DownloadStatusType.NO_INTERNET) {
                    downloadListViewModel.updateDownloadItem(item)
                    downloadController?.l(
                        mediaId,
                        x(
                            item.status,
                            com.microsoft.clarity.et.p.b(item.downloadedBytes, item.totalBytes),
                            item.totalBytes,
                            item.downloadedBytes
                        ),
                        viewModel.downloadQuality
                    )
                }
            }
        }
        // Null states are ignored. LOGIN_REQUIRED opens login with a starting page derived from
        // mediaType, NEED_BILLING_ACCESS hands the context to the resolved h, and every other
        // state starts the download for viewModel.mediaId.
        downloadListViewModel.downloadState.observe(viewLifecycleOwner) { state ->
            state?.let {
                when (it.d()) {
                    MediaDownloadListStateType.LOGIN_REQUIRED -> {
                        authNavigator.navigateToLogin(
                            context,
                            AuthNavigator.Params(
                                startingPage = com.microsoft.clarity.qk.i.c(viewModel.mediaType),
                                id = viewModel.mediaId
                            )
                        )
                    }
                    MediaDownloadListStateType.ALLOW -> {
                        downloadListViewModel.startDownload(viewModel.mediaId)
                    }
                    MediaDownloadListStateType.ACL_NOT_ALLOWED -> {
                        downloadListViewModel.startDownload(viewModel.mediaId)
                    }
                    MediaDownloadListStateType.NEED_BILLING_ACCESS -> {
                        // Koin resolves this dependency at the time of the call rather than when
                        // the fragment is created.
                        get<com.microsoft.clarity.ol.h>().a(context)
                    }
                    MediaDownloadListStateType.EXIST -> {
                        downloadListViewModel.startDownload(viewModel.mediaId)
                    }
                    else -> {
                        downloadListViewModel.startDownload(viewModel.mediaId)
                    }
                }
            }
        }
        downloadListViewModel.toastMessage.observe(viewLifecycleOwner) { showToastOf(it) }
        // Any comment error shows the same formatted message; the event's content is not used.
        collectFlow(commentViewModel.commentErrorEvent) {
            showFormattedErrorMessage()
        }
        // The coming-soon label f follows the state: text from a resource or a raw string makes it
        // visible, and Hidden hides it.
        collectFlow(viewModel.comingSoonState) { event ->
            val loadingBinding = binding ?: return@collectFlow
            when (event) {
                is ComingSoonState.TextRes -> {
                    loadingBinding.f.text = getString(event.textRes)
                    loadingBinding.f.isVisible = true
                }
                ComingSoonState.Hidden -> {
                    loadingBinding.f.isVisible = false
                }
                is ComingSoonState.Text -> {
                    loadingBinding.f.text = event.text
                    loadingBinding.f.isVisible = true
                }
            }
        }
    }

    /**
     * Runs on every detail emission, so the player controller, the download controller and the
     * banner are rebound each time.
     */
    private fun bindMediaDetails(mediaDetail: p0) {
        binding?.apply {
            u.text = mediaDetail.caption
            t.text = mediaDetail.story
        }
        bindTrailerPlayer(mediaDetail)
        bindAgeRange(mediaDetail)
        // The j callback calls P on the activity when it has that type. The k callback records the
        // id, asks for access and marks the request, so the downloadState observer then decides
        // what follows.
        binding?.y?.let { playInfoBinding ->
            downloadController = object : d(
                playInfoBinding.l,
                playInfoBinding.v,
                playInfoBinding.c_3
            ) {
                override fun j(id: Long) {
                    (activity as? com.microsoft.clarity.ol.a)?.P()
                }

                override fun k(id: Long) {
                    pendingDownloadId = id
                    pendingDownloadId?.let { downloadListViewModel.checkDownloadAccess(it) }
                    downloadListViewModel.isDownloadRequested = true
                }
            }
        }

        // The tabs are built and set up only when et.c.b accepts the current tabsHandler.
        if (com.microsoft.clarity.et.c.b(tabsHandler)) {
            binding?.let { tabsBinding ->
                tabsHandler = TabsHandlerSingleView(
                    viewModel.mediaId,
                    mediaDetail.seriesId ?: viewModel.mediaId,
                    viewModel.mediaType,
                    mediaDetail.caption,
                    tabsBinding.p,
                    context
                ) { view ->
                    com.microsoft.clarity.et.k.b(
                        this@SingleMovieKidsFragment,
                        view,
                        com.microsoft.clarity.dp.c.Y0
                    )
                }
            }
            // When the detail has no categories, 0 is passed as the category id.
            tabsHandler?.setupTabs(viewModel.showCommentsTab, mediaDetail.categories.getOrNull(0)?.categoryID ?: 0L) {
            }
        }
        // The access type is passed as its enum name, or null when the detail has none.
        updateSubscriptionBannerVisibility(
            viewModel.isUserLoggedIn,
            viewModel.hasUserSubscription,
            mediaDetail.contentPlayAccessType?.name
        )
    }

    private fun bindTrailerPlayer(mediaDetail: p0) {
        context?.let {
            binding?.x_2?.let { trailerBinding ->
                mediaPlayerController = n(
                    trailerBinding.b_3,
                    mediaDetail.coverPortrait,
                    trailerBinding.d,
                    trailerBinding.f,
                    mediaDetail.backgroundTrailerPortraitVideoUrl,
                    true,
                    it
                )
            }
            mediaPlayerController?.I()
        }
    }

    private fun bindPlayInfo(it: com.microsoft.clarity.sp.a) {
        // The button setup runs in viewModelScope, and the trailer-button code after it does not
        // wait for this block to finish.
        viewModel.viewModelScope.launch {
            val onAddToMyListBtnClicked: () -> Unit = {
                authNavigator.navigateToLogin(
                    context,
                    AuthNavigator.Params(startingPage = com.microsoft.clarity.qk.i.c(viewModel.mediaType), id = viewModel.mediaId)
                )
            }
            // Comment loading follows the detail carried in the play info, not
            // viewModel.mediaDetail.
            updateCommentState(it.b())
            // Without the y binding the action buttons are not built, but the trailer button below
            // is still updated.
            val actionsBinding = binding?.y ?: return@launch
            val downloadItem = viewModel.downloadRepository.W1(viewModel.mediaId)
            // Without a stored download the buttons start from an empty state
            val downloadProgress = if (downloadItem != null) {
                x(
                    downloadItem.status,
                    com.microsoft.clarity.et.p.b(downloadItem.downloadedBytes, downloadItem.totalBytes),
                    downloadItem.totalBytes,
                    downloadItem.downloadedBytes
                )
            } else {
                x(DownloadStatusType.None, 0, 0L, 0L)
            }
            // The handler is not kept in a field; it is built for its wiring of the action views,
            // and it is given a callback that refetches the media detail.
            object : MediaActionButtonsHandler(
                viewModel.viewModelScope,
                viewModel.downloadManager,
                viewModel.mediaId,
                viewModel.mediaType,
                context,
                it.a().downloadable ?: false,
                it.a().hasBillingAccess ?: false,
                downloadController,
                downloadProgress,
                actionsBinding.d,
                actionsBinding.b_3,
                actionsBinding.e,
                ::showToastOf,
                actionsBinding.f,
                actionsBinding.i,
                actionsBinding.g,
                actionsBinding.j,
                actionsBinding.h,
                actionsBinding.k,
                viewModel.downloadPreferences,
                { viewModel.fetchMediaDetail() }
            ) {
                override fun onAddToMyListClicked() {
                    onAddToMyListBtnClicked()
                }
            }
        }
        val binding = binding ?: return
        val videoUrl = it.b().trailerVideoURL
        // A present URL shows the trailer button and stores the URL in its tag for trailerClick; a
        // null URL hides it.
        if (videoUrl != null) {
            binding.e.isVisible = true
            binding.e.tag = videoUrl
        } else {
            binding.e.isVisible = false
        }
    }

    private fun updateCommentState(mediaDetail: p0) {
        // Loading is on while the item is unpublished or has an unknown date; null flags count as
        // false.
        commentViewModel.setLoading(mediaDetail.publishInFuture == true || mediaDetail.unknownDatePublish == true)
    }

    private fun bindAgeRange(mediaDetail: p0) {
        val binding = binding ?: return
        // The value is truncated to an Int, so 7.0 shows as localized "7+" with the background
        // chosen by p.a(7); a missing model or value hides q.
        mediaDetail.mediaAgeRangeDataModel?.value?.toInt().let { data ->
            if (data != null) {
                binding.q.isVisible = true
                binding.q.text = data.toString().toLocalizedNumbers() + "+"
                binding.q.setBackgroundResource(p.a(data))
            } else {
                binding.q.isVisible = false
            }
        }

        // The caption label shows only when both the age-range model and its caption exist.
        mediaDetail.mediaAgeRangeDataModel?.caption?.let { vpn ->
            binding.r.isVisible = true
            binding.r.text = vpn.toLocalizedNumbers()
        } ?: run {
            binding.r.isVisible = false
        }
    }

    /**
     * Any of the five profile-policy states blocks play, and so does contentAvailability being
     * false; a null availability value does not.
     */
    private fun isPlayBlockedByProfilePolicy(buttonState: PlayButtonState): Boolean {
        return when {
            buttonState == PlayButtonState.IsProfilePolicyNotPlayable -> true
            buttonState == PlayButtonState.IsProfilePolicyNotPlayableForPlayableSeries -> true
            buttonState == PlayButtonState.IsProfilePolicyNotPlayableSeries -> true
            buttonState == PlayButtonState.IsProfilePolicyNotPlayableEpisode -> true
            buttonState == PlayButtonState.IsProfilePolicyNotPlayablePurchase -> true
            viewModel.contentAvailability.value == false -> true
            else -> false
        }
    }

    /**
     * All three conditions must hold on the current detail; null publishInFuture or isMarketable
     * values never count as false, so they do not block.
     */
    private fun isPurchaseBlocked(buttonState: PlayButtonState): Boolean {
        return (viewModel.mediaDetail.value as? p0)?.type == MediaDetailType.PurchasableMovie.name &&
            (viewModel.mediaDetail.value as? p0)?.publishInFuture == false &&
            (viewModel.mediaDetail.value as? p0)?.isMarketable == false &&
            buttonState != PlayButtonState.Play
    }

    /**
     * The placeholder s and the three content views always have opposite visibility.
     */
    private fun setContentVisible(visible: Boolean) {
        val binding = binding ?: return
        if (visible) {
            binding.s.isVisible = false
            setVisibilityOf(View.VISIBLE, binding.d_3.root, binding.e, binding.y.root)
        } else {
            binding.s.isVisible = true
            setVisibilityOf(View.GONE, binding.d_3.root, binding.e, binding.y.root)
        }
    }

    override fun releaseViews() {
    }

    /**
     * Only the play-button root gets a listener; its tag decides the branch in clickListeners.
     */
    override fun setClickListeners() {
        binding?.d_3?.root?.setOnClickListener(::clickListeners)
    }

    private fun clickListeners(view: View) {
        // Tags that match no branch do nothing, and Episodes is an explicit no-op.
        when (view.tag) {
            MediaAction.Play -> {
                val ctx = context ?: return
                (activity as? com.microsoft.clarity.xk.a)?.a(
                    ctx,
                    viewModel.mediaId
                )
            }
            // The next-episode sheet is shown first; its play action opens the next episode only
            // when a context and a next-episode id exist.
            MediaAction.SydaLor -> {
                showSydaLorDialog {
                    val ctx = context ?: return@showSydaLorDialog
                    val nextEpisodeId = (viewModel.playInfo.value as? com.microsoft.clarity.sp.a)
                        ?.a()?.nextEpisode?.id ?: return@showSydaLorDialog
                    (activity as? com.microsoft.clarity.xk.a)?.a(ctx, nextEpisodeId)
                }
            }

            MediaAction.Episodes -> {
            }

            MediaAction.Login -> {
                // The starting page is chosen directly here, unlike the other login calls, which
                // derive it through qk.i.c.
                authNavigator.navigateToLogin(
                    context,
                    AuthNavigator.Params(
                        startingPage = when (viewModel.mediaType) {
                            MediaDetailType.Episode -> StartingPage.Episodes
                            MediaDetailType.Series -> StartingPage.Series
                            else -> StartingPage.Movie
                        },
                        id = viewModel.mediaId
                    )
                )
            }

            MediaAction.Subscription -> {
                context?.startActivity(
                    Intent(
                        context,
                        SubscriptionActivity::class.java
                    )
                )
            }

            MediaAction.VPN -> {
                // The VPN variants pass o.d() with false and the ACL variants pass o.a() with
                // true; the combined ACLVPN variants join both texts with a space.
                VpnBottomSheetFragmentKids.newInstance(viewModel.mediaId, o.d(), false, MediaDetailType.Movie)
                    .show(childFragmentManager, null)
            }
            MediaAction.VPNSeries -> {
                // Without a next episode no sheet is shown, and showSydaLorDialog would also
                // return without showing one.
                val nextEpisode = (viewModel.playInfo.value as? com.microsoft.clarity.sp.a)?.a()?.nextEpisode
                nextEpisode?.let { episode ->
                    showSydaLorDialog {
                        VpnBottomSheetFragmentKids.newInstance(episode.id, o.d(), false, MediaDetailType.Episode)
                            .show(childFragmentManager, null)
                    }
                }
            }
            MediaAction.VPNEpisode -> {
                VpnBottomSheetFragmentKids.newInstance(viewModel.mediaId, o.d(), false, MediaDetailType.Episode)
                    .show(childFragmentManager, null)
            }
            MediaAction.ACL -> {
                VpnBottomSheetFragmentKids.newInstance(viewModel.mediaId, o.a(), true)
                    .show(childFragmentManager, null)
            }
            MediaAction.ACLSeries -> {
                val nextEpisode = (viewModel.playInfo.value as? com.microsoft.clarity.sp.a)?.a()?.nextEpisode
                nextEpisode?.let { episode ->
                    showSydaLorDialog {
                        VpnBottomSheetFragmentKids.newInstance(episode.id, o.a(), true)
                            .show(childFragmentManager, null)
                    }
                }
            }
            MediaAction.ACLVPN -> {
                VpnBottomSheetFragmentKids.newInstance(
                    viewModel.mediaId,
                    "${o.a()} ${o.d()}",
                    true
                ).show(childFragmentManager, null)
            }
            MediaAction.ACLVPNSeries -> {
                showSydaLorDialog {
                    VpnBottomSheetFragmentKids.newInstance(
                        (viewModel.playInfo.value as? com.microsoft.clarity.sp.a)?.a()?.nextEpisode?.id ?: return@showSydaLorDialog,
                        "${o.a()} ${o.d()}",
                        true
                    ).show(childFragmentManager, null)
                }
            }
        }
    }

    /**
     * Returns without showing anything, so onPlay never runs, when the play info has no next
     * episode; a missing detail gives an empty title.
     */
    private fun showSydaLorDialog(onPlay: () -> Unit) {
        val nextEpisode = (viewModel.playInfo.value as? com.microsoft.clarity.sp.a)?.a()?.nextEpisode ?: return
        val title = (viewModel.mediaDetail.value as? p0)?.caption.orEmpty()

        val sydaLorSheet = SydaLorKidsBottomSheetFragment.newInstance(
            nextEpisode,
            title,
            isFreeAccessAllowed(
                viewModel.isUserLoggedIn,
                viewModel.hasUserSubscription,
                (viewModel.playInfo.value as? com.microsoft.clarity.sp.a)?.a()?.nextEpisode?.contentPlayAccessType?.name
            )
        )
        // Play runs the caller's action. Cancel sets the flag before raising the event, so the
        // sydaLorEvent observer refetches the detail.
        sydaLorSheet.setOnPlayClickListener {
            onPlay()
        }
        sydaLorSheet.setOnCancelClickListener {
            sydaLorRequested = true
            viewModel.sydaLorEvent.d()
        }
        sydaLorSheet.show(childFragmentManager, null)
    }

    /**
     * Shows the no-internet string in the error host captured by initViews.
     */
    private fun showNoInternetMessage() {
        showMessage(layoutRoot, errorTextView, resources.getString(com.microsoft.clarity.tk.h.n))
    }

    /**
     * The resource is used as a format pattern with itself as the argument; the message is null
     * when no activity is attached.
     */
    private fun showFormattedErrorMessage() {
        val message = activity?.resources?.getString(com.microsoft.clarity.tk.h.r3)?.let {
            String.format(it, getString(com.microsoft.clarity.tk.h.r3))
        }
        showMessage(layoutRoot, errorTextView, message, false)
    }

    /**
     * True only for Free content when the user is logged out, or logged in without a subscription.
     * For example, logged in, subscribed and Free gives false, and a null access type always gives
     * false.
     */
    private fun isFreeAccessAllowed(
        isUserLoggedIn: Boolean,
        hasUserSubscription: Boolean,
        accessType: String?
    ): Boolean {
        val isFreeAccess = accessType == ContentPlayAbleAccessType.Free.name
        return (isUserLoggedIn && !hasUserSubscription && isFreeAccess) ||
            (!isUserLoggedIn && isFreeAccess)
    }

    override fun getViewModel() = viewModel

    /**
     * Supplies the inflater for the base class to create the u binding.
     */
    override fun getBindingInflater(): (
        inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean
    ) -> u = u::inflate

    /**
     * Replaces arguments with a bundle holding only mediaId and mediaType from the navigation
     * args, then swaps it for k0 of the nav controller when et.c.b accepts those args.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navArgs = SingleMovieKidsFragmentArgs.fromBundle(requireArguments())
        arguments = bundleOf(
            "mediaId" to navArgs.mediaId,
            "mediaType" to navArgs.mediaType
        )
        if (com.microsoft.clarity.et.c.b(navArgs)) {
            arguments = findNavController().k0()
        }
    }

    private fun showNoInternet() {
        showMessage(layoutRoot, errorTextView, resources.getString(com.microsoft.clarity.tk.h.f2))
    }

    private fun showToastOf(message: String) {
        context?.let {
            com.microsoft.clarity.et.g.c(it, message)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the page rechecks the connection and may refetch
        // the detail.
        handleNoInternet()
    }

    private fun handleNoInternet() {
        val context = this.context ?: return

        // The first callback shows view m. The second hides view Z1 in both the U0 and T
        // constraint sets of l, so a transition cannot show it again, and then refetches the
        // detail.
        context.checkNetworkConnection(
            activity as? AppCompatActivity,
            com.microsoft.clarity.dp.c.Z1,
            {
                binding?.m?.visibility = View.VISIBLE
            },
            {
                binding?.apply {
                    val startSet = l.getConstraintSet(com.microsoft.clarity.dp.c.U0)
                    val endSet = l.getConstraintSet(com.microsoft.clarity.dp.c.T)
                    startSet.setVisibility(com.microsoft.clarity.dp.c.Z1, View.GONE)
                    endSet.setVisibility(com.microsoft.clarity.dp.c.Z1, View.GONE)
                }
                viewModel.fetchMediaDetail()
            }
        )
    }

    private fun handleConnectivity(isConnected: Boolean) {
        if (isConnected) showNoInternetMessage() else showNoInternet()
    }

    /**
     * Uses the same rule as isFreeAccessAllowed; for example, logged out with Free content shows
     * banner i, and logged in and subscribed always hides it.
     */
    private fun updateSubscriptionBannerVisibility(
        isUserLoggedIn: Boolean,
        hasUserSubscription: Boolean,
        accessType: String?
    ) {
        val binding = binding ?: return
        val isFreeAccess = accessType == ContentPlayAbleAccessType.Free.name
        binding.i.isVisible = when {
            isUserLoggedIn && hasUserSubscription -> false
            !isUserLoggedIn && isFreeAccess -> true
            isUserLoggedIn && !hasUserSubscription && isFreeAccess -> true
            else -> false
        }
    }

    override fun onPause() {
        super.onPause()
        // On API level M and below Y runs in onPause; above M onStop runs it instead, so each
        // backgrounding calls it once.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            mediaPlayerController?.Y()
        }
    }

    override fun onStop() {
        super.onStop()
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            mediaPlayerController?.Y()
        }
    }
}
