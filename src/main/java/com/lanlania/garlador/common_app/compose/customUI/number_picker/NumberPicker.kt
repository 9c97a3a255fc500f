/*
 * Provides a vertical wheel picker drawn on a Canvas. The value-based overload builds a
 * NumberPickerState and watches its selectedValue through snapshotFlow. It reports only values
 * that differ from the latest given value, then hands off to the state-based overload. That
 * overload turns each entry of the range into a label and caches a lazily measured text layout per
 * label. It passes the state to draggable as its DraggableState and to a tap handler, and
 * delegates drawing to NumberPickerDrawer, which reads the same state at draw time.
 */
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
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.rememberTextMeasurer
import app.compose.util.rememberNumberPickerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun NumberPicker(
    modifier: Modifier,
    value: Int,
    range: IntRange,
    visibleItemCount: Int = 3,
    enabled: Boolean,
    onValueChanged: (Int) -> Unit,
    label: (Int) -> String,
    style: NumberPickerStyle,
) {
    // rememberUpdatedState lets the long-lived effect below read the newest callback and value
    // without restarting when they change.
    val currentOnValueChanged by rememberUpdatedState(onValueChanged)
    val currentValue by rememberUpdatedState(value)

    val state = rememberNumberPickerState(
        range, value, visibleItemCount, enabled
    )

    // Reports the selected value whenever it differs from the given one.
    LaunchedEffect(state) {
        // Each change of selectedValue is compared with the latest given value.
        snapshotFlow { state.selectedValue }
            .collect { if (it != currentValue) currentOnValueChanged(it) }
    }

    NumberPicker(modifier, state, label, style)
}

/**
 * Draws the items of [state] as a vertically draggable wheel.
 */
@Composable
fun NumberPicker(
    modifier: Modifier,
    state: NumberPickerState,
    label: (Int) -> String,
    style: NumberPickerStyle,
) {
    val scope = rememberCoroutineScope()
    val currentLabel by rememberUpdatedState(label)
    // The remember is keyed only on state, but currentLabel is read inside the derivation, so a
    // new label lambda recomputes the list. For example, range 1..3 with label {"$it"} gives ["1",
    // "2", "3"].
    val items = remember(state) {
        derivedStateOf { state.range.map { currentLabel(it) } }
    }
    val textMeasurer = rememberTextMeasurer()
    // Each label maps to a Lazy, so only labels that are actually drawn get measured. Duplicate
    // labels share one entry, and the later write replaces the earlier one.
    val textLayouts = remember(items.value, style.textStyle) {
        val map = HashMap<String, Lazy<TextLayoutResult?>>()
        for (text in items.value) {
            map[text] = lazy { textMeasurer.measure(text, style.textStyle) }
        }
        map
    }
    // The clip comes before the background, so the background is rounded too. startDragImmediately
    // = false lets taps reach scrollOnTap before a drag takes over, and reverseDirection flips the
    // sign of every vertical delta sent to the state.
    Canvas(
        modifier = modifier
            .clip(RoundedCornerShape(style.cornerRadius))
            .background(color = style.backgroundColor, shape = RectangleShape)
            .scrollOnTap(scope, state)
            .draggable(
                state = state,
                orientation = Orientation.Vertical,
                startDragImmediately = false,
                onDragStarted = { state.onDragStarted() },
                onDragStopped = { velocity -> state.onDragStopped(velocity) },
                reverseDirection = true,
            )
            .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
            .drawWithContent { drawContent() },
        onDraw = remember(items, state, textLayouts, style) {
            // The drawer is rebuilt only when its keys change; it reads the current state values
            // on each draw.
            NumberPickerDrawer(
                state = state,
                textLayouts = textLayouts,
                colors = style,
                items = items
            )
        },
    )
}

/**
 * pointerInput is keyed on Unit, so the tap detector is not restarted when scope or state change.
 */
private fun Modifier.scrollOnTap(scope: CoroutineScope, state: NumberPickerState): Modifier =
    pointerInput(Unit) {
        // Each tap launches scrollToTapped with the tap's y position in pixels from the canvas
        // top, without waiting for the scroll to finish.
        detectTapGestures { offset ->
            scope.launch { state.scrollToTapped(offset.y) }
        }
    }
