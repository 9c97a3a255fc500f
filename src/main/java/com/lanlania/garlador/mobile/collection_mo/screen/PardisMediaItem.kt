/*
 * Renders one media tile: a clickable image box with an optional purchase badge, and the title
 * below it, all inside an Rtl wrapper. The requested DpSize is turned into whole pixels once and
 * passed, with the model's maxImageSize, to pick the image URL for that size. The style object
 * supplies the tile's aspect ratio, corner shape, badge padding and title text style, while the
 * colors come from the TubiLux theme.
 */
package com.lanlania.garlador.mobile.collection_mo.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toIntSize
import com.microsoft.clarity.model.PardisMediaModel
import com.microsoft.clarity.style.PardisMediaItemStyle
import com.microsoft.clarity.theme.TubiLux
import com.lanlania.garlador.common_app.compose.component.badge.PardisBadge
import com.lanlania.garlador.common_app.compose.utils.Rtl
import com.lanlania.garlador.common_app.compose.utils.asyncImage
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrlForIntSize

@Composable
internal fun PardisMediaItem(
    model: PardisMediaModel,
    styles: PardisMediaItemStyle,
    imageWidth: DpSize,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val localDensity = LocalDensity.current
    // Converts the DpSize to pixels with the current density, then to an integer size; for
    // example, 100x150 dp at density 2.0 gives 200x300 px. The result is recomputed only when
    // imageWidth changes.
    val imageSize = remember(imageWidth) {
        with(localDensity) { imageWidth.toSize() }.toIntSize()
    }
    val modelUrl = rememberImageUrlForIntSize(
        base = model.imageUrl,
        size = imageSize,
        maxImageSize = model.maxImageSize,
    )
    Rtl {
        Column(
            modifier = modifier.fillMaxWidth(),
        ) {
            // Modifier order matters: clip comes before clickable, so the click ripple is drawn
            // inside the shape. The background comes after clip, so it fills only the clipped area
            // behind the image.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(styles.aspectRatio)
                    .clip(styles.shape)
                    .clickable(
                        onClick = onClick,
                    )
                    .background(TubiLux.colors.strokeLight),
            ) {
                // No placeholder is passed, so the strokeLight background is what sits behind the
                // image area.
                asyncImage(
                    url = modelUrl,
                    modifier = Modifier.matchParentSize(),
                    placeholder = null,
                )
                // The badge is added only when purchaseStatus is non-null. It is pinned to the
                // bottom-start corner and inset by badgePadding.
                model.purchaseStatus?.let { type ->
                    PardisBadge(
                        Modifier
                            .align(Alignment.BottomStart)
                            .padding(styles.badgePadding),
                        type,
                    )
                }
            }
            Spacer(Modifier.height(4.dp))
            // TextAlign.Start follows the layout direction, so the title aligns with the direction
            // set by the Rtl wrapper.
            Text(
                text = model.title,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Start,
                style = styles.titleStyle,
                color = TubiLux.colors.textMedium,
            )
        }
    }
}
