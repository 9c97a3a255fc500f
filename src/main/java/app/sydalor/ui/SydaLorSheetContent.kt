/*
 * Renders a dialog offering to play the next episode of a series, built from a SydaLorUiModel and
 * three callbacks. SydaLorBottomSheet is the only public entry point. It passes a header row to
 * AppDialog and stacks the banner, episode number, episode title and button row in a Column, in
 * that order. The private helpers keep no state and read only theme values, the window size class
 * and density from composition locals, so everything shown recomposes from the model alone. Each
 * user action goes straight to the caller's onDismiss, onPlayNextEpisodeClick or
 * onOtherEpisodesClick lambda.
 */
package app.sydalor.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.garlador.model.media.enums.DubbedType
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import com.lanlania.garlador.common_app.compose.utils.AppAsyncImage
import com.lanlania.garlador.common_app.compose.utils.LocalAppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.isExpandedWidth
import com.lanlania.garlador.common_app.compose.utils.rememberResizedImageUrl
import com.lanlania.garlador.play_series_bottom_sheet_mo.SydaLorUiModel
import com.lanlania.garlador.play_series_bottom_sheet_mo.R
import app.ui.compose.AppColorScheme
import app.ui.compose.AppFontFamily
import app.ui.compose.ResourceTextStyles
import app.badges.DubbedBadge
import app.badges.SubtitleBadge
import app.dialog2.AppDialog
import app.ui.util.ComposeUiHelpers
import app.ui.image.ImageButton

/**
 * Shows the episode title, cut with an ellipsis after two lines so long titles do not make the
 * sheet taller.
 */
@Composable
private fun SheetText(modifier: Modifier = Modifier, text: String) =
    Text(
        text = text,
        color = AppColorScheme.current.secondaryColor(),
        fontFamily = AppFontFamily,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = ResourceTextStyles.body(),
        modifier = modifier
    )

/**
 * The leading spacer of Dimens.labelSpacing shifts the text by that much inside the row, so when
 * the row is centered the text sits slightly off the true center.
 */
@Composable
private fun SheetLabel(modifier: Modifier = Modifier, text: String) =
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Spacer(modifier = Modifier.width(Dimens.labelSpacing))
        Text(
            text = text,
            color = AppColorScheme.current.disabledTextColor(),
            fontWeight = FontWeight.Bold,
            style = ResourceTextStyles.caption()
        )
    }

/**
 * The number is formatted through the episode_number string resource, so the surrounding wording
 * and the number's position come from localized resources.
 */
@Composable
private fun EpisodeNumberText(episodeNumber: Int, modifier: Modifier = Modifier) = Text(
    text = stringResource(
        R.string.episode_number,
        episodeNumber
    ),
    color = AppColorScheme.current.disabledTextColor(),
    fontFamily = AppFontFamily,
    style = ResourceTextStyles.label(),
    modifier = modifier
)

/**
 * The content description is always the close string, whatever painter is passed, which fits its
 * only use here as the dismiss button.
 */
@Composable
private fun IconButton(painter: Painter, onClick: () -> Unit, modifier: Modifier = Modifier) =
    ImageButton(
        onClick = onClick,
        painter = painter,
        contentDescription = stringResource(R.string.close),
        tint = AppColorScheme.current.iconColor(),
        modifier = modifier
    )

/**
 * Builds the header with the title centered across the full width and the dismiss button overlaid
 * at one edge. Both children are aligned inside one Box, so the title stays centered wherever the
 * button sits.
 */
@Composable
private fun DirectionalIconButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String
) {
    // This is read during composition, so a change of window size class recomposes the header and
    // moves the button together with its matching icon.
    val isExpanded = LocalAppWindowSizeClass.current.isExpandedWidth()

    Box(
        modifier = modifier
    ) {
        SheetLabel(modifier = Modifier.align(Alignment.Center), text = text)
        // The button sits at the start on expanded layouts and at the end otherwise.
        IconButton(
            painter = if (isExpanded) painterResource(R.drawable.ic_close_start) else painterResource(R.drawable.ic_close_end),
            onClick = onClick,
            modifier = Modifier.align(
                when (isExpanded) {
                    true -> Alignment.CenterStart
                    false -> Alignment.CenterEnd
                }
            )
        )
    }
}


