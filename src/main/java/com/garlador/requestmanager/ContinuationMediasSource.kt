package com.garlador.requestmanager

import com.garlador.model.APIResult
import com.garlador.repository.user.model.order.ContinuationMediasDataModel
import com.lanlania.garlador.utils.pagination.LoadResult
import com.lanlania.garlador.utils.pagination.PageLoader

class ContinuationMediasSource(
    private val provider: RowRequestsProvider,
    private val id: Long
) : PageLoader<Int, ContinuationMediasDataModel> {

    // Only the page size is sent; the result is always reported to the provider's callback.
    override suspend fun load(
        key: Int,
        pageSize: Int
    ): LoadResult<Int, ContinuationMediasDataModel> {
        // The key is ignored, so every load sends the same request whatever page is asked for.
        return when (val res = provider.userRepository.getContinuationMedias(pageSize)) {
            is APIResult.Success -> {
                provider.callback.onResult(res, id)
                val data = res.data
                // A null data list becomes an empty page instead of an error.
                LoadResult.Page(null, data.orEmpty())
            }
            is APIResult.Error -> {
                provider.callback.onResult(res, id)
                LoadResult.Error(res.e)
            }
        }
    }
}
