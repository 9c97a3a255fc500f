/*
 * Draws the double-tap seek overlay for a video player from a SeekController's flows.
 * DoubleTapSeekOverlay collects the controller's visibility, position, amount and seek-state flows
 * as lifecycle-aware state and passes them down as lambdas. SeekIndicator draws nothing unless the
 * visibility flag is true. When it is true, it stacks a shaded full-size box, a backward bubble at
 * the left, a forward bubble at the right, and a label with a progress bar along the bottom. Each
 * SeekBubble appears only during a double-tap seek in its own direction, and it fades in
 * SeekAmountText again for every new amount.
 */
package com.lanlania.garlador.mobile.ui.double_tab_seek

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanlania.garlador.common_app.compose.utils.bottomShadow
import com.lanlania.garlador.mobile.videoPlayer.SeekController
import com.lanlania.garlador.mobile.videoPlayer.SeekDirection
import com.lanlania.garlador.mobile.videoPlayer.SeekState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import theme.AppTypography
import com.lanlania.garlador.common_app.compose.theme.AppColors.black
import theme.ContentColor
import com.lanlania.garlador.common_app.compose.utils.ContentWrapper
import utils.formatLabel

@Composable
fun DoubleTapSeekOverlay(seekHelper: SeekController) {
    // Each value starts from its initial value until the flow first emits, and collection pauses
    // while the lifecycle is below STARTED.
    val isVisible by seekHelper.seekStateValues.collectAsStateWithLifecycle(initialValue = false)
    val seekPosition by seekHelper.mappedPositionFlow.collectAsStateWithLifecycle(initialValue = 0f)
    val seekAmount by seekHelper.positionFlow.collectAsStateWithLifecycle(initialValue = 0L)
    val seekState by seekHelper.seekState.collectAsStateWithLifecycle(initialValue = SeekState.NotSeeking)

    // The lambdas read the collected state only when called, so each value is read inside the
    // child that uses it, such as the bar's draw block.
    SeekIndicator(
        isVisible = isVisible,
        seekPosition = { seekPosition },
        seekState = { seekState },
        seekAmount = { seekAmount as Long }
    )
}

@Composable
fun SeekIndicator(
    isVisible: Boolean,
    seekPosition: () -> Float,
    seekState: () -> SeekState,
    seekAmount: () -> Long
) {
    // When hidden, the whole subtree leaves composition, so the bubbles' remembered state is
    // dropped.
    if (isVisible) {
        ContentWrapper {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .bottomShadow(
                        black.copy(alpha = .5f),
                        0.2f,
                        inverted = true
                    ),

                ) {
                // A horizontal bias of -0.8 puts the bubble at a tenth of the free width: in a
                // 400px box with a 100px bubble, its left edge is at (1 - 0.8) / 2 * 300 = 30px.
                SeekBubble(
                    modifier = Modifier
                        .align(BiasAlignment(-0.8f, 0f)),
                    seekState = seekState,
                    direction = SeekDirection.Backward
                )
                // With bias 0.8 the left edge sits at 0.9 of the free width, which is 270px in the
                // same example.
                SeekBubble(
                    modifier = Modifier
                        .align(BiasAlignment(0.8f, 0f)),
                    seekState = seekState,
                    direction = SeekDirection.Forward
                )
                SeekControls(
                    modifier = Modifier
                        .padding(horizontal = 64.dp)
                        .offset(y = (-5).dp)
                        .align(Alignment.BottomCenter),
                    seekPosition = seekPosition,
                    seekAmount = seekAmount
                )
            }
        }
    }
}


@Composable
fun SeekLabel(
    modifier: Modifier,
    seekAmount: () -> Long
) {
    // Keyed on the lambda instance, so a new lambda rebuilds the derived state, and Text gets a
    // new string only when the number changes.
    val seekText by remember(seekAmount) {
        derivedStateOf {
            seekAmount().toString()
        }
    }
    Text(
        text = seekText,
        modifier = modifier,
        color = ContentColor,
        textAlign = TextAlign.Left,
        style = AppTypography.body.copy(
            fontSize = 16.sp,
            shadow = Shadow(blurRadius = 5f)
        )
    )
}

