/*
 * Shows one live event and a paged list of related lives. The view model's detail stream fills in
 * the cover, logo, trailer and texts, then switches the layout between the Playing, Waiting and
 * End states. For a live scheduled on a known date, SingleLiveStateHolder runs a countdown, and
 * when it finishes the detail is loaded again. Related lives are appended to SingleLiveAdapter as
 * PaginationNestedScrollView reports page changes to viewModel.loadPage. The play button's tag,
 * matched against PlayerActionType, decides whether a tap opens the player, login, subscription or
 * a VPN sheet. liveId is read in initViews, and every later load, share link and player start uses
 * it.
 */
package com.lanlania.garlador.mobile.singleLive

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.material.appbar.AppBarLayout
import com.lanlania.garlador.common.core.AccountSource
import com.lanlania.garlador.common.core.DateFormatter
import com.lanlania.garlador.common.core.MediaDetailType
import com.lanlania.garlador.common.core.PlayerActionType
import com.lanlania.garlador.common.core.PlayingState
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.common.core.extension.ImageLoader
import com.lanlania.garlador.common.core.extension.formatPublishDate
import com.lanlania.garlador.common.core.extension.formatTimeUnit
import com.lanlania.garlador.common.core.extension.observe
import com.lanlania.garlador.common.core.extension.showToast
import com.lanlania.garlador.common.core.extension.startBlinkAnimation
import com.lanlania.garlador.common.core.extension.toMediaUrl
import com.lanlania.garlador.common.core.livedata.LiveEvent
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.ViewIds
import com.lanlania.garlador.mobile.account.AccountActivity
import com.lanlania.garlador.mobile.core.PlaybackPolicy
import com.lanlania.garlador.mobile.core.PlayerManager
import com.lanlania.garlador.mobile.core.checkInternetConnection
import com.lanlania.garlador.mobile.customUI.PagingState
import com.lanlania.garlador.mobile.customUI.PaginationNestedScrollView
import com.lanlania.garlador.mobile.customUI.PullToRefresh
import com.lanlania.garlador.mobile.mediaDetail.VpnBottomSheetFragment
import com.lanlania.garlador.mobile.mediaDetail.notfound.NotFoundFragment
import com.lanlania.garlador.mobile.mediaPlayer.videoPlayer.VideoPlayerActivity
import com.lanlania.garlador.mobile.subscription2.SubscriptionActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import shared.utils.android.core.log.remote.RemoteLogger
import shared.utils.android.core.timer.SingleLiveStateHolder

@Suppress("unused")
class SingleLiveFragment : BaseFragment() {
    /**
     * Holds the argument key and the builder, so the id written by newInstance is read back under
     * the same key in initViews.
     */
    companion object Factory {

        private const val LIVE_ID: String = "liveId"

        /**
         * Stores the live id in the arguments bundle; related-list clicks also use this to stack
         * another instance of this fragment for the tapped id.
         */
        fun newInstance(
            liveId: Long,
        ) = SingleLiveFragment().apply {
            arguments = Bundle().apply {
                putLong(LIVE_ID, liveId)
            }
        }
    }

    /**
     * Created in initViews and null until then; every use here goes through ?. so an early call
     * does nothing.
     */
    var adapter: SingleLiveAdapter? = null
        private set

    /**
     * Resolved through Koin's getViewModel the first time it is accessed, not when the fragment is
     * constructed.
     */
    private val viewModel: SingleLiveViewModel by lazy {
        getViewModel<SingleLiveViewModel>()
    }

    /**
     * Starts at -1L and is overwritten in initViews; loadLive, the share URL and the player, login
     * and VPN screens all receive this value.
     */
    private var liveId: Long = -1L

    /**
     * Built lazily with three new LiveEvent instances; its events are observed in setupObservers
     * and it is cancelled in onDestroy, so the countdown lives no longer than the fragment.
     */
    private val stateHolder: SingleLiveStateHolder by lazy {
        SingleLiveStateHolder(
            LiveEvent(),
            LiveEvent(),
            LiveEvent(),
        )
    }

    override fun getLayoutId(): Int = R.layout.fragment_single_live

