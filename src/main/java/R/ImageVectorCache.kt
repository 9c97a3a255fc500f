/*
 * Holds a map from a theme and resource id to a weakly referenced vector image with its
 * configuration flags.
 */
package R

import android.content.res.Resources

import androidx.annotation.AnyRes
import androidx.compose.ui.graphics.vector.ImageVector

import java.lang.ref.WeakReference

class ImageVectorCache {

    val cache = HashMap<Key, WeakReference<ImageVectorEntry>>()

    data class ImageVectorEntry(val imageVector: ImageVector, val configFlags: Int)

    data class Key(val theme: Resources.Theme, @AnyRes val id: Int)
}
