/*
 * Shows a paged carousel of media slides that moves on by itself every seven seconds. A second
 * after a page is selected, it asks the adapter to play a preview in that page's player view.
 * initView reads the arguments that newInstance stored, initData asks the view model for slides,
 * and subscribeViews appends or prepends whatever arrives into the adapter. One Handler runs both
 * the seven-second advance timer and the one-second preview runnable, and touches, pause and
 * preview callbacks cancel or re-arm them. A tap on a slide comes back through onItemClickAction,
 * which logs an event and then opens a screen, a player or a bottom sheet chosen by the
 * MediaAction.
 */
package com.lanlania.garlador.mobile.slider_mo

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.microsoft.clarity.ll.e
import com.microsoft.clarity.ol.b
import com.microsoft.clarity.ol.c
import com.microsoft.clarity.ol.h
import com.microsoft.clarity.ol.i
import com.microsoft.clarity.ul.a
import com.lanlania.garlador.analytics.errorlogger.ErrorLoggerImpl
import com.lanlania.garlador.analytics.eventlogger.EventLoggerImpl
import com.lanlania.garlador.common.constant.MediaAction
import com.lanlania.garlador.common.constant.PagePaths
import com.lanlania.garlador.common.model.MediaDetailType
import com.lanlania.garlador.common.repository.media.model.NextEpisode
import com.lanlania.garlador.common.repository.media.model.PreviewDataModel
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.core.base.BaseBindingFragment
import com.lanlania.garlador.mobile.slider_mo.databinding.FragmentSliderBinding
import com.lanlania.garlador.pardis_bottom_sheet_mo.ui.PardisBottomSheetFragment
import com.lanlania.garlador.play_series_bottom_sheet_mo.SydaLorBottomSheetFragment
import com.lanlania.garlador.profile_policy_bottom_sheet_mo.adult.ProfilePolicyPlayableBottomSheetFragment
import com.lanlania.garlador.vpn_bottom_sheet_mo.adult.VpnBottomSheetFragment
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SliderFragment : BaseBindingFragment<FragmentSliderBinding>() {
    private val urlHandler: i by inject()
    private val detailNavigator: com.microsoft.clarity.ol.e by inject()
    private val playbackLauncher: c by inject()
    private val actionHandler: b by inject()
    private val authNavigator: AuthNavigator by inject()
    private val subscriptionNavigator: h by inject()
    private val sliderViewModel: SliderViewModel by viewModel()
    /**
     * Stays null until initView, so every adapter call below uses a safe call and does nothing
     * before the view exists.
     */
    private var adapter: SliderAdapter? = null
    /**
     * Stays null when the fragment has no arguments, and then initData loads no slider.
     */
    private var sliderId: Long? = null
    private var sliderType: String? = null
    /**
     * Starts as an empty string, but initView replaces it with getString, which can be null, so
     * logItemEvent falls back to an empty string.
     */
    private var sliderCategory: String? = ""
    private var isHomeSlider: Boolean = true
    /**
     * Created with no Looper argument, so it posts to the thread that built the fragment. The
     * advance timer and the preview runnable share it, and each cancel removes only its own
     * runnable.
     */
    private val handler = Handler()
    /**
     * Cleared by stopAutoSlide and set again by scheduleNextSlide. advanceSlide checks it after
     * each tick to decide whether to queue the next one.
     */
    private var autoSlideEnabled: Boolean = true
    /**
     * Holds the most recently queued preview runnable so that a later page change, onPause or
     * onDestroyView can remove it before it runs.
     */
    private var pendingScrollRunnable: Runnable? = null
    /**
     * Passed unchanged to playPreview. A change only takes effect on the next preview that is
     * queued.
     */
    private var scrollSpeed: Float? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSliderBinding =
        FragmentSliderBinding::inflate

    /**
     * A single instance is kept, so handler.removeCallbacks can find it and a reschedule never
     * leaves two ticks queued.
     */
    private val autoSlideRunnable = Runnable {
        advanceSlide()
    }

    companion object {
        fun newInstance(
            sliderId: Long,
            isHomeSlider: Boolean,
            payloadType: String?,
            categoryType: String?
        ): SliderFragment {
            val fragment = SliderFragment()
            // These keys must match the ones initView reads. A renamed key would silently fall
            // back to the Bundle default (0, false or null).
            val args = Bundle().apply {
                putLong("sliderId", sliderId)
                putBoolean("isHomeSlider", isHomeSlider)
                putString("sliderType", payloadType)
                putString("sliderCategory", categoryType)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun getViewModel(): SliderViewModel {
        return sliderViewModel
    }


    override fun initView() {
        // Every later step touches the binding, so nothing is set up when the view is missing.
        val binding = this.binding ?: return
        arguments?.let {
            sliderId = it.getLong("sliderId")
            isHomeSlider = it.getBoolean("isHomeSlider")
            sliderType = it.getString("sliderType")
            sliderCategory = it.getString("sliderCategory")
        }

        // Play info is requested only when the adapter reports a non-null media id. The URL
        // callback is handed straight to the playback launcher.
        adapter = SliderAdapter(
            sliderViewModel::getTimeZone,
            ::onItemClickAction,
            { mediaId, position, type ->
                mediaId?.let { id ->
                    sliderViewModel.loadItemPlayInfo(
                        id,
                        position,
                        type
                    )
                }
            },
            { context, url ->
                playbackLauncher.d(context, url)
            },
            sliderViewModel
        )
        binding.viewPager.adapter = adapter
        // The mediator creates one tab per adapter page and keeps the selected tab in step with
        // the pager.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ ->
            // Tabs act only as page indicators and get no text
        }.attach()

        // The pager's first child is the inner scrolling view that receives the touches. On
        // ACTION_DOWN, stopping and then rescheduling restarts the full seven-second countdown.
        // Returning false lets the pager keep handling the swipe itself.
        binding.viewPager.getChildAt(0)?.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                stopAutoSlide()
                scheduleNextSlide()
            }
            v.performClick()
            false
        }

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Each selection replaces any preview still waiting, so fast swipes only start a
                // preview on the page that stays put for a full second.
                schedulePageScroll(position)

            }
        })

    }

    override fun onResume() {
        super.onResume()
        val binding = this.binding ?: return
        // Assigns the current page to itself. The adapter is then told the fragment resumed, the
        // timer is re-armed, the visible page is rebound and its preview is queued again, undoing
        // what onPause stopped.
        binding.viewPager.currentItem = binding.viewPager.currentItem
        adapter?.onFragmentResumed()
        scheduleNextSlide()
        adapter?.notifyItemChanged(binding.viewPager.currentItem)
        schedulePageScroll(binding.viewPager.currentItem)
    }

    override fun onPause() {
        super.onPause()
        // Stops ticks and the queued preview while the fragment is not resumed. onResume queues
        // them again.
        stopAutoSlide()
        pendingScrollRunnable?.let { handler.removeCallbacks(it) }
    }

    override fun initData() {
        // A null sliderId (no arguments) skips the slider request. Home sliders also request the
        // home items, which arrive through a separate observer.
        sliderId?.let { sliderViewModel.loadSlider(it) }
        if (isHomeSlider) {
            sliderViewModel.loadHomeItems()
        }
    }

    override fun setListeners() {
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops a queued preview so that applyPageScroll cannot run against a binding that is
        // being torn down.
        pendingScrollRunnable?.let { handler.removeCallbacks(it) }
        a.a.Y()
    }

    override fun subscribeViews() {
        sliderViewModel.getSliderItems().observe(viewLifecycleOwner) { slides ->
            val binding = this.binding ?: return@observe
            // Null deliveries are ignored. Each non-null list is appended to the adapter and
            // restarts the timer, which only arms once the adapter has at least one item.
            slides?.let { newSlides ->
                adapter?.addItems(newSlides)
                scheduleNextSlide()
                // Decided from the size of the list just delivered. This path never makes the
                // indicator tabs visible again.
                if (newSlides.size <= 1) {
                    binding.tabLayout.visibility = View.GONE
                }
            }
        }

        sliderViewModel.getHomeItems().observe(viewLifecycleOwner) { newSlides ->
            newSlides?.let {
                // Home items are put before the slider's own items, and the timer restarts with
                // the new count.
                adapter?.prependItems(it)
                scheduleNextSlide()
            }
        }
        // Each state arrives as a pair, and its two parts are passed to the adapter in order. The
        // next-episode observer below unpacks its pair the same way.
        sliderViewModel.getPlayButtonState().f(this) { state ->
            adapter?.setPlayButtonState(state.first, state.second)
        }

        sliderViewModel.getNextEpisode().f(this) { pair ->
            adapter?.setNextEpisode(pair.first, pair.second)
        }
    }

    private fun onItemClickAction(
        action: MediaAction?,
        previewDataItem: PreviewDataModel?,
        episode: NextEpisode?
    ) {
        // Without preview data there is nothing to log or open, so the click is dropped.
        previewDataItem ?: return

        // The four series actions log the episode id, and only when both the episode and its
        // episodeId are present. The four live actions log nothing. Every other action, including
        // null, logs the preview id. Example: ACLSeries with episodeId 42 logs 42, Live logs
        // nothing, and Play logs previewDataItem.id.
        if (action == MediaAction.SydaLor || action == MediaAction.VPNSeries || action == MediaAction.ACLVPNSeries || action == MediaAction.ACLSeries) {
            episode?.let {
                it.episodeId?.let { id ->
                    logItemEvent(id)
                }
            }
        } else if (action != MediaAction.Live && action != MediaAction.ACLLive && action != MediaAction.VPNLive && action != MediaAction.ACLVPNLive) {
            logItemEvent(previewDataItem.id)
        }
        // Actions not listed here, and a null action, fall into else and do nothing after logging.
        when (action) {
            MediaAction.Subscription -> {
                subscriptionNavigator.a(context)
            }

            MediaAction.Play -> {
                context?.let {
                    playbackLauncher.a(it, previewDataItem.id)
                }
            }

            MediaAction.Single -> {
                // A missing type is treated as a movie. If the parent has no NavController,
                // runWithNavController only writes an error log.
                runWithNavController {
                    detailNavigator.b(
                        it,
                        previewDataItem.id,
                        previewDataItem.type ?: MediaDetailType.Movie.name
                    )
                }
            }

            MediaAction.SingleLive -> runWithNavController {
                detailNavigator.c(it, previewDataItem.id)
            }

            MediaAction.Live -> {
                context?.let {
                    playbackLauncher.b(it, previewDataItem.id)
                }
            }

            MediaAction.WebView -> previewDataItem.linkUrl?.let { linkUrl ->
                context?.let { ctx ->
                    linkUrl.e(ctx, previewDataItem.caption ?: "", null, get<i>())
                }
            }

            // A null episode returns from the whole method, so no dialog appears. The dialog's
            // play callback resumes the episode at its stored position, or at 0 when that position
            // is null.
            MediaAction.SydaLor -> {
                context?.let { ctx ->
                    showSydaLorDialog(
                        episode ?: return,
                        previewDataItem
                    ) {
                        episode.episodeId?.let { id ->
                            playbackLauncher.a(ctx, id, episode.position ?: 0L)
                        }
                    }
                }
            }

            MediaAction.Episodes -> {
                runWithNavController {
                    detailNavigator.i(
                        it,
                        previewDataItem.id,
                        previewDataItem.type ?: MediaDetailType.Movie.name,
                        true
                    )
                }
            }

            MediaAction.BuyTicket -> {
                // Rent details are passed as they are, and the sheet is attached to this
                // fragment's child FragmentManager.
                PardisBottomSheetFragment.newInstance(
                    previewDataItem.id,
                    previewDataItem.rentDescription,
                    previewDataItem.price,
                    previewDataItem.rentDuration
                ).show(childFragmentManager, null)
            }

            MediaAction.Login -> {
                authNavigator.navigateToLogin(
                    context
                )
            }

            MediaAction.VPN -> {
                VpnBottomSheetFragment.newInstance(
                    previewDataItem.id,
                    com.microsoft.clarity.pl.a.a_4.d(),
                    type = MediaDetailType.Movie
                ).show(childFragmentManager, null)
            }

            MediaAction.VPNEpisode -> {
                VpnBottomSheetFragment.newInstance(
                    previewDataItem.id,
                    com.microsoft.clarity.pl.a.a_4.d(),
                    type = MediaDetailType.Episode
                ).show(childFragmentManager, null)
            }

            MediaAction.VPNLive -> {
                VpnBottomSheetFragment.newInstance(
                    previewDataItem.id,
                    com.microsoft.clarity.pl.a.a_4.d(),
                    type = MediaDetailType.Live
                ).show(childFragmentManager, null)
            }

            MediaAction.VPNSeries -> {
                // Here too a missing episode returns before any sheet is shown. The VPN sheet is
                // opened from the dialog's play callback using the episode id, not the preview id.
                showSydaLorDialog(episode ?: return, previewDataItem) {
                    if (episode != null) {
                        VpnBottomSheetFragment.newInstance(
                            episode.episodeId,
                            com.microsoft.clarity.pl.a.a_4.d(),
                            type = MediaDetailType.Series
                        ).show(childFragmentManager, null)
                    }

                }
            }

            MediaAction.ACLVPN -> {
                VpnBottomSheetFragment.newInstance(
                    previewDataItem.id,
                    com.microsoft.clarity.pl.a.a_4.a() + " " + com.microsoft.clarity.pl.a.a_4.d(),
                    true
                ).show(childFragmentManager, null)
            }

            MediaAction.ACLLive -> {
                VpnBottomSheetFragment.newInstance(
                    previewDataItem.id,
                    com.microsoft.clarity.pl.a.a_4.a(),
                    true
                ).show(childFragmentManager, null)
            }

            MediaAction.ACLVPNLive -> {
                VpnBottomSheetFragment.newInstance(
                    previewDataItem.id,
                    com.microsoft.clarity.pl.a.a_4.a() + " " + com.microsoft.clarity.pl.a.a_4.d(),
                    true
                ).show(childFragmentManager, null)
            }

            MediaAction.ACLSeries -> {
                showSydaLorDialog(episode ?: return, previewDataItem) {
                    if (episode != null) {
                        VpnBottomSheetFragment.newInstance(
                            episode.episodeId,
                            com.microsoft.clarity.pl.a.a_4.a(),
                            true
                        ).show(childFragmentManager, null)
                    }

                }

            }

            MediaAction.ACLVPNSeries -> {
                showSydaLorDialog(episode ?: return, previewDataItem) {
                    if (episode != null) {
                        VpnBottomSheetFragment.newInstance(
                            episode.episodeId,
                            com.microsoft.clarity.pl.a.a_4.a() + " " + com.microsoft.clarity.pl.a.a_4.d(),
                            true
                        ).show(childFragmentManager, null)
                    }
                }

            }

            MediaAction.ACL -> {
                VpnBottomSheetFragment.newInstance(
                    previewDataItem.id,
                    com.microsoft.clarity.pl.a.a_4.a(),
                    true
                ).show(childFragmentManager, null)
            }

            // This branch and ProfilePolicyNotPlayable below build the same sheet with the same
            // two arguments.
            MediaAction.ProfilePolicyNotPlayableWarning -> {
                ProfilePolicyPlayableBottomSheetFragment.newInstance(
                    com.microsoft.clarity.pl.a.a_4.c(),
                    com.microsoft.clarity.pl.a.a_4.b()
                ).show(childFragmentManager, null)
            }

            MediaAction.ProfilePolicyNotPlayable -> {
                ProfilePolicyPlayableBottomSheetFragment.newInstance(
                    com.microsoft.clarity.pl.a.a_4.c(),
                    com.microsoft.clarity.pl.a.a_4.b()
                ).show(childFragmentManager, null)
            }

            else -> Unit
        }
    }

    /**
     * Runs the callback only when the parent fragment's NavController can be found. Otherwise the
     * navigation is skipped and an error is logged.
     */
    private fun runWithNavController(callback: (NavController) -> Unit) {
        getNavController()?.let {
            callback(it)
        } ?: Log.e("SliderFragmentTAG", "parent don't have any navController")
    }

    /**
     * The event gets the item id, the slider id as text (null when the fragment had no arguments),
     * the slider type and a page path. The path is an empty string for home sliders and the
     * Category path otherwise, paired with the category or an empty string.
     */
    private fun logItemEvent(id: Long) {
        EventLoggerImpl.getInstance().logEvent(
            com.microsoft.clarity.ls.a(
                id,
                null,
                sliderId?.toString(),
                sliderType,
                com.microsoft.clarity.et.q.a(
                    if (isHomeSlider) "" else PagePaths.Category.string,
                    sliderCategory ?: ""
                )
            )
        )
    }

    /**
     * Finds the first view with this id under the pager. Any exception goes to the error logger
     * and becomes null, and then applyPageScroll does nothing.
     */
    private fun getPlayerView(): StyledPlayerView? {
        return try {
            this.binding?.viewPager?.findViewById<StyledPlayerView>(R.id.player_view)
        } catch (e: Exception) {
            ErrorLoggerImpl.getInstance().a(e)
            null
        }
    }

    private fun getNavController(): NavController? {
        return try {
            // findNavController throws when the parent is not inside a navigation graph. The
            // exception is caught and turned into null, which is also the result when there is no
            // parent fragment.
            parentFragment?.findNavController()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun setScrollSpeed(speed: Float?) {
        this.scrollSpeed = speed
    }

    /**
     * onDismiss is registered as the dialog's play listener. The episodes listener opens the
     * episode list of the preview item, with the type defaulting to a movie.
     */
    private fun showSydaLorDialog(
        nextEpisode: NextEpisode,
        data: PreviewDataModel,
        onDismiss: () -> Unit
    ) {
        // The caption comes from the preview item. The error message is looked up by the episode's
        // play access type.
        SydaLorBottomSheetFragment.newInstance(
            nextEpisode,
            data.caption,
            sliderViewModel.getAccessErrorMessage(nextEpisode.contentPlayAccessType)
        ).apply {
            setOnPlayListener(onDismiss)
            setOnEpisodesListener {
                runWithNavController {
                    detailNavigator.i(
                        it,
                        data.id,
                        data.type ?: MediaDetailType.Movie.name,
                        true
                    )
                }
            }
            show(childFragmentManager, null)
        }
    }

    /**
     * The page count is read before moving. Example: with 3 pages on page 2, a move to page 3 is
     * requested, and because page 2 is the last page the pager is then set to page 0.
     */
    private fun advanceSlide() {
        val itemCount = adapter?.getItemCount() ?: 0
        this.binding?.let { binding ->
            val currentItem = binding.viewPager.currentItem

            binding.viewPager.setCurrentItem(currentItem + 1, true)

            // Wrap around to the first slide after the last one
            if (currentItem == itemCount - 1) {
                binding.viewPager.currentItem = 0
            }
        }
        // The next tick is queued only while auto-slide is enabled, so a stopAutoSlide ends the
        // chain after the current tick.
        if (autoSlideEnabled) {
            scheduleNextSlide()
        }
    }

    private fun scheduleNextSlide() {
        // The flag is set even when there are no items. With zero items no tick is posted, and a
        // later data delivery arms the timer.
        autoSlideEnabled = true
        val itemCount = adapter?.getItemCount() ?: 0
        if (itemCount > 0) {
            // Removing before posting keeps at most one pending tick, so repeated calls restart
            // the seven seconds instead of stacking ticks.
            handler.removeCallbacks(autoSlideRunnable)
            handler.postDelayed(autoSlideRunnable, 7000)
        }
    }

    private fun schedulePageScroll(position: Int) {
        pendingScrollRunnable?.let {
            handler.removeCallbacks(it)
        }
        // A new runnable is built only while the fragment is attached to a context.
        context?.let {
            pendingScrollRunnable = Runnable {
                applyPageScroll(position)
            }
        }
        pendingScrollRunnable?.let { handler.postDelayed(it, 1000L) }
    }

    private fun applyPageScroll(position: Int) {
        // Without a player view in the pager, no preview starts and the auto-slide timer keeps
        // running.
        val playerView = getPlayerView() ?: return
        adapter?.playPreview(
            position,
            playerView, object : a.a_2 {
                // This callback halts auto-advance without re-arming it.
                override fun a() {
                    stopAutoSlide()
                }

                // This callback runs one advance step at once, then stopAutoSlide removes the tick
                // that step queued and a fresh seven-second timer is armed.
                override fun b() {
                    autoSlideRunnable.run()
                    stopAutoSlide()
                    scheduleNextSlide()
                }
            }, scrollSpeed
        )
    }

    /**
     * Clears the flag first, so that an advanceSlide already running on the handler will not queue
     * another tick.
     */
    private fun stopAutoSlide() {
        autoSlideEnabled = false
        handler.removeCallbacks(autoSlideRunnable)
    }
}
