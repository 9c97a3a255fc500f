package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.episodes.EpisodesTabUiModel
import app.episodes.SeasonUiModel
import com.lanlania.garlador.common_app.compose.theme.AppTheme

/**
 * The episodes tab of the detail page: the series' seasons (the selected one in bold) above the
 * episodes of the selected season in the chosen sort order.
 */
@Composable
fun EpisodesTabScreen(
    uiState: EpisodesTabUiModel,
    modifier: Modifier,
    onSeasonSelected: (SeasonUiModel) -> Unit,
    onEpisodeClicked: (Long) -> Unit,
) {
    Column(modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // A single season needs no choice, so its name is shown without a row of buttons.
        Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            uiState.seasons.forEach { season ->
                Text(
                    text = season.name,
                    modifier = Modifier.clickable(enabled = uiState.seasons.size > 1) { onSeasonSelected(season) },
                    color = AppTheme.colors.primaryText,
                    fontWeight = if (season == uiState.selectedSeason) FontWeight.Bold else FontWeight.Normal,
                )
            }
        }
        uiState.visibleEpisodes.forEach { episode ->
            Column(Modifier.fillMaxWidth().clickable { onEpisodeClicked(episode.id) }) {
                Text(text = episode.caption, color = AppTheme.colors.primaryText, maxLines = 2, overflow = TextOverflow.Ellipsis)
                if (episode.canShowDescription && episode.description.isNotBlank()) {
                    Text(text = episode.description, color = AppTheme.colors.textSecondary, maxLines = 2, overflow = TextOverflow.Ellipsis)
                }
            }
        }
    }
}
