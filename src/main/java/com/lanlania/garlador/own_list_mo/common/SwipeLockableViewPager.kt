/*
 * A ViewPager whose paging can be switched off at runtime through setPagingEnabled; it starts
 * enabled.
 */
package com.lanlania.garlador.own_list_mo.common

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class SwipeLockableViewPager(context: Context, attrs: AttributeSet?) :
    ViewPager(context, attrs) {
    private var pagingEnabled: Boolean = true

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        // The && short-circuits, so when paging is disabled the base ViewPager never sees the
        // event and false is returned.
        return this.pagingEnabled && super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return this.pagingEnabled && super.onTouchEvent(event)
    }

    override fun performClick(): Boolean {
        return this.pagingEnabled && super.performClick()
    }

    fun setPagingEnabled(enabled: Boolean) {
        this.pagingEnabled = enabled
    }
}
