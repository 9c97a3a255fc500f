/*
 * Renders the header of a single live-event page: logo, title, a one-line description, a status
 * block and a row of action buttons, all inside an Rtl wrapper. LiveHeaderContent derives the text
 * to show and hands the same LiveModel to LiveStatusState and Buttons. Each of these branches on
 * model.playState separately, so the status and the buttons match for Playing, Waiting, ComingSoon
 * and End, and any other state renders neither. No click is handled here: play, back and share are
 * forwarded to the caller's callbacks.
 */
package com.lanlania.garlador.mobile.singlepagesapp.singleLive.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.microsoft.clarity.buttons.ButtonColorPalette
import com.microsoft.clarity.buttons.ButtonColorSet
import com.microsoft.clarity.live.LiveModel
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.common_app.compose.theme.AppColors
import com.lanlania.garlador.common_app.compose.theme.AppDimens
import theme.AppTypography
import com.lanlania.garlador.common.constant.LivePlayState
import com.lanlania.garlador.common.constant.MediaAction
import com.lanlania.garlador.common_app.compose.component.badge.BadgeLiveStatus
import com.lanlania.garlador.common_app.compose.theme.components.buttons.Button
import com.lanlania.garlador.common_app.compose.theme.components.buttons.PlayButton
import com.lanlania.garlador.common_app.compose.utils.Rtl
import com.lanlania.garlador.common_app.compose.utils.asyncImage
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrl
import com.lanlania.garlador.mobile.singlepagesapp.singleLive.ui.SingleLiveStyles
import com.lanlania.garlador.mobile.singlepagesapp.ui.component.timer.CountDownTimer
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes.comingSoonBadge

@Composable
fun LiveHeaderContent(
    modifier: Modifier = Modifier,
    styles: SingleLiveStyles,
    model: LiveModel,
    onPlayButtonClick: (MediaAction) -> Unit,
    onBack: () -> Unit,
    onShareButtonClick: () -> Unit,
) {
    // Goes through the private helper at the end of the file, which asks rememberImageUrl for an
    // uncropped image with 300 as its size argument.
    val logoModel = model.logo.rememberLogoImageModel()
    // First non-blank of caption and summary, otherwise the description
    val description = remember(model){
        if (!model.caption.isNullOrBlank()){
            model.caption
        }else if (!model.summary.isNullOrBlank()){
            model.summary
        }else{
            model.description
        }
    }

    Rtl {
        Column(
            modifier = modifier,
        ) {

            // Modifier order matters here: height fixes the constraint first, so fillMaxSize only
            // fills the width. The bottom padding is applied inside that height, so the 20dp gap
            // is taken out of styles.logoHeight rather than added to it.
            logoModel.asyncImage(
                null,
                Modifier
                    .height(styles.logoHeight.dp)
                    .fillMaxSize()
                    .padding(bottom = 20.dp)
                    .align(Alignment.CenterHorizontally), contentScale = ContentScale.Fit
            )

            // A null title renders as an empty string instead of skipping the Text.
            Text(
                text = model.title ?: "",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth(),
                color = AppColors.textPrimary,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppTypography.title
            )

            Spacer(modifier = Modifier.height(12.dp))

            Text(
                text = description ?: "",
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = AppColors.textSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTypography.body
            )

            // No spacer is placed before this call because LiveStatusState begins with its own
            // 12dp spacer. That gap stays even when the state matches no branch.
            LiveStatusState(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally),
                model = model,
            )

            Spacer(modifier = Modifier.height(20.dp))
            Buttons(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally),
                model = model,
                styles = styles,
                onPlayButtonClick = onPlayButtonClick,
                onBack = onBack,
                onShareButtonClick = onShareButtonClick,
            )

        }
    }

}


