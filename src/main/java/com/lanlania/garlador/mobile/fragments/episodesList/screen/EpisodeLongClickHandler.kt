/*
 * Wraps an episode preview in EpisodeListAction.OnChooseEpisode and passes it to onClick. This
 * differs from EpisodeClickHandler, which sends DownloadEpisode instead.
 */
package com.lanlania.garlador.mobile.fragments.episodesList.screen

import com.lanlania.garlador.mobile.fragments.episodesList.model.EpisodePreviewUiModel

class EpisodeLongClickHandler(
    val onClick: (EpisodeListAction) -> Unit,
) : Function1<EpisodePreviewUiModel, Unit> {
    override fun invoke(episode: EpisodePreviewUiModel) {
        onClick(EpisodeListAction.OnChooseEpisode(model = episode))
    }
}
