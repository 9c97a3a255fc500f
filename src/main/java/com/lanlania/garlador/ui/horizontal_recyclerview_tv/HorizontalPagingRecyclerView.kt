package com.lanlania.garlador.ui.horizontal_recyclerview_tv

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Interpolator
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.HorizontalGridView
import kotlin.math.max

class HorizontalPagingRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : HorizontalGridView(context, attrs, defStyleAttr) {

    private val defaultPageSize = 20
    private var currentPage = 1
    private var numRows = 1

    var pageSize = defaultPageSize
        private set
    private var state: ListState = ListState.Idle

    /**
     * If true and this view has logic to prevent next click and
     * [handleFocusForActivity] is true, the focus will move to the findViewById
     * of associated key in activity.
     * If false the view will not run any logic to change focus
     */
    var handleFocusForActivity = true

    private var onPageChange: ((page: Int) -> Unit)? = null

    /**
     * The threshold to hit page increase.
     * When an item is selected and the remaining items are fewer than this value
     * (or twice the row count), [onPageChange] will be called
     */
    var loadThreshold: Int = 1
        set(value) {
            field = value.coerceAtLeast(1)
        }

    private var smoothScrollByBehavior: SmoothScrollBehavior? = null

    init {
        setOnChildSelectedListener { _, _, position, _ ->
            val lastVisibleItem = position
            adapter?.let { recyclerViewAdapter ->
                val remainingItems = recyclerViewAdapter.itemCount - lastVisibleItem
                // A request fires only from Idle and then moves to Pending, so later selections
                // request nothing until setState changes it. End stops all requests.
                if (
                    state == ListState.Idle &&
                    recyclerViewAdapter.itemCount > 0 &&
                    remainingItems < max(loadThreshold, numRows * 2)
                ) {
                    // With at most pageSize items the count restarts, so the request is for page
                    // 2.
                    if(recyclerViewAdapter.itemCount <= pageSize) {
                        currentPage = 1
                    }
                    onPageChange?.invoke(++currentPage)
                    state = ListState.Pending
                }
            }
        }
        smoothScrollByBehavior = SmoothScrollBehavior()
    }

    fun setState(state: ListState) {
        this.state = state
    }

    fun setOnPageChange(pageChange: (page: Int) -> Unit) {
        onPageChange = pageChange
    }

    override fun focusSearch(focused: View?, direction: Int): View {
        val foundView = super.focusSearch(focused, direction)
        if (!handleFocusForActivity) return foundView ?: focused ?: this
        // When the search stays on the focused view, focus moves to the activity view whose
        // nextFocus id matches the direction, if that view is found.
        if (focused == foundView) {
            when (direction) {
                View.FOCUS_UP -> {
                    (context as? Activity)?.findViewById<View?>(nextFocusUpId)?.let { return it }
                }

                View.FOCUS_RIGHT -> {
                    (context as? Activity)?.findViewById<View?>(nextFocusRightId)
                        ?.let { return it }
                }

                View.FOCUS_DOWN -> {
                    (context as? Activity)?.findViewById<View?>(nextFocusDownId)?.let { return it }
                }

                View.FOCUS_LEFT -> {
                    (context as? Activity)?.findViewById<View?>(nextFocusLeftId)
                        ?.let { return it }
                }
            }
        }
        // Moving right from one of the first numRows children clears focus before returning.
        if (indexOfChild(focused) < numRows) {
            if (direction == View.FOCUS_RIGHT) {
                clearFocus()
            }
        }
        return foundView ?: focused ?: this
    }

    /**
     * Kept for the load trigger, which uses twice the row count.
     */
    override fun setNumRows(numRows: Int) {
        super.setNumRows(numRows)
        this.numRows = numRows
    }

    /** Leanback 1.0.0 has no scroll-behaviour hook: the grid's smooth scrolls come through here. */
    override fun smoothScrollBy(dx: Int, dy: Int) {
        val behavior = smoothScrollByBehavior ?: return super.smoothScrollBy(dx, dy)
        smoothScrollBy(dx, dy, behavior.configSmoothScrollByInterpolator(dx, dy), behavior.configSmoothScrollByDuration(dx, dy))
    }

    class SmoothScrollBehavior {
        fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
            // Every smooth scroll lasts 300 ms, whatever its distance.
            return 300
        }

        fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator? {
            return null
        }
    }
}