@Composable
fun SeekBubble(
    modifier: Modifier,
    seekState: () -> SeekState,
    direction: SeekDirection
) {
    val currentState = remember(seekState) {
        derivedStateOf {
            seekState()
        }
    }
    // Seek amount of this side, or null while the other side (or nothing) is seeking
    val seekAmount = remember(currentState, direction) {
        derivedStateOf {
            (currentState.value as? SeekState.DoubleTabSeeking)
                ?.takeIf { it.direction == direction }
                ?.amount
        }
    }
    // A NotSeeking state, or a seek in the other direction, hides this bubble and starts its
    // fade-out.
    val isShown by remember(currentState, direction) {
        derivedStateOf {
            (currentState.value as? SeekState.DoubleTabSeeking)?.direction == direction
        }
    }
    // Remembered outside AnimatedVisibility, so the alpha keeps its last value while hidden until
    // snapTo resets it.
    val seekAnimation = remember { Animatable(0f) }

    AnimatedVisibility(
        visible = isShown,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // The scope and the animator live inside the visibility content, so they are created each
        // time the bubble enters and discarded after it fades out.
        val scope = rememberCoroutineScope()
        val animator = remember { SeekAnimator() }
        // Replays the pop-in animation whenever a new seek amount arrives
        LaunchedEffect(Unit) {
            // Started in its own coroutine, so the collection below begins without waiting for it.
            scope.launch { animator.pulse.start() }
            // snapshotFlow emits the current amount first and then only on change, so repeating
            // the same amount does not replay the animation.
            snapshotFlow { seekAmount.value }
                .filterNotNull()
                .collectLatest {
                    // Launched in the outer scope, so when collectLatest cancels this block for a
                    // newer amount, the restart already started keeps running.
                    scope.launch { animator.restart() }
                    // Snapping to 0 makes each fade start from invisible, and a newer amount
                    // cancels animateTo midway and starts over.
                    seekAnimation.snapTo(0f)
                    seekAnimation.animateTo(1f)
                }
        }
        SeekAmountText(
            seekTimeMs = seekAmount.value,
            seekLabel = when (direction) {
                // The sign is prefixed to the raw amount, so Forward with 10000 passes "+10000" to
                // formatLabel.
                SeekDirection.Forward -> "+"
                SeekDirection.Backward -> "-"
            },
            seekAnimation = seekAnimation,
            seekOffset = animator.blurRadius
        )
    }
}

@Composable
fun SeekControls(
    modifier: Modifier,
    seekPosition: () -> Float,
    seekAmount: () -> Long
) {
    Column(
        modifier = modifier
    ) {
        SeekLabel(
            modifier = Modifier
                .padding(horizontal = 24.dp, vertical = 12.dp)
                .align(Alignment.Start),
            seekAmount = seekAmount
        )
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .height(3.dp)
        ) {
            // The bar fills from the left in proportion to seekPosition(): a 300px bar at 0.25
            // draws 75px.
            drawRect(
                color = ContentColor,
                size = size.copy(width = size.width * seekPosition())
            )
        }
    }
}

@Composable
fun SeekAmountText(
    seekTimeMs: Long?,
    seekLabel: String,
    seekAnimation: Animatable<Float, *>,
    seekOffset: Float
) {
    // The amount is null whenever the state is not a double-tap seek in this bubble's direction,
    // and then no text is drawn.
    if(seekTimeMs == null) return
    Text(
        text = formatLabel("$seekLabel$seekTimeMs"),
        modifier = Modifier.graphicsLayer {
            // Read inside the layer block, so each animation frame changes alpha without
            // recomposing the Text.
            alpha = seekAnimation.value
        },
        color = ContentColor,
        textAlign = TextAlign.Center,
        maxLines = 1,
        style = AppTypography.body.copy(
            fontSize = 24.sp,
            baselineShift = BaselineShift(-0.15f),
            shadow = Shadow(color = black, blurRadius = seekOffset),
            textAlign = TextAlign.Center
        )
    )
}
