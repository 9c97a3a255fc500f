/*
 * Adapts the view model so that liking an episode passes a LikeEpisodeAction for it to
 * runWhenConnected.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import app.episode.model.EpisodeUiModel

private class LikeEpisodeReference(private val viewModel: MediaDetailViewModel) : (EpisodeUiModel) -> Unit {
    override fun invoke(episode: EpisodeUiModel) {
        this.viewModel.runWhenConnected(LikeEpisodeAction(this.viewModel, episode))
    }
}
