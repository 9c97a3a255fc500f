/*
 * Builds a shuffle prompt sheet: showBottomSheet places showShuffleSheet inside AppDialogContainer
 * with an empty header, a deep blue background and zero content padding. showShuffleSheet reads
 * the window size class once and uses it to choose the close icon's image, corner and backdrop,
 * and the width of the action button. shuffleVisible swaps both the background artwork and the
 * shuffle icon tint between active and inactive variants. Inside one BoxWithConstraints, the
 * artwork, the close icon and a bottom-anchored text column are drawn on top of each other, and
 * the column is pushed down by an offset taken from the measured width.
 */
package app.dialog2

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles
import app.ui.image.CloseIcon
import com.lanlania.garlador.common_app.compose.theme.components.buttons.primaryButtonColors
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow

/**
 * Passed as the container's content padding so the sheet's background and artwork reach the
 * container edges.
 */
private val noPadding = PaddingValues(
    0.dp
)

/**
 * Height of the gradient strip that blends the artwork's lower edge into the sheet colour.
 */
private val sheetSpacing: Dp = 20.dp
/**
 * Used as the square size of the shuffle icon, not as a height for the sheet.
 */
private val sheetHeight: Dp = 60.dp

/**
 * A null modifier falls back to a plain Modifier, so callers may pass nothing.
 */
@Composable
fun showBottomSheet(
    modifier: Modifier? = null,
    onClose: () -> Unit,
    onPlayShuffleMovie: () -> Unit,
    shuffleVisible: Boolean
) = AppDialogContainer(
    modifier = modifier ?: Modifier,
    style = defaultDialogStyle(
        backgroundColor = ColorPalette.deepBlue,
        contentPadding = noPadding,
    ),
    header = {},
    content = {
        showShuffleSheet(
            onClose = onClose,
            onPlayShuffleMovie = onPlayShuffleMovie,
            shuffleVisible = shuffleVisible
        )
    },
)

/**
 * The modifier parameter is not read; the root layout always starts from a fresh Modifier.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun showShuffleSheet(
    modifier: Modifier? = null,
    onClose: () -> Unit,
    onPlayShuffleMovie: () -> Unit,
    shuffleVisible: Boolean
) {

    val windowSizeClass = WindowSizeClassLocal.current
    // The condition picks three linked values together, so the image, corner and backdrop of the
    // close icon always match.
    val (painter, alignment, color) = if (windowSizeClass.isCompactWindow) {
        // In compact windows, the close icon uses the bottom-style image in the top-right corner
        // with a transparent backdrop.
        Triple(
            painterResource(R.drawable.img_full_player_shuffle_bottom),
            Alignment.TopEnd,
            ColorPalette.transparent
        )
    } else {
        // In wider windows, the icon moves to the top-left corner over a half-transparent black
        // backdrop.
        Triple(
            painterResource(R.drawable.img_full_player_shuffle),
            Alignment.TopStart,
            ColorPalette.black.copy(alpha = 0.5f)
        )
    }
    // The constraints scope provides maxWidth for the column offset. For example, at 360dp the
    // offset is 360/2 − 40 = 140dp; widths at or below 80dp give zero or a negative value.
    BoxWithConstraints(
        Modifier
            .background(ColorPalette.deepBlue)
            .wrapContentHeight()
            .fillMaxWidth(),
    ) {
        // Top offset of the text column: half the available width minus 40dp.
        val cardWidth: Dp = maxWidth / 2 - 40.dp

        // Children of this Box and their siblings overlap rather than stack, so the artwork acts
        // as a backdrop for the close icon and text column.
        Box(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // FillWidth scales the artwork to the full sheet width, and its height follows from
            // its aspect ratio.
            Image(
                painter = painterResource(
                    if (shuffleVisible) R.drawable.img_shuffle_background_active
                    else R.drawable.img_shuffle_background
                ),
                contentDescription = stringResource(R.string.login_page_title),
                modifier = Modifier
                    .wrapContentHeight()
                    .align(Alignment.TopCenter)
                    .fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
            )
            // Fades the bottom edge of the image into the sheet background.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(sheetSpacing)
                    .align(Alignment.BottomCenter)
                    .background(
                        Brush.verticalGradient(listOf(Color.Transparent, ColorPalette.deepBlue))
                    )
            )
        }

        // The colours are passed as raw packed Color values rather than Color objects.
        CloseIcon(
            Modifier
                .padding(start = 16.dp, top = 20.dp, end = 16.dp)
                .align(alignment)
                .clickable(onClick = onClose),
            painter,
            color.value,
            ColorPalette.white.value
        )

        // Alignment to the bottom together with the width-based top padding makes the column start
        // at cardWidth from its own top edge, over the lower part of the artwork.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(
                    start = dimensionResource(R.dimen.mainpageSectionItemMargin),
                    top = cardWidth,
                    end = dimensionResource(R.dimen.mainpageSectionItemMargin),
                )
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Active and inactive tints follow the same shuffleVisible flag that switches the
            // artwork.
            Icon(
                painter = painterResource(R.drawable.ic_reashuffling),
                contentDescription = stringResource(R.string.button_close),
                modifier = Modifier.size(sheetHeight),
                tint = if (shuffleVisible) ColorPalette.iconTintActive else ColorPalette.iconTintInactive,
            )
            // Spacing between the shuffle icon and the title.
            Spacer(Modifier.height(dimensionResource(R.dimen.mainpageSectionItemMargin)))
            // Title line, drawn in the body style at the heaviest weight.
            Text(
                text = stringResource(R.string.login_page_title),
                color = Color.White,
                lineHeight = 24.sp,
                style = ResourceTextStyles.bodyTextStyle().copy(fontWeight = FontWeight.Black)
            )
            // A separate dimension resource sets the gap between the title and the caption.
            Spacer(Modifier.height(dimensionResource(R.dimen.shuffle_text_spacing)))
            // The caption is centred because it may wrap over several lines.
            Text(
                text = stringResource(R.string.current_movie_suggestion),
                color = Color.White,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
                style = ResourceTextStyles.captionTextStyle().copy(fontWeight = FontWeight.Bold)
            )
            // Spacing between the caption and the action button.
            Spacer(Modifier.height(dimensionResource(R.dimen.mainpageSectionItemMargin)))
            // The button spans the full width in compact windows and is fixed at 140dp otherwise.
            ButtonWithIcons(
                modifier = if (windowSizeClass.isCompactWindow) Modifier
                    .fillMaxWidth()
                else Modifier.width(140.dp),
                onClick = onPlayShuffleMovie,
                colors = primaryButtonColors(),
                textRes = R.string.shuffle,
                iconRes = R.drawable.ic_refresh,
            )
        }
    }
    // This spacer is emitted beside the BoxWithConstraints, not inside it, so the caller's layout
    // decides where it lands.
    Spacer(Modifier.height(dimensionResource(R.dimen.dialog_bottom_space)))
}
