/*
 * Builds the Compose pieces of a single live-event screen, each chosen by the model's
 * playingState: a row of action buttons, a header with a caption that falls back across three text
 * fields, and a status area. SingleLiveContent and SingleLiveStateContent both switch over the
 * same four states, so a state added to LivePlayState needs handling in each.
 * SingleLiveDescription is reached only from the Waiting branch and depends on a Column receiver
 * for its centring. Callbacks pass straight through to the buttons, and the remembered caption is
 * the only state kept here.
 */
package com.lanlania.garlador.mobile.singlepagesapp.singleLive.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common.constant.MediaAction
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ModelButton
import com.lanlania.garlador.common_app.model.PlayButtonModel
import com.lanlania.garlador.mobile.singlepagesapp.R
import com.lanlania.garlador.mobile.singlepagesapp.singleLive.ui.SingleLiveStyles
import com.lanlania.garlador.common.constant.LivePlayState
import app.live.model.SingleLiveScreenUiModel
import app.ui.compose.ResourceTextStyles
import app.ui.compose.ColorPalette
import countdown.TimerContent
import app.badge2.loadingDots
import com.lanlania.garlador.common_app.compose.theme.components.buttons.infoButtonColors
import com.lanlania.garlador.common_app.compose.theme.components.buttons.successButtonColors
import com.lanlania.garlador.common_app.compose.component.badge.ComingSoonBadge
import com.lanlania.garlador.common_app.compose.theme.AppTheme
import kotlin.text.isNullOrBlank

@Composable
fun SingleLiveContent(
    modifier: Modifier,
    model: SingleLiveScreenUiModel,
    styles: SingleLiveStyles,
    onPlayButtonClick: (PlayButtonModel) -> Unit,
    onBack: () -> Unit,
    onShareButtonClick: () -> Unit
) {
    // Playing shows two buttons that share the row equally through weight(1f). The other states
    // show a single button whose width comes from styles.widthFraction.
    Row(modifier = modifier) {
        when (model.playingState) {
            LivePlayState.Playing -> {
                // The play button's colours follow its current action: TryAgain gets success
                // colours and any other action gets info colours. The click hands over the whole
                // playButtonState captured at composition, not just its action.
                ModelButton(
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    buttonModel = model.playButtonState,
                    colors =
                        if (model.playButtonState.mediaAction == MediaAction.TryAgain)
                            successButtonColors()
                        else
                            infoButtonColors(),
                    onClick = {
                        onPlayButtonClick.invoke(model.playButtonState)
                    }
                )

                Spacer(
                    modifier = Modifier.width(
                        dimensionResource(R.dimen.space2x)
                    )
                )

                ShareButton(
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    onShareButtonClick = onShareButtonClick
                )
            }
            // Before the live starts there is nothing to play, so sharing is the only action
            // offered.
            LivePlayState.ComingSoon, LivePlayState.Waiting ->
                ShareButton(
                    modifier = Modifier.fillMaxWidth(styles.widthFraction),
                    onShareButtonClick = onShareButtonClick
                )
            // Once the live has ended, the sole button runs onBack.
            LivePlayState.End ->
                ButtonWithIcons(
                    modifier = Modifier.fillMaxWidth(styles.widthFraction),
                    onClick = onBack,
                    colors = successButtonColors(),
                    // string resource id of the button label
                    textRes = 2132082807
                )
        }
    }
}

@Composable
fun SingleLiveHeader(
    modifier: Modifier,
    styles: SingleLiveStyles,
    model: SingleLiveScreenUiModel,
    onPlayButtonClick: (MediaAction) -> Unit,
    onBack: () -> Unit,
    onShareButtonClick: () -> Unit
) {
    // The caption is the first non-blank of teaserText and then descriptionShort, and otherwise
    // descriptionFull even if that is blank or null. For example, teaserText " " with
    // descriptionShort "Intro" gives "Intro". remember(model) recomputes it only when a model
    // unequal to the previous one arrives.
    val caption = remember(model) {
        when {
            !model.teaserText.isNullOrBlank() -> model.teaserText
            !model.descriptionShort.isNullOrBlank() -> model.descriptionShort
            else -> model.descriptionFull
        }
    }

    AppTheme {
        Column(
            modifier = modifier
        ) {

            // The trailing () immediately calls the value that LiveInfoContent returns. The
            // header's MediaAction callback and its back and share handlers reach it unchanged.
            LiveInfoContent(
                Modifier,
                liveItem = model,
                caption = caption,
                styles = styles,
                onMediaAction = onPlayButtonClick,
                onPrimaryClick = onBack,
                onSecondaryClick = onShareButtonClick
            )()

        }
    }
}

@Composable
fun SingleLiveStateContent(
    modifier: Modifier,
    model: SingleLiveScreenUiModel
) {
    Column(
        modifier = modifier
    ) {
        // This is a fixed 12.dp top gap rather than a dimension resource like the other spacings.
        Spacer(Modifier.height(12.dp))

        // Playing shows loading dots, Waiting shows the publish date and timer, ComingSoon shows a
        // badge, and End shows one line of text.
        when (model.playingState) {
            LivePlayState.Playing ->
                loadingDots()
            LivePlayState.Waiting ->
                SingleLiveDescription(model)
            LivePlayState.ComingSoon -> ComingSoonBadge()
            LivePlayState.End -> {

                // The ended-state text is cut to one line with an ellipsis.
                val txt = stringResource(R.string.showWatchingVideoAndDescription)
                Text(
                    text = txt,
                    color = ColorPalette.secondaryText,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = ResourceTextStyles.body
                )
            }
        }
    }
}

@Composable
fun ShareButton(
    modifier: Modifier,
    onShareButtonClick: () -> Unit
) {
    // It uses success colours, the same as the ended-state back button.
    ButtonWithIcons(
        modifier = modifier,
        onClick = onShareButtonClick,
        colors = successButtonColors(),
        // string resource id of the button label
        textRes = 2132084080
    )
}

/**
 * It is declared on ColumnScope so the date can use align(CenterHorizontally), which means it must
 * be called inside a Column.
 */
@Composable
fun ColumnScope.SingleLiveDescription(model: SingleLiveScreenUiModel) {

    val publishDateText = model.publishDateText
    // With no publish date nothing is drawn, not even the timer, whatever isTimerStarted says.
    if (publishDateText != null) {
        Text(
            text = publishDateText,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = ColorPalette.primaryText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = ResourceTextStyles.body
        )

        // The spacer and timer appear only together, so a stopped timer leaves no gap under the
        // date.
        if (model.isTimerStarted) {
            Spacer(
                modifier = Modifier
                    .height(dimensionResource(R.dimen.space2x))
            )
            TimerContent(Modifier, model.timerState, true, true)
        }
    }
}
