package app.image

import android.view.View

/**
 * A drawable callback bound to one view; covariant in the view type.
 */
interface ViewTarget<out T : View> : DrawableCallback {

    /** Get the current [View] that this target is managing. */
    val view: T
}
