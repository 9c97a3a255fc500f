/*
 * Draws the episodes tab as one column: a scrolling season row, an optional login prompt, the sort
 * control, a retry prompt, then a lazy list of episodes. All content comes from EpisodesTabUiModel
 * plus the isLoggedIn and hasAccess flags. Every action is reported through callbacks, so the
 * screen keeps only scroll state. Paging is driven from inside: a derived flag turns true when the
 * list's last item is laid out, and an effect keyed on that flag calls onLoadMore. Which buttons
 * an episode row shows depends on the account flags, the model's download flag and the episode's
 * own flags.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.episode.model.EpisodeUiModel
import app.episodes.EpisodesTabUiModel
import app.episodes.SeasonUiModel
import app.episodes.SortOrder
import com.lanlania.garlador.common_app.compose.theme.AppTheme
import com.lanlania.garlador.mobile.singlepagesapp.R

/**
 * The episodes tab of the detail page: the series' seasons (the selected one in bold; with many
 * seasons a tap on the row's end opens the season list) above the episodes of the selected season
 * in the chosen sort order (the Sort control turns it round). An episode's row opens its details; its play, download and
 * add-to-playlist buttons are there for accounts that may watch, like and dislike for every account; a guest gets the login prompt.
 * Reaching the end of the list asks for more; an empty season offers to try again.
 */
