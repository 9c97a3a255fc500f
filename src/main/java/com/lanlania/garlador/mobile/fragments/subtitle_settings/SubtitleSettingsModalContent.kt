/*
 * Draws the subtitle settings modal body, animating between a three-row main menu and a submenu
 * option list depending on state.showSubMenu. Taps become SubtitleSettingsAction values passed to
 * onEvent, and state is only read here.
 */
package com.lanlania.garlador.mobile.fragments.subtitle_settings

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Spacer
import modal.spacing

@Composable
fun ColumnScope.SubtitleSettingsModalContent(
    state: SubtitleSettingsUiModel,
    onEvent: (SubtitleSettingsAction) -> Unit
) {
    // The two visibility conditions are opposites, so only one block is shown once an animation
    // settles.
    AnimatedVisibility(visible = state.showSubMenu) {
        Column {
            OptionList(
                Modifier,
                options = state.subMenuItems,
                onClick = {
                    onEvent(
                        SubtitleSettingsAction.OnItemClick(it)
                    )
                }
            )
        }
    }
    AnimatedVisibility(visible = !state.showSubMenu) {
        Column {
            ThreeOptionRow(
                data = state.mainMenuItems,
                onClick = { row ->
                    // Rows in order: language, size, colour.
                    onEvent(
                        when (row) {
                            // Index 0 opens language and 1 opens size; any other index, such as 2,
                            // falls through to colour.
                            0 -> SubtitleSettingsAction.OnSubtitleLanguageClick
                            1 -> SubtitleSettingsAction.OnSubtitleSizeClick
                            else -> SubtitleSettingsAction.OnSubtitleColorClick
                        }
                    )
                }
            )
        }
    }
    // The spacer sits outside both animated blocks, so the bottom gap stays during transitions.
    Spacer(Modifier.height(spacing))
}
