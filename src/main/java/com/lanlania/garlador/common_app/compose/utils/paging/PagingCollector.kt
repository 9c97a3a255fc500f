package com.lanlania.garlador.common_app.compose.utils.paging

import com.lanlania.garlador.utils.pagination.LoadResult
import com.lanlania.garlador.utils.pagination.PageLoader
import kotlin.jvm.internal.Ref

/**
 * Page loader of [createPaginationWithSelf]: hands block the pagination it belongs to, the page key
 * and the load size.
 */
class PagingCollector<K, T>(
    private val self: Ref.ObjectRef<PaginationImpl<K, T>>,
    private val block: suspend (PaginationImpl<K, T>, K, Int) -> LoadResult<K, T>,
) : PageLoader<K, T> {
    override suspend fun load(key: K, loadSize: Int): LoadResult<K, T> =
        block(self.element, key, loadSize)
}
