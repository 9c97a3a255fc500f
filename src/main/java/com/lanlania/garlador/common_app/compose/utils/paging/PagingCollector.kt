package com.lanlania.garlador.common_app.compose.utils.paging

import com.lanlania.garlador.utils.UniqueKeyGenerator
import com.lanlania.garlador.utils.pagination.LoadResult
import com.lanlania.garlador.utils.pagination.PageLoader
import com.lanlania.garlador.utils.pagination.PagingConfig
import datasource.ListDataSource
import kotlin.jvm.internal.Ref

/**
 * Page loader of [createPaginationWithSelf]: hands block a [PagingHolder] over the config of the
 * pagination it belongs to, the page key and the load size. List keys start over with each load
 * of the initial key.
 */
class PagingCollector<K, T>(
    private val self: Ref.ObjectRef<PaginationImpl<K, T>>,
    private val block: suspend (PagingHolder<Long>, K, Int) -> LoadResult<K, T>,
) : PageLoader<K, T> {
    private val keyGenerator = UniqueKeyGenerator<Any>()

    @Suppress("UNCHECKED_CAST")
    override suspend fun load(key: K, loadSize: Int): LoadResult<K, T> {
        val config = self.element?.config
            ?: return LoadResult.ErrorResult(IllegalStateException("PagingConfig is null!"))
        if (config.initialKey == key) keyGenerator.reset()
        return block(PagingHolder(ListDataSource(keyGenerator), config as PagingConfig<Int>), key, loadSize)
    }
}
