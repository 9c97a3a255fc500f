package com.lanlania.garlador.mobile.videoPlayer

import android.content.ContextWrapper
import android.view.ScaleGestureDetector
import android.view.View
import sourcecheck.PlayerSourceChecks
import kotlinx.coroutines.flow.update

class ScaleListener(
    private val wrapperView: () -> View
) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    /**
     * Starts at 0, so a gesture with no onScale counts as zooming out.
     */
    var scaleFactor = 0f
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        // Returning true rebases the detector, so this keeps only the last step's ratio.
        scaleFactor = detector.scaleFactor
        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        if (this.scaleFactor > 1.0f) {
            activity().viewModel.run {
                // Only portrait playback changes isFullScreen (the zoom). Otherwise the gesture does
                // nothing.
                if (isPortraitPlayback()) {
                    isFullScreen.update {
                        true
                    }
                }
            }
        } else {
            activity().viewModel.run {
                if (isPortraitPlayback()) {
                    isFullScreen.update {
                        false
                    }
                }
            }
        }
    }

    // The player's view belongs to the player activity, possibly behind a themed context.
    private fun activity(): VideoPlayerActivity {
        var context = wrapperView().context
        while (context !is VideoPlayerActivity) context = (context as ContextWrapper).baseContext
        return context
    }

    /** A video taller than wide, shown in landscape with the controllers (the pinch icon's case). */
    private fun VideoPlayerViewModel.isPortraitPlayback(): Boolean = isPortraitVideo(
        videoSize.value,
        PlayerSourceChecks.isLiveStream(playerState),
        isControllerVisible.value,
        wrapperView().resources.configuration.orientation
    )
}
