/*
 * A DrawableCallback that also exposes its current drawable, which crossfades start from.
 */
package app.transition2

import android.graphics.drawable.Drawable
import app.image.DrawableCallback

interface TransitionTarget : DrawableCallback {
    val drawable: Drawable?
}
