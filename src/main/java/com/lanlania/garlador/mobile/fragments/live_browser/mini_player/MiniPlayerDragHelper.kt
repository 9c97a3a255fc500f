/*
 * Makes a mini player view draggable and keeps it parked against an edge. While the helper is
 * started, drag deltas move the view. On release, the drag's speed offset decides the target:
 * either an edge picked from that offset and the saved edge, or the edge closest to the view. A
 * ValueChangeObserver holds the parent size, view size and margin. Layout changes and setMargin
 * update it, and whenever the new value passes d.a the view snaps to its saved edge, unless it is
 * being dragged or animated. stop releases the wrapper and detaches that change callback.
 */
package com.lanlania.garlador.mobile.fragments.live_browser.mini_player

import com.microsoft.clarity.et.b
import com.microsoft.clarity.et.c
import com.microsoft.clarity.et.d
import com.microsoft.clarity.ru.i
import com.lanlania.garlador.utils.ValueChangeObserver

class MiniPlayerDragHelper(
    private val viewWrapper: MiniPlayerWrapper,
    private val speedThreshold: Float = i.b(.35f),
    private val edges: List<b> = listOf(b.c, b.d, b.a, b.b)
) {

    /**
     * Guards start and stop so repeated calls neither register the drag and layout handlers twice
     * nor release twice.
     */
    private var started = false

    private val stateObserver = ValueChangeObserver(
        c(0, 0, 0, 0, com.microsoft.clarity.gt.a.e.a())
    )

    val state: c
        get() = stateObserver.value

    // Snaps to the edge closest to the view's current position.
    private fun animateToClosestEdge() {
        val offset = com.microsoft.clarity.gt.b(viewWrapper.viewX, viewWrapper.viewY)
        com.microsoft.clarity.et.a.a(offset, edges, ::findTargetOffset)
            .animateToPosition()
    }

    /**
     * A null receiver edge, or a null target offset for it, leaves the view where it is.
     */
    private fun b?.animateToPosition() {
        val edge = this ?: return
        val offset = findTargetOffset(edge) ?: return

        // The edge is saved before animating, so later snaps target this edge.
        viewWrapper.savedOffset = edge

        viewWrapper.animateToPosition(offset, onProgress = { x, y ->
            viewWrapper.viewX = x
            viewWrapper.viewY = y
        }, onEnd = { snapToNearestEdgeIfIdle() })
    }

    private fun com.microsoft.clarity.gt.b.animateToProperEdge() {
        val offset = this

        // When gt.c.a of the release offset exceeds speedThreshold, et.a.c picks an edge from that
        // offset and the saved edge; a null pick falls back to the closest edge.
        if (com.microsoft.clarity.gt.c.a(offset) > speedThreshold) {
            com.microsoft.clarity.et.a.c(offset, viewWrapper.savedOffset, edges, ::findTargetOffset)
                ?.let { edge ->
                    edge.animateToPosition()
                } ?: run {
                animateToClosestEdge()
            }
        } else {
            animateToClosestEdge()
        }
    }

    private fun findTargetOffset(edge: b): com.microsoft.clarity.gt.b? {
        // Until d.a accepts the current state, every animation and snap is skipped.
        if (!d.a(state)) {
            return null
        }

        return com.microsoft.clarity.et.a.b(edge, state)

    }

    private fun snapToNearestEdgeIfIdle() {
        // Skipped while dragging or animating, so a layout pass never overrides the gesture or a
        // running animation; applyOffset moves the view at once without animating.
        if (!viewWrapper.isDragging && !viewWrapper.isAnimating) {
            val offset = findTargetOffset(viewWrapper.savedOffset)
            if (offset != null){
                viewWrapper.applyOffset(offset)
            }

        }
    }

    fun start() {
        if (started) {
            return
        }

        started = true

        viewWrapper.startDrag(
            onProgress = { dragX, dragY ->
                viewWrapper.viewX += dragX
                viewWrapper.viewY += dragY
            },
            onDragEnd = { speedOffset ->
                speedOffset.animateToProperEdge()
            }
        )

        viewWrapper.setLayoutChangeListener {
            // Parent size goes into X and Y and view size into Width and Height; Margin is kept as
            // it was.
            stateObserver.update {
                it.copy(
                    X = viewWrapper.parentWidth,
                    Y = viewWrapper.parentHeight,
                    Width = viewWrapper.width,
                    Height = viewWrapper.height,
                )
            }
        }

        // Margin or layout updates made before start produce no snap, because this callback only
        // exists once start has run.
        stateObserver.onChange = {
            when {
                d.a(it) -> {
                    snapToNearestEdgeIfIdle()
                }
            }
        }


    }

    fun stop() {
        if (!started) {
            return
        }

        started = false

        viewWrapper.release()
        // The observer keeps its last state, so a later start resumes from it.
        stateObserver.onChange = null
    }

    fun setMargin(margin: com.microsoft.clarity.gt.a) {
        stateObserver.update {
            it.copy(Margin = margin)
        }

    }

}
