package com.lanlania.garlador.utils.pagination

fun interface PageLoader<Key, Value> {
    /**
     * Loads the page for key; a PageResult with a null key ends paging.
     */
    suspend fun load(key: Key, loadSize: Int): LoadResult<Key, Value>
}
