/*
 * Hosts a paged media slider that advances itself every seven seconds, starts a preview for the
 * page a second after it settles, and turns taps on a slide into playback, navigation or a policy
 * sheet. Arguments from the factory are read in initViews, which also builds the adapter, the
 * pager listeners and the app bar listener; initData then asks the view model for slides, and
 * observers push slides, items, rent status and next episodes back into the adapter. One Handler
 * carries both the auto-scroll runnable and the delayed preview start. The lifecycle callbacks
 * restart, cancel or release this timed work.
 */
package com.lanlania.garlador.mobile.slider

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.analytics.client.core.domain.event.AnalyticsEvent
import com.analytics.client.core.domain.tracker.AnalyticsTracker
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lanlania.garlador.common.core.AccessRestrictionType
import com.lanlania.garlador.common.core.ContentCategories
import com.lanlania.garlador.common.core.MediaDetailType
import com.lanlania.garlador.common.core.PlayerActionType
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.common.core.extension.joinCategories
import com.lanlania.garlador.common.repository.media.model.NextEpisode
import com.lanlania.garlador.common.repository.media.model.PreviewDataModel
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.account.AccountActivity
import com.lanlania.garlador.mobile.core.PlaybackPolicy
import com.lanlania.garlador.mobile.core.PlayerManager
import com.lanlania.garlador.mobile.mediaDetail.MediaDetailFragment
import com.lanlania.garlador.mobile.mediaDetail.SydaLorBottomSheetFragment
import com.lanlania.garlador.mobile.mediaDetail.ProfilePolicyPlayableBottomSheetFragment
import com.lanlania.garlador.mobile.mediaDetail.VpnBottomSheetFragment
import com.lanlania.garlador.mobile.mediaPlayer.videoPlayer.VideoPlayerActivity
import com.lanlania.garlador.mobile.pardis.PardisBottomSheetFragment
import com.lanlania.garlador.mobile.singleLive.SingleLiveFragment
import com.lanlania.garlador.mobile.subscription2.SubscriptionActivity
import com.lanlania.garlador.mobile.webview.StartPage
import com.lanlania.garlador.mobile.webview.WebViewActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.abs

class SliderFragment : BaseFragment() {
    private val viewModel: SliderViewModel by viewModel()
    /**
     * Carries both timers: the repeating auto-scroll post and the delayed preview start are
     * removed from it separately, so cancelling one leaves the other queued.
     */
    private val handler = Handler()
    /**
     * A single fixed instance, so handler.removeCallbacks in stopAutoScroll can find and cancel
     * the pending auto-scroll post.
     */
    private val autoScrollRunnable: Runnable = Runnable { this.advanceAutoScroll() }
    private var adapter: SliderAdapter? = null
    private var isHomeSlider = true
    private var sliderId: Long? = null
    private var sliderType: String? = null
    private var sliderCategory: String? = ""
    /**
     * Holds the last posted preview-start runnable so a newer page selection or onPause can cancel
     * it before it fires.
     */
    private var scrollRunnable: Runnable? = null
    /**
     * Set to 0f while the app bar is fully collapsed and null otherwise, then handed to
     * adapter.playPreview when a preview starts.
     */
    private var appBarOffset: Float? = null
    /**
     * Read by advanceAutoScroll to decide whether to post the next tick; stopAutoScroll clears it
     * and scheduleAutoScroll sets it.
     */
    private var autoScrollEnabled = true

    companion object Factory {
        fun newInstance(
            sliderId: Long,
            isHomeSlider: Boolean,
            sliderType: String?,
            sliderCategory: String?
        ) = SliderFragment().apply {
            // These keys must match the ones read back in initViews, or the fragment falls back to
            // its field defaults.
            arguments = Bundle().apply {
                putLong("sliderId", sliderId)
                putBoolean("isHomeSlider", isHomeSlider)
                putString("sliderType", sliderType)
                putString("sliderCategory", sliderCategory)
            }
        }
    }

    override fun handleBackPress() = false

    override fun getLayoutId() = R.layout.fragment_slider