@Composable
fun LiveStatusState(
    modifier: Modifier = Modifier,
    model: LiveModel,
) {
    Column(
        modifier = modifier,
    ) {
        Spacer(modifier = Modifier.height(12.dp))

        // Only four states draw anything. Playing shows the live badge, Waiting shows the waiting
        // text and countdown, ComingSoon shows the shared coming-soon badge, and End shows the
        // "ended" label.
        when (model.playState) {
            LivePlayState.Playing ->
                BadgeLiveStatus()

            LivePlayState.Waiting -> WaitingComponent(model)

            LivePlayState.ComingSoon -> comingSoonBadge()

            LivePlayState.End -> Text(
                text = stringResource(id = R.string.live_ended),
                color = AppColors.textSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTypography.body,
            )

            else -> {}
        }

    }
}


@Composable
fun ColumnScope.WaitingComponent(
    model: LiveModel,
) {
    // When waitingText is null, nothing is drawn, and the countdown is skipped even if
    // showCountDown is true.
    model.waitingText?.let { time ->
        Text(
            text = time,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = AppColors.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTypography.body
        )
        // The countdown appears only under a waiting text, separated from it by the standard
        // spacing.
        if (model.showCountDown){
            Spacer(modifier = Modifier.height(AppDimens.spacing))
            CountDownTimer(Modifier, model.countDownTime, true, true)
        }
    }
}

@Composable
fun Buttons(
    modifier: Modifier = Modifier,
    model: LiveModel,
    styles: SingleLiveStyles,
    onPlayButtonClick : (MediaAction)-> Unit,
    onBack: () -> Unit,
    onShareButtonClick: () -> Unit,
) {
    Row(
        modifier = modifier,
    ) {
        when (model.playState) {
            // Playing is the only state that shows two buttons. Both use weight(1f), so the play
            // and share buttons split the row equally around the spacer.
            LivePlayState.Playing -> {
                PlayButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    data = model.playButton,
                    onClick = {
                        onPlayButtonClick.invoke(
                            model.playButton.action ?: MediaAction.TryAgain
                        )
                    },
                    colors = getPlayButtonColor(action = model.playButton.action)
                )
                Spacer(
                    modifier = Modifier.width(AppDimens.spacing)
                )
                ShareButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    onShareButtonClick = onShareButtonClick
                )
            }

            // Before the live starts, only sharing is offered, at the width fraction set in
            // styles.
            LivePlayState.ComingSoon, LivePlayState.Waiting -> {
                ShareButton(
                    modifier = Modifier
                        .fillMaxWidth(styles.buttonWidthFraction),
                    onShareButtonClick = onShareButtonClick
                )
            }

            // After the live ends, the only action is a Back button that calls onBack, sized like
            // the share button above.
            LivePlayState.End -> {
                Button(
                    text = stringResource(id = R.string.back),
                    onClick = onBack,
                    modifier = Modifier
                        .fillMaxWidth(styles.buttonWidthFraction),
                    colors = ButtonColorPalette.secondary,
                )
            }

            else -> {}
        }
    }
}

/**
 * Takes no default modifier, so each caller sets its own width: a weighted half in Playing, a
 * styled fraction otherwise.
 */
@Composable
fun ShareButton(
    modifier: Modifier,
    onShareButtonClick: () -> Unit
) {
    Button(
        text = stringResource(id = R.string.share),
        onClick = onShareButtonClick,
        modifier = modifier,
        colors = ButtonColorPalette.secondary,
    )
}

/**
 * Only TryAgain gets the secondary palette. Every other action, including null, gets primary.
 */
@Composable
fun getPlayButtonColor(action: MediaAction?): ButtonColorSet {
    return if (action == MediaAction.TryAgain)
        ButtonColorPalette.secondary
    else ButtonColorPalette.primary
}

/**
 * Extension on a nullable String, so a null logo is passed on to rememberImageUrl unchanged.
 */
@Composable
private fun String?.rememberLogoImageModel() = this.rememberImageUrl(null, 300, crop = false)
