/*
 * Lays out the episode list's header as one padded row: an optional season button on the left, a
 * flexible spacer, then the close icon. Both taps become EpisodeListAction values sent through the
 * single onAction callback, so the caller decides what opening the season list and leaving the
 * screen do. The season text goes through ModuleRegistry.formatTitle before it is drawn in white
 * body style with a down arrow after it.
 */
package com.lanlania.garlador.mobile.fragments.episodesList.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.registry.ModuleRegistry
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.mobile.R

/**
 * The episode list's top bar: the season button, which opens the season list (hidden when there is
 * only one season), and the close icon.
 */
@Composable
fun EpisodeListTopBar(seasonName: String, shouldHideBackButton: Boolean, onAction: (EpisodeListAction) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // When shouldHideBackButton is true, the whole season button is left out and nothing opens
        // the season list from here. The close icon is shown either way.
        if (!shouldHideBackButton) {
            Row(
                modifier = Modifier.clickable { onAction(EpisodeListAction.OpenSeasonList) },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Text(text = ModuleRegistry.formatTitle(seasonName), color = ColorPalette.white, style = ResourceTextStyles.bodyTextStyle())
                Icon(painter = painterResource(R.drawable.ic_arrow_down), contentDescription = null, tint = ColorPalette.white)
            }
        }
        // The weighted spacer takes all leftover width, so the close icon stays at the right end
        // even when the season button is absent.
        Spacer(Modifier.weight(1f))
        Icon(
            painter = painterResource(R.drawable.close),
            contentDescription = null,
            modifier = Modifier.clickable { onAction(EpisodeListAction.Exist) },
            tint = ColorPalette.white,
        )
    }
}