    override fun initViews() {
        // Bundle.getLong returns 0 for a missing key, so -1L results only when arguments itself is
        // null; a bundle without LIVE_ID gives 0.
        liveId = arguments?.getLong(LIVE_ID) ?: -1L

        // Tapping a related live pushes a new SingleLiveFragment for that id instead of reusing
        // this one.
        adapter = SingleLiveAdapter(
            context = context,
            onItemClick = {
                addFragment(newInstance(it))
            },
        )
        // Nested scrolling is turned off so the outer PaginationNestedScrollView handles scrolling
        // and can tell when the list end is reached.
        requireView().findViewById<RecyclerView>(ViewIds.liveRecyclerView).apply {
            adapter = this@SingleLiveFragment.adapter
            layoutManager = LinearLayoutManager(this@SingleLiveFragment.context, RecyclerView.VERTICAL, false)
            setNestedScrollingEnabled(false)
        }
        // The scroll view gets the recycler view to measure against; its page-change callback then
        // passes the page number to viewModel.loadPage.
        requireView().findViewById<PaginationNestedScrollView>(ViewIds.nestedScrollView).setRecyclerView(
            requireView().findViewById<RecyclerView>(ViewIds.liveRecyclerView)
        )
        requireView().findViewById<PaginationNestedScrollView>(ViewIds.nestedScrollView).setOnPageChange {
            viewModel.loadPage(it)
        }
    }

