package com.lanlania.garlador.common_app.customUI

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlania.garlador.ui.vertical_paging_recyclerview_tv.ListState

/**
 * this view will call [invoke] method of [setOnPageChange] when scroll view reaches the end of its
 * scroll range. you consider this feature as pagination.
 */
class PaginationNestedScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) : NestedScrollView(context, attrs, defStyleAttr) {

    /**
     * current page
     * */
    var page = 1
        private set

    private val defaultPageSize = 16

    private var pageSize = defaultPageSize
    private var totalItemCount = 0
    private var firstVisiblePosition = 0
    private var itemCount = 0
    private var state : ListState = ListState.Idle
    private var pageChangeListener: ((Int) -> Unit)? = null

    private var recyclerView : RecyclerView? = null

    /**
     * call this method to reset current page to 1
     * */
    fun resetPage(){
        // Only the page number is reset; state keeps its current value, so a Pending list stays
        // blocked until setState(ListState.Idle) is called.
        page = 1
    }

    /**
     * NestedScrollView call this method when number of current page changes.
     *
     * @param pageChange The number of current page changes to.
     * */
    fun setOnPageChange(pageChange: (Int) -> Unit){
        pageChangeListener = pageChange
    }

    /**
     * The number of items appropriated for one page
     *
     * @param size size of a page.
     * */
    fun setPageSize(size : Int){
        this.pageSize = size
    }

    fun setRecyclerView(r : RecyclerView?){
        recyclerView = r
    }

    fun setState(s : ListState){
        state = s
    }

    // Fires on every scroll change in the whole view tree, not only this view.
    private val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
        checkLoadNextPage()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver?.addOnScrollChangedListener(scrollChangedListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver?.removeOnScrollChangedListener(scrollChangedListener)
        super.onDetachedFromWindow()
    }

    private fun checkLoadNextPage() {
        // When no list was set, the first RecyclerView found directly inside the single child
        // ViewGroup is cached and reused. Deeper-nested lists are not found.
        if (recyclerView == null){
            (getChildAt(0) as? ViewGroup)?.let { lst ->
                for (i in 0 until lst.childCount){
                    if (lst.getChildAt(i) is RecyclerView){
                        recyclerView = lst.getChildAt(i) as RecyclerView?
                        break
                    }
                }
            }
        }
        recyclerView?.let {
            val x = it.layoutManager as? LinearLayoutManager
            x?.let {layoutManager ->
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                totalItemCount = layoutManager.childCount
                itemCount = layoutManager.itemCount
            }

            // This only fires when the list's bottom edge meets the visible bottom exactly, and
            // only while Idle. The item count must also reach pageSize, so a list shorter than
            // one page never requests more.
            if ((it.bottom - (height + scrollY)) == 0 && state == ListState.Idle) {
                // reach page end so load next page
                if (totalItemCount + firstVisiblePosition >= itemCount && firstVisiblePosition >= 0 && itemCount >= pageSize) {
                    // Pending blocks further requests until the caller passes Idle back. For
                    // example, from page 1 the listener receives 2.
                    state = ListState.Pending
                    pageChangeListener?.invoke(++page)
                }
            }
        }
    }

}
