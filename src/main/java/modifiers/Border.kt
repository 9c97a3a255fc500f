package modifiers

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** A white ring of the given width around the element. */
fun Modifier.border(width: Dp): Modifier = border(width, Color.White, CircleShape)
