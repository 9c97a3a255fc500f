package com.lanlania.garlador.ui.vertical_paging_recyclerview_tv

import android.content.Context
import android.util.AttributeSet
import androidx.leanback.widget.VerticalGridView
import kotlin.math.max

/**
 * The vertical twin of the horizontal paging list: when the selection nears the end of the items,
 * the next page is asked for once, until [setState] makes the list idle again; End stops paging.
 */
class VerticalPagingRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VerticalGridView(context, attrs, defStyleAttr) {

    private var currentPage = 1
    private var numColumns = 1
    private var state: ListState = ListState.Idle
    private var onPageChange: ((page: Int) -> Unit)? = null

    init {
        setOnChildSelectedListener { _, _, position, _ ->
            adapter?.let {
                val remainingItems = it.itemCount - position
                if (state == ListState.Idle && it.itemCount > 0 && remainingItems < max(1, numColumns * 2)) {
                    onPageChange?.invoke(++currentPage)
                    state = ListState.Pending
                }
            }
        }
    }

    fun setState(state: ListState) {
        this.state = state
    }

    fun setOnPageChange(pageChange: (page: Int) -> Unit) {
        onPageChange = pageChange
    }

    override fun setNumColumns(numColumns: Int) {
        super.setNumColumns(numColumns)
        this.numColumns = numColumns
    }
}
