/*
 * Finds the episode's index by id, then reads the stored episode at that index. Only when one is
 * found does it write back a copy whose expanded flag is the inverse of the passed episode's flag.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import app.episode.model.EpisodeUiModel

// Toggles the details of the given episode in the episode list.
private class ShowEpisodeDetailsReference(private val viewModel: MediaDetailViewModel) : (EpisodeUiModel) -> Unit {
    override fun invoke(episode: EpisodeUiModel) {
        val episodeIndex = this.viewModel.indexOfEpisode(episode.id)
        val currentEpisode = this.viewModel.getEpisodeAt(episodeIndex)
        if (currentEpisode != null) {
            this.viewModel.replaceEpisodeAt(currentEpisode.copy(expanded = !episode.expanded), episodeIndex)
        }
    }
}
