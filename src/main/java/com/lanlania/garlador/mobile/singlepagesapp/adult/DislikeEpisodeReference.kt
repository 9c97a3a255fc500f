/*
 * Adapts the view model so that disliking an episode passes a DislikeEpisodeAction for it to
 * runWhenConnected.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import app.episode.model.EpisodeUiModel

private class DislikeEpisodeReference(private val viewModel: MediaDetailViewModel) : (EpisodeUiModel) -> Unit {
    override fun invoke(episode: EpisodeUiModel) {
        this.viewModel.runWhenConnected(DislikeEpisodeAction(this.viewModel, 0, episode))
    }
}
