/*
 * Lays out sheet content in a top-aligned Column and clips it to a rectangle. Touch input on the
 * Column goes to a handler obtained from the sheet state, and a measure policy built from that
 * same state sizes the layout.
 */
package com.lanlania.garlador.common_app.compose.utils

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Layout

@Composable
fun MultiAnchorSheetContainer(
    modifier: Modifier,
    state: MultiAnchorSheetState,
    content: @Composable ColumnScope.() -> Unit
) {
    // Throws during composition when fewer than two anchors are defined, so callers must always
    // supply at least two.
    if (state.anchors.size < 2) throw IllegalArgumentException(
        "at least two anchor should be defined!"
    )
    // Keyed on state, so the policy and the pointer handler are rebuilt only when a different
    // state object is passed.
    val measurePolicy = remember(state) {
        ContentMeasurePolicy(state)
    }
    val handler = remember(state) {
        state.multiAnchorPointerHandler()
    }

    Layout(
        content = {
            Column(
                modifier = Modifier.pointerInput(state, block = handler),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = content
            )
        },
        modifier = modifier
            .clip(RectangleShape),
        measurePolicy = measurePolicy
    )
}
