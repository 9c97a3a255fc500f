/*
 * Fixed sizing and text values for an avatar tile: a 12 sp secondary text style, a 28 dp height, 6
 * dp spacing and a 120 by 176 dp box.
 */
package app.theme

import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.ResourceTextStyles

class AvatarDefaults {
    val textStyle = ResourceTextStyles.secondaryTextStyle.copy(fontSize = 12.sp)

    val height = 28.dp
    val spacing = 6.dp
    /**
     * 120/176 ≈ 0.682 and the pixel size gives 300/441 ≈ 0.680, so the requested image nearly
     * matches this box's aspect ratio.
     */
    val size = DpSize(120.dp, 176.dp)
    // The image is requested at 300 x 441 px.
    val packedSize = IntSize(300, 441)
    val contentDescription = "pardisImgContentDescription"
}
