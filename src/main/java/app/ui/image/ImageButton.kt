/*
 * Shows a tinted icon that works as a button and answers a click with a ripple.
 */
package app.ui.image

import androidx.compose.foundation.clickable
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.Role

@Composable
fun ImageButton(
  onClick: () -> Unit,
  painter: Painter,
  contentDescription: String? = null,
  modifier: Modifier = Modifier,
  tint: ULong,
) {
  // The ripple is unbounded, so it spreads beyond the icon's bounds. Role.Button presents the icon
  // to accessibility services as a button, and the ULong tint is turned into a Color.
  Icon(
    painter = painter,
    contentDescription = contentDescription,
    modifier =
      modifier.clickable(
        interactionSource = null,
        indication = ripple(bounded = false),
        role = Role.Button,
        onClick = onClick,
      ),
    tint = Color(tint),
  )
}
