package com.lanlania.garlador.common_app.compose.utils.paging

/**
 * A paged list that can be reset to its first page and asked for its next page.
 */
interface PaginationSpec {
    fun clearList(clearNow: Boolean)

    fun loadMore()
}
