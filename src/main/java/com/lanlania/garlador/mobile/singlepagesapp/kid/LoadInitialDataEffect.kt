package com.lanlania.garlador.mobile.singlepagesapp.kid

import app.episodes.EpisodesArgs
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes.DetailEpisodesKidsViewModel

// Stores the episode args and hands the season loading to the detail view model.
internal fun loadInitialDataEffect(
    model: DetailEpisodesKidsViewModel,
    args: EpisodesArgs,
    detailViewModel: MediaDetailKidViewModel
) {
    // Set before the seasons load is run or queued, so the request is already in place when
    // loadSeasons runs.
    model.mediaRequest = args
    detailViewModel.runOrQueue("LoadSeasonsEffect") {
        model.loadSeasons()
    }
}
