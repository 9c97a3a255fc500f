package com.lanlania.garlador.mobile.singlepagesapp.adult

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.garlador.model.media.CastDataModel
import com.garlador.model.media.SingleDataModel
import com.lanlania.garlador.common_app.compose.component.topbar.CoverTopBarState
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.detail_tab.GalleryItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * What the details tab shows of the loaded media: its story, facts, people and pictures.
 */
data class DetailTabUiState(
    val story: String = "",
    val categories: String = "",
    val countries: String = "",
    val languages: String = "",
    val casts: List<CastDataModel> = emptyList(),
    val gallery: SnapshotStateList<GalleryItem> = mutableStateListOf(),
)

/** The details tab's state, read from the media the page loaded. */
class DetailTabDelegate(scope: CoroutineScope, media: StateFlow<SingleDataModel?>) {
    val uiState: StateFlow<DetailTabUiState> = media.map { it.toDetailTabUiState() }
        .stateIn(scope, SharingStarted.Eagerly, media.value.toDetailTabUiState())
}

private fun SingleDataModel?.toDetailTabUiState(): DetailTabUiState {
    if (this == null) return DetailTabUiState()
    return DetailTabUiState(
        story = story ?: shortDescription ?: "",
        categories = categories.orEmpty().mapNotNull { it.categoryName }.joinToString(" · "),
        countries = countries ?: "",
        languages = languages ?: "",
        casts = casts.orEmpty(),
        gallery = slideImageList.orEmpty().map { GalleryItem(imageUrl = it, link = "") }.toMutableList()
            .let { list -> mutableStateListOf<GalleryItem>().apply { addAll(list) } },
    )
}

/** The cover above the page and whether it is on screen. */
data class MediaDetailHeaderState(
    val cover: CoverTopBarState,
    val title: String,
    val isVisible: Boolean,
)

/** The page's header: the cover of the loaded media, shown once the media has loaded. */
class MediaDetailHeaderDelegate(
    scope: CoroutineScope,
    topBar: StateFlow<CoverTopBarState>,
    media: StateFlow<SingleDataModel?>,
) {
    val headerState: StateFlow<MediaDetailHeaderState?> = combine(topBar, media) { cover, data ->
        data?.let { MediaDetailHeaderState(cover, it.caption ?: "", isVisible = true) }
    }.stateIn(scope, SharingStarted.Eagerly, null)
}

/** Whether the cover's trailer plays: it pauses while the header is off screen. */
data class TrailerState(val url: String? = null, val isPlaying: Boolean = false)

class TrailerController {
    val state = mutableStateOf(TrailerState())

    fun play(url: String?) {
        state.value = TrailerState(url, url != null)
    }

    fun pause() {
        state.value = state.value.copy(isPlaying = false)
    }

    fun resume() {
        state.value = state.value.copy(isPlaying = state.value.url != null)
    }

    fun stop() {
        state.value = TrailerState()
    }
}
