package com.lanlania.garlador.mobile.singlepagesapp.ui.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.height
import androidx.compose.ui.layout.ContentScale
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.TabLayoutState
import com.lanlania.garlador.mobile.singlepagesapp.R
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailHeaderState
import com.lanlania.garlador.mobile.singlepagesapp.adult.TrailerState
import app.download.state.ActionButtonUiState
import app.download.state.DetailTab
import app.download.state.DownloadState
import app.download.state.MediaDetailUiModel
import com.lanlania.garlador.common.constant.MediaAction
import com.lanlania.garlador.common_app.compose.theme.AppTheme
import com.lanlania.garlador.cover_trailer_player.CoverTrailer
import com.lanlania.garlador.cover_trailer_player.rememberCoverTrailerHelper
import zb.asString
import kotlinx.collections.immutable.ImmutableList

/**
 * The media detail page: a back and share row with the media's cover (its trailer playing over it while
 * trailerState says so), then title, year and length, story, the restriction message (a restricted
 * media has no play or trailer button), the play and trailer buttons, the rent's expiry, the download button, like, dislike, my list and add to playlist, then the tabs the view model
 * lists (episodes, details, related, comments) with the selected tab's content below them. The
 * content is asked for by the tab's fixed place (details 0, episodes 1, comments 2, related 3), not
 * by its place in the row, as the page's tabs change with the media.
 */
@Composable
fun MediaDetailScreen(
    modifier: Modifier,
    topPadding: Dp,
    detailState: MediaDetailUiModel,
    headerState: MediaDetailHeaderState?,
    actionsState: ActionButtonUiState,
    trailerState: TrailerState,
    tabs: ImmutableList<DetailTab>,
    tabLayoutState: TabLayoutState,
    tabContent: @Composable (Int) -> Unit,
    onFavoriteClicked: () -> Unit,
    onActionClicked: (MediaAction) -> Unit,
    onCastClicked: (Long) -> Unit,
    onLikeClicked: () -> Unit,
    onDislikeClicked: () -> Unit,
    onAddToPlaylistClicked: () -> Unit,
    onBackClicked: () -> Unit,
    onShareClicked: () -> Unit,
    onTabSelected: (Int) -> Unit,
    onDownloadClicked: (() -> Unit)? = null,
    onTrailerClicked: ((String) -> Unit)? = null,
) {
    val selectedTab = tabLayoutState.selectedTab
    Column(
        modifier = modifier.fillMaxWidth().padding(top = topPadding),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(text = stringResource(R.string.back), modifier = Modifier.clickable(onClick = onBackClicked), color = AppTheme.colors.primaryText)
            if (actionsState.isShareVisible) {
                Text(text = stringResource(R.string.share), modifier = Modifier.clickable(onClick = onShareClicked), color = AppTheme.colors.primaryText)
            }
        }
        // The cover shows once the media has loaded and while the header is on screen.
        val cover = headerState?.takeIf { it.isVisible }?.cover
        // As the collection page's cover: the trailer under the image, which stays until the player is ready.
        val trailerHelper = rememberCoverTrailerHelper()
        LaunchedEffect(trailerState.isPlaying) {
            if (trailerState.isPlaying) trailerHelper.player?.play() else trailerHelper.player?.pause()
        }
        val coverUrl = cover?.coverLandscape ?: cover?.coverPortrait
        if (coverUrl != null || trailerState.url != null) {
            Box(Modifier.fillMaxWidth().height(200.dp)) {
                trailerState.url?.let { CoverTrailer(Modifier.fillMaxSize(), it, trailerHelper) }
                coverUrl?.takeIf { !trailerHelper.isReady.value }?.let { url ->
                    AsyncImage(model = url, contentDescription = headerState?.title, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                }
            }
        }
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
        if (detailState.isMediaRestricted) {
            Text(text = (detailState.publishTime ?: detailState.profilePolicyMessage).asString(), color = AppTheme.colors.primaryText, textAlign = TextAlign.Center)
        }
        // The play button says what it does (play, log in, subscribe) as the play info decides.
        val playButton = detailState.playButtonModel
        if (playButton.isVisible) {
            Button(onClick = { onActionClicked(playButton.mediaAction ?: MediaAction.Play) }) {
                Text(text = playButton.textRes?.let { stringResource(it) } ?: "")
            }
        }
        detailState.trailerUrl?.takeIf { onTrailerClicked != null && !detailState.isMediaRestricted }?.let { url ->
            Button(onClick = { onTrailerClicked?.invoke(url) }) {
                Text(text = stringResource(R.string.trailer))
            }
        }
        detailState.teaserText?.let {
            Text(text = it.asString(), color = AppTheme.colors.textSecondary)
        }
        // The download button tells this media's download on the device: none yet, its progress, or
        // done. A page that takes no download click (the kids page) draws none.
        if (actionsState.isDownloadVisible && onDownloadClicked != null) {
            val download = actionsState.downloadButtonState
            Text(
                text = when (download) {
                    is DownloadState.Downloading -> stringResource(R.string.downloading_progress_label, "${download.progress}%")
                    DownloadState.Completed -> stringResource(R.string.downloaded)
                    else -> stringResource(R.string.download)
                },
                modifier = Modifier.clickable(enabled = actionsState.isDownloadButtonEnable, onClick = onDownloadClicked),
                color = AppTheme.colors.primaryText,
            )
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
        // My list and add to playlist are for accounts, as like and dislike are.
        if (actionsState.isLikeVisible) {
            Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                Text(
                    text = stringResource(R.string.my_list),
                    modifier = Modifier.clickable(onClick = onFavoriteClicked),
                    color = AppTheme.colors.primaryText,
                    fontWeight = if (actionsState.isMediaExistsInMyList == true) FontWeight.Bold else FontWeight.Normal,
                )
                Text(
                    text = stringResource(R.string.add_to_playlist),
                    modifier = Modifier.clickable(onClick = onAddToPlaylistClicked),
                    color = AppTheme.colors.primaryText,
                )
            }
        }
        detailState.actorsName?.takeIf { it.isNotBlank() }?.let {
            Text(text = it, color = AppTheme.colors.textSecondary, modifier = Modifier.padding(horizontal = 16.dp))
        }
        if (tabs.isNotEmpty()) {
            val selected = selectedTab.coerceIn(0, tabs.size - 1)
            TabRow(selectedTabIndex = selected, containerColor = Color.Transparent, contentColor = AppTheme.colors.primaryText) {
                tabs.forEachIndexed { index, tab ->
                    Tab(selected = index == selected, onClick = {
                        tabLayoutState.selectTab(index)
                        onTabSelected(index)
                    }) {
                        Text(text = stringResource(tab.labelRes), modifier = Modifier.padding(vertical = 12.dp))
                    }
                }
            }
            tabContent(tabs[selected].contentIndex())
        }
    }
}

/** The place of the tab's content in the page's content switch. */
private fun DetailTab.contentIndex(): Int = when (this) {
    DetailTab.DetailsTab -> 0
    DetailTab.EpisodesTab -> 1
    DetailTab.CommentsTab -> 2
    DetailTab.RelatedTab -> 3
}
