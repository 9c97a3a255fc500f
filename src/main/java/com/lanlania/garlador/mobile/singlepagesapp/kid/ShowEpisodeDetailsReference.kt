/*
 * Toggles an episode's expanded details by storing a copy with the flag flipped at the same index.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import app.episode.model.EpisodeUiModel
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes.DetailEpisodesKidsViewModel

private class ShowEpisodeDetailsReference(
    private val viewModel: DetailEpisodesKidsViewModel
) : (EpisodeUiModel) -> Unit {
    override fun invoke(p0: EpisodeUiModel) {
        val indexOfEpisode = viewModel.indexOfEpisode(p0.id)
        // If no episode comes back for that index, nothing is replaced.
        viewModel.episodeAt(indexOfEpisode)?.let {
            // The clicked item's flag is flipped, not the stored item's, so a collapsed episode
            // becomes expanded.
            viewModel.replaceEpisode(
                item = it.copy(
                    expanded = !p0.expanded
                ),
                index = indexOfEpisode
            )
        }
    }
}
