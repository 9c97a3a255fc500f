/*
 * Owns the paged source of live media and loads each page from the media repository.
 */
package com.lanlania.garlador.mobile.fragments.live_browser

import com.garlador.repository.media.MediaRepository
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import com.lanlania.garlador.common_app.compose.utils.paging.createPaginationWithSelf
import media.ItemModel
import kotlinx.coroutines.CoroutineScope

class LiveBrowserManager(
    coroutineScope: CoroutineScope,
    private val repository: MediaRepository,
    private val playerController: (() -> Any?)?) {

    /**
     * Pages are keyed by Int. The loader ignores its first argument and forwards the page number
     * and size to getLiveMedias.
     */
    val livePagination: PaginationImpl<Int, ItemModel> = createPaginationWithSelf(coroutineScope) { _, page, pageSize -> repository.getLiveMedias(page, pageSize) }
}
