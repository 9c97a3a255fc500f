/*
 * Turns a click on an episode preview into EpisodeListAction.DownloadEpisode carrying that
 * episode, and passes it to onClick.
 */
package com.lanlania.garlador.mobile.fragments.episodesList.screen

import com.lanlania.garlador.mobile.fragments.episodesList.model.EpisodePreviewUiModel

class EpisodeClickHandler(
    val onClick: (EpisodeListAction) -> Unit
) : Function1<EpisodePreviewUiModel, Unit> {
    override fun invoke(episode: EpisodePreviewUiModel) {
        onClick(EpisodeListAction.DownloadEpisode(model = episode))
    }
}
