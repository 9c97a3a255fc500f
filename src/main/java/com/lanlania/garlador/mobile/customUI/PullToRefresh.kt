/*
 * SwipeRefreshLayout that declines to intercept a gesture once the finger has moved farther
 * horizontally than vertically, so horizontally scrolling children keep the touch.
 */
package com.lanlania.garlador.mobile.customUI

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

class PullToRefresh (context: Context, attrs: AttributeSet?) : SwipeRefreshLayout(context, attrs)
{
    private  var downX: Float = 0f
    private  var downY: Float = 0f

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            // Records the starting point; each later MOVE is measured from here, not from the
            // previous move.
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
            }

            MotionEvent.ACTION_MOVE -> {
                val moveX = ev.x
                val moveY = ev.y

                val dx = abs(moveX - downX)
                val dy = abs(moveY - downY)

                // Example: down at (0,0), move to (30,10) gives dx 30 > dy 10, so the event is not
                // intercepted; equal distances still go to super.
                if(dx > dy) return false

            }
        }
        return super.onInterceptTouchEvent(ev)
    }

}
