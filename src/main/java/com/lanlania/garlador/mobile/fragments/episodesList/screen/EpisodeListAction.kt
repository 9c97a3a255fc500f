/*
 * The set of user actions the episode list reports to its caller; the two episode actions carry
 * the episode model they apply to.
 */
package com.lanlania.garlador.mobile.fragments.episodesList.screen

import com.lanlania.garlador.mobile.fragments.episodesList.model.EpisodePreviewUiModel

sealed interface EpisodeListAction {
    data class OnChooseEpisode(val model: EpisodePreviewUiModel) : EpisodeListAction
    data class DownloadEpisode(val model: EpisodePreviewUiModel) : EpisodeListAction
    data object OpenSeasonList : EpisodeListAction
    data object Exist: EpisodeListAction
}