/**
 * Draws the banner image with subtitle and dub badges overlaid in its bottom-start corner.
 */
@Composable
private fun DubbedInfo(
    imageUrl: String,
    hasSubtitle: Boolean,
    dubbedType: DubbedType,
    modifier: Modifier = Modifier
) {
    // The image is requested at the banner's size in pixels.
    val density = LocalDensity.current
    // Each dimension is converted with the current density and rounded to whole pixels. For
    // example, a 100dp width at density 2.0 requests 200 pixels.
    val resizedImageUrl = rememberResizedImageUrl(
        imageUrl,
        with(density) { Dimens.bannerSize.width.roundToPx() },
        with(density) { Dimens.bannerSize.height.roundToPx() }
    )

    Box(modifier = modifier) {
        // matchParentSize fills the Box without affecting its measurement, so the Box's size comes
        // only from the modifier the caller passes.
        AppAsyncImage(
            imageUrl = resizedImageUrl,
            contentDescription = stringResource(R.string.episode_image),
            modifier = Modifier.matchParentSize()
        )
        Row(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(
                    start = 10.dp,
                    top = 12.dp,
                    end = 12.dp,
                    bottom = 12.dp
                ),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The two badges are independent. Subtitles with DubbedType.None show only the
            // subtitle badge, and with neither the row stays empty.
            if (hasSubtitle) SubtitleBadge()
            if (dubbedType != DubbedType.None) DubbedBadge()
        }
    }
}

@Composable
private fun SheetButtons(
    playText: String,
    onPlayNextEpisodeClick: () -> Unit,
    onOtherEpisodesClick: () -> Unit
) =
    Row(modifier = Modifier.fillMaxWidth()) {
        // The play button has no weight, so it is measured at its natural width first. The
        // other-episodes button then fills whatever width remains after the spacer through
        // weight(1f).
        ButtonWithIcons(
            onClick = onPlayNextEpisodeClick,
            colors = ComposeUiHelpers.infoButtonColors(),
            text = playText,
            iconRes = R.drawable.ic_play_outline_24
        )
        Spacer(modifier = Modifier.width(Dimens.buttonSpacing))
        ButtonWithIcons(
            modifier = Modifier.weight(1f),
            onClick = onOtherEpisodesClick,
            colors = ComposeUiHelpers.successButtonColors(),
            textRes = R.string.other_episodes
        )
    }

@Composable
fun SydaLorBottomSheet(
    title: String,
    model: SydaLorUiModel,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    onPlayNextEpisodeClick: () -> Unit,
    onOtherEpisodesClick: () -> Unit
) {
    // The header slot holds only the title row with the dismiss button, and the trailing lambda
    // supplies the dialog body.
    AppDialog(
        modifier = modifier,
        header = {
            DirectionalIconButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = onDismiss,
                text = title
            )
        }
    ) {

        Column {
            // The banner is sized to Dimens.bannerSize, the same size DubbedInfo uses when it
            // requests the resized image, so the pixels requested match the area drawn.
            DubbedInfo(
                imageUrl = model.imageUrl,
                hasSubtitle = model.hasSubtitle,
                dubbedType = model.dubbedType,
                modifier = Modifier.size(Dimens.bannerSize)
            )

            EpisodeNumberText(episodeNumber = model.episodeNumber)

            SheetText(text = model.episodeTitle)

            SheetButtons(
                playText = model.playButtonTitle,
                onPlayNextEpisodeClick = onPlayNextEpisodeClick,
                onOtherEpisodesClick = onOtherEpisodesClick
            )
        }
    }
}
