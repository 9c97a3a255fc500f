package com.lanlania.garlador.mobile.videoPlayer

import android.view.ScaleGestureDetector
import kotlinx.coroutines.flow.update

class ScaleListener(
    private val host: VideoPlayerActivity.PlayerHolder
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
            host.activity.viewModel.run {
                // Only portrait playback changes isZoomed. In other orientations the gesture does
                // nothing.
                if (isPortraitPlayback()) {
                    isZoomed.update {
                        true
                    }
                }
            }
        } else {
            host.activity.viewModel.run {
                if (isPortraitPlayback()) {
                    isZoomed.update {
                        false
                    }
                }
            }
        }
    }
}
