/*
 * Draws a horizontal row of up to five action buttons (like, dislike, add to playlist, download,
 * share), each shown only when its flag in ActionButtonUiState is set. Like and dislike clicks
 * first call the caller's callback, then start an animation in a coroutine scope tied to this
 * composition. That animation writes to remembered progress values that the toggle buttons read.
 * The other three buttons pass their callbacks straight through.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.component.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ToggleActionButton
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ActionButton
import com.lanlania.garlador.common_app.util.animateFloatProgress
import com.lanlania.garlador.mobile.singlepagesapp.R
import kotlinx.coroutines.launch
import uistate.ActionButtonUiState

@Composable
fun ActionButtonRow(
    modifier: Modifier = Modifier,
    uiState: ActionButtonUiState,
    onLikeClicked: () -> Unit,
    onDislikeClicked: () -> Unit,
    onAddToPlaylistClicked: () -> Unit,
    onDownloadClicked: () -> Unit,
    onShareClicked: () -> Unit,
) {
    // Remembered so the progress survives recomposition, and each write recomposes the toggle that
    // reads it.
    var likeAnimationProgress by remember { mutableFloatStateOf(1f) }
    var dislikeAnimationProgress by remember { mutableFloatStateOf(1f) }
    // This scope is cancelled when the row leaves the composition, so any running animation stops
    // with it.
    val scope = rememberCoroutineScope()

    val onLikeClick: () -> Unit = {
        onLikeClicked()
        scope.launch {
            // Switching from dislike to like animates both buttons together
            animateFloatProgress { progress ->
                likeAnimationProgress = progress
                // The lambda captured the uiState from the composition where the click happened.
                // So this checks whether dislike was active before onLikeClicked took effect, and
                // animates the dislike button only in that case.
                if (uiState.isDisliked) dislikeAnimationProgress = progress
            }
        }
    }

    val onDislikeClick: () -> Unit = {
        onDislikeClicked()
        scope.launch {
            // Switching from like to dislike animates both buttons together
            animateFloatProgress { progress ->
                dislikeAnimationProgress = progress
                // The same rule as for like: the captured uiState shows whether like was active
                // before the click, so only a switch animates both buttons.
                if (uiState.isLiked) likeAnimationProgress = progress
            }
        }
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Every shown button gets weight 1f, so the visible buttons split the row width evenly.
        // For example, three flags set gives each button a third.
        if (uiState.showLike) {
            ToggleActionButton(
                modifier = Modifier.weight(1f),
                isSelected = uiState.isLiked,
                selectedContentColor = R.color.like_selected,
                unselectedContentColor = R.color.like_unselected,
                selectedIcon = R.drawable.ic_like_selected,
                unselectedIcon = R.drawable.ic_like_unselected,
                text = stringResource(R.string.like),
                progress = likeAnimationProgress,
                onClick = onLikeClick,
            )
        }
        if (uiState.showDislike) {
            ToggleActionButton(
                modifier = Modifier.weight(1f),
                isSelected = uiState.isDisliked,
                selectedContentColor = R.color.dislike_selected,
                unselectedContentColor = R.color.dislike_unselected,
                selectedIcon = R.drawable.ic_dislike_selected,
                unselectedIcon = R.drawable.ic_dislike_unselected,
                text = stringResource(R.string.dislike),
                progress = dislikeAnimationProgress,
                onClick = onDislikeClick,
            )
        }
        if (uiState.showAddToPlaylist) {
            ActionButton(
                modifier = Modifier.weight(1f),
                icon = R.drawable.ic_add_to_playlist,
                text = stringResource(R.string.add_to_playlist),
                onClick = onAddToPlaylistClicked,
            )
        }
        // Unlike the other buttons, download takes its icon and label from uiState rather than
        // fixed resources.
        if (uiState.showDownload) {
            DownloadActionButton(
                modifier = Modifier.weight(1f),
                iconRes = uiState.downloadIconRes,
                labelRes = uiState.downloadLabelRes,
                onClick = onDownloadClicked,
            )
        }
        // Like add to playlist, share forwards its click with no animation.
        if (uiState.showShare) {
            ActionButton(
                modifier = Modifier.weight(1f),
                icon = R.drawable.ic_share,
                text = stringResource(R.string.share),
                onClick = onShareClicked,
            )
        }
    }
}
