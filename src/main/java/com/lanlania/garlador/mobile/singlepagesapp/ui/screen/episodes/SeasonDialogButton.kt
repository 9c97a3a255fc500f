/*
 * Confirm button for the season dialog: a success-coloured button with the OK label that simply
 * calls onClick.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.compose.theme.components.buttons.successButtonColors
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import com.lanlania.garlador.mobile.singlepagesapp.R

@Composable
fun RowScope.SeasonDialogButton(
    onClick: () -> Unit
) {
    ButtonWithIcons(
        modifier = Modifier.weight(weight = 1f, fill = true),
        onClick = onClick,
        colors = successButtonColors(),
        textRes = R.string.product_detail_episode_season_modal_button_ok
    )
}
