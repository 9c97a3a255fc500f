/*
 * Loads one page of media for a grid row and, separately, the play state of one content item,
 * publishing both through event live data. getMediaList picks a repository call from the row type
 * name and, for some rows, the media type name. It then publishes the returned list. The two
 * recommendation rows also keep the next-page id from each response, and the following call reuses
 * it by default. Failed requests from both methods go to the inherited handleApiError.
 */
package com.lanlania.garlador.media_grid_mo.adult

import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.ci.b as CategoryGroupRepository
import com.microsoft.clarity.cm.b as SharedPreferenceManager
import com.microsoft.clarity.ji.b as MediaRepository
import com.microsoft.clarity.mk.c as EventLiveData
import com.microsoft.clarity.oi.b as PostGroupRepository
import com.microsoft.clarity.ok.c0 as MediaDetail
import com.microsoft.clarity.ok.l0 as RecommendedResponseModel
import com.microsoft.clarity.us.d as MediaMapper
import com.microsoft.clarity.wi.b as UserRepository
import com.garlador.model.APIResult
import com.garlador.model.MediaBaseModel
import com.lanlania.garlador.common.constant.MediaRowType
import com.lanlania.garlador.common.constant.RecommendedMediaType
import com.lanlania.garlador.common.model.MediaDetailType
import com.lanlania.garlador.common.model.MediaType
import com.lanlania.garlador.common.model.PlayButtonState
import com.lanlania.garlador.core.base.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MediaGridViewModel(
    private val mediaRepository: MediaRepository,
    private val postGroupRepository: PostGroupRepository,
    private val categoryGroupRepository: CategoryGroupRepository,
    private val userRepository: UserRepository,
    private val sharedPreferenceManager: SharedPreferenceManager
) : BaseViewModel() {

    /**
     * Set only after a successful fetch; a recommendation response with null or empty items sets
     * nothing, so observers keep the previous list.
     */
    val mediaListLiveData = EventLiveData<List<MediaBaseModel>>()
    /**
     * The content id travels with the state so an observer can tell which item the state belongs
     * to.
     */
    val playInfoLiveData = EventLiveData<Pair<Long, PlayButtonState>>()

    // Ids returned by the recommendation endpoints for requesting their next page
    private var recommendedNextId: String? = null
    /**
     * Written only by the RecommendedMediasToMediaForUser branch and passed as the last argument
     * of that row's request.
     */
    private var mediasToMediaNextId: String? = null

    /**
     * The two next-id defaults are read from the fields at call time, so omitting them continues
     * from the last stored ids. Passing null explicitly sends null instead. Nothing is returned;
     * results arrive only through the live data or the error handler.
     */
    fun getMediaList(
        mediaType: String?,
        categoryId: String?,
        rowType: String?,
        id: String? = null,
        pageSize: Int,
        page: Int = 1,
        recommendedNextId: String? = this.recommendedNextId,
        mediasToMediaNextId: String? = this.mediasToMediaNextId,

        ) {
        // The request runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch {
            // Null means no request was made; neither branch of the later when matches null, so
            // nothing is published and no error is raised.
            val response: APIResult<*>? = when (rowType) {
                MediaRowType.LatestMovies.name -> mediaRepository.Q(page, pageSize)
                MediaRowType.LatestSeries.name -> mediaRepository.T0(page, pageSize)
                MediaRowType.MostPopular.name -> mediaRepository.t(page, pageSize)
                MediaRowType.LatestEpisods.name -> mediaRepository.a0(page, pageSize)
                // A missing id is sent as an empty string rather than skipping the request.
                MediaRowType.UnknownDatePublishGroup.name -> mediaRepository.K2(
                    id ?: "",
                    page,
                    pageSize
                )

                // Unlike the other id-based rows, this one makes no request at all when id is
                // null.
                MediaRowType.RecommendedMediaForUser.name -> if (id == null) null else
                    mediaRepository.x2(
                        id,
                        recommendedNextId,
                        page,
                        pageSize,
                        sharedPreferenceManager.I()
                    )

                // Category groups choose a call by media type; any other media type, or null,
                // makes no request.
                MediaRowType.CategoryGroup.name -> when (mediaType) {
                    MediaType.Index.name -> categoryGroupRepository.V(
                        id ?: "",
                        page,
                        pageSize
                    )

                    MediaType.Movies.name -> categoryGroupRepository.z0(
                        id ?: "",
                        page,
                        pageSize
                    )

                    MediaType.Series.name -> categoryGroupRepository.G0(
                        id ?: "",
                        page,
                        pageSize
                    )

                    else -> null
                }

                // Takes both the categoryId and the id, each replaced by an empty string when
                // null.
                MediaRowType.CategoryTag.name -> categoryGroupRepository.c0(
                    categoryId ?: "", id ?: "", page, pageSize
                )


                MediaRowType.PostGroup.name -> postGroupRepository.Z0(
                    id ?: "",
                    page,
                    pageSize
                )
                // For Movies and Series this makes the same calls as the LatestMovies and
                // LatestSeries rows. For Category and kid it sends categoryId, not id.
                MediaRowType.Latest.name -> when (mediaType) {
                    MediaType.Movies.name -> mediaRepository.Q(page, pageSize)
                    MediaType.Series.name -> mediaRepository.T0(page, pageSize)
                    MediaType.Index.name -> mediaRepository.H0(page, pageSize)
                    MediaType.Category.name, MediaType.kid.name -> categoryGroupRepository.V(
                        categoryId ?: "",
                        page,
                        pageSize
                    )

                    else -> null
                }

                // Follows the same media-type split as Latest, including sending categoryId for
                // Category and kid.
                MediaRowType.ExclusiveDubs.name -> when (mediaType) {
                    MediaType.Movies.name -> mediaRepository.a1(page, pageSize)
                    MediaType.Series.name -> mediaRepository.f0(page, pageSize)
                    MediaType.Index.name -> mediaRepository.b1(page, pageSize)
                    MediaType.Category.name, MediaType.kid.name -> categoryGroupRepository.b(
                        categoryId ?: "", page, pageSize
                    )

                    else -> null
                }

                MediaRowType.ExclusiveContent.name -> mediaRepository.E0(
                    id ?: "", page, pageSize
                )

                MediaRowType.Favorite.name -> userRepository.b0(page, pageSize)
                // A null id is sent as 1. The media type is translated: "Series" becomes the
                // Series name, "Movies" becomes Movie, and anything else, including null, becomes
                // All.
                MediaRowType.RecommendedMediasToMediaForUser.name -> mediaRepository.o2(
                    page, pageSize,
                    id?.toInt() ?: 1,
                    when (mediaType) {
                        MediaType.Series.name -> RecommendedMediaType.Series.name
                        MediaType.Movies.name -> RecommendedMediaType.Movie.name
                        else -> RecommendedMediaType.All.name
                    },
                    sharedPreferenceManager.I(),
                    mediasToMediaNextId,
                )

                // Reminder and BannerGroup rows explicitly make no request, the same as unknown
                // row types.
                MediaRowType.Reminder.name -> null
                MediaRowType.BannerGroup.name -> null
                else -> null
            }
            when (response) {
                is APIResult.Success<*> -> {
                    val data = response.data
                    // For the two recommendation rows the next id is stored even when the page has
                    // no items. Other rows that return this model store nothing.
                    if (data is RecommendedResponseModel) {
                        if (!data.items.isNullOrEmpty()) {
                            mediaListLiveData.value = data.items ?: emptyList()
                        }
                        if (rowType == MediaRowType.RecommendedMediaForUser.name)
                            this@MediaGridViewModel.recommendedNextId = data.fetchNextRecommendId
                        else if (rowType == MediaRowType.RecommendedMediasToMediaForUser.name)
                            this@MediaGridViewModel.mediasToMediaNextId = data.fetchNextRecommendId

                    } else if (data is List<*>) {
                        mediaListLiveData.value = data as List<MediaBaseModel>
                    }

                }

                is APIResult.Error<*> -> {
                    handleApiError(response)
                }
            }
        }

    }

    /**
     * The Job is returned so the caller can cancel or wait for this request.
     */
    fun getPlayInfo(contentId: Long): Job {
        return viewModelScope.launch {

            when (val response = mediaRepository.i(contentId)) {
                is APIResult.Success<*> -> {
                    // The response data is cast to MediaDetail and passed to the mapper together
                    // with the Episode detail type name.
                    playInfoLiveData.value = Pair(
                        contentId,
                        MediaMapper.a(
                            response.data as MediaDetail,
                            MediaDetailType.Episode.name
                        )
                    )
                }

                is APIResult.Error<*> -> {
                    handleApiError(response)
                }
            }

        }
    }
}
