/*
 * Draws one vertical bar, 40 by 150 dp, with rounded corners, a shadow and a translucent
 * steel-blue surface. Over the surface it paints a white level rising from the bottom by the ratio
 * lambda, with the icon at the bottom.
 */
package com.lanlania.garlador.mobile.ui.volume_brightness

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.common.shadow
import app.ui.compose.ColorPalette

@Composable
fun drawIndicator(modifier: Modifier, ratio: () -> Float, iconRes: Int) {
    val shape = RoundedCornerShape(10.dp)
    val shadowColor = ColorPalette.black.copy(alpha = 0.2f)
    val surfaceColor = ColorPalette.steelBlue.copy(alpha = 0.5f)
    // The shadow comes before the clip so it is not cut off. The clip comes before the background
    // so the surface and the white level stay inside the rounded shape.
    Box(modifier = modifier.shadow(shadowColor, blurRadius = 8f, shape = shape)
        .width(40.dp)
        .height(150.dp)
        .clip(shape)
        .background(surfaceColor, RectangleShape)
        .drawBehind {
            // Fills the bar from the bottom up to the current ratio
            val currentRatio = ratio()
            // The ratio is read here in the draw phase, not in composition. Example: ratio 0.4 on
            // a bar 300 px tall gives 120 px, drawn from y = 180 down to the bottom.
            val filledHeight = currentRatio * size.height
            drawRect(
                color = Color.White,
                topLeft = Offset(0f, size.height - filledHeight),
                size = Size(size.width, filledHeight)
            )
        }) {
        // Content is drawn after the drawBehind layer, so the icon stays visible over the white
        // level.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.padding(12.dp).align(Alignment.BottomCenter)
        )
    }
}
