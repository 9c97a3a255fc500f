/*
 * Connects each visibility flow of a PlayerUiVisibility to views in the video player activity's
 * binding, so that player state decides what is shown on screen. Most views fade through the
 * animateVisibility extension, while some are switched directly with no animation.
 * animateVisibility keeps one animator per view in the view's tag and reuses it for each fade-in,
 * and leaves fade-outs to fadeOutView. setupPlayerVisibility starts every collector through the
 * activity's collectLatestLifeCycle. The activity's binding must already exist when it is called;
 * if it is null, no collector is started. Some flows, such as castIconVisibility,
 * onMainPlayerUiVisibility and showThumbnail, each drive two different views.
 */
package com.lanlania.garlador.mobile.videoPlayer.ui_visibility

import android.animation.ValueAnimator
import android.view.View
import androidx.lifecycle.Lifecycle
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity
import com.lanlania.garlador.utils.extension.animateFloat
import com.lanlania.garlador.utils.extension.collectLatestLifeCycle
import com.lanlania.garlador.utils.extension.fadeOutView
import com.lanlania.garlador.utils.extension.startSpinning
import com.lanlania.garlador.utils.extension.stopSpinning
import dimension.toPx
import com.lanlania.garlador.mobile.R
import controls.PlaybackMode

// Fades the view in when visible, otherwise fades it out and hides it.
fun View.animateVisibility(visible: Boolean) {
    // The target can only be VISIBLE or GONE, so a false value hides the view through fadeOutView
    // with true as its second argument.
    when (if (visible) View.VISIBLE else View.GONE) {
        View.VISIBLE -> {
            // The running fade animator is kept in the view's tag so it can be reused and cancelled.
            val animator = getTag(R.id.tag_fade_animator) as? ValueAnimator ?: ValueAnimator()
            setTag(R.id.tag_fade_animator, animator)

            // Listeners are removed before cancel, so cancelling the reused animator does not run
            // callbacks left from an earlier fade, such as one that would hide the view.
            animator.apply {
                removeAllUpdateListeners()
                removeAllListeners()
                cancel()
                // The alpha is reset to 0 only when the view is not already visible. A view that
                // is shown or halfway through a fade starts from its current alpha, so repeated
                // true values do not make it flicker.
                if (this@animateVisibility.visibility != View.VISIBLE) {
                    this@animateVisibility.visibility = View.VISIBLE
                    this@animateVisibility.alpha = 0f
                }
            }

            // The fade starts from the current alpha and goes to 1, passing 300L, and the callback
            // writes each value back into the view's alpha.
            animator.animateFloat(alpha, 1f, 300L, { value -> alpha = value })
        }

        View.INVISIBLE -> fadeOutView(300L, false)
        View.GONE -> fadeOutView(300L, true)
    }
}

