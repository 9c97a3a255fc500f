/*
 * Holds the Compose state for the episodes preview: the series, the chosen season, the selected
 * episode id, the season options and the picker visibility. The fragment writes most of these
 * directly. selectSeason resolves a season id against the series and stores a copy flagged as
 * current.
 */
package com.lanlania.garlador.mobile.fragments.episodesList

import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.viewModelScope
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.core.base.BaseViewModel
import app.ui.compose2.SeasonOptionUiModel
import com.lanlania.garlador.mobile.fragments.episodesList.model.SeasonPreviewUiModel
import com.lanlania.garlador.mobile.fragments.episodesList.model.SeriesPreviewUiModel
import kotlinx.coroutines.launch

class EpisodesPreviewViewModel(
    private val userRepository: UserLocalDataSource
) : BaseViewModel() {

    var seriesModel: SeriesPreviewUiModel? = null
    val isSeasonModalVisible = mutableStateOf(false)
    val selectedSeason = mutableStateOf<SeasonPreviewUiModel?>(null)
    /**
     * Stays -1 until the fragment sets it from its arguments.
     */
    val selectedEpisodeId = mutableLongStateOf(-1)
    val seasonOptions = mutableStateListOf<SeasonOptionUiModel>()


    fun selectSeason(seasonID:Long){
        // Does nothing until seriesModel has been set.
        val model = seriesModel ?: return
        // An unknown id stores null, which hides the episode list. The copy leaves the entry
        // inside seriesModel unchanged.
        selectedSeason.value = model.seasons.find { it.seasonId == seasonID }?.copy(isCurrentSeason = true)

        getEpisodesInfo(seasonID)


    }

    /**
     * A null access type never shows the badge; otherwise the result is whatever
     * userRepository.canAccessContent returns for that type.
     */
    fun shouldShowFreeBadge(type: ContentPlayAbleAccessType?): Boolean =
        type != null && userRepository.canAccessContent(type)

    private fun getEpisodesInfo(seasonId: Long) {
        viewModelScope.launch {
        }
    }

}
