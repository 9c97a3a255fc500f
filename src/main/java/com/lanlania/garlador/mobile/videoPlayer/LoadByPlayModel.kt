/*
 * Wraps a supplied play model as success without any request; only when it is null does it fetch
 * from the repository, returning that result unchanged.
 */
package com.lanlania.garlador.mobile.videoPlayer

import com.garlador.model.APIResult
import com.garlador.model.media.PlayDetailDataModel

@Suppress("all")
suspend fun VideoPlayerViewModel.loadByPlayModel(
    playModel: PlayDetailDataModel?,
    mediaId: Long
): APIResult<PlayDetailDataModel?> {
    return playModel?.let {
        APIResult.Success(playModel)
    } ?: kotlin.run {
        repository.fetchMediaPlay(
            mediaId = mediaId, isKid = userRepository.isKidsMode()
        )
    }
}
