/*
 * Builds the detail tab's UI model and holds it in a MutableStateFlow, which readers observe
 * through uiState. If cached media data is given, the constructor fills the model synchronously in
 * four successive updates: gallery entries, info cards, names and text fields, then cast groups.
 * It then launches coroutines in the given scope. These load collections and, unless the blog flag
 * disables it, blog posts from the repository, and each result replaces its own list when it
 * arrives. With no cached data, only those two lists ever change from the empty starting model.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.detail_tab

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import com.garlador.model.media.Cast
import com.garlador.model.media.SingleDataModel
import com.garlador.repository.media.MediaRepository
import com.lanlania.garlador.mobile.singlepagesapp.R
import com.lanlania.garlador.utils.extension.RoleLists
import config.FeatureFlags
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.internal.e
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import detail.DetailTabUiModel
import detail.GalleryModel
import util.stripAnchorTags
import ui.detailinfo.InfoCardData

class DetailTabStateHandler(
    private val scope: CoroutineScope,
    private val mediaRepository: MediaRepository,
    private val mediaId: Long,
    cachedMediaData: SingleDataModel?
) {
    /**
     * The starting model has empty lists and strings and null optional fields, so the UI can
     * render before any data is set.
     */
    private val _uiState = MutableStateFlow(
        DetailTabUiModel(
            SnapshotStateList(), "", null, null, null, null, "", "",
            SnapshotStateList(), SnapshotStateList(), "",
            persistentListOf(), persistentListOf(), persistentListOf()
        )
    )
    val uiState = _uiState.asStateFlow()

    init {
        cachedMediaData?.let { mediaData ->
            _uiState.update {
                it.copy(
                    galleryModel = buildList {
                        // Trailers come first and are kept only when both the image and the video
                        // URL are present. Slide images follow and need only a URL.
                        mediaData.trailerList?.forEach { trailer ->
                            val imageUrl = trailer.imageUrl
                            if (imageUrl != null) {
                                val videoUrl = trailer.videoUrl
                                if (videoUrl != null) {
                                    add(GalleryModel(imageUrl, videoUrl))
                                }
                            }
                        }
                        mediaData.slideImageList.forEach { slideImage ->
                            val url = slideImage.url
                            if (url != null) {
                                add(
                                    GalleryModel(
                                        url
                                    )
                                )
                            }
                        }
                    }.toMutableStateList()
                )
            }
        }

        cachedMediaData?.let { mediaData ->
            val infoCardList = ArrayList<InfoCardData>()

            // Category names are joined with the separator string, and a null name becomes empty
            // text. The card is added only when the joined text is not blank.
            val genres = mediaData.categories.joinToString("، ", transform = { it.name.orEmpty() })
            if (genres.isNotBlank()) {
                infoCardList.add(
                    InfoCardData(
                        R.drawable.ic_theatre,
                        R.string.genre,
                        genres,
                    )
                )
            }

            // Unlike genres, null or blank country names are dropped before joining. A null
            // producer list yields an empty string, so no country card is added.
            val country = mediaData.countryProducers
                ?.filter { !it.name.isNullOrBlank() }
                ?.joinToString("، ", transform = { it.name.orEmpty() }) ?: ""

            if (country.isNotBlank()) {
                infoCardList.add(
                    InfoCardData(
                        R.drawable.ic_earth2,
                        R.string.country_title,
                        country
                    )
                )
            }
            val voice = mediaData.voiceList.joinToString("، ", transform = { it.name.orEmpty() })
            if (voice.isNotBlank()) {
                infoCardList.add(
                    InfoCardData(R.drawable.ic_voice_2, R.string.voices, voice)
                )
            }

            val subtitle = mediaData.subtitleList.joinToString("، ", transform = { it.name.orEmpty() })
            if (subtitle.isNotBlank()) {
                infoCardList.add(
                    InfoCardData(R.drawable.ic_subtitle, R.string.subtitle, subtitle)
                )
            }

            _uiState.update {
                it.copy(
                    infoCardUIData = infoCardList.toImmutableList()
                )
            }
        }

        cachedMediaData?.let {
            _uiState.update {
                // Voices and subtitles are joined again here as nullable fields, where a blank
                // join becomes null. The type string maps two values to one label and two others
                // to a second label, and any other type gives an empty label.
                it.copy(
                    latinMediaName = cachedMediaData.movieLatinName,
                    persianMediaName = cachedMediaData.caption,
                    voices = cachedMediaData.voiceList.joinToString("، ", transform = { it.name.orEmpty() })
                        .takeIf {
                            it.isNotBlank()
                        },
                    subtitles = cachedMediaData.subtitleList.joinToString("، ", transform = { it.name.orEmpty() })
                        .takeIf {
                            it.isNotBlank()
                        },
                    persianMediaType = when (cachedMediaData.type) {
                        "Series" -> "سریال"
                        "PurchasableMovie" -> "فیلم"
                        "Movie" -> "فیلم"
                        "Episode" -> "سریال"
                        else -> {
                            ""
                        }
                    },
                    fullDescription = cachedMediaData.about.stripAnchorTags().trim().toString()
                )
            }
        }

        cachedMediaData?.let {

            val actorsList = SnapshotStateList<Cast>()
            val crewsList = SnapshotStateList<Cast>()
            val dubbersList = SnapshotStateList<Cast>()
            val others = SnapshotStateList<Cast>()
            // Each cast goes to the first group whose role list holds its role, checked in the
            // order actors, crew, dubbing. Casts that match none are collected as others.
            cachedMediaData.casts.forEach { cast ->
                when {
                    RoleLists.actorRoles.contains(cast.castRole) -> {
                        actorsList.add(e(cast))
                    }

                    RoleLists.crewRoles.contains(cast.castRole) -> {
                        crewsList.add(e(cast))
                    }

                    RoleLists.dubbingRoles.contains(cast.castRole) -> {
                        dubbersList.add(e(cast))
                    }

                    else -> {
                        others.add(e(cast))
                    }
                }
            }
            // Others are appended after the crew into one list. Dubbers are reduced to a single
            // joined name string, which the content shows as a text card.
            _uiState.update {
                it.copy(
                    actorsList = actorsList,
                    crewsList = (crewsList + others).toMutableStateList(),
                    dubbersTeam = dubbersList.joinToString("، ", transform = { it.name.orEmpty() })
                )
            }
        }

        // Collections are requested even without cached data. Both fetches are started after the
        // synchronous updates above.
        fetchCollections()

        if (!FeatureFlags.isBlogDisabled()) {
            fetchBlogData()
        }
    }

    /**
     * Runs in the caller's scope, so the request stops when that scope is cancelled. The result
     * replaces collectionItems as a whole.
     */
    private fun fetchCollections() {
        scope.launch {
            val collections = mediaRepository.getCollections(mediaId)
            _uiState.update {
                it.copy(collectionItems = collections.toImmutableList())
            }
        }
    }

    /**
     * Follows the same pattern as collections: one repository call, then one update that replaces
     * blogItems.
     */
    private fun fetchBlogData() {
        scope.launch {
            val blogPosts = mediaRepository.getBlogPosts(mediaId)
            _uiState.update {
                it.copy(blogItems = blogPosts.toImmutableList())
            }
        }
    }

}
