/*
 * Each non-null play info from the detail view model updates whether the episode list may be
 * downloaded.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes.DetailEpisodesKidsViewModel

suspend fun MediaDetailKidFragment.episodesPlayableEffect(
    viewModel: MediaDetailKidViewModel,
    episodeViewModel: DetailEpisodesKidsViewModel
) {
    viewModel.playInfoFlow.collect(PlayableEpisodeCollector(episodeViewModel))
}
