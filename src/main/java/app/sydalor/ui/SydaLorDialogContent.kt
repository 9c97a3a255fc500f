/*
 * Builds a sheet body in Compose from a SydaLorUiModel and two click callbacks. It emits, in
 * order, a clipped image box, an optional episode number, the caption with its callbacks, and the
 * description. The model's percent is read once per composition and decides whether a progress bar
 * and the episode number appear. Fixed gaps between sections come from EndSubscriptionStyles.
 */
package app.sydalor.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import clip.ClipShape
import com.lanlania.garlador.play_series_bottom_sheet_mo.SydaLorUiModel
import math.Clamp
import progress.ProgressIndicators
import com.lanlania.garlador.common_app.compose.theme.ShapeFactory
import com.lanlania.garlador.common_app.compose.theme.Spacing

class SydaLorDialogContent(
    val uiModel: SydaLorUiModel,
    val onPrimaryClick: () -> Unit,
    val onSecondaryClick: () -> Unit
) {
    @Composable
    fun Content() {
        val model = uiModel
        val percent = model.percent
        // Zero or negative percent hides the progress bar, its spacer and the episode number
        // together.
        val isProgressVisible = percent > 0

        // The box width is fixed by imageSize and clipped to the shape built from
        // imageCornerRadius.
        Box(
            modifier = ClipShape.clip(
                Modifier.width(EndSubscriptionStyles.imageSize),
                ShapeFactory.create(EndSubscriptionStyles.imageCornerRadius)
            )
        ) {
            SydaLorSheetContent.IconButton(
                model.imageUrl,
                model.isFree,
                model.dubsType,
                Modifier.fillMaxSize()
            )
            
            // For a percent of 45, the bar gets 0.45. It is aligned to the bottom edge and drawn
            // over the image because Box stacks later children on top.
            if (isProgressVisible) {
                // Watched fraction, never below zero.
                ProgressIndicators
                    .LinearProgress(
                        Clamp.atLeast(percent / 100f, 0f),
                        Modifier.fillMaxWidth().align(Alignment.BottomCenter)
                    )
            }
        }

        if (isProgressVisible) {
            Spacing
                .Space(Modifier.height(EndSubscriptionStyles.percentSpacing))
            // Receives the raw percent, not the 0–1 fraction.
            SydaLorSheetContent.EpisodeNumberText(percent)
        }

        // One spacing value sits above the caption and again above the description.
        val sectionSpacing = EndSubscriptionStyles.contentSpacing

        Spacing.Space(Modifier.height(sectionSpacing))
        SydaLorSheetContent.SheetText(
            model.caption,
            onPrimaryClick,
            onSecondaryClick
        )
        Spacing.Space(Modifier.height(sectionSpacing))
        SydaLorSheetContent.SheetLabel(model.description)
    }
}
