/*
 * Derives episode-list state for a series preview: it finds the season matching the requested id,
 * publishes its name and episodes, and locates the requested episode within it. Both loaders reset
 * and recompute selectedEpisodeIndex, then emit it as scrollPosition from a delayed coroutine.
 * selectSeason is separate and republishes the setting items with fresh selected flags.
 */
package com.lanlania.garlador.mobile.mediaPlayer.episodesList

import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.eo.f
import com.microsoft.clarity.mk.c
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.mobile.common.MediaPlayerSettingItemModel
import com.lanlania.garlador.mobile.episodesList.model.EpisodePreviewUiModel
import com.lanlania.garlador.mobile.episodesList.model.SeasonPreviewUiModel
import com.lanlania.garlador.mobile.episodesList.model.SeriesPreviewUiModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EpisodesPreviewViewModel : BaseViewModel() {

    private var seasonTitle = c<String>()
    private var selectedSeason = c<SeasonPreviewUiModel>()
    private var episodes = c<List<EpisodePreviewUiModel>>()
    private var scrollPosition = c<Int>()

    private var settingItems = c<List<MediaPlayerSettingItemModel>>()
    private val seasonSelection = c<f>()
    private val refreshEvent = c<Unit>()

    /**
     * Both loaders write this field, and it is read only when the delayed coroutine resumes. If a
     * second load runs within the delay, the earlier coroutine emits the newer index.
     */
    private var selectedEpisodeIndex = 0

    fun getSeasonTitle() = seasonTitle
    fun getSelectedSeason() = selectedSeason
    fun getEpisodes() = episodes
    fun getRefreshEvent() = refreshEvent

    fun getSettingItems() = settingItems
    fun getSeasonSelection() = seasonSelection
    fun getScrollPosition() = scrollPosition

    fun initialSeasonAndEpisodes(
        model: SeriesPreviewUiModel?,
        seasonId: Long,
        episodeId: Long
    ) {
        selectedEpisodeIndex = 0
        // With a null model, or no season matching seasonId, the season and title keep their
        // previous values and the index stays 0.
        model?.seasons?.let { seasons ->
            seasons.filter { it.seasonId == seasonId }.firstOrNull()?.let { seasonSelected ->

                selectedSeason.value = SeasonPreviewUiModel(
                    seasonId = seasonId,
                    seasonName = seasonSelected.seasonName,
                    episodes = seasonSelected.episodes
                )

                seasonTitle.value = seasonSelected.seasonName.toString()

                // The loop does not stop at a match, so the last one wins: episode ids 7, 9, 7
                // with episodeId 7 give index 2.
                seasonSelected.episodes.forEachIndexed { idx, episodeItem ->
                    if (episodeId == episodeItem.episodeId) {
                        selectedEpisodeIndex = idx
                    }
                }
            }
        }

        // This list is built from every season, not just the matched one; a null model or null
        // season list publishes an empty list.
        settingItems.value = model?.seasons
            ?.map { season -> com.microsoft.clarity.tn.c().a(season) }
            ?: listOf()

        viewModelScope.launch {
            delay(200)
            scrollPosition.value = selectedEpisodeIndex
        }
    }

    fun refreshEpisodes(
        model: SeriesPreviewUiModel?,
        seasonId: Long,
        episodeId: Long
    ) {
        selectedEpisodeIndex = 0

        model?.seasons?.let { seasons ->
            seasons.filter { it.seasonId == seasonId }.firstOrNull()?.let { seasonSelected ->
                episodes.value = seasonSelected.episodes
                seasonTitle.value = seasonSelected.seasonName.toString()

                seasonSelected.episodes.forEachIndexed { idx, episodeItem ->
                    if (episodeId == episodeItem.episodeId) {
                        selectedEpisodeIndex = idx
                    }
                }
            }
        }

        viewModelScope.launch {
            // The refresh event fires 500 ms after the call and the scroll position 200 ms after
            // that, 700 ms in all.
            delay(500)
            refreshEvent.value = Unit

            delay(200)
            scrollPosition.value = selectedEpisodeIndex
        }
    }

    fun selectSeason(seasonId: String, list: List<MediaPlayerSettingItemModel>) {
        // Each item is copied with selected set to true only where its title equals seasonId, so
        // several items end up selected if titles repeat.
        val updatedList = list.map {
            MediaPlayerSettingItemModel(
                title = it.title,
                id = it.id,
                selected = it.title == seasonId
            )
        }
        seasonSelection.value = f(
            items = updatedList,
            currentSelected = seasonId
        )
    }
}
