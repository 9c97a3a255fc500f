/*
 * Shows start, success and error drawables in an ImageView and keeps any Animatable drawable in
 * step with the lifecycle owner it observes. Every incoming drawable goes through setDrawable,
 * which stops the old animation before swapping and then lets updateAnimation start or stop the
 * new one according to isStarted. onStart and onStop flip that flag and reapply it; the other
 * lifecycle callbacks only call the defaults. Equality and hashing follow the wrapped view, so two
 * targets over the same ImageView are equal.
 */
package app.image

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.transition2.TransitionTarget

class ImageViewTarget(override val view: ImageView) : ViewTarget<ImageView>,
    TransitionTarget, DefaultLifecycleObserver {

    /** Keeps the animatable started if the host has been started. */
    private var isStarted = false

    override fun onStart2(placeholder: Drawable?) = setDrawable(placeholder)

    override fun onSuccess(result: Drawable) = setDrawable(result)

    override fun onError(error: Drawable?) = setDrawable(error)

    override val drawable: Drawable? get() = view.drawable

    override fun equals(other: Any?) = this === other ||
            other is ImageViewTarget && view == other.view

    override fun hashCode() = view.hashCode()

    /** Start the animation if [isStarted] is true. Otherwise, stop the animation. */
    private fun updateAnimation() {
        // Null or non-animatable drawables are left untouched.
        val animatable = view.drawable as? Animatable ?: return

        if (isStarted) {
            animatable.start()
        } else {
            animatable.stop()
        }
    }

    /** Stop the existing animation (if any), set the new [drawable], and update the new animation. */
    private fun setDrawable(drawable: Drawable?) {
        view.run {
            (getDrawable() as? Animatable)?.stop()
            setImageDrawable(drawable)
        }
        updateAnimation()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        isStarted = true
        updateAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        isStarted = false
        updateAnimation()
    }
}