fun PlayerUiVisibility.setupPlayerVisibility(
    activity: VideoPlayerActivity,
) {
    // The binding@ label lets the nested lambdas reach binding views as this@binding, since inside
    // with and run blocks a bare this refers to something else.
    activity.binding?.run binding@{
        // Spinning starts before the fade-in and stops before the fade-out, so the thumbnail spins
        // only while it is meant to be visible.
        activity.collectLatestLifeCycle(this@setupPlayerVisibility.backButtonVisibility) { visible ->
            if (visible) this@binding.thumbnail.startSpinning()
            else this@binding.thumbnail.stopSpinning()
            this@binding.thumbnail.animateVisibility(visible)
        }

        activity.collectLatestLifeCycle(this@setupPlayerVisibility.controllerShadow) { visible ->
            if (visible) this@binding.posterImage.startSpinning()
            else this@binding.posterImage.stopSpinning()
            this@binding.posterImage.animateVisibility(visible)
        }

        // The three button flags each map to one view. The mode decides the seek bar, time and
        // title together, and controlsOverlay is switched directly with no fade.
        activity.collectLatestLifeCycle(this@setupPlayerVisibility.playbackControllersVisibility) { state ->
            with(this@binding.playerControls) {
                menuButton.animateVisibility(state.playButtonEnabled)
                liveIcon.animateVisibility(state.forwardButtonEnabled)
                backButton.animateVisibility(state.backwardButtonEnabled)
                when (val mode = state.mode) {
                    is PlaybackMode.PlaybackModeActive -> {
                        seekBar.animateVisibility(true)
                        timeText.animateVisibility(true)
                        titleText.animateVisibility(true)
                        // While the mode is active, the overlay is GONE when its animateVisibility
                        // flag is false and VISIBLE otherwise.
                        controlsOverlay.visibility = if (!mode.animateVisibility) View.GONE else View.VISIBLE
                    }

                    else -> {
                        seekBar.animateVisibility(false)
                        timeText.animateVisibility(false)
                        titleText.animateVisibility(false)
                        controlsOverlay.visibility = View.GONE
                    }
                }
            }
        }

        activity.collectLatestLifeCycle(this@setupPlayerVisibility.staticBackButtonVisibility) {
            this@binding.controlsContainer.animateVisibility(it)
        }

        activity.collectLatestLifeCycle(this@setupPlayerVisibility.labelsVisibility) {
            this@binding.infoContainer.animateVisibility(it)
        }

        // castIconVisibility is collected a second time further down to fade castButton. Here it
        // switches backgroundView at once.
        activity.collectLatestLifeCycle(this@setupPlayerVisibility.castIconVisibility) { isVisible ->
            this@binding.playerControls.backgroundView.visibility =
                if (isVisible) View.VISIBLE else View.GONE
        }

        val mainPlayerView = this@binding.secondaryPlayerView
        // If the lookup throws, getOrNull gives null, and the header collector below then does
        // nothing because of the safe call.
        val castBlackOverlay = runCatching {
            mainPlayerView.findViewById<View>(R.id.cast_black_overlay) as? View
        }.getOrNull()

        activity.collectLatestLifeCycle(this@setupPlayerVisibility.controllerHeaderVisibility) { isVisible ->
            castBlackOverlay?.visibility = if (isVisible) View.VISIBLE else View.GONE
        }

        // For a non-empty collection both views are shown. When it is empty, composeHeader becomes
        // INVISIBLE and keeps its layout space, while bottomShadow becomes GONE and gives its
        // space up.
        activity.collectLatestLifeCycle(this@setupPlayerVisibility.bottomControllers) { visible ->
            this@binding.playerControls.run {
                composeHeader.visibility = if (visible.isNotEmpty()) View.VISIBLE else View.INVISIBLE
                bottomShadow.visibility = if (visible.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }

        // The mode is passed on unchanged to the controls' root view.
        activity.collectLatestLifeCycle(this@setupPlayerVisibility.controllerVisibilityMode) {
            playerControls.rootView.visibilityMode = it
        }

        activity.collectLatestLifeCycle(this@setupPlayerVisibility.bottomControllersVisibility) { visible ->
            this@binding.playerControls.run {
                bottomBar.visibility = if (visible.isNotEmpty()) View.VISIBLE else View.GONE
                castControls.rootFrame.animateVisibility(visible.isNotEmpty())
            }
        }

        activity.collectLatestLifeCycle(this@setupPlayerVisibility.showThumbnail) {
            this@binding.closeButton.visibility = if (it) View.VISIBLE else View.GONE
        }

        val castControls = this@binding.playerControls.castControls
        activity.collectLatestLifeCycle(this@setupPlayerVisibility.pictureInPictureButtonVisibility) {
            castControls.forwardButton.animateVisibility(it)
        }

        activity.collectLatestLifeCycle(this@setupPlayerVisibility.settingButtonVisibility) {
            castControls.playButton.animateVisibility(it)
        }

        // Only this collector passes RESUMED as minActiveState; the others use the helper's
        // default.
        activity.collectLatestLifeCycle(
            this@setupPlayerVisibility.pinchIconVisibility,
            minActiveState = Lifecycle.State.RESUMED
        ) { visible ->
            castControls.settingsButton.animateVisibility(visible)
        }

        activity.collectLatestLifeCycle(this@setupPlayerVisibility.onMainPlayerUiVisibility) {
            castControls.fullscreenButton.animateVisibility(it)
        }

        activity.collectLatestLifeCycle(this@setupPlayerVisibility.castIconVisibility) {
            castControls.castButton.animateVisibility(it)
        }

        activity.collectLatestLifeCycle(this@setupPlayerVisibility.onAdPlayerUiVisibility) {
            castControls.rewindButton.animateVisibility(it)
        }

        // setPadding replaces all four paddings, so the left, top and right paddings of the
        // subtitle view become 0, and only the bottom takes the converted value.
        activity.collectLatestLifeCycle(this@setupPlayerVisibility.subtitlePadding) { bottomPadding ->
            activity.subtitleView?.setPadding(0, 0, 0, bottomPadding.toPx())
        }

        activity.collectLatestLifeCycle(this@setupPlayerVisibility.footerVisibility) {
            this@binding.composeBottom.animateVisibility(it)
        }

        // onMainPlayerUiVisibility also fades fullscreenButton above. Here it switches
        // composeOverlay directly.
        activity.collectLatestLifeCycle(this@setupPlayerVisibility.onMainPlayerUiVisibility) {
            this@binding.composeOverlay.visibility =
                if (it) View.VISIBLE else View.GONE
        }

        // This uses the same guarded lookup as the cast overlay. A null container makes the
        // showThumbnail collector below do nothing, while closeButton, which is driven by the same
        // flow, still updates.
        val thumbnailContainer = this@binding.secondaryPlayerView.run {
            runCatching {
                val cont = findViewById<View>(R.id.exo_artwork_container)
                cont as? View
            }.getOrNull()
        }

        activity.collectLatestLifeCycle(this@setupPlayerVisibility.showThumbnail) { visible ->
            thumbnailContainer?.visibility =
                if (visible) View.VISIBLE else View.GONE
        }
    }
}
