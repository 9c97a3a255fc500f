package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.related_tab

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.viewModelScope
import helpers.isAlternateFlavor
import app.related2.RelatedMediaItemDataModel
import app.related2.RelatedTabUiModel
import app.util2.AnalyticsUtils
import com.garlador.model.APIResult
import com.garlador.repository.media.MediaRepository
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.analytics.eventlogger.EventLoggerImpl
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.userkeeper.ClickEventDetail
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RelatedTabViewModel(
    private val mediaRepository: MediaRepository,
    private val userRepository: UserLocalDataSource
) : BaseViewModel() {

    /**
     * Only the first page of 12 items is ever requested; neither value changes.
     */
    private val pageSize = 12
    private val pageNumber = 1

    private val _uiState: MutableStateFlow<RelatedTabUiModel> = MutableStateFlow(RelatedTabUiModel.EMPTY)
    val uiState: StateFlow<RelatedTabUiModel> = _uiState.asStateFlow()

    /**
     * Runs in its own coroutine, so callers do not wait for it. Null data still replaces the state
     * with an empty list. An error leaves the current list as it is.
     */
    private fun requestRelatedMedia(mediaId: Long, categoryId: Long) {
        viewModelScope.launch {
            val result =
                mediaRepository.fetchRelatedMedias(
                    mediaId = mediaId,
                    mediaType = -1,
                    categoryId = categoryId,
                    pageIndex = pageNumber,
                    pageSize = pageSize,
                    isKid = userRepository.isPinCodeActive()
                )

            when (result) {
                is APIResult.Success -> {
                    // Map domain models to UI items
                    val relatedMediaItems =
                        result.data?.map { mediaDataModel ->
                            RelatedMediaItemDataModel(
                                mediaDataModel.id,
                                mediaDataModel.imageURL,
                                mediaDataModel.caption,
                                mediaDataModel.type,
                                null,
                                mediaDataModel.contentPlayAccessType
                            )
                        } ?: emptyList()

                    // Replaces the whole state instead of merging, so earlier items are dropped.
                    _uiState.update {
                        RelatedTabUiModel(
                            relatedMediaList = relatedMediaItems.toMutableStateList()
                        )
                    }
                }

                is APIResult.Error -> handleApiError(result)
                else -> {}
            }
        }
    }

    /**
     * Order of sources: the alternate flavor goes straight to the related-by-category request.
     * Otherwise logged-in users get recommendations and guests anonymous ones. A non-empty result
     * wins. If not, kids get an empty list and everyone else falls back to the related request.
     */
    fun getRelatedMedias(mediaId: Long, categoryId: Long, isKid: Boolean) {
        lastRequest = Triple(mediaId, categoryId, isKid)
        nextPage = pageNumber + 1
        isLastPage = false
        viewModelScope.launch {
            if (isAlternateFlavor()) {
                requestRelatedMedia(mediaId = mediaId, categoryId = categoryId)
                return@launch
            }

            val recommendedMediaListResult = if (userRepository.isLoggedIn()) {
                mediaRepository.fetchRecommendedMedias(
                    mediaId = mediaId,
                    isKid = isKid,
                    pageIndex = pageNumber,
                    pageSize = pageSize
                )
            } else {
                mediaRepository.fetchRecommendedMediasAnonymous(
                    mediaId = mediaId,
                    isKid = isKid,
                    pageIndex = pageNumber,
                    pageSize = pageSize
                )
            }


            // Error and other results are not shown to the user here; they fall through to the
            // fallback below, as an empty success does.
            when (recommendedMediaListResult) {
                is APIResult.Success -> {
                    val items = recommendedMediaListResult.data?.items
                    // Null or empty items also fall through to the fallback.
                    if (!items.isNullOrEmpty()) {
                        _uiState.update {
                            RelatedTabUiModel(items.map { RelatedMediaItemDataModel(it.id, it.imageURL, it.caption, it.type, it.recommendId, it.contentPlayAccessType) }.toMutableStateList())
                        }
                        // Returning here keeps the fallback from overwriting the recommendations.
                        return@launch
                    }
                }
                is APIResult.Error -> {}
                else -> {}
            }

            // برای حالت کودک لیست خالی نمایش داده شود
            // و برای همه حالت‌های دیگر از API وابستگی‌ها استفاده کن.
            if (isKid) { // This is the kids case
                // An explicit empty list clears any items set before.
                _uiState.update {
                    RelatedTabUiModel(relatedMediaList = mutableStateListOf())
                }
            } else {
                // Fall back to the related medias request
                requestRelatedMedia(mediaId = mediaId, categoryId = categoryId)
            }
        }
    }

    /** The media, category and kids flag of the last request, for the pages after the first. */
    private var lastRequest: Triple<Long, Long, Boolean>? = null
    private var nextPage = pageNumber + 1
    private var isLastPage = false

    /**
     * The next page of titles related by category, added after those listed (titles already listed
     * are not repeated); a page shorter than a full one is the last.
     */
    fun loadNextPage() {
        val (mediaId, categoryId, isKid) = lastRequest ?: return
        if (isLastPage || isKid) return
        val page = nextPage
        viewModelScope.launch {
            val result = mediaRepository.fetchRelatedMedias(
                mediaId = mediaId,
                mediaType = -1,
                categoryId = categoryId,
                pageIndex = page,
                pageSize = pageSize,
                isKid = userRepository.isPinCodeActive()
            )
            if (result is APIResult.Success) {
                val items = result.data.orEmpty()
                isLastPage = items.size < pageSize
                nextPage = page + 1
                val listed = _uiState.value.relatedMediaList
                val known = listed.map { it.id }.toSet()
                items.filter { it.id !in known }.forEach {
                    listed.add(RelatedMediaItemDataModel(it.id, it.imageURL, it.caption, it.type, null, it.contentPlayAccessType))
                }
            } else if (result is APIResult.Error) {
                handleApiError(result)
            }
        }
    }

    /** The type of a listed title (how its page is opened); a movie when it is not listed. */
    fun typeOf(mediaId: Long): String =
        _uiState.value.relatedMediaList.firstOrNull { it.id == mediaId }?.type ?: "Movie"

    companion object {

        fun logRecommendedEvent(
            tag: String,
            categoryId: Long,
            mediaId: Long,
            type: String,
            traceIdentifier: String
        ) {
            val clickEventDetail = ClickEventDetail(
                mediaId,
                traceIdentifier,
                null,
                "RecommendedForItem",
                AnalyticsUtils.combinePaths(type, "$categoryId-$tag")
            ).apply {
                // Only an exact "PurchasableMovie" match sets the payload type.
                if (type == "PurchasableMovie") {
                    payloadType = "Pardis"
                }
            }
            // Lazily creates the shared event logger
            val eventLogger = EventLoggerImpl.instance ?: synchronized(EventLoggerImpl::class.java) {
                EventLoggerImpl.instance ?: EventLoggerImpl().also { EventLoggerImpl.instance = it }
            }
            eventLogger.logClick(clickEventDetail)
        }
    }
}
