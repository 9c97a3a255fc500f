/*
 * Renders storage usage as a stacked horizontal bar followed by three legend rows for the used,
 * total and free counts of a StorageUsageState. StorageUsageInfo reads the raw counts and formats
 * them with formatBytes, while TwoProgressBar reads only the derived fractions, inside its draw
 * lambda. InfoRow pairs a colour swatch with a title and a size string, and each swatch colour
 * matches a bar colour so the row names its part of the bar.
 */
package app.storage.usage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import app.ui.compose.ColorPalette
import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme
import app.ui.compose.ResourceTextStyles
import androidx.compose.ui.draw.clip
import com.lanlania.garlador.common_app.compose.utils.Rtl
import com.lanlania.garlador.utils.extension.toPersianDigits
import com.lanlania.garlador.common_app.compose.theme.ShapeFactory

/**
 * Lays the content out right to left: the bar first, then the used, total and free rows, each
 * preceded by a spacer barWidth tall; reading longValue here re-formats the texts whenever a count
 * changes.
 */
@Composable
fun StorageUsageInfo(model: StorageUsageState, dimens: StorageUsageInfoDimens, modifier: Modifier = Modifier) {

    Rtl {
        Column(modifier) {
            TwoProgressBar(Modifier.fillMaxWidth(), model, dimens)
            Spacer(Modifier.height(dimens.barWidth))
            InfoRow(
                title = stringResource(2132082774),
                color = ColorPalette.white,
                size = model.usedSize.longValue.formatBytes(),
                textSize = dimens.textSize,
            )
            Spacer(Modifier.height(dimens.barWidth))
            InfoRow(
                title = stringResource(2132083795),
                color = LocalColorScheme.current.backgroundColor,
                size = model.totalSize.longValue.formatBytes(),
                textSize = dimens.textSize
            )

            Spacer(Modifier.height(dimens.barWidth))
            InfoRow(
                title = stringResource(2132083293),
                color = ColorPalette.blueGray,
                size = model.freeSize.longValue.formatBytes(),
                textSize = dimens.textSize
            )
        }
    }


}

/**
 * Paints the used and total fractions as adjacent segments from the start edge over a full-width
 * blue-gray track, with a 1 dp black line after each segment; any width the segments leave
 * uncovered shows the track, which stands for the free share.
 */
@Composable
fun TwoProgressBar(modifier: Modifier, model: StorageUsageState, dimens: StorageUsageInfoDimens) {

    val colorSure = ColorPalette.white
    val colorG =  LocalColorScheme.current.backgroundColor
    val space = ColorPalette.blueGray
    val lineColor = Color.Black

    // The fractions are read only inside drawBehind through these remembered lambdas, so a change
    // in the counts redraws the bar without recomposing it; the lambdas are rebuilt only when the
    // model instance changes.
    val heightProgress = remember(model) { { model.totalProgress.value } }
    val widthProgress = remember(model) { { model.usedProgress.value } }

    Spacer(modifier.fillMaxWidth().clip(ShapeFactory.defaultShape)
        .height(dimens.textSize)
        .background(
            space,
            RectangleShape
        )
        .drawBehind {
            val isRTL = layoutDirection == LayoutDirection.Rtl
            // In RTL every width is multiplied by -1 and drawing starts at the right edge, so each
            // segment is measured leftward from the right.
            val x = if (isRTL) -1 else 1

            val offsetX = if (isRTL) size.width else 0f

            // 1. First progress segment
            var currentX = offsetX.let {
                // With a width of 300 px and usedProgress 0.3, this gives 90 px, so currentX
                // becomes 90 in LTR, or -90 + 300 = 210 in RTL.
                val progressWidth = (size.width * widthProgress() * x)
                drawRect(
                    colorSure,
                    Offset(it, 0f),
                    Size(progressWidth, size.height)
                )
                progressWidth + it
            }

            // 2. Divider line
            val lineWidth = 1.dp.toPx() * x
            drawRect(
                lineColor,
                Offset(currentX, 0f),
                Size(lineWidth, size.height)
            )
            currentX += lineWidth

            // 3. Second progress segment
            val spaceWidth = (size.width * heightProgress() * x)
            drawRect(
                colorG,
                Offset(currentX, 0f),
                Size(spaceWidth, size.height)
            )
            // Advancing past the total segment places the closing divider at that segment's far
            // edge.
            currentX += spaceWidth

            // 4. Divider line
            drawRect(
                lineColor,
                Offset(currentX, 0f),
                Size(1.dp.toPx() * x, size.height)
            )
        })

}

/**
 * A textSize of 12 dp gives a swatch 26.4 dp wide and 12 dp tall; both texts use the disabled text
 * colour from the current scheme.
 */
@Composable
fun InfoRow(
    modifier: Modifier = Modifier,
    title: String,
    color: Color,
    size: String,
    textSize: Dp
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Color indicator box
        Spacer(
            modifier = Modifier.width(textSize * 2.2f).height(textSize).clip(
                ShapeFactory.defaultShape
            ).background(color, RectangleShape)
        )
        // Title text
        Text(
            text = title, modifier = Modifier.padding(start = 8.dp),
            color = LocalColorScheme.current.disabledTextColor,
            style = ResourceTextStyles.captionTextStyle()
        )
        // Spacer to push the size text to the right (or left in RTL context)
        Spacer(Modifier.weight(1f))

        // Size text
        Text(
            text = size, color = LocalColorScheme.current.disabledTextColor,
            style = ResourceTextStyles.captionTextStyle()
        )
    }
}

/** Helper function to format bytes into a readable string. */
@Composable
fun Long.formatBytes(): String {
    // The result is cached per value, so the string is rebuilt only when the byte count changes,
    // and its digits are turned into Persian digits after formatting.
    return remember(this) {
            return@remember (
                when {
                    // Zero is shown with the kilobyte unit instead of bytes, and negative counts
                    // fall into the byte branch.
                    this == 0L -> "%d کیلوبایت".format(0)
                    this < 1024 -> "%d بایت".format(this)
                    this < 1024 * 1024 -> "%.1f کیلوبایت".format(this / 1024f)
                    // The megabyte and gigabyte branches split at 1000 MiB, not 1024; for example,
                    // 1610612736 B is 1536 MiB, which divided by 1000 shows 1.5.
                    this < 1024 * 1024 * 1000 -> "%.1f مگابایت".format(this / 1024f / 1024f)
                    else -> "%.1f گیگابایت".format((this / 1024 / 1024).toInt() / 1000f)
                }
            ).toPersianDigits()
    }
}
