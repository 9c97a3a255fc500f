/*
 * Lays out one row of download metadata: duration and quality, each followed by a dot separator
 * only when present, then the size. All texts share a 12sp secondary-color style.
 */
package app.download2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.textcompose.resolveText
import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme
import app.ui.compose.ResourceTextStyles

@Composable
internal fun DownloadInfo(
    modifier: Modifier,
    model: DownloadItemUiModel,
    dimens: DownloadScreenDimens
) {
    // spacedBy puts minimalSpacing (4dp) between every Text, separators included.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(dimens.minimalSpacing),
        verticalAlignment = Alignment.Top
    ) {
        // Keeps the primary style but overrides its font size and color for this row.
        val primaryTextStyle = ResourceTextStyles.primaryTextStyle.copy(
            fontSize = 12.sp,
            color = LocalColorScheme.current.secondaryTextColor
        )

        ProvideTextStyle(primaryTextStyle) {
            // A null durationText skips both the text and its separator. With no duration and no
            // quality, only the size is shown, with no stray dot.
            model.durationText?.let { durationText ->
                Text(resolveText(durationText))
                Text(resolveText(model.dotSeparator))
            }

            model.qualityText?.let { qualityText ->
                Text(resolveText(qualityText))
                Text(resolveText(model.dotSeparator))
            }

            // Size has no null check and no separator after it, so it always closes the row.
            Text(resolveText(model.sizeText))
        }
    }
}
