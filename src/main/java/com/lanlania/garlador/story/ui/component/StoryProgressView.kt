/*
 * Drives a segmented story progress bar from one Animatable that runs from 0 to 1.
 * animateSegmentIndex maps each new progress value to a segment index. restartSegmentProgress
 * resets, resumes or cancels the animation. Both work on shared state holders: the current
 * segment, the running flag and the animation Job.
 */
package com.lanlania.garlador.story.ui.component

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.collections.immutable.ImmutableList

/**
 * Suspends for as long as it collects progress updates. For example, with cumulativeFractions
 * [0.25, 0.5, 1.0] and p = 0.3, the first fraction at or above p is at index 1.
 */
private suspend fun animateSegmentIndex(
    progressAnim: Animatable<Float, AnimationVector1D>,
    cumulativeFractions: List<Float>,
    segmentDurations: ImmutableList<Long>,
    currentSegment: MutableIntState
) = snapshotFlow { progressAnim.value }
    .distinctUntilChanged()
    .collect { p ->
        val idx = cumulativeFractions.indexOfFirst { p <= it }
        // If no fraction reaches p, for example when the list is empty, the index falls back to
        // the last segment.
        currentSegment.intValue = idx.takeIf { it >= 0 } ?: segmentDurations.lastIndex
    }

private suspend fun restartSegmentProgress(
    progressAnim: Animatable<Float, AnimationVector1D>,
    scope: CoroutineScope,
    shouldReset: MutableState<Boolean>,
    currentSegment: MutableIntState,
    isRunning: MutableState<Boolean>,
    totalDuration: Long,
    job: MutableState<Job?>
) {
    if (shouldReset.value) {
        progressAnim.snapTo(0f)
        currentSegment.intValue = 0
        shouldReset.value = false
        isRunning.value = true
    }
    if (isRunning.value) {
        // The tween covers only the part that is left, so the speed stays the same after a resume.
        // For example, a totalDuration of 10000 with progress 0.4 gives 0.6 × 10000 = 6000 ms.
        val remaining = (1f - progressAnim.value)
        if (remaining > 0f) {
            job.value = scope.launch {
                try {
                    progressAnim.animateTo(
                        1f,
                        animationSpec = tween((totalDuration * remaining).toInt(), easing = LinearEasing)
                    )
                } catch (e: CancellationException) {
                    // A cancelled animation only stops the progress
                } finally {
                    // This runs on both completion and cancellation, so the running flag is
                    // cleared either way.
                    isRunning.value = false
                }
            }
        } else {
            isRunning.value = false
        }
    } else {
        // When not running, the stored job is cancelled but its reference is kept.
        job.value?.cancel()
    }
}