    override fun setupListeners() {

        requireView().findViewById<ImageButton>(ViewIds.backBtn).setOnClickListener(::onBackClick)
        requireView().findViewById<ImageButton>(ViewIds.volumeBtn).setOnClickListener(::onVolumeClick)

        // The lambda only forwards to onAppBarOffsetChanged, which ties pull-to-refresh to the app
        // bar position.
        requireView().findViewById<AppBarLayout>(ViewIds.liveAppBar).addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                onAppBarOffsetChanged(appBarLayout, verticalOffset)
            }
        )

        requireView().findViewById<PullToRefresh>(ViewIds.pullToRefresh).setOnRefreshListener(::onRefreshRequested)

        requireView().findViewById<View>(ViewIds.playLiveBtn).setOnClickListener(::onPlayClick)
        requireView().findViewById<Button>(ViewIds.shareBtn).setOnClickListener(::onShareClick)
    }

    override fun initData() {
        context?.let { ctx ->
            checkInternetConnection(
                ctx,
                activity as? AppCompatActivity,
                R.id.noInternetContainer,
                {
                    // Offline callback: shows the no-internet frame and starts no load.
                    requireView().findViewById<FrameLayout>(ViewIds.noInternetFrame).visibility = View.VISIBLE
                },
                {
                    // Online callback: hides the frame, shows the progress bar, loads the detail
                    // and reloads the related list; the progress bar stays up until the detail or
                    // error observer hides it.
                    requireView().findViewById<FrameLayout>(ViewIds.noInternetFrame).visibility = View.GONE
                    val param = liveId
                    showProgressBar(requireView().findViewById<ConstraintLayout>(ViewIds.progressBarLayout))
                    viewModel.loadLive(param)
                    viewModel.reloadList()
                },
            )
        }
    }

    override fun setupObservers() {
        // Runs on every detail emission and redraws the whole header, so a reload after the timer
        // finishes switches the layout to the new state.
        observe(viewModel.getLiveDetail()) { singleLiveUI ->

            hideProgressBar(requireView().findViewById<ConstraintLayout>(ViewIds.progressBarLayout))

            // The cover is requested as a square whose sides equal the screen width, anchored at
            // the top centre.
            ImageLoader.loadImage(
                context,
                singleLiveUI.coverPortrait,
                requireView().findViewById(ViewIds.liveCoverImage),
                width = resources.displayMetrics.widthPixels,
                height = resources.displayMetrics.widthPixels,
                scaleType = "topcenter",
            )

            // An empty or null logo clears the image view, so a logo from an earlier emission does
            // not stay on screen.
            if (singleLiveUI.logoImageUrl.isNullOrEmpty()){
                requireView().findViewById<ImageView>(ViewIds.logoImg).setImageDrawable(null)
            }else{
                ImageLoader.loadImage(
                    context,
                    singleLiveUI.logoImageUrl,
                    requireView().findViewById(ViewIds.logoImg),
                    height = requireView().findViewById<ImageView>(ViewIds.logoImg).layoutParams.height,
                )
            }

            // The trailer player is set up only when the portrait trailer URL is non-null;
            // otherwise the cover image stays in view.
            singleLiveUI.backgroundTrailerPortraitVideoUrl?.let { videoUrl ->
                loadTrailer(videoUrl)
            }

            // The icon follows the player's current volume, 0f showing mute; a null volume leaves
            // the layout's icon unchanged.
            val volume = PlayerManager.getVolume()
            if (volume != null) {
                if (volume == 0f) {
                    requireView().findViewById<ImageButton>(ViewIds.volumeBtn).setImageResource(R.drawable.ic_mute)
                } else {
                    requireView().findViewById<ImageButton>(ViewIds.volumeBtn).setImageResource(R.drawable.ic_volume)
                }
            }

            requireView().findViewById<TextView>(ViewIds.captionTxt).text = singleLiveUI.caption
            requireView().findViewById<TextView>(ViewIds.teaserTxt).text = singleLiveUI.teaserText
            requireView().findViewById<TextView>(ViewIds.liveDateTxt).text = singleLiveUI.publishDate?.formatPublishDate()
            if (singleLiveUI.teaserText.isNullOrBlank()) {
                requireView().findViewById<TextView>(ViewIds.teaserTxt).visibility = View.GONE
            }

            // playingState is a string compared with the enum names, so any other spelling falls
            // through to the logging branch.
            if (singleLiveUI.playingState == PlayingState.Playing.name) {
                requireView().findViewById<TextView>(ViewIds.playButtonText).text = getString(R.string.play_live)
                requireView().findViewById<Button>(ViewIds.shareBtn).text = getString(R.string.sharing)

                // The red dot blinks only in the Playing state; the other branches do not start
                // the animation.
                requireView().findViewById<ImageView>(ViewIds.circleRedImg).startBlinkAnimation()

                // Playing shows the play button, share button and live indicator, and hides every
                // element that belongs to the waiting or end states.
                setVisibilityForViews(View.VISIBLE,
                    requireView().findViewById<View>(ViewIds.playLiveBtn),
                    requireView().findViewById<Button>(ViewIds.shareBtn),
                    requireView().findViewById<LinearLayout>(ViewIds.playingStateContainer),
                )

                setVisibilityForViews(View.GONE,
                    requireView().findViewById<Button>(ViewIds.remindBtn),
                    requireView().findViewById<TextView>(ViewIds.liveDateTxt),
                    requireView().findViewById<TextView>(ViewIds.endStateTxt),
                    requireView().findViewById<View>(ViewIds.timerLayout),
                    requireView().findViewById<TextView>(ViewIds.publishInFutureTagTxt),
                )

            } else if (singleLiveUI.playingState == PlayingState.Waiting.name) {

                //live scheduled for a known future date
                if (!singleLiveUI.publishDate.isNullOrBlank() && singleLiveUI.publishInFuture == true) {
                    // Reached only when publishDate is non-blank and publishInFuture is true; a
                    // Waiting live that matches neither this nor the unknown-date case leaves
                    // every view as it was.
                    requireView().findViewById<Button>(ViewIds.shareBtn).text = getString(R.string.sharing)

                    setVisibilityForViews(View.VISIBLE,
                        requireView().findViewById<Button>(ViewIds.shareBtn),
                        requireView().findViewById<TextView>(ViewIds.liveDateTxt),
                        requireView().findViewById<View>(ViewIds.timerLayout),
                    )

                    setVisibilityForViews(View.GONE,
                        requireView().findViewById<View>(ViewIds.playLiveBtn),
                        requireView().findViewById<LinearLayout>(ViewIds.playingStateContainer),
                        requireView().findViewById<TextView>(ViewIds.endStateTxt),
                    )

                    //remaining time until the publish date
                    val diff = DateFormatter.timeUntil(singleLiveUI.publishDate!!) + 3
                    // Starts the countdown from the remaining time plus 3; for example, timeUntil
                    // returning 120 gives start(123). The getTimes and getTimerFinished observers
                    // below show its progress and its end.
                    stateHolder.start(diff)

                } else if (singleLiveUI.unknownDatePublish == true) {
                    // Unknown-date lives get the future tag but no date or timer, because there is
                    // nothing to count down to.
                    requireView().findViewById<Button>(ViewIds.shareBtn).text = getString(R.string.sharing)

                    setVisibilityForViews(View.GONE,
                        requireView().findViewById<TextView>(ViewIds.liveDateTxt),
                        requireView().findViewById<View>(ViewIds.playLiveBtn),
                        requireView().findViewById<LinearLayout>(ViewIds.playingStateContainer),
                        requireView().findViewById<TextView>(ViewIds.endStateTxt),
                        requireView().findViewById<View>(ViewIds.timerLayout),
                    )

                    setVisibilityForViews(View.VISIBLE,
                        requireView().findViewById<TextView>(ViewIds.publishInFutureTagTxt),
                        requireView().findViewById<Button>(ViewIds.shareBtn),
                    )
                }

            } else if (singleLiveUI.playingState == PlayingState.End.name) {
                // The share button becomes a back button here; onShareClick compares its text with
                // the sharing string, so this label makes a tap call onBackPressed.
                requireView().findViewById<Button>(ViewIds.shareBtn).text = getString(R.string.back)

                setVisibilityForViews(View.VISIBLE,
                    requireView().findViewById<Button>(ViewIds.shareBtn),
                    requireView().findViewById<TextView>(ViewIds.endStateTxt),
                )

                setVisibilityForViews(View.GONE,
                    requireView().findViewById<View>(ViewIds.playLiveBtn),
                    requireView().findViewById<Button>(ViewIds.remindBtn),
                    requireView().findViewById<LinearLayout>(ViewIds.playingStateContainer),
                    requireView().findViewById<View>(ViewIds.timerLayout),
                    requireView().findViewById<TextView>(ViewIds.liveDateTxt),
                    requireView().findViewById<TextView>(ViewIds.publishInFutureTagTxt),
                )
            } else {
                // An unrecognised state is only reported remotely; the header keeps whatever
                // visibility it had before.
                RemoteLogger.getInstance().log("single Live : playState -> ${singleLiveUI.playingState} unknown value")
            }
        }

        observe(viewModel.getPlayerAction()) {
            // PlaybackPolicy sets up the play button, its text and its icon for the given action
            // type; onPlayClick later dispatches on the button's tag.
            PlaybackPolicy.setupPlayButton(
                buttonView = requireView().findViewById(ViewIds.playLiveBtn),
                playTextView = requireView().findViewById(ViewIds.playButtonText),
                imgView = requireView().findViewById(ViewIds.playButtonIcon),
                actionType = it,
            )
        }

        observe(viewModel.getErrorMessage()) {
            // A toast shows the error and the progress bar is hidden, so a failed load does not
            // leave the spinner on screen.
            context?.showToast(it)
            hideProgressBar(requireView().findViewById<ConstraintLayout>(ViewIds.progressBarLayout))
        }

        observe(viewModel.getEndOfList()) {
            // Marks paging as finished so the scroll view stops asking for pages.
            requireView().findViewById<PaginationNestedScrollView>(ViewIds.nestedScrollView).setState(state = PagingState.End)
        }

        observe(viewModel.getNotFound()) {
            // Pops this fragment before adding NotFoundFragment, so Back from the not-found screen
            // does not return to an empty live page.
            parentFragmentManager.popBackStack()
            addFragment(NotFoundFragment.newInstance())
        }

        observe(viewModel.getRelatedLives()) {
            // A non-empty page sets paging back to Idle so the next page can load, and appends its
            // items; an empty page ends paging.
            if (it.isNotEmpty()) {
                requireView().findViewById<PaginationNestedScrollView>(ViewIds.nestedScrollView).setState(state = PagingState.Idle)
                adapter?.addItems(list = it)
            } else {
                requireView().findViewById<PaginationNestedScrollView>(ViewIds.nestedScrollView).setState(state = PagingState.End)
            }
        }

        observe(viewModel.getConnectionRestored()) {
            // isNetworkAvailable returns a nullable value, so only an explicit true counts;
            // isAdded guards requireView when the event arrives after detach.
            if (isNetworkAvailable() == true && isAdded) {
                requireView().findViewById<PaginationNestedScrollView>(ViewIds.nestedScrollView).resetPage()
                adapter?.clearItems()
                viewModel.reloadList()
            }
        }

        // A second observer on the same error stream: alongside the toast above, any error also
        // ends paging.
        observe(viewModel.getErrorMessage()) { errorMessage ->
            requireView().findViewById<PaginationNestedScrollView>(ViewIds.nestedScrollView).setState(state = PagingState.End)
        }

        // Items 0 to 3 fill the day, hour, minute and second fields; a missing item shows "0", so
        // a three-item list leaves seconds at "0".
        observe(stateHolder.getTimes()) { times ->
            requireView().findViewById<TextView>(ViewIds.dayTxt).text = times.getOrNull(0)?.formatTimeUnit() ?: "0"
            requireView().findViewById<TextView>(ViewIds.hourTxt).text = times.getOrNull(1)?.formatTimeUnit() ?: "0"
            requireView().findViewById<TextView>(ViewIds.minuteTxt).text = times.getOrNull(2)?.formatTimeUnit() ?: "0"
            requireView().findViewById<TextView>(ViewIds.secondTxt).text = times.getOrNull(3)?.formatTimeUnit() ?: "0"
        }

        observe(stateHolder.getTimerFinished()) {

            // When the countdown ends the timer is hidden and the detail is fetched again if
            // online, so the detail observer draws the server's current state.
            requireView().findViewById<View>(ViewIds.timerLayout).visibility = View.GONE

            context?.let { ctx ->
                checkInternetConnection(
                    ctx,
                    activity as? AppCompatActivity,
                    R.id.noInternetContainer,
                    {
                        requireView().findViewById<FrameLayout>(ViewIds.noInternetFrame).visibility = View.VISIBLE
                    },
                    {
                        requireView().findViewById<FrameLayout>(ViewIds.noInternetFrame).visibility = View.GONE
                        // Only the detail is reloaded here; the related list is left as it is.
                        viewModel.loadLive(liveId)
                    },
                )
            }
        }

        observe(stateHolder.getTimerStopped()) {
            requireView().findViewById<View>(ViewIds.timerLayout).visibility = View.GONE
        }
    }


    /**
     * Sets up the shared PlayerManager with a supplier for this fragment's player view, then sets
     * the trailer URL, shows the volume button and starts playback at position 0.
     */
    private fun loadTrailer(
        url: String
    ) {
        context?.let {
            PlayerManager.initPlayer(it, null) {
                requireView().findViewById<StyledPlayerView>(ViewIds.playerView)
            }
        }

        PlayerManager.setMediaUrl(url.toMediaUrl())
        requireView().findViewById<ImageButton>(ViewIds.volumeBtn).visibility = View.VISIBLE
        PlayerManager.play(0L, 2, 2)
    }

    /**
     * Same connectivity flow as initData, except the related list restarts through loadPage(1)
     * rather than reloadList; onRefreshRequested calls it after clearing the adapter.
     */
    private fun showNoInternetDialog() {
        context?.let { ctx ->
            checkInternetConnection(
                ctx,
                activity as? AppCompatActivity,
                R.id.noInternetContainer,
                {
                    requireView().findViewById<FrameLayout>(ViewIds.noInternetFrame).visibility = View.VISIBLE
                },
                {
                    requireView().findViewById<FrameLayout>(ViewIds.noInternetFrame).visibility = View.GONE
                    val param = liveId
                    showProgressBar(requireView().findViewById<ConstraintLayout>(ViewIds.progressBarLayout))
                    viewModel.loadLive(param)
                    viewModel.loadPage(1)
                },
            )
        }
    }

    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Pull-to-refresh is enabled only while the app bar is fully expanded (offset 0), so any
        // collapse stops a downward swipe from starting a refresh.
        view?.findViewById<SwipeRefreshLayout>(ViewIds.pullToRefresh)?.isEnabled = verticalOffset == 0
    }

    private fun onRefreshRequested() {
        // Paging is reset and the list emptied before reloading, so page 1 does not get appended
        // after stale items.
        requireView().findViewById<PaginationNestedScrollView>(ViewIds.nestedScrollView).resetPage()
        adapter?.clearItems()
        //refresh no internet connection
        showNoInternetDialog()

        // The spinner is hidden after 500 ms whether or not loading has finished; view?. skips
        // this when the view is already gone.
        CoroutineScope(Dispatchers.Main).launch {
            delay(500)
            view?.findViewById<PullToRefresh>(ViewIds.pullToRefresh)?.isRefreshing = false
        }
    }

    private fun onPlayClick(
        v: View
    ) {
        // A tag matching none of the listed action types makes the click do nothing.
        when (v.tag) {
            PlayerActionType.Live -> {
                context?.let { VideoPlayerActivity.start(it, liveId) }
            }

            PlayerActionType.Login -> {
                AccountActivity.start(context, accountSource = AccountSource.SingleLive, mediaId = liveId)
            }

            PlayerActionType.Subscription -> {
                SubscriptionActivity.start(context)
            }

            // Both ACL and VPN apply, so the two policy messages are joined with a space and the
            // sheet is marked as ACL.
            PlayerActionType.ACLVPNLive -> {
                VpnBottomSheetFragment.newInstance(
                    mediaId = liveId,
                    message = PlaybackPolicy.getAclMessage() + " " + PlaybackPolicy.getVpnMessage(),
                    isAcl = true
                ).show(parentFragmentManager, null)
            }
            // Only the VPN case passes MediaDetailType.Live; the ACL cases pass isAcl instead.
            PlayerActionType.VPNLive -> {
                VpnBottomSheetFragment.newInstance(
                    mediaId = liveId,
                    message = PlaybackPolicy.getVpnMessage(),
                    mediaDetailType = MediaDetailType.Live
                ).show(parentFragmentManager, null)
            }

            PlayerActionType.ACLLive -> {

                VpnBottomSheetFragment.newInstance(
                    mediaId = liveId,
                    message = PlaybackPolicy.getAclMessage(),
                    isAcl = true
                ).show(parentFragmentManager, null)
            }
        }
    }

    private fun onBackClick(
        v: View
    ) {
        // Back, and the End-state share button, both go through the activity's back handling.
        activity?.onBackPressed()
    }

    private fun onVolumeClick(
        v: View
    ) {
        // Toggles between mute and unmute based on the current volume; a null volume means no
        // player, so the tap is ignored.
        PlayerManager.getVolume()?.let { volume ->
            if (volume.toFloat() == 0f) {
                requireView().findViewById<ImageButton>(ViewIds.volumeBtn).setImageResource(R.drawable.ic_volume)
                PlayerManager.unmute()
            } else {
                requireView().findViewById<ImageButton>(ViewIds.volumeBtn).setImageResource(R.drawable.ic_mute)
                PlayerManager.mute()
            }
        }
    }

    private fun onShareClick(
        v: View
    ) {
        // The action depends on the label set by the detail observer: Playing and Waiting set the
        // sharing text, which opens a plain-text share chooser with the live URL, while End sets
        // the back text.
        if (requireView().findViewById<Button>(ViewIds.shareBtn).text == getString(R.string.sharing)) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(
                Intent.EXTRA_TEXT,
                getString(R.string.share_live_url, liveId.toString())
            )
            // The chooser is created with an empty title.
            startActivity(Intent.createChooser(intent, ""))
        } else {
            activity?.onBackPressed()
        }
    }

    override fun handleBackPress() = false

    /**
     * Cancels the countdown so no timer events fire after the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        stateHolder.cancel()
    }

    override fun onPause() {
        super.onPause()
        // Pausing the shared player stops the trailer when the fragment leaves the foreground;
        // loadTrailer starts it again when detail is emitted.
        PlayerManager.pause()
    }
}
