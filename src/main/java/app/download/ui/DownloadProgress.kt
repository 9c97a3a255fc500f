/*
 * Renders the download progress strip: a size label and a percentage label drawn on a canvas above
 * a progress bar, with a pause or resume icon to the right. Both labels come from a
 * ProgressTextState remembered per dialog and size. The bar and the icon read the same dialog, and
 * the click handler checks isInProgress exactly as the image choice does, so the icon shown always
 * matches the action taken.
 */
package app.download.ui

import android.content.Context
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.sp
import progressbar.ProgressBar
import app.ui.compose.ColorPalette
import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme
import app.ui.compose.ResourceTextStyles
import app.download2.DownloadScreenDimens
import app.download2.DownloadState
import com.lanlania.garlador.mobile.R

@Composable
fun DownloadControls(
    modifier: Modifier,
    dialog: DownloadState.InProgress,
    sizeMegaBytes: Int,
    dimens: DownloadScreenDimens,
    pause: () -> Unit,
    resume: () -> Unit,
) {
    // IntrinsicSize.Max makes the row as tall as its tallest child, which gives the column's
    // Bottom alignment room to push the labels and bar down to the row's bottom edge.
    Row( // controls and progress
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max),
        verticalAlignment = Alignment.Top
    ) {
        // Weight 1F gives the labels and bar all the width left after the spacer and icon.
        Column(
            Modifier
                .weight(1F)
                .align(Alignment.Bottom)
        ) {
            val context: Context = LocalContext.current
            val textStyle = ResourceTextStyles.secondaryTextStyle.copy(
                color = LocalColorScheme.current.secondaryColor,
                fontSize = 12.sp
            )
            val textMeasurer = rememberTextMeasurer()
            // Keyed on dialog and sizeMegaBytes, so a new download state or size builds fresh
            // labels; the captured context is not a key.
            val progressTextState = remember(dialog, sizeMegaBytes) {
                ProgressTextState(sizeMegaBytes, context, dialog.progressCallback)
            }
            Canvas(Modifier.fillMaxWidth().height(dimens.smallSpacing)) { // Size and percentage
                val sizeLayout = textMeasurer.measure(progressTextState.sizeLabelState.value, textStyle)
                drawText(sizeLayout)
                val progressLayout = textMeasurer.measure(progressTextState.progressLabelState.value, textStyle)
                // Right-aligns the percentage: on a 300px canvas with a 40px label, x is 300 - 40
                // = 260.
                drawText(progressLayout, topLeft = Offset(size.width - progressLayout.size.width, 0f))
            }
            Spacer(modifier = Modifier.height(dimens.minimalSpacing))
            // progressCallback is called here during composition, so the bar shows the value read
            // then, while the canvas labels are read at draw time.
            ProgressBar( // Progress
                Modifier
                    .fillMaxWidth()
                    .height(dimens.minimalSpacing),
                backgroundThemeColor = LocalColorScheme.current.backgroundColor,
                progressColor = ColorPalette.blueGray,
                progress = dialog.progressCallback(),
                shape = RectangleShape
            )
        }
        Spacer(modifier = Modifier.width(dimens.minimalSpacing))
        Icon( // Pause or play
            painter = painterResource(
                id = if (dialog.isInProgress)
                    R.drawable.ic_pause
                else
                    R.drawable.ic_resume
            ),
            contentDescription = null,
            modifier = Modifier
                .size(dimens.iconSize)
                .clip(CircleShape)
                .clickable(onClick = { if (dialog.isInProgress) pause() else resume() }),
            tint = ColorPalette.white
        )
    }
}
