package com.lanlania.garlador.mobile.singlepagesapp.singleLive.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.live.model.SingleLiveScreenUiModel
import com.lanlania.garlador.common.constant.MediaAction
import com.lanlania.garlador.mobile.singlepagesapp.singleLive.ui.SingleLiveStyles

/** The live's state under its caption: the playing dots, the start time and countdown, coming soon or ended. */
@Composable
fun LiveDetails(modifier: Modifier, liveItem: SingleLiveScreenUiModel) {
    SingleLiveStateContent(modifier, liveItem)
}

/** The play and share buttons (or back, once the live has ended); the play button hands on its action. */
@Composable
fun LiveActionButtons(
    modifier: Modifier,
    liveItem: SingleLiveScreenUiModel,
    styles: SingleLiveStyles,
    onMediaAction: (MediaAction) -> Unit,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
) {
    SingleLiveContent(
        modifier = modifier,
        model = liveItem,
        styles = styles,
        onPlayButtonClick = { button -> button.mediaAction?.let(onMediaAction) },
        onBack = onPrimaryClick,
        onShareButtonClick = onSecondaryClick,
    )
}
