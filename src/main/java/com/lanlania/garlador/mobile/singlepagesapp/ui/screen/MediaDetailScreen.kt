package com.lanlania.garlador.mobile.singlepagesapp.ui.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.download.state.ActionButtonUiState
import app.download.state.DetailTab
import app.download.state.MediaDetailUiModel
import com.lanlania.garlador.common.constant.MediaAction
import com.lanlania.garlador.common_app.compose.theme.AppTheme
import kotlinx.collections.immutable.ImmutableList

/**
 * The media detail page under its top bar: title, year and length, story, the play button, like and
 * dislike, then the tabs the view model lists (episodes, details, related, comments) with the selected tab's content below them.
 */
@Composable
fun MediaDetailScreen(
    modifier: Modifier,
    topPadding: Dp,
    detailState: MediaDetailUiModel,
    actionsState: ActionButtonUiState,
    tabs: ImmutableList<DetailTab>,
    selectedTab: Int,
    onTabSelected: (Int) -> Unit,
    onActionClicked: (MediaAction) -> Unit,
    onLikeClicked: () -> Unit,
    onDislikeClicked: () -> Unit,
    tabContent: @Composable (DetailTab) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth().padding(top = topPadding),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = detailState.title,
            color = AppTheme.colors.primaryText,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        // Only the facts the media has are listed, in this order.
        val facts = listOfNotNull(detailState.releaseYear, detailState.mediaDuration, detailState.imdbScore)
        if (facts.isNotEmpty()) {
            Text(text = facts.joinToString(" · "), color = AppTheme.colors.textSecondary)
        }
        detailState.story?.takeIf { it.isNotBlank() }?.let {
            Text(
                text = it,
                modifier = Modifier.padding(horizontal = 16.dp),
                color = AppTheme.colors.primaryText,
                textAlign = TextAlign.Center,
            )
        }
        // The play button says what it does (play, log in, subscribe) as the play info decides.
        val playButton = detailState.playButtonModel
        if (playButton.isVisible) {
            Button(onClick = { onActionClicked(playButton.mediaAction ?: MediaAction.Play) }) {
                Text(text = playButton.textRes?.let { stringResource(it) } ?: "")
            }
        }
        // Like and dislike show the user's own choice in bold; guests get neither.
        if (actionsState.isLikeVisible || actionsState.isDislikeVisible) {
            Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                if (actionsState.isLikeVisible) {
                    Text(
                        text = stringResource(2132083371),
                        modifier = Modifier.clickable(onClick = onLikeClicked),
                        color = AppTheme.colors.primaryText,
                        fontWeight = if (actionsState.isLiked) FontWeight.Bold else FontWeight.Normal,
                    )
                }
                if (actionsState.isDislikeVisible) {
                    Text(
                        text = stringResource(2132083367),
                        modifier = Modifier.clickable(onClick = onDislikeClicked),
                        color = AppTheme.colors.primaryText,
                        fontWeight = if (actionsState.isDisliked) FontWeight.Bold else FontWeight.Normal,
                    )
                }
            }
        }
        if (tabs.isNotEmpty()) {
            val selected = selectedTab.coerceIn(0, tabs.size - 1)
            TabRow(selectedTabIndex = selected, containerColor = Color.Transparent, contentColor = AppTheme.colors.primaryText) {
                tabs.forEachIndexed { index, tab ->
                    Tab(selected = index == selected, onClick = { onTabSelected(index) }) {
                        Text(text = stringResource(tab.labelRes), modifier = Modifier.padding(vertical = 12.dp))
                    }
                }
            }
            tabContent(tabs[selected])
        }
    }
}
