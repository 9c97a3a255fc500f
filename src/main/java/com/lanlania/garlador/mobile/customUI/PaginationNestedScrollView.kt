/*
 * Asks for the next page through a callback when its content is scrolled to the very bottom. While
 * the view is attached, it listens for scroll changes on the view tree. If no RecyclerView was
 * set, it finds one inside itself on first scroll. Counts come from a LinearLayoutManager. A
 * request moves state to Pending, so the owner must call setState(Idle) after the page arrives or
 * no further page is requested.
 */
package com.lanlania.garlador.mobile.customUI

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PaginationNestedScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
    NestedScrollView(context, attrs, defStyleAttr) {
    private var recyclerView: RecyclerView? = null

    private val pageSize = 16
    private var firstVisible = 0
    private var visibleCount = 0
    private var totalCount = 0
    /**
     * Starts at 1 and is pre-incremented before each callback, so the first request passes 2.
     */
    var page = 1
        private set

    /**
     * Lists with fewer items than this never page; for example, 10 items stay on page 1.
     */
    private var loadThreshold = 16
    private var pageChangeListener: ((page: Int) -> Unit)? = null

    private var state: PagingState = PagingState.Idle

    /**
     * Kept in a field so that the same instance can be removed on detach.
     */
    private val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener { onScrolled() }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver?.addOnScrollChangedListener(scrollChangedListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver?.removeOnScrollChangedListener(scrollChangedListener)
        super.onDetachedFromWindow()
    }

    /**
     * The state is left alone, so a Pending state still blocks requests until setState is called.
     */
    fun resetPage() {
        this.page = 1
    }

    fun setOnPageChange(pageChange: (page: Int) -> Unit) {
        pageChangeListener = pageChange
    }

    fun setRecyclerView(rv: RecyclerView?) {
        recyclerView = rv
    }

    fun setState(state: PagingState) {
        this.state = state
    }

    private fun onScrolled() {
        if (recyclerView == null) {
            // Only direct children of the first child are searched. A match is cached in
            // recyclerView and the search stops there.
            if (getChildAt(0) is ViewGroup) {
                getChildAt(0).let {
                    for (i in 0 until (it as ViewGroup).childCount) {
                        if (it.getChildAt(i) is RecyclerView) {
                            recyclerView = it.getChildAt(i) as RecyclerView
                            break
                        }
                    }
                }
            }
        }

        recyclerView?.let {
            val layoutManager = it.layoutManager
            // Counts refresh only for a LinearLayoutManager. Any other manager keeps the previous
            // values.
            if (layoutManager is LinearLayoutManager) {
                layoutManager.let {
                    firstVisible = it.Z1()
                    visibleCount = it.J()
                    totalCount = it.Y()
                }
            }

            // This is zero when the recycler's bottom matches the visible bottom; for example,
            // bottom 2000, height 1200 and scrollY 800 give zero.
            val lastItemBottom: Int =
                it.bottom - (height + scrollY)
            if (lastItemBottom == 0) {
                // Asks only when idle and the visible range reaches the total, so repeated scroll
                // events at the bottom fire once.
                if (state == PagingState.Idle &&
                    visibleCount + firstVisible >= totalCount &&
                    firstVisible >= 0 && totalCount >= loadThreshold
                ) {
                    state = PagingState.Pending
                    pageChangeListener?.let { it1 -> it1(++page) }
                }
            }
        }
    }
}
