package com.lanlania.garlador.common_app.compose.theme.components.buttons

import androidx.compose.runtime.MutableFloatState
import com.lanlania.garlador.common_app.util.MediaAnimationUtils

/**
 * Animates the progress of the thumb-down (dislike) animation.
 * Similar to [animateLikeProgress], this function delegates to [MediaAnimationUtils.animateProgress] to update
 * the provided state with the current progress.
 *
 * @param dislikeAnimationProgress A mutable float state that holds the current animation progress for the dislike action.
 */
suspend fun animateDislikeProgress(dislikeAnimationProgress: MutableFloatState) {
    // Same as the like variant but writes to its own state, so like and dislike progress move
    // independently. This state is not reset before starting either.
    MediaAnimationUtils.animateProgress { longAnimationProgress ->
        // Update the dislike animation progress state with the new value.
        dislikeAnimationProgress.floatValue = longAnimationProgress
    }
}
