/*
 * Builds the list of playback speed options as a composable block to run inside a Column.
 */
package com.lanlania.garlador.mobile.fragments.setting.playbackspeed

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lanlania.garlador.common_app.compose.common.clickWithoutRipple

import androidx.compose.foundation.layout.Spacer
import modal.spacing
import app.ui.dialog2.SelectableItemView
import zb.asString
import app.ui.compose.ColorPalette

/**
 * Reading the SnapshotStateList makes the block recompose when onChooseSpeed replaces items. Each
 * row reports its own model on tap, and an empty list draws nothing.
 */
fun PlaybackSpeedModalContent(
    speeds: SnapshotStateList<PlayBackSpeedUiModel>,
    onChooseSpeed: (PlayBackSpeedUiModel) -> Unit
): @Composable ColumnScope.() -> Unit = {
    speeds.forEachIndexed { speedIndex, speed ->
        SelectableItemView(
            modifier = Modifier.fillMaxWidth()
                .clickWithoutRipple(onClick = { onChooseSpeed(speed) }),
            text = speed.title.asString(),
            selected = speed.isSelected,
        )
        // Dividers between items, spacing after the last one
        if (speedIndex != speeds.lastIndex) {
            // With five speeds, indices 0 to 3 get a divider below them. Index 4 gets the spacer
            // instead.
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = ColorPalette.slateBlue
            )
        } else Spacer(Modifier.height(spacing))
    }
}
