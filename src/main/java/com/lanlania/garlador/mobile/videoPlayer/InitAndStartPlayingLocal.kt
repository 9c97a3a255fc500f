/*
 * Builds a local UI model from the source factory and media id, then sets it as the player source.
 */
package com.lanlania.garlador.mobile.videoPlayer

import androidx.media3.datasource.DataSource

@Suppress("all")
suspend fun VideoPlayerViewModel.initAndStartPlayingLocal(sourceFactory: DataSource.Factory, mediaId: Long) {
    val result = localVideoHelper.getLocalUiModel(sourceFactory,mediaId)
    setPlayerSource(result)
}
