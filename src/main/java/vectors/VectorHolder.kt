/*
 * Process-wide mutable slot for one ImageVector, null until some code assigns it.
 */
package vectors

import androidx.compose.ui.graphics.vector.ImageVector

object VectorHolder {
    var vector: ImageVector? = null
}
