/*
 * Shows the season string on renderWhiteIconButton with a fixed icon, passing the caller's
 * modifier and onClick through unchanged.
 */
package com.lanlania.garlador.mobile.fragments.episodesList.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanlania.garlador.mobile.ui.components.renderWhiteIconButton

@Composable
fun SeasonSelectButton(
    modifier: Modifier = Modifier,
    season: String,
    onClick: () -> Unit
) {
    renderWhiteIconButton(
        modifier = modifier,
        index = { season },
        icon = com.microsoft.clarity.kl.c.s,
        onClick = onClick
    )
}
