/*
 * Holds fixed dimensions and shapes for the next-episode card, plus the image size converted to
 * pixels for the given density.
 */
package nextepisode

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.IntSize
import kotlin.math.roundToInt
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass

class NextEpisodeDimens(
    val windowSizeClass: AppWindowSizeClass,
    val density: Density,
) {
    val contentPadding: Dp = 16.dp
    val rowSpacing: Dp = 12.dp
    val buttonSpacing: Dp = 8.dp
    val imageSize: DpSize = DpSize(212.dp, 138.dp)
    val iconSpacing: Dp = contentPadding
    val dividerHeight: Dp = 1.dp
    val buttonWidth: Dp = 588.dp

    /**
     * The radius equals iconSpacing, which is contentPadding (16 dp), so the corner rounding
     * matches the card's inner padding.
     */
    val cornerShape: RoundedCornerShape = RoundedCornerShape(iconSpacing)

    val smallCornerShape: RoundedCornerShape = RoundedCornerShape(5.dp)

    /**
     * Pixel size of imageSize at this density. For example, 212×138 dp at density 2 gives 424×276
     * px, rounded to whole pixels.
     */
    val imageSizePx = with(this.density) { this@NextEpisodeDimens.imageSize.toSize() }.let { IntSize(it.width.roundToInt(), it.height.roundToInt()) }

    /**
     * Equality uses only the two constructor values. Every other field is a constant or is derived
     * from density, so equal instances give equal dimensions.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NextEpisodeDimens) return false

        return this.windowSizeClass == other.windowSizeClass &&
            this.density == other.density
    }

    /**
     * Combines the same two values as equals, so equal instances always get equal hash codes.
     */
    override fun hashCode(): Int {
        var result = windowSizeClass.hashCode()
        result = 31 * result + density.hashCode()
        return result
    }

    override fun toString(): String = "NextEpisodeDimens(windowSizeClass=$windowSizeClass, density=$density)"
}
