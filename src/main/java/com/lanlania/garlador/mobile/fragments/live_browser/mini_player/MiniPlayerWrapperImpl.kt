/*
 * Implements MiniPlayerWrapper over one Android View. Position is read and written through the
 * view's x and y, and the saved edge is stored as a tag on the view itself. Sizes fall back to
 * layout params before the first layout. Touches go to a drag handler built in startDrag, and a
 * global layout listener forwards each layout pass to the registered callback. animateToPosition
 * keeps at most one ValueAnimator alive by cancelling the previous one. release drops the handler
 * and callback and removes the layout listener, but the touch listener stays on the view and
 * returns false once the handler is null.
 */
package com.lanlania.garlador.mobile.fragments.live_browser.mini_player

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.microsoft.clarity.bs.i
import com.microsoft.clarity.et.b
import com.microsoft.clarity.js.f
import com.lanlania.garlador.utils.extension.animateTo

class MiniPlayerWrapperImpl(private val playerView: View): MiniPlayerWrapper {

    /**
     * Held in a field so the exact same instance can be removed in release.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        layoutChangeListener?.invoke(this)
    }

    private var dragTouchHandler: f? = null

    private var animator: ValueAnimator? = null

    private val parentView: View?
        get() = playerView.parent as? View

    override var savedOffset: b
        get() {
            // Stored on the view, so a new wrapper for the same view sees the same edge; a missing
            // tag or one of another type yields MiniPlayerWrapper.defaultEdge().
            return playerView.getTag(i.O) as? b
                ?: MiniPlayerWrapper.defaultEdge()
        }
        set(value) {
            playerView.setTag(i.O,value)
        }

    /**
     * Both sizes are 0 when the parent is missing or is not a View.
     */
    override val parentHeight: Int
        get() = parentView?.height ?:0
    override val parentWidth: Int
        get() = parentView?.width ?:0

    private var layoutChangeListener :((MiniPlayerWrapper) -> Unit)? = null
    override fun setLayoutChangeListener(layoutChange: (MiniPlayerWrapper) -> Unit) {
        playerView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        this.layoutChangeListener = layoutChange
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun startDrag(onProgress: (Float, Float) -> Unit, onDragEnd: (com.microsoft.clarity.gt.b) -> Unit) {
        // The first lambda turns a tap into performClick; onProgress and onDragEnd pass straight
        // through to the handler.
        dragTouchHandler = f(
            {
                playerView.performClick()
            },
            onProgress,
            onDragEnd
        )

        playerView.setOnTouchListener { _, event ->
            dragTouchHandler?.c(event) ?: false
        }
    }


    override var viewY: Float
        get() = playerView.y
        set(value) {
        playerView.y = value
    }

    override var viewX: Float
        get() = playerView.x
        set(value) {
        playerView.x = value
    }

    /**
     * Before layout the measured width is 0, so the layout params width is used, which can be a
     * negative MATCH_PARENT or WRAP_CONTENT constant.
     */
    override val width: Int
        get() = run {
        if (playerView.width != 0) {
            playerView.width
        } else {
            playerView.layoutParams.width
        }
    }

    override val height: Int
        get() =run {
        if (playerView.height != 0) {
            playerView.height
        } else {
            playerView.layoutParams.height
        }
    }

    override fun animateToPosition(
        targetOffset: com.microsoft.clarity.gt.b,
        onProgress: (Float, Float) -> Unit,
        onEnd: () -> Unit
    ) {
        val currentOffset = com.microsoft.clarity.gt.b(
            viewX,
            viewY
        )

        // Both offsets are captured once, so each frame interpolates from the start position:
        // progress 0 gives currentOffset, progress 1 gives currentOffset plus offsetDelta.
        val offsetDelta = com.microsoft.clarity.gt.c.b(targetOffset, currentOffset)

        // Cancelling first keeps two animators from writing the position on alternate frames.
        animator?.cancel()
        animator = ValueAnimator()

        animator?.animateTo(0f, 1f, 200, { progress ->
            val newX = currentOffset.a() + offsetDelta.a() * progress
            val newY = currentOffset.b() + offsetDelta.b() * progress
            onProgress(newX, newY)
        }, onEnd)
    }

    override val isDragging: Boolean
        get() = dragTouchHandler?.a() == true

    override val isAnimating: Boolean
        get() = animator?.isRunning == true

    override fun applyOffset(offset: com.microsoft.clarity.gt.b) {
        // Translation is cleared so the margins alone place the view; offsets are truncated to
        // Int, and with non-margin layout params nothing moves.
        playerView.translationX = 0f
        playerView.translationY = 0f
        val lp = playerView.layoutParams as? ViewGroup.MarginLayoutParams
        if (lp != null) {
            lp.leftMargin = offset.a().toInt()
            lp.topMargin = offset.b().toInt()
            playerView.layoutParams = lp
        }
    }

    override fun release() {
        // The touch listener stays set but answers false with no handler; isDragging also turns
        // false.
        dragTouchHandler = null
        layoutChangeListener = null
        playerView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

}