@Composable
fun EpisodesTabScreen(
    uiState: EpisodesTabUiModel,
    modifier: Modifier,
    listModifier: Modifier = Modifier,
    topPadding: Dp = 0.dp,
    isLoggedIn: Boolean = false,
    hasAccess: Boolean = false,
    onSeasonSelected: (SeasonUiModel) -> Unit,
    onEpisodeClicked: (Long) -> Unit,
    onDownloadClicked: (Long) -> Unit = {},
    onPlayClicked: (Long) -> Unit = {},
    onLoadMore: () -> Unit = {},
    onAddToPlaylistClicked: (Long) -> Unit = {},
    onSelectSeasonClicked: () -> Unit = {},
    onLoginClicked: () -> Unit = {},
    onRetryClicked: () -> Unit = {},
    onSortOrderChanged: (SortOrder) -> Unit = {},
    onLikeClicked: (EpisodeUiModel) -> Unit = {},
    onDislikeClicked: (EpisodeUiModel) -> Unit = {},
) {
    // The side padding of 16.dp is applied first, then topPadding is added above it. This lets a
    // caller push the tab below a header without changing the side margins.
    Column(modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = topPadding), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // A single season needs no choice, so its name is shown without a row of buttons.
        Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // The selected season is found by equality with uiState.selectedSeason, so any season
            // equal to it is drawn bold.
            uiState.seasons.forEach { season ->
                Text(
                    text = season.name,
                    modifier = Modifier.clickable(enabled = uiState.seasons.size > 1) { onSeasonSelected(season) },
                    color = AppTheme.colors.primaryText,
                    fontWeight = if (season == uiState.selectedSeason) FontWeight.Bold else FontWeight.Normal,
                )
            }
            // SEASONS_IN_ROW is 4, so the "…" appears only with five or more seasons. All seasons
            // are still drawn in the scrolling row.
            if (uiState.seasons.size > SEASONS_IN_ROW) {
                Text(text = "…", modifier = Modifier.clickable(onClick = onSelectSeasonClicked), color = AppTheme.colors.primaryText)
            }
        }
        // Guests see this login text, and the per-episode action rows below are also withheld
        // until isLoggedIn is true.
        if (!isLoggedIn) {
            Text(text = stringResource(R.string.login), modifier = Modifier.clickable(onClick = onLoginClicked), color = AppTheme.colors.primaryText)
        }
        // Whether the sort control appears depends on seasonEpisodes, not on the visibleEpisodes
        // list drawn below.
        if (uiState.seasonEpisodes.isNotEmpty()) {
            SortHeader(uiState.sortOrder.iconRes) {
                // This is a toggle: Ascending becomes Descending, and any other order becomes
                // Ascending.
                onSortOrderChanged(if (uiState.sortOrder == SortOrder.Ascending) SortOrder.Descending else SortOrder.Ascending)
            }
        }
        val episodes = uiState.visibleEpisodes
        // Retry shows only when nothing is visible, at least one season exists and hideEpisodes is
        // false. With no seasons at all, no retry is offered.
        if (episodes.isEmpty() && uiState.seasons.isNotEmpty() && !uiState.hideEpisodes) {
            Text(text = stringResource(R.string.try_again), modifier = Modifier.clickable(onClick = onRetryClicked), color = AppTheme.colors.primaryText)
        }
        // atEnd is rebuilt only when listState changes. Its derivedStateOf reads layout info on
        // each scroll but notifies readers only when the boolean actually flips.
        val listState = rememberLazyListState()
        val atEnd = remember(listState) {
            derivedStateOf {
                // -1 stands for "no item laid out", which the next line treats as not at the end.
                val last = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
                // With 20 items, this turns true once the item at index 19 is laid out. An empty
                // list gives -1, so it stays false.
                last >= 0 && last == listState.layoutInfo.totalItemsCount - 1
            }
        }
        // The effect is keyed on the boolean, so onLoadMore runs once each time the flag becomes
        // true. Staying at the end does not call it again. The flag must first drop, for example
        // when new items raise totalItemsCount, and then rise again when the new last item is
        // reached.
        LaunchedEffect(atEnd.value) {
            if (atEnd.value) onLoadMore()
        }
        LazyColumn(listModifier, state = listState, verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // Items are keyed by episode id, so ids must be unique within the list. LazyColumn
            // throws on a duplicate key.
            items(episodes, key = { it.id }) { episode ->
                Column(Modifier.fillMaxWidth().clickable { onEpisodeClicked(episode.id) }) {
                    Text(text = episode.caption, color = AppTheme.colors.primaryText, maxLines = 2, overflow = TextOverflow.Ellipsis)
                    // The description appears only when the episode allows it and it is non-blank.
                    // expanded lifts the two-line cap.
                    if (episode.canShowDescription && episode.description.isNotBlank()) {
                        Text(
                            text = episode.description,
                            color = AppTheme.colors.textSecondary,
                            maxLines = if (episode.expanded) Int.MAX_VALUE else 2,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                    // There is no action row for guests, or for an episode whose publication is
                    // still pending.
                    if (isLoggedIn && !episode.isPublishPending()) {
                        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                            // Play is shown to accounts with access but stays disabled until the
                            // episode is readyToPlay.
                            if (hasAccess) Text(
                                text = "▶",
                                modifier = Modifier.clickable(enabled = episode.readyToPlay) { onPlayClicked(episode.id) },
                                color = AppTheme.colors.primaryText,
                            )
                            // Download needs three flags together: account access, the model's
                            // canDownloadEpisodes and the episode's downloadable.
                            if (hasAccess && uiState.canDownloadEpisodes && episode.downloadable) {
                                Text(text = "⤓", modifier = Modifier.clickable { onDownloadClicked(episode.id) }, color = AppTheme.colors.primaryText)
                            }
                            if (hasAccess) Text(
                                text = stringResource(R.string.add_to_playlist),
                                modifier = Modifier.clickable { onAddToPlaylistClicked(episode.id) },
                                color = AppTheme.colors.primaryText,
                            )
                            // Like and dislike need only login, not hasAccess. Bold marks the
                            // current choice as reported by isLike and isDislike.
                            Text(
                                text = "👍",
                                modifier = Modifier.clickable { onLikeClicked(episode) },
                                color = AppTheme.colors.primaryText,
                                fontWeight = if (episode.isLike()) FontWeight.Bold else FontWeight.Normal,
                            )
                            Text(
                                text = "👎",
                                modifier = Modifier.clickable { onDislikeClicked(episode) },
                                color = AppTheme.colors.primaryText,
                                fontWeight = if (episode.isDislike()) FontWeight.Bold else FontWeight.Normal,
                            )
                        }
                    }
                }
            }
        }
    }
}

/** With more seasons than this, the season list dialog is offered too. */
private const val SEASONS_IN_ROW = 4
