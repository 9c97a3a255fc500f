package com.lanlania.garlador.mobile.kids.series

import com.lanlania.garlador.common.model.PlayButtonState
import com.garlador.model.media.EpisodeDataModel
import com.garlador.repository.media.MediaRepository
import com.lanlania.garlador.core.base.BaseViewModel
import livedata.LiveValue

/**
 * Holds the episodes of a season and the play state of a selected episode.
 */
class KidsEpisodeViewModel(
    val mediaRepository: MediaRepository
) : BaseViewModel() {
    val episodesLiveData = LiveValue<List<EpisodeDataModel>>()
    /**
     * first is the episode id and second its state; PlayStateObserver kind 0 branches on that
     * state's ordinal.
     */
    val playStateLiveData = LiveValue<Pair<Long, PlayButtonState>>()
}
