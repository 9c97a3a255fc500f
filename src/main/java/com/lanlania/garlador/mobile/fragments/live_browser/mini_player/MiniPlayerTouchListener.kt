/*
 * Turns raw touch events on the mini player into taps, drags and flings on the gesture held by the
 * positioner. Events go unhandled when no gesture is set, when the first pointer's id is not zero,
 * or when the action is not down, move, up or cancel.
 */
package com.lanlania.garlador.mobile.fragments.live_browser.mini_player

import android.view.MotionEvent
import android.view.View
import gesture.MiniPlayerGesture
import velocity.Velocity

class MiniPlayerTouchListener(
    val positioner: MiniPlayerPositioner
) : View.OnTouchListener {

  override fun onTouch(view: View, event: MotionEvent): Boolean {
    val gesture: MiniPlayerGesture? = positioner.gesture
    if (gesture != null) {
      if (event.getPointerId(0) == 0) {
        val x = event.rawX
        val y = event.rawY

        when (event.action) {
          MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
            gesture.lastX = x
            gesture.lastY = y
            gesture.downX = x
            gesture.downY = y
            gesture.isDragging = false
            gesture.downTime = event.eventTime
          }
          MotionEvent.ACTION_MOVE -> {
            with(gesture) {
              val dx = x - lastX
              val dy = y - lastY
              // Dragging begins once either axis moves past touchSlop since the last stored point,
              // and after that every move is forwarded. lastX and lastY only advance when a move
              // is forwarded, so small moves add up until the slop is crossed.
              if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop || isDragging) {
                onDrag(dx, dy)
                isDragging = true
                lastX = x
                lastY = y
              }
            }
          }
          MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_UP -> {
            if (!gesture.isDragging) {
              gesture.onTap()
            }
            if (gesture.isDragging) {
              gesture.isDragging = false
              // Average velocity over the whole gesture, in pixels per millisecond
              val duration = event.eventTime - gesture.downTime
              // Example: moving 300 px right over 150 ms gives 2 px/ms. A zero duration gives 0
              // instead of dividing by zero.
              val velocityX = if (duration == 0L) 0f else (event.rawX - gesture.downX) / duration
              val velocityY = if (duration == 0L) 0f else (event.rawY - gesture.downY) / duration
              gesture.onFling(
                  Velocity(
                      velocityX,
                      velocityY
                  )
              )
            }
          }
          else -> return false
        }
        return true
      }
    }
    return false
  }
}
