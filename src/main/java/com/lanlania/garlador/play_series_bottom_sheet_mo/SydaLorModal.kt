/*
 * Builds a dialog for one series: a header with the title, an optional free badge and a close
 * button, then an image card with a watched-progress bar, a progress line, two action buttons and
 * a short description. Every value comes from the title and the SydaLorUiModel passed in, and each
 * click callback is handed straight to its button, so no state is held here. The header reads the
 * window size class to choose the close icon and which side it sits on. The private composables
 * are only building blocks arranged by SydaLorModal inside AppDialogContainer's header and content
 * slots.
 */
package com.lanlania.garlador.play_series_bottom_sheet_mo

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.component.badge.FreeBadge
import app.ui.image.ImageButton
import app.dialog2.AppDialogContainer
import com.lanlania.garlador.common_app.compose.component.progress.WatchedLinearProgress
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import com.lanlania.garlador.common_app.compose.theme.components.buttons.infoButtonColors
import com.lanlania.garlador.common_app.compose.theme.components.buttons.successButtonColors
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrl
import com.lanlania.garlador.common_app.compose.utils.prefersBottomSheet
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.play_series_bottom_sheet_mo.SydaLorModalDimens
import com.lanlania.garlador.common_app.compose.theme.LocalApplicationColors
import theme.AppTypography
import app.ui.compose.TypographyDefaults

// Converts a watched percentage into a progress fraction that is never negative.
private fun clampProgress(percent: Int): Float {
    // For example, 45 gives 0.45f and -10 gives 0f, so the bar never receives a negative fraction.
    return (percent / 100f).coerceAtLeast(0f)
}

/**
 * Routes model fields to the parts that show them: isFree goes to the header, imageUrl and percent
 * to the card, caption to the play button and description to the text below. onDismiss becomes the
 * close button's handler, so the caller decides what dismissing does.
 */
@Composable
fun SydaLorModal(
    title: String,
    model: SydaLorUiModel,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    onPlayNextEpisodeClick: () -> Unit,
    onOtherEpisodesClick: () -> Unit,
) {
    AppDialogContainer(
        modifier = modifier,
        header = {
            SeriesHeader(
                title = title,
                isFree = model.isFree,
                modifier = Modifier.fillMaxWidth(),
                onCloseClick = onDismiss,
            )
        },
        content = {
            val showProgress = model.percent > 0
            Box(
                modifier = Modifier
                    .size(SydaLorModalDimens.modalSeriesCardWidth)
                    .clip(RoundedCornerShape(SydaLorModalDimens.modalSeriesCardCornerRadius))
            ){
                // The image is drawn first and fills the Box, which is sized and clipped to the
                // card dimensions, so the image takes the card's rounded corners.
                SeriesImage(
                    url = model.imageUrl,
                    modifier = Modifier
                        .fillMaxSize())
                // The bar is drawn after the image and aligned to the bottom, so it overlays the
                // image's lower edge inside the same clipped corners.
                if (showProgress){
                    WatchedLinearProgress(
                        progress = clampProgress(model.percent),
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter),
                    )
                }
            }
            if (showProgress){
                // The same showProgress flag gates both the bar and this text with its spacer. A
                // percent of 0 or below shows neither, while 30 shows the bar at 0.3f and the text
                // with 30.
                Spacer(modifier = Modifier.height(SydaLorModalDimens.normal))
                ProgressText(progress = model.percent)
            }
            Spacer(modifier = Modifier.height(SydaLorModalDimens.medium))
            Actions(
                text = model.caption,
                onPlayNextEpisodeClick = onPlayNextEpisodeClick,
                onOtherEpisodesClick = onOtherEpisodesClick,
            )
            Spacer(modifier = Modifier.height(SydaLorModalDimens.medium))
            Description(text = model.description)
        },
    )
}

