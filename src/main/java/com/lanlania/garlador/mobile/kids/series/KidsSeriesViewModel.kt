package com.lanlania.garlador.mobile.kids.series

import com.garlador.model.media.Season
import com.garlador.repository.media.MediaRepository
import com.lanlania.garlador.core.base.BaseViewModel
import livedata.LiveValue

/**
 * Holds the seasons and the title of a kids series.
 */
class KidsSeriesViewModel(
    val mediaRepository: MediaRepository
) : BaseViewModel() {
    /**
     * Each element becomes one tab and one episode page in SeasonsObserver.
     */
    val seasonsLiveData = LiveValue<List<Season>>()
    val titleLiveData = LiveValue<String>()
}
