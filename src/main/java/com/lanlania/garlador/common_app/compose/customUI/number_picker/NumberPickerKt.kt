package com.lanlania.garlador.common_app.compose.customUI.number_picker

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.rememberTextMeasurer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * snapshotFlow emits the current isDragging at once, so if no drag is running the callback fires
 * as soon as the effect starts, before any user input.
 */
@Composable
fun NumberPicker(
    modifier: Modifier = Modifier,
    value: Int,
    valueRange: IntRange,
    size: Int = 3,
    wrap: Boolean = true,
    onValueChanged: (Int) -> Unit,
    formatter: (Int) -> String = { it.toString() },
    style: FilterCategoryHolder = defaultStyle()
) {
    val state = rememberNumberPickerState(
        range = valueRange,
        initialValue = value,
        shownCount = size,
        wrap = wrap
    )

    // take most recent value of valueChanged without restarting the LaunchedEffect below
    val valueChangeLambda by rememberUpdatedState(newValue = onValueChanged)
    // Captured when the effect launches. Later changes to value do not restart it, so the fallback
    // stays the first value.
    val initialValue = value

    // Keyed on state only: a new state restarts collection, but a new callback or value does not.
    LaunchedEffect(key1 = state) {
        // listening to the dragging, to avoid invoking valueChanged while drag has not ended
        snapshotFlow { state.isDragging }
            .collectLatest { isDragging ->
                if (!isDragging) {
                    // selectedValue can be initialValue (also used) or new value of the state
                    val selectedValue = state.selectedValue ?: initialValue

                    // you can send selected value to view model or do anything you want
                    valueChangeLambda(selectedValue)
                }
            }
    }

    NumberPickerContent(
        modifier = modifier,
        state = state,
        formatter = formatter,
        style = style
    )
}

@Composable
fun NumberPickerContent(
    modifier: Modifier = Modifier,
    state: NumberPickerState,
    formatter: (Int) -> String = { it.toString() },
    style: FilterCategoryHolder = defaultStyle()
) {
    val scope = rememberCoroutineScope()
    val updatedFormatter by rememberUpdatedState(newValue = formatter)

    // format numbers to string label list, follows numbers
    val labels by remember(state) {
        // updatedFormatter is read as state, so a new formatter re-runs this without a new
        // remember key.
        derivedStateOf {
            state.numbers.map { updatedFormatter(it) }
        }
    }

    // text measurer and it's measured textLayout instances
    val textMeasurer = rememberTextMeasurer()
    // Keyed by label text, so equal labels share one entry. Lazy, so only labels actually drawn
    // get measured.
    val textLayouts = remember(labels, style.textStyle) {
        val layouts = HashMap<String, Lazy<TextLayoutResult>>()
        for (label in labels) {
            layouts[label] = lazy { textMeasurer.measure(text = label, style = style.textStyle) }
        }
        layouts
    }

    Canvas(
        modifier = modifier
            .clip(RoundedCornerShape(style.cornerRadius))
            .background(style.backgroundColor)
            .scrollOnTap(scope, state)
            .draggable(
                state = state,
                orientation = Orientation.Vertical,
                startDragImmediately = false,
                onDragStarted = { state.onDragStarted() },
                onDragStopped = { velocity -> state.onDragStopped(velocity) },
                reverseDirection = true
            )
            .graphicsLayer {
                // the fading edge blends with DstIn, which needs its own layer
                compositingStrategy = CompositingStrategy.Offscreen
            }
            .applyFadingEdge()
    ) {
        // pass the canvas height to the state before the items are laid out
        state.setItemSize(size.height)

        for (item in state.items) {
            // Items whose index has no label or measured text are skipped, not drawn blank.
            val label = labels.getOrNull(item.index) ?: continue
            val measuredText = textLayouts[label]?.value ?: continue

            // measured text is ready!!!
            drawItem(scope = this, item = item, style = style, textLayout = measuredText)
        }

        drawFadingEdge(scope = this, startFraction = state.startFraction, style = style)
        drawFadingEdge(scope = this, startFraction = state.endFraction, style = style)
    }
}

// masks the content so that it fades out toward the top and bottom edges
fun Modifier.applyFadingEdge(): Modifier = drawWithContent {
    // Content is drawn first, then DstIn keeps it only where the gradient is opaque, so the outer
    // quarters fade to transparent.
    drawContent()
    drawRect(
        brush = Brush.verticalGradient(
            0f to Color.Transparent,
            0.25f to Color.Black,
            0.75f to Color.Black,
            1f to Color.Transparent
        ),
        blendMode = BlendMode.DstIn
    )
}

fun defaultStyle(): FilterCategoryHolder = FilterCategoryHolder()

// position of v between s and e as a fraction, 0 when the range is empty
fun inverseLerp(v: Float, s: Float, e: Float): Float {
    // Avoids division by zero. Example: v=15, s=10, e=20 gives 0.5; values outside s..e give
    // results beyond 0..1.
    if (e == s) {
        return 0f
    }
    return (v - s) / (e - s)
}

fun Modifier.scrollOnTap(scope: CoroutineScope, state: NumberPickerState): Modifier =
    pointerInput(Unit) {
        // Scrolls run in the composition scope, so they outlive the tap but are cancelled when the
        // picker leaves composition.
        detectTapGestures(
            onTap = {
                scope.launch { state.scrollToTapPosition(it) }
            }
        )
    }
