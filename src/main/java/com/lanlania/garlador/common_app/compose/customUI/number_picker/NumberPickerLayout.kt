package com.lanlania.garlador.common_app.compose.customUI.number_picker

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch

/**
 * The picker's visible rows around its selected item; a tap above or below the selection steps
 * the picker one item that way.
 */
@Composable
fun NumberPickerLayout(
    modifier: Modifier,
    formatter: (Int) -> String,
    state: NumberPickerState,
    style: NumberPickerStyle,
) {
    val scope = rememberCoroutineScope()
    val selected = state.selectedIndex
    val half = state.visibleItemCount / 2
    Column(
        modifier = modifier.background(style.backgroundColor),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        for (index in (selected - half)..(selected + half)) {
            val value = state.itemList.getOrNull(index)
            Text(
                text = value?.let(formatter).orEmpty(),
                style = style.textStyle,
                color = if (index == selected) style.selectedTextColor else style.unselectedTextColor,
                modifier = Modifier.clickable(enabled = value != null && index != selected) {
                    scope.launch { if (index < selected) state.animateToPrevious() else state.animateToNext() }
                },
            )
        }
    }
}
