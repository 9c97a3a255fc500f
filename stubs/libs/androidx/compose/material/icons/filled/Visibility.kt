// Stand-in for the eye icon of androidx.compose.material:material-icons-extended (not on the build's
// repositories): a plain lens outline with a round pupil, drawn on the 24x24 icon grid.
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.ui.graphics.vector.ImageVector

private var visibilityIcon: ImageVector? = null

val Icons.Filled.Visibility: ImageVector
    get() = visibilityIcon ?: materialIcon(name = "Filled.Visibility") {
        materialPath {
            moveTo(1f, 12f)
            quadTo(12f, 2f, 23f, 12f)
            quadTo(12f, 22f, 1f, 12f)
            close()
            moveTo(15f, 12f)
            arcToRelative(3f, 3f, 0f, true, false, -6f, 0f)
            arcToRelative(3f, 3f, 0f, true, false, 6f, 0f)
            close()
        }
    }.also { visibilityIcon = it }
