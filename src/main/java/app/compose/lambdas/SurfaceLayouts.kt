/*
 * Wraps content in a Box with a shadow, an optional border, optional click handling and inner
 * padding, applied in that order. The border and the click handler are added only when borderColor
 * or onClick is non-null; otherwise an empty Modifier keeps the chain unchanged.
 */
package app.compose.lambdas

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object SurfaceLayouts {

    /**
     * width is the border thickness and height is the shadow elevation, both in dp and both 2 by
     * default.
     */
    @Composable
    fun Surface(
        modifier: Modifier,
        contentPadding: PaddingValues = PaddingValues(0.dp),
        onClick: (() -> Unit)?,
        borderColor: Color?,
        shape: Shape = RoundedCornerShape(12.dp),
        width: Float = 2f,
        height: Float = 2f,
        content: @Composable BoxScope.() -> Unit
    ) {
        // Because clickable follows the border inset, it applies to the inner area and not to the
        // border strip. With width 2 and contentPadding 8, content starts 10 dp inside the edge
        // when a border is set, and 8 dp when it is not.
        Box(
            modifier = modifier
                .shadow(elevation = height.dp, shape = shape)
                .background(
                    color = Color.Transparent, shape = RectangleShape
                )
                .then(
                    // The border is drawn inside an inset of the same width
                    if (borderColor != null) Modifier
                        .border(
                            width = width.dp, color = borderColor, shape = shape
                        )
                        .padding(width.dp) else Modifier
                )
                .then(
                    if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier
                )
                .padding(contentPadding),
            content = content,
            contentAlignment = Alignment.TopStart
        )
    }
}
