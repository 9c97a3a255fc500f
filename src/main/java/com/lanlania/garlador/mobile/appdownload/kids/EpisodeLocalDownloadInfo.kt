/*
 * Builds the local download info for an episode item, loading its stored download record and
 * reporting that record to the model when it is found.
 */
package com.lanlania.garlador.mobile.appdownload.kids

import mapper.toLocalDownloadInfo
import app.episode.model.EpisodeUiModel
import app.episode.model.LocalDownloadInfoUiModel

suspend fun episodeLocalDownloadInfo(
        item: Any?,
        model: DownloadListKidsViewModel
    ): LocalDownloadInfoUiModel {
        // Any item that isn't an EpisodeUiModel, null included, makes this cast throw.
        val episodeUiModel = item as EpisodeUiModel
        val episodeDownloadInfo =
            model.mediaLocalRepository.getDownloadById(episodeUiModel.id)?.also {
                model.onLocalDownloadLoaded(it)
            }

        return if (episodeDownloadInfo != null) {
            episodeDownloadInfo.toLocalDownloadInfo()

        } else {
            LocalDownloadInfoUiModel(mediaId = episodeUiModel.id)
        }
    }
