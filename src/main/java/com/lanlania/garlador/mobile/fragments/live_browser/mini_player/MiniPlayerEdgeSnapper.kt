/*
 * Keeps a mini player view pinned to one of four corner anchors. startListening wires the drag
 * gesture, a touch listener and a layout callback; the layout callback records the view's and
 * parent's sizes into uiInfoState. Layout, the uiInfoState listener and finger release all pick
 * the nearest corner and animate the view there through MiniPlayerPositioner. stopListening undoes
 * these registrations, and the listening flag makes both calls idempotent.
 */
package com.lanlania.garlador.mobile.fragments.live_browser.mini_player

import android.animation.ValueAnimator
import android.content.res.Resources
import android.view.View
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.player_common.mini_player.MiniPlayerAlignment
import com.lanlania.garlador.player_common.mini_player.UiInfo
import com.lanlania.garlador.utils.extension.animateFloat
import geometry.Margin
import geometry.Position
import gesture.MiniPlayerGesture
import observable.UiInfoState
import vector.distance
import vector.subtract
import velocity.Velocity

class MiniPlayerEdgeSnapper(val dragHelper: MiniPlayerPositioner) {

    /**
     * Starts with all sizes zero, so there is no anchor and no snap until a layout records real
     * sizes.
     */
    val uiInfoState = UiInfoState(
        UiInfo(0, 0, 0, 0, Margin(0, 0, 0, 0))
    )

    var listening = false
        private set

    private val edgeThreshold = Resources.getSystem().displayMetrics.density * 0.35f

    private val edges = listOf(
        MiniPlayerAlignment.TopLeftAlignment,
        MiniPlayerAlignment.TopRightAlignment,
        MiniPlayerAlignment.BottomLeftAlignment,
        MiniPlayerAlignment.BottomRightAlignment
    )

    fun startListening() {
        // Prevents installing a second set of listeners and gesture callbacks on the same view.
        if (listening) return
        listening = true
        val onMove = MiniPlayerCallback(this, 0)
        val onRelease = { _: Velocity -> snapToNearestEdge() }
        // A tap cancels any running snap animation and clicks the card, as the touch listener
        // consumes the touches its click listener would otherwise get.
        dragHelper.gesture = MiniPlayerGesture({
            dragHelper.animator?.cancel()
            dragHelper.view.performClick()
        }, onMove, onRelease)
        val view = dragHelper.view
        view.setOnTouchListener(MiniPlayerTouchListener(dragHelper))
        // Records the card's and its parent's sizes, using 0 when the parent is not a View, then
        // snaps with the new values.
        val onLayout = {
            val parent = view.parent as? View
            uiInfoState.update {
                it.copy(
                    miniPlayerWidth = view.width,
                    miniPlayerHeight = view.height,
                    parentWidth = parent?.width ?: 0,
                    parentHeight = parent?.height ?: 0
                )
            }
            snapToNearestEdge()
        }
        // stopListening removes dragHelper.layoutListener by identity, so this same object must be
        // the one registered here.
        view.viewTreeObserver.addOnGlobalLayoutListener(dragHelper.layoutListener)
        dragHelper.onLayout = onLayout
        val onUiInfoChanged = { _: UiInfo -> snapToNearestEdge() }
        uiInfoState.listener = onUiInfoChanged
        // Snaps once right away; before any layout this returns early because getEdgeAnchor yields
        // null.
        onUiInfoChanged(uiInfoState.value)
    }

    fun stopListening() {
        if (!listening) return
        listening = false
        dragHelper.gesture = null
        dragHelper.onLayout = null
        dragHelper.view.viewTreeObserver.removeOnGlobalLayoutListener(dragHelper.layoutListener)
        uiInfoState.listener = null
    }

    fun setMargin(margin: Margin) {
        uiInfoState.update { it.copy(margin = margin) }
    }

    private fun snapToNearestEdge() {
        val x = dragHelper.view.x
        val y = dragHelper.view.y
        // Ranks the corners by distance() of the offset from each anchor to the view's position.
        // minByOrNull keeps the first of equal values, so a tie goes to the earlier corner in
        // edges. If no anchor is valid, the method returns without moving.
        val target = edges.mapNotNull { alignment ->
            getEdgeAnchor(alignment)?.let { anchor ->
                alignment to Position(x - anchor.x, y - anchor.y).distance()
            }
        }.minByOrNull { it.second }?.first ?: return

        val anchor = getEdgeAnchor(target) ?: return

        val view = dragHelper.view
        view.setTag(R.id.tag_mini_player_alignment, target)
        val onUpdate = { point: Position ->
            dragHelper.setX(point.x)
            dragHelper.setY(point.y)
        }
        val onEnd = { dragHelper.animator = null }
        val start = Position(view.x, view.y)
        val delta = anchor.subtract(start)
        // Cancels any snap still running, so two animators never write the view position at once.
        dragHelper.animator?.cancel()
        val animator = ValueAnimator()
        dragHelper.animator = animator
        // moves the player from its current position towards the anchor
        animator.animateFloat(0f, 1f, 200L, { fraction: Float ->
            onUpdate(Position(start.x + delta.x * fraction, start.y + delta.y * fraction))
        }, onEnd)
    }

    private fun getEdgeAnchor(alignment: MiniPlayerAlignment): Position? {
        val uiInfo = uiInfoState.value
        // A zero size means the view or parent has not been laid out, or the parent is not a View.
        val isValid = uiInfo.miniPlayerWidth > 0 && uiInfo.miniPlayerHeight > 0 &&
                uiInfo.parentWidth > 0 && uiInfo.parentHeight > 0

        return if (isValid) {
            alignment.align(
                uiInfo.parentWidth,
                uiInfo.parentHeight,
                uiInfo.miniPlayerWidth,
                uiInfo.miniPlayerHeight,
                uiInfo.margin
            )
        } else {
            null
        }
    }
}