    @Suppress("DEPRECATION")
    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        arguments?.let {
            // getLong yields 0 when the key is absent, so sliderId is non-null whenever arguments
            // exist, and initData then loads that slider.
            sliderId = it.getLong("sliderId")
            isHomeSlider = it.getBoolean("isHomeSlider")
            sliderType = it.getString("sliderType")
            sliderCategory = it.getString("sliderCategory")
        }
        // Runs two passes per tap: the first sends an analytics event, the second acts on the
        // action type. A null item ignores the tap.
        val onSliderClick: (playerAction: PlayerActionType?, item: PreviewDataModel?, episode: NextEpisode?) -> Unit =
            { playerAction, item, episode ->
                if (item != null) {
                    // Series actions are tracked by the episode id and only when an episode is
                    // present. The four live variants are not tracked. Every other action,
                    // including null, is tracked by the item id.
                    when (playerAction) {
                        PlayerActionType.SydaLor, PlayerActionType.VPNSeries,
                        PlayerActionType.ACLVPNSeries, PlayerActionType.ACLSeries -> {
                            episode?.episodeId?.let {
                                this.trackSliderView(it)
                            }
                        }
                        PlayerActionType.Live, PlayerActionType.ACLLive,
                        PlayerActionType.VPNLive, PlayerActionType.ACLVPNLive -> {
                        }
                        else -> this.trackSliderView(item.id)
                    }
                    // Action types not listed here, including null, fall through to the empty else
                    // branch and do nothing.
                    when (playerAction) {
                        PlayerActionType.Play -> {
                            context?.apply {
                                VideoPlayerActivity.playMedia(this, item.id)
                            }
                        }
                        PlayerActionType.Single -> addFragment(
                            MediaDetailFragment.newInstance(
                                item.id,
                                item.type
                            )
                        )
                        PlayerActionType.Episodes -> addFragment(
                            MediaDetailFragment.newInstance(
                                item.id,
                                item.type,
                                true
                            )
                        )
                        PlayerActionType.SydaLor -> {
                            context?.apply {
                                // On the sheet's play button, plays the next episode from its
                                // saved position, or from 0 when the position is null.
                                showSydaLorSheet(episode, item) {
                                    if (episode != null) {
                                        episode.episodeId?.let { id ->
                                            VideoPlayerActivity.playEpisode(
                                                this,
                                                id,
                                                episode.position ?: 0L
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        // showSydaLorSheet shows nothing when episode is null, so every series
                        // branch is a no-op without an episode.
                        PlayerActionType.VPNSeries -> showSydaLorSheet(episode, item) {
                            if (episode != null) {
                                val bottomSheetFragment = VpnBottomSheetFragment.newInstance(
                                    episode.episodeId,
                                    PlaybackPolicy.vpnMessage(),
                                    mediaDetailType = MediaDetailType.Series
                                )
                                bottomSheetFragment.show(parentFragmentManager, null)
                            }
                        }
                        // The ACL and ACLVPN variants pass true as the third argument, while the
                        // VPN variants pass a named mediaDetailType (Movie, Series or Live). The
                        // combined ACLVPN variants join both messages with a single space.
                        PlayerActionType.ACL -> {
                            val bottomSheetFragment = VpnBottomSheetFragment.newInstance(
                                item.id,
                                PlaybackPolicy.aclMessage(),
                                true
                            )
                            bottomSheetFragment.show(parentFragmentManager, null)
                        }
                        PlayerActionType.ACLSeries -> showSydaLorSheet(episode, item) {
                            if (episode != null) {
                                val bottomSheetFragment = VpnBottomSheetFragment.newInstance(
                                    episode.episodeId,
                                    PlaybackPolicy.aclMessage(),
                                    true
                                )
                                bottomSheetFragment.show(parentFragmentManager, null)
                            }
                        }
                        PlayerActionType.ACLVPN -> {
                            val bottomSheetFragment = VpnBottomSheetFragment.newInstance(
                                item.id,
                                "${PlaybackPolicy.aclMessage()} ${PlaybackPolicy.vpnMessage()}",
                                true
                            )
                            bottomSheetFragment.show(parentFragmentManager, null)
                        }
                        PlayerActionType.ACLVPNSeries -> showSydaLorSheet(episode, item) {
                            if (episode != null) {
                                val bottomSheetFragment = VpnBottomSheetFragment.newInstance(
                                    episode.episodeId,
                                    "${PlaybackPolicy.aclMessage()} ${PlaybackPolicy.vpnMessage()}",
                                    true
                                )
                                bottomSheetFragment.show(parentFragmentManager, null)
                            }
                        }
                        PlayerActionType.VPN -> {
                            val bottomSheetFragment =
                                VpnBottomSheetFragment.newInstance(
                                    item.id,
                                    PlaybackPolicy.vpnMessage(),
                                    mediaDetailType = MediaDetailType.Movie
                                )
                            bottomSheetFragment.show(parentFragmentManager, null)

                        }
                        PlayerActionType.Login -> startActivity(
                            Intent(
                                context,
                                AccountActivity::class.java
                            )
                        )
                        PlayerActionType.SingleLive -> addFragment(
                            SingleLiveFragment.newInstance(
                                item.id
                            )
                        )
                        PlayerActionType.Live -> context?.apply {
                            VideoPlayerActivity.playLive(this, item.id)
                        }
                        PlayerActionType.Subscription -> SubscriptionActivity.start(
                            context
                        )
                        // When the link contains the https scheme, every occurrence is swapped for
                        // the app's garlador scheme and an ACTION_VIEW intent is fired. If
                        // startActivity throws, for example when no activity handles the rewritten
                        // URI, the original link opens in WebViewActivity instead.
                        PlayerActionType.WebView -> {
                            item.linkUrl?.let { linkUrl ->
                                try {
                                    var deepLink = linkUrl
                                    if (deepLink.contains("https://"))
                                        deepLink = deepLink.replace(
                                            "https://",
                                            "garlador://"
                                        )
                                    val intent =
                                        Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
                                    startActivity(intent)
                                } catch (e: Exception) {
                                    startActivity(
                                        WebViewActivity.createIntent(
                                            context,
                                            linkUrl,
                                            item.caption.orEmpty(),
                                            StartPage.Home
                                        )
                                    )
                                }
                            }
                        }
                        PlayerActionType.ProfilePolicyNotPlayable -> {
                            val bottomSheetFragment =
                                ProfilePolicyPlayableBottomSheetFragment.newInstance(
                                    PlaybackPolicy.profilePolicyTitle(),
                                    PlaybackPolicy.profilePolicyMessage()
                                )
                            bottomSheetFragment.show(parentFragmentManager, null)
                        }
                        // The warning variant shows the same sheet, with the same title and
                        // message, as ProfilePolicyNotPlayable.
                        PlayerActionType.ProfilePolicyNotPlayableWarning -> {
                            val bottomSheetFragment =
                                ProfilePolicyPlayableBottomSheetFragment.newInstance(
                                    PlaybackPolicy.profilePolicyTitle(),
                                    PlaybackPolicy.profilePolicyMessage()
                                )
                            bottomSheetFragment.show(parentFragmentManager, null)
                        }
                        PlayerActionType.BuyTicket -> {
                            val bottomSheetFragment = PardisBottomSheetFragment.newInstance(
                                item.id,
                                item.rentDescription,
                                item.price,
                                item.rentDuration
                            )
                            bottomSheetFragment.show(parentFragmentManager, null)
                        }
                        PlayerActionType.ACLLive -> {
                            val bottomSheetFragment = VpnBottomSheetFragment.newInstance(
                                item.id,
                                PlaybackPolicy.aclMessage(),
                                true
                            )
                            bottomSheetFragment.show(parentFragmentManager, null)
                        }
                        PlayerActionType.VPNLive -> {
                            val bottomSheetFragment =
                                VpnBottomSheetFragment.newInstance(
                                    item.id,
                                    PlaybackPolicy.vpnMessage(),
                                    mediaDetailType = MediaDetailType.Live
                                )
                            bottomSheetFragment.show(parentFragmentManager, null)
                        }
                        PlayerActionType.ACLVPNLive -> {

                            val bottomSheetFragment = VpnBottomSheetFragment.newInstance(
                                item.id,
                                "${PlaybackPolicy.aclMessage()} ${PlaybackPolicy.vpnMessage()}",
                                true
                            )
                            bottomSheetFragment.show(parentFragmentManager, null)
                        }
                        else -> {
                        }
                    }

                }
            }

        // The position travels with the id so the status the view model publishes later can be
        // applied to the matching adapter row. A null id sends no request.
        val onRentClick: (long: Long?, position: Int, buyDescription: String?) -> Unit =
            { long, position, buyDescription ->
                if (long != null) {
                    viewModel.checkItemStatus(long, position, buyDescription)
                }
            }
        adapter = SliderAdapter(onSliderClick, onRentClick)

        view?.findViewById<ViewPager2>(R.id.view_pager_slider)?.let { viewPager ->
            viewPager.adapter = adapter
            TabLayoutMediator(requireView().findViewById(R.id.tab_layout_slider), viewPager) { _, _ -> }.attach()
            // Child 0 of a ViewPager2 is its internal RecyclerView, which receives the finger
            // events. Each ACTION_DOWN restarts the seven-second countdown, so the pager never
            // advances right after a touch. Returning false leaves the event to the pager, so
            // swipes still work.
            viewPager?.getChildAt(0)?.apply {
                setOnTouchListener { v, event ->
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        stopAutoScroll()
                        scheduleAutoScroll()
                    }
                    v.performClick()
                    false
                }
            }
            viewPager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                // Every page change, whether from a swipe, auto-scroll or onResume, goes through
                // the one-second delayed preview start.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    scheduleScrollToPage(position)
                }
            })
        }
        if (parentFragment != null) {
            (parentFragment?.view?.findViewById<View>(R.id.app_bar_base) as AppBarLayout?)?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                appBarOffset =
                    if (abs(verticalOffset) == appBarLayout.totalScrollRange) {
                        PlayerManager.pausePreview()
                        0f
                    } else {
                        PlayerManager.resumePreview()
                        null
                    }
            })
        }
    }

    override fun setupObservers() {
        viewModel.apply {
            getSliderList().observe(viewLifecycleOwner, Observer(this@SliderFragment::onSliderSuccess))

            getItemList().observe(viewLifecycleOwner, Observer(this@SliderFragment::onItemsSuccess))

            // Status and next-episode updates are observed with the fragment itself as owner, not
            // the view lifecycle. They therefore stay subscribed from when setupObservers runs
            // until the fragment is destroyed, not just while the view exists.
            getItemStatus().observe(this@SliderFragment, Observer(this@SliderFragment::onItemStatusChanged))

            getNextEpisode().observe(this@SliderFragment, Observer(this@SliderFragment::onNextEpisodeChanged))
        }
    }

    /**
     * The pair is the adapter position and its restriction type, matching the position passed to
     * checkItemStatus in onRentClick.
     */
    private fun onItemStatusChanged(statusPair: Pair<Int, AccessRestrictionType>) {
        adapter?.updateItemStatus(statusPair.first, statusPair.second)
    }

    private fun onNextEpisodeChanged(episodePair: Pair<Int, NextEpisode?>) {
        adapter?.updateNextEpisode(episodePair.first, episodePair.second)
    }

    /**
     * With 3 slides, lastIndex is 2. From page 1 it moves to page 2. From page 2 it first requests
     * page 3, then jumps back to page 0. With no adapter, lastIndex is -1 and no page matches it.
     */
    private fun advanceAutoScroll() {
        val lastIndex = (adapter?.itemCount ?: 0) - 1
        view?.findViewById<ViewPager2>(R.id.view_pager_slider)?.apply {
            val currentPosition = currentItem
            setCurrentItem(currentPosition + 1, true)
            // wrap around to the first page after the last one
            if (currentPosition == lastIndex) {
                setCurrentItem(0, true)
            }
        }
        // Only reschedules while enabled, so a tick that fires after a preview has started, or
        // after stopAutoScroll, ends the cycle.
        if (autoScrollEnabled) {
            scheduleAutoScroll()
        }
    }

    private fun stopAutoScroll() {
        autoScrollEnabled = false
        // Clearing the flag alone would not cancel a post already queued, so the pending runnable
        // is removed too.
        handler.removeCallbacks(autoScrollRunnable)
    }

    /**
     * Does not remove an earlier post, so callers in this file pair it with stopAutoScroll to keep
     * one tick pending. With no slides nothing is posted, but the flag is still set.
     */
    private fun scheduleAutoScroll() {
        autoScrollEnabled = true
        if ((adapter?.itemCount ?: 0) > 0) {
            handler.postDelayed(
                autoScrollRunnable, 7000
            )
        }
    }

    /**
     * Both buttons of the sheet stay local to this fragment. The episode button opens the media
     * detail with the same flag the Episodes action uses, and the play button runs the caller's
     * action.
     */
    private fun showSydaLorSheet(
        episode: NextEpisode?,
        item: PreviewDataModel,
        action: () -> Unit
    ) {
        if (episode != null) {
            SydaLorBottomSheetFragment.newInstance(episode, item.caption).apply {
                setOnEpisodeClick {
                    this@SliderFragment.addFragment(
                        MediaDetailFragment.newInstance(
                            item.id,
                            item.type,
                            true
                        )
                    )
                }
                setOnPlayClick { action.invoke() }
            }.show(parentFragmentManager, null)
        }
    }

    override fun setupListeners() {
    }

    /**
     * Debounces preview starts. Each new call cancels the previous pending start, so quick swipes
     * across three pages start a preview only for the last one, one second after it settles.
     * Nothing is posted once the fragment is detached from its context.
     */
    private fun scheduleScrollToPage(position: Int) {
        scrollRunnable?.let {
            handler.removeCallbacks(it)
        }
        if (context != null) {
            val runnable = Runnable { scrollToPage(position) }
            scrollRunnable = runnable
            handler.postDelayed(runnable, 1000)
        }
    }

    /**
     * Despite its name, this starts the preview for the given page rather than moving the pager.
     */
    private fun scrollToPage(position: Int) {
        view?.findViewById<ViewPager2>(R.id.view_pager_slider)?.let {
            adapter?.playPreview(position,
                it,
                object : PlayerManager.ViewEventCallback() {
                    // Auto-scroll stays off for the whole preview so the page does not change
                    // under a playing clip.
                    override fun onPreviewStarted() {
                        stopAutoScroll()
                    }

                    // Runs the tick immediately to advance one page. advanceAutoScroll does not
                    // reschedule here, because onPreviewStarted cleared the flag. The stop and
                    // schedule pair then queues a fresh seven-second timer.
                    override fun onPreviewFinished() {
                        autoScrollRunnable.run()
                        stopAutoScroll()
                        scheduleAutoScroll()
                    }
                },
                appBarOffset
            )
        }
    }

    private fun onSliderSuccess(list: List<Any>?) {
        list?.let {
            adapter?.setSliders(it)
            scheduleAutoScroll()
            // With zero or one slide the tab dots have nothing to switch between, so the indicator
            // is hidden. A later, longer list does not show it again here.
            if (it.size <= 1) {
                view?.findViewById<View>(R.id.tab_layout_slider)?.visibility = View.GONE
            }
        }
    }

    private fun onItemsSuccess(list: List<Any>?) {
        list?.let {
            adapter?.setItems(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-selecting the current page, refreshing the adapter and restarting both timers picks
        // up where the pager was left. The auto-scroll was stopped in onStop and the pending
        // preview was cancelled in onPause.
        view?.findViewById<ViewPager2>(R.id.view_pager_slider)?.apply {
            setCurrentItem(currentItem)
            this@SliderFragment.adapter?.refresh()
            stopAutoScroll()
            scheduleAutoScroll()
            this@SliderFragment.adapter?.n(currentItem)
            scheduleScrollToPage(currentItem)
        }
    }

    override fun onPause() {
        super.onPause()
        // Only the pending preview start is cancelled here, and the player is released. The
        // auto-scroll runnable stays queued until onStop.
        scrollRunnable?.let {
            handler.removeCallbacks(it)
        }
        PlayerManager.release()
    }

    override fun onStop() {
        super.onStop()
        stopAutoScroll()
    }

    /**
     * Relies on initViews having already copied sliderId and isHomeSlider from the arguments.
     * Otherwise no slider is loaded and the home items load by default.
     */
    override fun initData() {
        sliderId?.let {
            viewModel.loadSlider(it)
        }
        if (isHomeSlider){
            viewModel.loadHomeItems()
        }
    }

    /**
     * For a home slider the first category is empty. Otherwise it is
     * ContentCategories.Category.getValue(), and a null sliderCategory becomes an empty string
     * before both are passed to joinCategories.
     */
    private fun trackSliderView(mediaId: Long) {
        AnalyticsTracker.getInstance().sendEvent(
            AnalyticsEvent(
                mediaId,
                null,
                sliderId?.toString(),
                sliderType,
                joinCategories(
                    arrayOf(
                        if (isHomeSlider) "" else ContentCategories.Category.getValue(),
                        sliderCategory.orEmpty()
                    )
                )
            )
        )
    }
}
