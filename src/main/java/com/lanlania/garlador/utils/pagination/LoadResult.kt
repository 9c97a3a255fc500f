package com.lanlania.garlador.utils.pagination

sealed class LoadResult<Key: Any, Value: Any> {
    /**
     * itemsBefore becomes the next page key; null ends paging.
     */
    class PageResult<Key: Any, Value: Any>(
        val itemsBefore: Int?,
        val values: List<Value>
    ) : LoadResult<Key, Value>() {
        val hasMore: Boolean = false
    }

    class ErrorResult<Key: Any, Value: Any>(
        val e: Exception
    ) : LoadResult<Key, Value>()
}
