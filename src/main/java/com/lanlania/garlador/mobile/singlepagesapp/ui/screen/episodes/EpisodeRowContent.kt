/*
 * Lays out one episode row: an optional briefcase icon, then the episode caption as up to two
 * lines of disabled-colour text at least EpisodeDimens.rowHeight tall. The row is top-aligned, so
 * the icon stays at the top when the caption wraps to a second line.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.episode.model.EpisodeUiModel
import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme
import utils.ModuleRegistry

@Composable
internal fun EpisodeRowContent(episodeItem: EpisodeUiModel) {
    Row(verticalAlignment = Alignment.Top) {
        // When the flag is false, neither the icon nor its 4dp gap is added, so the label starts
        // at the row's start edge.
        if (episodeItem.episodeInfoDataModel.showStatusIcon) {
            Icon(
                modifier = Modifier.align(Alignment.Top),
                painter = painterResource(id = R.drawable.briefcase),
                contentDescription = null,
                tint = Color.Unspecified
            )
            Spacer(Modifier.width(4.dp))
        }
        EpisodeLabel(
            modifier = Modifier.heightIn(min = EpisodeDimens.rowHeight),
            text = ModuleRegistry.formatText(episodeItem.caption),
            maxLines = 2,
            color = LocalColorScheme.current.disabledTextColor
        )
    }
}
