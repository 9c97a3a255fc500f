/*
 * Lays out up to five optional buttons in one row and forwards every click to the matching
 * callback. Each button is shown only when its flag in ActionButtonUiState is set. The like and
 * dislike buttons also keep their own scale in remembered state and run a short pop animation on
 * it when pressed while not selected. Each of those animations runs in a Job kept in state, so
 * pressing the opposite button can cancel it and snap that button back to its normal scale.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.component.button

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonComponents
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.download.state.ActionButtonUiState

/**
 * Row of action buttons (like, dislike, add to playlist, download, share).
 *
 * @param modifier Modifier to apply to the container.
 * @param uiState Visibility and state for each button.
 * @param onLikeClicked Callback when like is clicked.
 * @param onDislikeClicked Callback when dislike is clicked.
 * @param onAddToPlaylistClicked Callback when add to playlist is clicked.
 * @param onDownloadClicked Callback when download is clicked.
 * @param onShareClicked Callback when share is clicked.
 */
@Composable
fun ActionButtons(
    modifier: Modifier,
    uiState: ActionButtonUiState,
    onLikeClicked: () -> Unit,
    onDislikeClicked: () -> Unit,
    onAddToPlaylistClicked: () -> Unit,
    onDownloadClicked: () -> Unit,
    onShareClicked: () -> Unit,
) {
    // Scope for the scale animations; it outlives a single click handler and is cancelled when the
    // composable leaves the composition.
    val coroutineScope = rememberCoroutineScope()

    // Scales start at 1f, the resting size; the animations push them up to 1.5f and back.
    val likeButtonScale = remember { mutableFloatStateOf(1f) }
    val dislikeButtonScale = remember { mutableFloatStateOf(1f) }
    // Holds the last animation launched for each button, so the opposite button can cancel it.
    val likeAnimationJob = remember { mutableStateOf<Job?>(null) }
    val dislikeAnimationJob = remember { mutableStateOf<Job?>(null) }

    // Every shown button gets weight 1f, so the visible buttons split the width evenly: with three
    // shown, each takes a third.
    Row(
        modifier = modifier,
    ) {

        // Like Button with Animation
        if (uiState.isLikeVisible) {
            ButtonComponents.LottieButton(
                modifier = Modifier
                    .weight(1f),
                defaultAnimation = 2132017154,
                selectedAnimation = 2132017155,
                defaultIcon = 2131231413,
                selectedIcon = 2131231417,
                text = stringResource(2132083371),
                buttonScale = likeButtonScale.floatValue,
                onClick = {
                    onLikeClicked()
                    if (!uiState.isLiked) {
                        // uiState is the value from the last composition, so this check sees the
                        // state before the click; the pop runs only when the button was not yet
                        // liked. The two animate calls run one after the other: the scale springs
                        // up to 1.5f, then springs back to 1f, starting from wherever the first
                        // spring ended.
                        likeAnimationJob.value = coroutineScope.launch {
                            animate(
                                initialValue = likeButtonScale.floatValue,
                                targetValue = 1.5f,
                                animationSpec = spring(Spring.DampingRatioMediumBouncy),
                            ) { value, _ -> likeButtonScale.floatValue = value }
                            animate(
                                initialValue = likeButtonScale.floatValue,
                                targetValue = 1f,
                                animationSpec = spring(Spring.DampingRatioMediumBouncy),
                            ) { value, _ -> likeButtonScale.floatValue = value }
                        }
                        // Cancelling can stop the dislike animation part way, for example at a
                        // scale of 1.3f, so the scale is then set back to 1f to avoid leaving that
                        // button enlarged.
                        dislikeAnimationJob.value?.cancel()
                        if (uiState.isDislikeVisible && dislikeButtonScale.floatValue != 1f) {
                            dislikeButtonScale.floatValue = 1f
                        }
                    }
                },
                isSelected = uiState.isLiked,
            )
        }

        // Dislike Button with Animation
        if (uiState.isDislikeVisible) {
            ButtonComponents.LottieButton(
                modifier = Modifier
                    .weight(1f),
                defaultAnimation = 2132017152,
                selectedAnimation = 2132017153,
                defaultIcon = 2131231301,
                selectedIcon = 2131231305,
                text = stringResource(2132083367),
                buttonScale = dislikeButtonScale.floatValue,
                onClick = {
                    onDislikeClicked()
                    if (!uiState.isDisliked) {
                        // Mirrors the like branch: it runs only if the button was not already
                        // disliked, and pops the dislike scale up to 1.5f and back to 1f.
                        dislikeAnimationJob.value = coroutineScope.launch {
                            animate(
                                initialValue = dislikeButtonScale.floatValue,
                                targetValue = 1.5f,
                                animationSpec = spring(Spring.DampingRatioMediumBouncy),
                            ) { value, _ -> dislikeButtonScale.floatValue = value }
                            animate(
                                initialValue = dislikeButtonScale.floatValue,
                                targetValue = 1f,
                                animationSpec = spring(Spring.DampingRatioMediumBouncy),
                            ) { value, _ -> dislikeButtonScale.floatValue = value }
                        }
                        // Stops any running like animation and resets the like scale to 1f, for
                        // the same reason as on the like side.
                        likeAnimationJob.value?.cancel()
                        if (uiState.isLikeVisible && likeButtonScale.floatValue != 1f) {
                            likeButtonScale.floatValue = 1f
                        }
                    }
                },
                isSelected = uiState.isDisliked,
            )
        }

        if (uiState.isAddToMyListVisible) {
            ButtonComponents.IconTextButton(
                modifier = Modifier.weight(1f),
                icon = 2131231221,
                text = stringResource(2132083492),
                onClick = onAddToPlaylistClicked,
            )
        }

        // The button's look, progress and enabled state come from the download fields of uiState;
        // only the click is forwarded from here.
        if (uiState.isDownloadVisible) {
            DownloadButton(
                modifier = Modifier
                    .weight(1f),
                downloadState = uiState.downloadButtonState,
                isEnabled = uiState.isDownloadButtonEnabled,
                onClick = onDownloadClicked,
            )
        }

        if (uiState.isShareVisible) {
            ButtonComponents.IconTextButton(
                modifier = Modifier.weight(1f),
                icon = 2131231675,
                text = stringResource(2132084080),
                onClick = onShareClicked,
            )
        }

    }

}
