/*
 * Shows the video player's mini player card and keeps it in step with the view model. The card is
 * inflated at most once from a ViewStub, either in playInMiniPlayer or when the state or loading
 * flow needs it. Setup attaches an edge snapper and an action dialog to the card. subscribe
 * collects three flows: mini player state drives visibility, the bound player and snapping;
 * loading drives a spinning cover; orientation-based margins feed the snapper.
 */
package com.lanlania.garlador.mobile.fragments.live_browser.mini_player

import android.content.res.Resources
import android.util.Size
import android.view.View
import android.view.ViewStub
import app.ui.binding.PlayerCardBinding
import com.garlador.model.media.PlayDetailDataModel
import com.lanlania.garlador.common_app.compose.utils.dialog.ComposeDialogController
import com.lanlania.garlador.common_app.compose.utils.dialog.DialogType
import com.lanlania.garlador.mobile.fragments.live_browser.dialog.MiniPlayerActionDialog
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerViewModel
import com.lanlania.garlador.player_common.mini_player.MiniPlayerState
import com.lanlania.garlador.utils.extension.collectLatestLifeCycle
import com.lanlania.garlador.utils.extension.startSpinning
import com.lanlania.garlador.utils.extension.stopSpinning
import app.player.model.WindowSize
import geometry.Margin
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class MiniPlayerUiDelegation(
    private val activity: VideoPlayerActivity,
    private val viewModel: VideoPlayerViewModel,
) {
    /**
     * Null when the activity has no view with this id, and then inflate never produces a card.
     */
    private val viewStub: ViewStub? = activity.findViewById(R.id.hold_stub)

    /**
     * Lazy, so the orientation flow is mapped only when subscribe first reads it.
     */
    private val miniPlayerMargin: Lazy<Flow<Margin>> = lazy {
        viewModel.currentScreenOrientation.map { orientation ->
            marginFor(orientation)
        }
    }

    private var edgeSnapper: MiniPlayerEdgeSnapper? = null
    private var miniPlayerBinding: PlayerCardBinding? = null
    private val actionDialog =
        ComposeDialogController<Void>("MiniPlayerActionDialog", null, activity)

    private fun marginFor(orientation: Int): Margin {
        val density = Resources.getSystem().displayMetrics.density
        // At density 2, orientation 0 gives top 96 and margin 144, so Margin gets 144, 48, 48,
        // 144; any other orientation gives 48 for all four.
        val topMargin: Float = if (orientation == 0) {
            48f * density
        } else {
            0f
        }
        val margin = topMargin + 24f * density
        return Margin(margin.toInt(), (24f * density).toInt(), (24f * density).toInt(), margin.toInt())
    }

    private fun setupMiniPlayer(binding: PlayerCardBinding) {
        binding.cardView.apply {
            edgeSnapper = MiniPlayerEdgeSnapper(MiniPlayerPositioner(this))
            actionDialog.setContent {
                // Each of the dialog's three actions closes it.
                MiniPlayerActionDialog(playFullScreen = { dismiss() }, exitPIP = { dismiss() }, exit = { dismiss() })
            }
            setOnClickListener {
                // Taps open the action dialog only once playback has started; in other states they
                // do nothing.
                if (viewModel.miniPlayerManager.state.value is MiniPlayerState.StartedState) {
                    actionDialog.show(DialogType.Dialog(), null)
                }
            }
        }
    }

    private fun pendingTransformSize(size: WindowSize?): Size? =
        size?.let {
            // The width is half the shorter window side and the height keeps a 1.8 ratio, so 1080
            // by 2340 gives 540 by 300. A null size gives null.
            val w = Math.min(it.width, size.height)
            val scaledW = (0.5f * w).roundToInt()
            Size(scaledW, (scaledW / 1.8f).roundToInt())
        }

    private fun inflate() {
        viewStub?.let { stub ->
            if (stub.parent != null) {
                try {
                    // also stores the binding before setupMiniPlayer runs, so the binding stays
                    // set even if setup throws.
                    setupMiniPlayer(PlayerCardBinding.bind(stub.inflate()).also { miniPlayerBinding = it })
                } catch (_: Exception) {
                    // the mini player simply stays unavailable
                }
            }
        }
    }

    fun playInMiniPlayer(episodeId: Long, playDetails: PlayDetailDataModel?) {
        inflate()
        val binding = miniPlayerBinding ?: return
        // When the view model has no video size yet, the card is not resized and the mini player
        // is not started.
        pendingTransformSize(viewModel.videoSize.value)?.let { size ->
            val cardView = binding.cardView
            cardView.layoutParams?.let { params ->
                params.width = size.width
                params.height = size.height
                cardView.layoutParams = params
            }
            viewModel.startMiniPlayer(episodeId, size, playDetails)
        }
    }

    fun subscribe() {
        activity.collectLatestLifeCycle(viewModel.miniPlayerManager.state) { state ->
            val miniPlayerState = state.isActive || state is MiniPlayerState.FetchingState
            if (state is MiniPlayerState.ClosedState) {
                edgeSnapper?.stopListening()
            }
            if (miniPlayerState) {
                // edgeSnapper exists only after a successful inflate, so setting the margin and
                // starting listening do nothing if the card was never inflated before this
                // emission.
                val snapper = edgeSnapper
                if (snapper != null) {
                    val margin = marginFor(viewModel.currentScreenOrientation.value)
                    snapper.setMargin(margin)
                }
                edgeSnapper?.startListening()
                inflate()
            }
            miniPlayerBinding?.apply {
                cardView.visibility = if (miniPlayerState) View.VISIBLE else View.GONE
                root.visibility =
                    if (state.isActive || state is MiniPlayerState.FetchingState) View.VISIBLE else View.GONE
                // The player view shows only while active, and the player is set to null in any
                // state other than StartedState.
                playerView.visibility = if (state.isActive) View.VISIBLE else View.GONE
                playerView.player = (state as? MiniPlayerState.StartedState)?.player
            }
        }
        // A loading emission also inflates the card, so the spinner can appear before any play
        // call.
        activity.collectLatestLifeCycle(viewModel.miniPlayerManager.loadingState) { loading ->
            if (loading) inflate()
            miniPlayerBinding?.coverImage?.apply {
                visibility = if (loading) View.VISIBLE else View.GONE
                if (loading) startSpinning() else stopSpinning()
            }
        }
        activity.collectLatestLifeCycle(miniPlayerMargin.value) { margin ->
            edgeSnapper?.setMargin(margin)
        }
    }
}
