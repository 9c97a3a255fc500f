/*
 * Passes the absolute path of the media's thumbnail track to the thumbnail helper; a null media or
 * track passes null.
 */
package com.lanlania.garlador.mobile.videoPlayer

import com.garlador.model.media.PlayDetailDataModel
import com.garlador.model.media.thumbnailTrack

@Suppress("all")
suspend fun VideoPlayerViewModel.loadThumbnail(media: PlayDetailDataModel?) {
    val thumbnailsUrl = media?.thumbnailTrack()?.absolutePath
    thumbnailHelper.fetchAndParse(thumbnailsUrl)
}
