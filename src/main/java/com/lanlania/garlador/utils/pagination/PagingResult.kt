package com.lanlania.garlador.utils.pagination

/**
 * The loaders name their LoadResult PagingResult or PageResult.
 */
typealias PagingResult<Key, Value> = LoadResult<Key, Value>

typealias PageResult<Key, Value> = LoadResult<Key, Value>
