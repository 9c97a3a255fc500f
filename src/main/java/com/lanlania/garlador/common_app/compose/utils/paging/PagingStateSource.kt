package com.lanlania.garlador.common_app.compose.utils.paging

import com.lanlania.garlador.common_app.compose.utils.ImmutableSnapshotList

/**
 * A paged source whose loaded items a row reads as a snapshot list.
 */
interface PagingStateSource<Key, Value> {
    fun getPagingSource(): ImmutableSnapshotList<Value>

    /** True while another page may follow. */
    fun hasMore(): Boolean

    /** True once the first page has loaded or failed. */
    val isFirstLoaded: Boolean
}
