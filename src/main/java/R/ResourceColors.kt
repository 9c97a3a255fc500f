package R

import androidx.annotation.ColorRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalContext

import app.compose.util.currentResources

import graphics.asColor

/**
 * Retrieve the color of the resource with [id], resolved against the current theme
 */
@Composable
@ReadOnlyComposable
public fun colorResource(@ColorRes id: Int): Long {
    val context = LocalContext.current
    val resources = currentResources()
    val theme = context.theme
    // Passing the theme lets colors that refer to theme attributes resolve; an unknown id throws
    // Resources.NotFoundException.
    val androidColor = resources.getColor(id, theme)
    return androidColor.asColor()
}
