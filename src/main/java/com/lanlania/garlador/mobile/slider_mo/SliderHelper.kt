/*
 * Keeps the slide list of a carousel and its pager in step with fetched previews and play info.
 * getSliderData gathers per-user and series previews, lets SliderPageItemsMapper merge them with a
 * copy of the current slides, then swaps in the result. fetchPlayInfo caches play info per content
 * id in playInfoMap and folds it into the slide with that id through asSliderPageItem, which reads
 * the slide's preview from previewCache. Collectors of flow receive a cached preview when play
 * info held billing access before a refresh.
 */
package com.lanlania.garlador.mobile.slider_mo

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.garlador.model.APIResult
import com.garlador.model.media.PlayInfoDataModel
import com.garlador.model.media.PreviewDataModel
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.garlador.repository.config.ConfigStore
import com.garlador.repository.media.MediaRepository
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.common_app.compose.utils.ImmutableSnapshotList
import com.lanlania.garlador.common_app.compose.utils.UpdatablePagerState
import com.lanlania.garlador.common_app.util.PlayButtonStateMapper
import com.lanlania.garlador.mobile.multiprofile.editprofile.resolvePlayButtonState
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import snapshots.toImmutable
import com.lanlania.garlador.utils.UniqueKeyGenerator

class SliderHelper(
    private val scope: CoroutineScope,
    private val mediaRepository: MediaRepository,
    val userRepository: UserLocalDataSource,
    val configRepository: ConfigStore,
) {
    var lastId: Long? = null
    var currentId: Long? = null
    var selectedContentId: Long? = null
    private val mutableFlow = MutableSharedFlow<PreviewDataModel>()
    val flow = mutableFlow.asSharedFlow()
    val playInfoMap = hashMapOf<Long, PlayInfoDataModel>()
    val previewCache = hashMapOf<Long, PreviewDataModel>()
    val uniqueKeyGenerator = UniqueKeyGenerator<Long>()
    val canShowDescription get() = !userRepository.isKidsMode()
    /**
     * The page count lambda reads immutableSlides.size on each call, so the pager's page count
     * follows the current slide list.
     */
    val pagerState = UpdatablePagerState(0, 0f) { immutableSlides.size }
    var firstLoad = true
    val isSliderVisible = mutableStateOf(true)

    private val slides = SnapshotStateList<SliderPageItemUIModel>()

    val immutableSlides: ImmutableSnapshotList<SliderPageItemUIModel> = slides.toImmutable()

    /**
     * Error and any other result both yield an empty list, so a failed per-user fetch only
     * contributes no slides.
     */
    private suspend fun fetchPerUserSlides(): List<PreviewDataModel> {
        return when (val res = userRepository.fetchSliders()) {
            is APIResult.Error -> {
                emptyList()
            }
            is APIResult.Success -> {
                res.data ?: emptyList()
            }
            else -> emptyList()
        }
    }

    private suspend fun fetchPlayInfo(id: Long): PlayInfoDataModel? {
        val result = mediaRepository.fetchMediaCollections(id, false)
        when (result) {
            is APIResult.Success -> {
                // Null data leaves any earlier entry for this id in the map.
                result.data?.let { playInfoMap[id] = it }
                PlayButtonStateMapper.setProfilePolicyMessages(result.data)
                PlayButtonStateMapper.setVpnAndAclMessages(result.data)
                // Only the first slide with this id is rewritten; when no slide matches,
                // indexOfFirst gives -1 and the update is skipped, but the data is still returned.
                slides.indexOfFirst { it.id == id }.takeIf { it != -1 }?.let {
                    slides[it] = result
                        .asSliderPageItem(::shouldShowFreeButton)
                        .invoke(slides[it])
                }
                return result.data
            }
            else -> {
                return null
            }
        }
    }

    private suspend fun fetchSlides(seriesId: Long): List<PreviewDataModel> {
        return when (val result = mediaRepository.fetchSliderPreviews(seriesId)) {
            is APIResult.Error -> {
                Log.e("slider", result.e.message ?: "")
                emptyList()
            }

            is APIResult.Success -> {
                result.data ?: emptyList()
            }

            else -> emptyList()
        }
    }

    fun getPLayInfo(id: Long) {
        scope.launch {
            fetchPlayInfo(id)
        }
    }

    fun getPreviewData(id: Long): PreviewDataModel? {
        return previewCache[id]
    }

    /**
     * A new id clears the old slides at once so stale ones are not shown during the fetch, while
     * the same id keeps them for the mapper. Visibility is first set from whether any source was
     * asked for and then from whether anything came back: id 5 with no previews shows the slider,
     * then hides it.
     */
    suspend fun getSliderData(id: Long?, personalSlides: Boolean) {
        if (currentId != id) {
            slides.clear()
        }
        currentId = id

        pagerState.scrollToPage(0)

        val isDataAvailable = id != null || personalSlides

        isSliderVisible.value = isDataAvailable

        uniqueKeyGenerator.reset()
        val list = buildList {
            // Per-user slides come before the series slides in the list.
            if (personalSlides) addAll(fetchPerUserSlides())
            if (id != null) addAll(fetchSlides(id))
        }
        // the mapper works on a copy of the current slides
        val updatedList = SliderPageItemsMapper(list, this).invoke(slides.map { it })
        slides.clear()
        slides.addAll(updatedList)
        isSliderVisible.value = list.isNotEmpty()
        // Scrolling to the first page again after the swap keeps the pager in range of the new
        // list.
        pagerState.scrollToPage(0)
    }

    /**
     * Refreshes only previews of type "PurchasableMovie" whose play info is already cached; each
     * fetch finishes before the next starts.
     */
    suspend fun updateAllCachedPardisPlayInfo() {
        previewCache.values.forEach {
            val isPardisMovie = it.type == "PurchasableMovie"
            val playInfoIsCached = playInfoMap[it.id] != null
            if (isPardisMovie && playInfoIsCached) {
                fetchPlayInfo(it.id)
            }
        }
    }

    fun updatePardisContentsAndGoToSingleIfHasBillingAccess(id: Long) {
        scope.launch {
            // Billing access is read before the refresh, so the preview is emitted only if access
            // was already held, whatever the new play info says.
            val hasBillingAccess = playInfoMap[id]?.hasBillingAccess == true
            fetchPlayInfo(id)
            if (hasBillingAccess) {
                getPreviewData(id)?.let {
                    mutableFlow.emit(it)
                }
            }
        }
    }

    /**
     * Applies a play-info result to a slide: the play button follows the info and the slide's
     * preview type, the playable episode is the info's next episode, and the free badge is asked
     * again of the preview. Without a success or a cached preview the slide keeps those fields.
     */
    private fun APIResult<PlayInfoDataModel?>.asSliderPageItem(
        isFreeContent: (PreviewDataModel) -> Boolean
    ): (SliderPageItemUIModel) -> SliderPageItemUIModel = { slide ->
        val preview = previewCache[slide.id]
        if (this is APIResult.Success && preview != null) {
            slide.copy(
                playButtonState = resolvePlayButtonState(data, preview.type),
                playableEpisode = data?.nextEpisode,
                isFreeContent = isFreeContent(preview),
            )
        } else slide
    }

    /**
     * For example, a Free preview shows the badge only for a logged-in user with no saved user;
     * any other access type never shows it.
     */
    fun shouldShowFreeButton(preview: PreviewDataModel) =
        preview.contentPlayAccessType == ContentPlayAbleAccessType.Free
                && userRepository.isLoggedIn() && !userRepository.hasSavedUser()
}
