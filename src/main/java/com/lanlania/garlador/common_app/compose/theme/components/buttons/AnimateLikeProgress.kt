package com.lanlania.garlador.common_app.compose.theme.components.buttons

import androidx.compose.runtime.MutableFloatState
import com.lanlania.garlador.common_app.util.MediaAnimationUtils

/**
 * Animates the progress of the thumb-up (like) animation.
 * This function delegates to [MediaAnimationUtils.animateProgress] using a callback to update the provided
 * mutable state with the current progress value.
 *
 * @param likeAnimationProgress A mutable float state that holds the current animation progress.
 */
suspend fun animateLikeProgress(likeAnimationProgress: MutableFloatState) {
    // Every value passed to the callback overwrites the state, so readers see only the latest
    // progress. Nothing here resets it to zero before starting.
    MediaAnimationUtils.animateProgress { longAnimationProgress ->
        // Update the like animation progress state with the new value.
        likeAnimationProgress.floatValue = longAnimationProgress
    }
}
