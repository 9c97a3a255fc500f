/*
 * Builds a remembered HorizontalOverScrollDetector and watches drag interactions for it. When a
 * drag stops or is cancelled after reaching the full over-scroll, it calls the left or right
 * callback by the offset's sign, then springs the offset back.
 */
package com.lanlania.garlador.common_app.util

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState

@Composable
fun rememberHorizontalOverScrollDetector(
    interactionSource: InteractionSource,
    onReset: () -> Unit,
    onLeftOverScroll: () -> Unit,
    onRightOverScroll: () -> Unit,
    isEnabled: () -> Boolean,
): HorizontalOverScrollDetector {
    // Latest-value holders let the long-lived detector and effects call the newest lambdas without
    // being recreated.
    val latestOnLeft = rememberUpdatedState(onLeftOverScroll)
    val latestOnRight = rememberUpdatedState(onRightOverScroll)
    val latestIsEnabled = rememberUpdatedState(isEnabled)
    val latestOnReset = rememberUpdatedState(onReset)

    val detector =
        remember {
            // maxOffset is in scroll pixels, so a callback needs 150 px of over-scroll.
            HorizontalOverScrollDetector(
                isEnabled = { latestIsEnabled.value() },
                maxOffset = 150f,
            )
        }

    // The detector is remembered, so this runs onReset once when it enters composition.
    LaunchedEffect(detector) {
        latestOnReset.value()
    }

    // When a drag ends, fire the matching callback for a full over-scroll and spring back.
    LaunchedEffect(interactionSource) {
        interactionSource.interactions.collect { interaction ->
            if (interaction is DragInteraction.Stop || interaction is DragInteraction.Cancel) {
                // Fraction 1 means the offset reached ±150; a positive offset calls
                // onLeftOverScroll.
                if (latestIsEnabled.value() && detector.overScrollFraction >= 1f) {
                    val offset = detector.overScrollOffset.floatValue
                    if (offset > 0f) {
                        latestOnLeft.value()
                    } else if (offset < 0f) {
                        latestOnRight.value()
                    }
                }
                // Runs after every stop or cancel, whether or not a callback fired.
                detector.animateOverScrollToZero()
            }
        }
    }
    return detector
}
