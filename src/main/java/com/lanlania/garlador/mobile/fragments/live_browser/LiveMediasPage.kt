/*
 * Turns one fetch of the latest live channels into a pagination LoadResult. On success, each item
 * is mapped to an ItemModel and the next key is chosen from the page size. On error, the exception
 * is wrapped as an ErrorResult.
 */
package com.lanlania.garlador.mobile.fragments.live_browser

import com.garlador.model.APIResult
import com.garlador.repository.media.MediaRepository
import com.lanlania.garlador.utils.pagination.LoadResult
import media.ItemModel

/**
 * One page of the latest live channels as the browser's items; a full page means another may
 * follow.
 */
suspend fun MediaRepository.getLiveMedias(page: Int, pageSize: Int): LoadResult<Int, ItemModel> =
    when (val result = fetchLatestLiveMedias(page, pageSize)) {
        is APIResult.Success -> {
            // A null list counts as empty, which gives a page with no items and no next key.
            val data = result.data.orEmpty()
            // Example: page 2 with pageSize 20 and 20 items gives key 3; 19 items give null, which
            // ends paging.
            LoadResult.PageResult(
                key = if (data.size >= pageSize) page + 1 else null,
                data = data.map {
                    // The image prefers coverLandscape, then horizontalImageUrl, then imageURL,
                    // and becomes an empty string when all three are null.
                    ItemModel(
                        id = it.id,
                        title = it.caption.orEmpty(),
                        subtitle = it.teaserText.orEmpty(),
                        imageUrl = it.coverLandscape ?: it.horizontalImageUrl ?: it.imageURL.orEmpty(),
                    )
                },
            )
        }
        is APIResult.Error -> LoadResult.ErrorResult(result.e)
    }