@Composable
private fun SeriesHeader(
    title: String,
    isFree: Boolean,
    modifier: Modifier = Modifier,
    onCloseClick: () -> Unit,
) {
    val windowSize = WindowSizeClassLocal.current
    // A compact window gets the plain close icon at the start edge. A wider window gets the
    // circled icon at the end edge.
    val isCompactWidth = prefersBottomSheet(windowSize)

    Box(
        modifier = modifier,
    ) {
        // The title is centred in the Box, and the close button is aligned to one side of that
        // same Box.
        Title(title = title, modifier = Modifier.align(Alignment.Center), isFree = isFree)
        CloseIconButton(
            onClick = onCloseClick,
            painter = if (isCompactWidth) {
                painterResource(R.drawable.ic_close)
            } else {
                painterResource(R.drawable.ic_close_circle)
            },
            modifier = Modifier
                .align(if (isCompactWidth) Alignment.CenterStart else Alignment.CenterEnd)
        )
    }
}

@Composable
private fun Title(modifier: Modifier, title: String, isFree: Boolean) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (isFree) {
            FreeBadge()
        }

        // This spacer is added whether or not the badge is shown, so the title is always offset by
        // badgeSpacing.
        Spacer(modifier = Modifier.width(SydaLorModalDimens.badgeSpacing))

        Text(
            text = title,
            color = LocalApplicationColors.current.disabledTextColor,
            fontWeight = FontWeight.W900,
            style = AppTypography.caption2
        )
    }
}

@Composable
private fun CloseIconButton(
    onClick: () -> Unit,
    painter: Painter,
    modifier: Modifier
){
    // The content description comes from a string resource so the icon-only button still has an
    // accessible label.
    ImageButton(
        onClick = onClick,
        painter = painter,
        contentDescription = stringResource(id = R.string.close),
        modifier = modifier,
        tint = LocalApplicationColors.current.focusColor.value
    )
}

@Composable
private fun SeriesImage(url: String, modifier: Modifier) {
    // The card size is turned into pixels so the image is loaded at the size of the card it fills,
    // the same size the Box in SydaLorModal uses.
    val density = LocalDensity.current
    val width = with(density) {
        // modalSeriesCardWidth carries both a width and a height, and each is rounded to whole
        // pixels for the image request.
        SydaLorModalDimens.modalSeriesCardWidth.width.roundToPx()
    }
    val height = with(density) {
        SydaLorModalDimens.modalSeriesCardWidth.height.roundToPx()
    }

    AsyncImage(
        model = rememberImageUrl(
            urlPath = url,
            width = width,
            height = height,
        ),
        contentDescription = stringResource(id = R.string.series_image),
        modifier = modifier,
    )
}

@Composable
private fun ProgressText(progress: Int, modifier: Modifier = Modifier) {
    // The format string receives the raw integer percent, not the clamped fraction used by the
    // bar.
    Text(
        text = stringResource(id = R.string.you_have_watched_p, progress),
        modifier = modifier,
        color = LocalApplicationColors.current.disabledTextColor,
        fontFamily = TypographyDefaults.secondaryFontFamily,
        style = AppTypography.bodySmall,
    )
}

@Composable
private fun Actions(
    text: String,
    onPlayNextEpisodeClick: () -> Unit,
    onOtherEpisodesClick: () -> Unit,
) = Row(modifier = Modifier.fillMaxWidth()) {
    // Both buttons take weight 1f, so they share the row width equally after the small spacer
    // between them. Only this one gets a play icon and the model's caption; the other uses a fixed
    // string.
    ButtonWithIcons(
        modifier = Modifier
            .weight(1f),
        text = text,
        iconRes = R.drawable.ic_play,
        onClick = onPlayNextEpisodeClick,
        colors = infoButtonColors(),
    )
    Spacer(
        modifier = Modifier
            .width(SydaLorModalDimens.small),
    )
    ButtonWithIcons(
        text = stringResource(id = R.string.other_episodes),
        onClick = onOtherEpisodesClick,
        modifier = Modifier.weight(1f),
        colors = successButtonColors(),
    )
}

@Composable
private fun Description(text: String, modifier: Modifier = Modifier) {
    // Longer descriptions are cut to two lines with an ellipsis, which keeps the dialog's height
    // bounded.
    Text(
        text = text,
        modifier = modifier,
        color = LocalApplicationColors.current.secondaryColor,
        fontFamily = TypographyDefaults.secondaryFontFamily,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = AppTypography.body,
    )
}
