/*
 * Holds the state of an episodes tab: seasons, the selected season, its episodes and display
 * flags. The shown list is derived from the observable episode list, the sort order and the hide
 * flag.
 */
package app.episodes

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.episode.model.EpisodeUiModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class EpisodesTabUiModel(
    val seasons: ImmutableList<SeasonUiModel>,
    val selectedSeason: SeasonUiModel,
    val seasonEpisodes: SnapshotStateList<EpisodeUiModel>,
    val seasonPublishTime: String,
    val canDownloadEpisodes: Boolean,
    val canShowSeasonInfo: Boolean,
    val sortOrder: SortOrder,
    val hideEpisodes: Boolean,
) {
    /**
     * Recomputed only when seasonEpisodes changes, because it is the sole snapshot state read
     * here; the flags are fixed per instance.
     */
    val visibleEpisodes by derivedStateOf {
        if (hideEpisodes) emptyList() else sortOrder.sort(seasonEpisodes)
    }

    /**
     * Builds an empty placeholder state with no seasons, Ascending order and downloads allowed.
     */
    constructor(canShowSeasonInfo: Boolean) : this(
        seasons = persistentListOf(),
        selectedSeason = SeasonUiModel(
            id = 0,
            name = "",
            order = "",
        ),
        seasonEpisodes = mutableStateListOf(),
        seasonPublishTime = "",
        canDownloadEpisodes = true,
        canShowSeasonInfo = canShowSeasonInfo,
        sortOrder = SortOrder.Ascending,
        hideEpisodes = false,
    )
}
