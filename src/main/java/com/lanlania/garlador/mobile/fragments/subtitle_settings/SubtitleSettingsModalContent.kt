package com.lanlania.garlador.mobile.fragments.subtitle_settings

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import components.VerticalSpacer
import app.ui.dialog2.DialogComponents

@Composable
fun ColumnScope.SubtitleSettingsModalContent(
    state: SubtitleSettingsUiModel,
    onEvent: (SubtitleSettingsAction) -> Unit
) {
    // This block and the one below use opposite conditions on showSubMenu, so only one menu is
    // shown once animations settle.
    AnimatedVisibility(visible = state.showSubMenu) {
        Column {
            OptionList(
                Modifier,
                items = state.subMenuItems,
                onItemClick = {
                    onEvent(
                        SubtitleSettingsAction.OnItemClick(it)
                    )
                }
            )
        }
    }
    AnimatedVisibility(visible = !state.showSubMenu) {
        Column {
            // The main row sends its own actions directly, while sub-menu clicks are wrapped in
            // OnItemClick above.
            ThreeOptionRow(
                items = state.mainMenuItems,
                onItemClick = onEvent
            )
        }
    }
    VerticalSpacer(Modifier.height(DialogComponents.spacing))
}
