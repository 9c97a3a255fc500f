/*
 * Loads a carousel of preview slides from the media repository, optionally puts per-user slides in
 * front of them, and keeps the result in a Compose snapshot list exposed read-only, with a pager
 * whose page count follows that list. loadSliderData is the entry point: it clears the list when
 * the slider id changes, then fetches in a coroutine guarded by isLoading. Converting a preview
 * into a slide also caches the preview by id. Play info fetched for an id is cached and patched
 * into the matching slide's play button state, next episode and trailer URL.
 * goToSingleIfHasBillingAccess re-fetches play info and emits the preview on eventFlow when
 * billing access is true.
 */
package com.lanlania.garlador.mobile.slider_mo

import playback.PlayButtonMapper
import playback.RefreshTrigger
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import com.garlador.model.APIResult
import com.garlador.repository.config.ConfigRepository
import com.garlador.repository.media.MediaRepository
import com.garlador.repository.user.UserRepository
import com.lanlania.garlador.common.model.ContentPlayAbleAccessType
import com.lanlania.garlador.common.repository.media.model.PreviewDataModel
import com.lanlania.garlador.common_app.compose.utils.ListPagerState
import com.lanlania.garlador.common_app.compose.utils.ReadOnlySnapshotList
import com.lanlania.garlador.common_app.compose.utils.toReadOnly
import com.lanlania.garlador.common_app.util.PlayInfoHelper
import com.lanlania.garlador.core.base.BaseViewModel
import io.sentry.android.core.SentryLogcatAdapter
import playinfo.RelatedSeriesResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class SliderViewModel(
    private val mediaRepository: MediaRepository,
    private val userRepository: UserRepository,
    private val configRepository: ConfigRepository
) :
    BaseViewModel() {

    /**
     * Last slider id loaded; resetSliderIfIdChanged compares against it to decide whether the old
     * slides are dropped.
     */
    private var sliderId: Long? = null
    private var pardisMovieId: Long? = null
    /**
     * Created with no replay, so a preview emitted while nothing is collecting is not delivered to
     * later collectors.
     */
    private val mutableEventFlow = MutableSharedFlow<PreviewDataModel>()
    val eventFlow: SharedFlow<PreviewDataModel> = mutableEventFlow.asSharedFlow()

    /**
     * Filled only by a successful play info fetch that returned non-null data.
     */
    private val playInfoCache = HashMap<Long, RelatedSeriesResponse>()
    /**
     * Filled as a side effect of toSliderPageItem; clearing the slide list leaves these entries in
     * place.
     */
    private val previewCache = HashMap<Long, PreviewDataModel>()

    /**
     * Refreshed at the start of every load and handed to each slide item built afterward.
     */
    val refreshTrigger = RefreshTrigger<Long>()

    // Page count follows the current number of slides
    private val pagerState: ListPagerState = ListPagerState(
        currentPage = 0,
        currentPageOffsetFraction = 0f,
    ) { slides.size }
    /**
     * Read only when a slide is built, so changing it affects slides converted later, not existing
     * ones.
     */
    private var freeButtonEnabled: Boolean = true

    fun getPardisMovieId(): Long? = pardisMovieId

    private val hasSlidesState: MutableState<Boolean> = mutableStateOf(true)
    val hasSlides: Boolean
        get() = hasSlidesState.value

    // Backing state list
    private val mutableSlides: SnapshotStateList<SliderPageItem> = mutableStateListOf()

    // Read-only view of the slides
    val slides: ReadOnlySnapshotList<SliderPageItem> = mutableSlides.toReadOnly()

    fun getPagerState(): ListPagerState {
        return pagerState
    }

    fun getPlayInfo(id: Long): RelatedSeriesResponse? {
        return playInfoCache[id]
    }
    fun getPreview(id: Long): PreviewDataModel? {
        return previewCache[id]
    }

    /**
     * A call while a load is running is ignored unless forceRetry is set. hasSlides is first set
     * optimistically from the inputs; for example, a null sliderId with fetchPerUser false sets it
     * to false, and the coroutine fetches nothing.
     */
    fun loadSliderData(sliderId: Long?, forceRetry: Boolean, fetchPerUser: Boolean) {
        if (isLoading && !forceRetry) return

        resetSliderIfIdChanged(sliderId)
        setHasSlides(sliderId != null || fetchPerUser)
        refreshTrigger.refresh()

        isLoading = true

        viewModelScope.launch {
            try {
                // Slider slides must come first: fetchSlides replaces the whole list, while
                // fetchPerUserSlides puts its items in front of the current list, so the reverse
                // order would discard the per-user slides.
                if (sliderId != null) {
                    fetchSlides(sliderId)
                }
                if (fetchPerUser) {
                    fetchPerUserSlides()
                }
                // Corrects the optimistic value from what actually loaded; a failed fetch leaves
                // the earlier list, so this can still be true after an error.
                setHasSlides(slides.isNotEmpty())
            } finally {
                isLoading = false
            }
        }
    }

    /**
     * On success with data, the list is replaced by the filtered previews. Null data keeps the
     * current list, and an error is only logged.
     */
    private suspend fun fetchSlides(sliderId: Long) {
        when (val response = mediaRepository.getSliderSlides(sliderId)) {
            is APIResult.Success -> {
                response.data?.filterPreviews()?.let { filtered ->
                    transformSlides { _ ->
                        filtered.map { it.toSliderPageItem() }
                    }
                }
            }

            is APIResult.Error -> SentryLogcatAdapter.e("slider", response.e.message.orEmpty())
        }
    }

    /**
     * Result is per-user slides followed by the existing ones; errors are ignored.
     */
    private suspend fun fetchPerUserSlides() {
        when (val response = userRepository.getPerUserSlides()) {
            is APIResult.Success -> {
                response.data?.filterPreviews()?.let { filtered ->
                    transformSlides { defaults ->
                        filtered.map { it.toSliderPageItem() } + defaults
                    }
                }
            }

            is APIResult.Error -> {}
        }
    }

    fun loadPlayInfo(id: Long) {
        viewModelScope.launch {
            fetchPlayInfo(id)
        }
    }

    /**
     * If no preview is cached for the id, the slide is left as is, though the play info is still
     * cached and stored. Returns the fetched data, or null on error.
     */
    private suspend fun fetchPlayInfo(id: Long): RelatedSeriesResponse? {
        return when (val response = mediaRepository.getPlayInfo(id)) {
            is APIResult.Success -> {
                response.data?.let { playInfoCache[id] = it }
                PlayInfoHelper.storePlayInfo(response.data)
                PlayInfoHelper.storeRelatedInfo(response.data)
                updateSlideById(id = id,
                    map = { item ->
                        val preview = getPreview(id = id) ?: return@updateSlideById item
                        val state = PlayButtonMapper.asPlayButtonState(response.data, preview.type)
                        item.copy(
                            playButtonState = PlayInfoHelper.resolveButtonState(state, preview),
                            nextEpisode = response.data?.nextEpisode,
                            trailerUrl = PlayInfoHelper.resolveTrailerUrl(
                                preview.trailerVideoUrl,
                                state
                            )
                        )
                    }
                )

                response.data
            }

            is APIResult.Error -> null
        }
    }

    fun setPardisMovieId(pardisMovieId: Long) {
        this.pardisMovieId = pardisMovieId
    }

    private fun setHasSlides(bool: Boolean) {
        hasSlidesState.value = bool
    }

    fun canAccessContent(contentPlayAbleAccessType: ContentPlayAbleAccessType): Boolean {
        return userRepository.canAccessContent(contentPlayAbleAccessType)
    }

    fun isSubscribed(): Boolean = userRepository.isSubscribed

    fun isLoggedIn(): Boolean = userRepository.isLoggedIn

    /**
     * Example: a Free item for a logged-in, unsubscribed user gives true; a subscriber or a
     * logged-out user gives false.
     */
    fun shouldShowFreeButton(media: PreviewDataModel): Boolean {
        return media.contentPlayAccessType == ContentPlayAbleAccessType.Free &&
                userRepository.isLoggedIn && !userRepository.isSubscribed
    }


    /**
     * Refreshes play info one item at a time, and only for cached previews whose type is
     * PurchasableMovie and whose play info is already cached.
     */
    private suspend fun updateAllCachedPlayInfo() {
        previewCache.values.forEach { p ->
            val isPurchasableMovie = p.type == "PurchasableMovie"
            val hasCache = playInfoCache[p.id] != null
            if (isPurchasableMovie && hasCache) fetchPlayInfo(p.id)
        }
    }

    fun goToSingleIfHasBillingAccess(id: Long) {
        viewModelScope.launch {
            fetchPlayInfo(id)
            // Reads the cache rather than the fetch result, so a failed fetch falls back to any
            // earlier cached play info.
            playInfoCache[id]?.let { pi ->
                if (pi.hasBillingAccess == true) {
                    getPreview(id)?.also { mutableEventFlow.emit(it) }
                }
            }
        }
    }

    /**
     * Only the first slide with the id is replaced; an id not in the list is ignored.
     */
    private fun updateSlideById(id: Long, map: (SliderPageItem) -> SliderPageItem) {
        val idx = mutableSlides.indexOfFirst { it.id == id }
        if (idx != -1) {
            mutableSlides[idx] = map(mutableSlides[idx])
        }
    }

    /**
     * The list is kept when the id is the same, but the pager is still scrolled back to the first
     * page, in a coroutine that runs after this call returns.
     */
    private fun resetSliderIfIdChanged(newId: Long?) {
        if (sliderId != newId) mutableSlides.clear()
        sliderId = newId
        viewModelScope.launch {
            pagerState.scrollToPage(0)
        }
    }

    private fun transformSlides(map: (List<SliderPageItem>) -> List<SliderPageItem>) {
        // The copy is taken before clearing, so the lambda sees the previous contents.
        val snapshot = mutableSlides.toList()
        val mapped = map(snapshot)
        mutableSlides.clear()
        mutableSlides.addAll(mapped)
    }

    fun setFreeButtonEnabled(enabled: Boolean) {
        freeButtonEnabled = enabled
    }

    private fun PreviewDataModel.toSliderPageItem(): SliderPageItem {
        previewCache[id] = this
        return createSliderPageItem(
            media = this,
            configRepository.coverConfig,
            refreshTrigger = refreshTrigger,
            shouldShowFreeButton = ::shouldShowFreeButton,
            enableFreeButton = freeButtonEnabled
        )
    }
}
