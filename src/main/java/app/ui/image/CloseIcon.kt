/*
 * Draws a painter centered inside a circular colored box, turning the raw ULong color values into
 * Color.
 */
package app.ui.image

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * boxSize and iconSize both default to 24.dp, so the icon fills the circle unless a smaller
 * iconSize is passed.
 */
@Composable
fun CloseIcon(
  modifier: Modifier,
  painter: Painter,
  backgroundColor: ULong,
  tint: ULong,
  boxSize: Dp = 24.dp,
  iconSize: Dp = 24.dp,
) {
  // Modifier order matters: size sets the bounds, clip makes them circular, and background then
  // paints only inside the circle.
  Box(
    modifier = modifier.size(boxSize).clip(CircleShape).background(Color(backgroundColor)),
    contentAlignment = Alignment.Center,
  ) {
    Icon(
      painter = painter,
      contentDescription = "Close button",
      modifier = Modifier.size(iconSize),
      tint = Color(tint),
    )
  }
}
