/*
 * Gives composable code a painter for a drawable resource, looked up by its id.
 */
package R

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

/** Drawable resources as Compose painters. */
object DrawableLoader {
    @Composable
    fun painter(id: Int): Painter = painterResource(id)
}
