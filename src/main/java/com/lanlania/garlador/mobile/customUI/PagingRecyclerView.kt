package com.lanlania.garlador.mobile.customUI

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A [RecyclerView] that notifies when new page should be loaded
 */
class PagingRecyclerView(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int
) : RecyclerView(context, attributeSet, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /** Called when we reach the end of paging list **/
    private var onPageChange: ((Int) -> Unit)? = null

    /** Default page size of the pager see [pageSize] for return operation **/
    private val defaultPageSize = 16

    /**
     * lastItemCount is the adapter size at the last scroll. previousItemCount is the size when the
     * last page was requested.
     */
    private var lastItemCount = 0
    private var previousItemCount = 0
    private var currentPage = 1

    private var visibleThreshold: Int = 0

    private var state: PagingState = PagingState.Idle

    /** Current page size for paging operation */
    var pageSize = defaultPageSize
        private set

    init {
        addOnScrollListener(
            PagingScrollListener(this)
        )
    }

    /**
     * Resets the page number and previousItemCount.
     */
    fun resetPage() {
        currentPage = 1
        previousItemCount = 0
    }

    fun setOnPageChange(pageChange: (Int) -> Unit) {
        onPageChange = pageChange
    }

    /**
     * Any state other than Idle blocks new page requests, for example while a page is loading.
     */
    fun setState(state: PagingState) {
        this.state = state
    }

    class PagingScrollListener(private val recyclerView: PagingRecyclerView) :
        OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val pagingView = this.recyclerView
            // Paging only runs with a LinearLayoutManager or one of its subclasses.
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            pagingView.visibleThreshold = layoutManager.childCount
            pagingView.lastItemCount = layoutManager.itemCount
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

            // Request the next page once the end of the loaded items comes into view
            if (pagingView.state == PagingState.Idle &&
                pagingView.lastItemCount > pagingView.previousItemCount &&
                pagingView.lastItemCount >= pagingView.pageSize * pagingView.currentPage &&
                firstVisibleItemPosition + pagingView.visibleThreshold >= pagingView.lastItemCount
            ) {
                // Example: with pageSize 16 on page 1, 16 items and 5 children on screen, first
                // visible 11 gives 11+5 >= 16, so page 2 is requested. The next request needs more
                // than 16 items and at least 32.
                pagingView.previousItemCount = pagingView.lastItemCount
                // The page is incremented first, so the callback receives the page to load.
                pagingView.currentPage++
                pagingView.onPageChange?.invoke(pagingView.currentPage)
            }
        }
    }
}
