/*
 * Fetches one series by id and stores it in singleData on success, even when the data is null;
 * errors go to handleApiError.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import com.garlador.model.APIResult

internal suspend fun MediaDetailViewModel.getPreviewById(mediaId: Long) {
    when (val response = mediaRepository.fetchSingleSeries(mediaId)) {
        is APIResult.Success -> singleData.value = response.data
        is APIResult.Error -> handleApiError(response)
    }
}
