package com.lanlania.garlador.utils.pagination

sealed class LoadResult<Key, Value> {
    /**
     * key becomes the next page key; null ends paging.
     */
    class PageResult<Key, Value>(
        val key: Key?,
        val data: List<Value>
    ) : LoadResult<Key, Value>() {
        val hasMore: Boolean = key != null
    }

    class ErrorResult<Key, Value>(
        val e: Exception
    ) : LoadResult<Key, Value>()
}
