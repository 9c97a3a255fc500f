/*
 * Loads paged media lists for a grid screen, choosing a backend call from the request type and
 * category held by the base view model. The pagination object calls getMediaList for each page,
 * which routes through sendRequestForMedia and then turns the repository result into a page or an
 * error result. Recommended responses carry a next-page id, which is saved into lastRequestKey or
 * lastRequestToken and passed back on the following load. Separately, getPlayInfo fetches one
 * media's collections and publishes its play button state through reloadEvents.
 */
package com.lanlania.garlador.media_grid_mo.adult

import androidx.lifecycle.viewModelScope
import com.garlador.model.APIResult
import com.garlador.model.MediaBaseModel
import com.garlador.model.media.RecommendedResponseModel
import com.garlador.repository.categorygroup.CategoryGroupRepository
import com.garlador.repository.media.MediaRepository
import com.garlador.repository.postgroup.PostGroupRepository
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.common.error.UnknownDataClassException
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import com.lanlania.garlador.common_app.compose.utils.paging.createPaginationWithSelf
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences
import com.lanlania.garlador.media_grid_mo.base.BaseMediaGridViewModel
import com.lanlania.garlador.mobile.multiprofile.editprofile.resolvePlayButtonState
import com.lanlania.garlador.utils.pagination.LoadResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The three repositories serve the request routing below, while userRepository goes to the base
 * class and is read again through it for favorites and the pin code flag.
 */
class AdultMediaGridViewModel(
    private val mediaRepository: MediaRepository,
    private val postGroupRepository: PostGroupRepository,
    private val categoryGroupRepository: CategoryGroupRepository,
    userRepository: UserLocalDataSource,
    @Suppress("unused") sharedPreferenceManager: GarladorPreferences
) : BaseMediaGridViewModel(userRepository) {

    /**
     * Each page load ignores the first lambda argument and reads lastRequestKey and
     * lastRequestToken at call time, so a request uses whatever id the previous recommended
     * response stored.
     */
    override val pagination = createPaginationWithSelf<Int, MediaBaseModel>(viewModelScope) { _, page, pageSize ->
        getMediaList(page, pageSize, lastRequestKey, lastRequestToken)
    }

    /**
     * Turns one repository response into a LoadResult: lists and recommended items both go through
     * buildPage, and every other payload or failure becomes an error result.
     */
    private suspend fun getMediaList(
        page: Int,
        pageSize: Int,
        key: String?,
        token: String?
    ): LoadResult<Int, MediaBaseModel> {
        // A null from sendRequestForMedia, meaning no route matched or a required genreName was
        // missing, falls to the final else branch below.
        return when (val result = sendRequestForMedia(pageSize, page, key, token)) {
            is APIResult.Success -> {
                when (val data = result.data) {
                    is RecommendedResponseModel -> {
                        // Remember the id used to fetch the next recommended page
                        when (searchQuery) {
                            "RecommendedMediaForUser" -> lastRequestKey = data.fetchNextRecommendId
                            "RecommendedMediasToMediaForUser" -> lastRequestToken = data.fetchNextRecommendId
                        }
                        val apiData = data.items
                        // Null or empty recommended items give an error rather than an empty page,
                        // even though the next-page id above has already been stored.
                        if (apiData.isNullOrEmpty()) {
                            LoadResult.ErrorResult(Exception("recommended_response_model_is_empty"))
                        } else {
                            buildPage(page, apiData as List<MediaBaseModel>)
                        }
                    }

                    is List<*> -> {
                        // Any List is accepted and cast unchecked to MediaBaseModel, so element
                        // types are not verified at this point.
                        buildPage(page, data as List<MediaBaseModel>)
                    }

                    else -> {
                        LoadResult.ErrorResult(UnknownDataClassException("unknown_data_class_exception"))
                    }
                }
            }

            is APIResult.Error -> {
                errorLoadResult(result)
            }

            else -> {
                // Reached for a null request or any APIResult that is neither Success nor Error;
                // both go through the same error path with a fixed message.
                errorLoadResult(APIResult.Error(null, Exception("null_persons")))
            }
        }
    }

    // Picks the repository call for the current request type and category
    private suspend fun sendRequestForMedia(
        pageSize: Int,
        page: Int,
        key: String?,
        token: String?
    ) = when (searchQuery) {
        "CategoryGroup" -> {
            // Here genreName is the third argument, while the SeriesCategoryGroup and
            // MovieCategoryGroup routes pass sortOrder instead; any categoryId other than Index,
            // Series and Movies yields null.
            when (categoryId) {
                "Index" -> {
                    categoryGroupRepository.getCategoryGroupsLatestMedia(page, pageSize, genreName.orEmpty())
                }

                "Series" -> {
                    categoryGroupRepository.getCategoryGroupsLatestSeries(page, pageSize, genreName.orEmpty())
                }

                "Movies" -> {
                    categoryGroupRepository.getCategoryGroupsLatestMovies(page, pageSize, genreName.orEmpty())
                }

                else -> {
                    null
                }
            }
        }

        "SeriesCategoryGroup" -> {
            categoryGroupRepository.getCategoryGroupsLatestSeries(page, pageSize, sortOrder.orEmpty())
        }

        "MovieCategoryGroup" -> {
            categoryGroupRepository.getCategoryGroupsLatestMovies(page, pageSize, sortOrder.orEmpty())
        }

        "MostPopular" -> {
            mediaRepository.fetchMostPopularMedias(page, pageSize)
        }

        "Latest" -> {
            // For Latest, kid and Category reach the same category group call with sortOrder,
            // while Series, Movies and Index use the media repository with no sort argument.
            when (categoryId) {
                "kid" -> {
                    categoryGroupRepository.getCategoryGroupsLatestMedia(page, pageSize, sortOrder.orEmpty())
                }

                "Series" -> {
                    mediaRepository.fetchLatestSeries(page, pageSize)
                }

                "Movies" -> {
                    mediaRepository.fetchLatestMovies(page, pageSize)
                }

                "Index" -> {
                    mediaRepository.fetchLatestMedias(page, pageSize)
                }

                "Category" -> {
                    categoryGroupRepository.getCategoryGroupsLatestMedia(page, pageSize, sortOrder.orEmpty())
                }

                else -> {
                    null
                }
            }
        }

        "Reminder", "BannerGroup" -> {
            // These request types have no list source, so they always end as an error result in
            // getMediaList.
            null
        }

        "LatestMovies" -> {
            mediaRepository.fetchLatestMovies(page, pageSize)
        }

        "LatestSeries" -> {
            mediaRepository.fetchLatestSeries(page, pageSize)
        }

        "LatestEpisods" -> {
            mediaRepository.fetchLatestEpisodes(page, pageSize)
        }

        "ExclusiveDubs" -> {
            // ExclusiveDubs mirrors Latest: kid and Category share the category group call, and
            // only Series and Movies pass sortOrder to the media repository.
            when (categoryId) {
                "kid" -> {
                    categoryGroupRepository.getCategoryGroupsExclusiveDubs(page, pageSize, sortOrder.orEmpty())
                }

                "Series" -> {
                    mediaRepository.fetchExclusiveDubSeries(page, pageSize, sortOrder.orEmpty())
                }

                "Movies" -> {
                    mediaRepository.fetchExclusiveDubMovies(page, pageSize, sortOrder.orEmpty())
                }

                "Index" -> {
                    mediaRepository.fetchExclusiveDubs(page, pageSize)
                }

                "Category" -> {
                    categoryGroupRepository.getCategoryGroupsExclusiveDubs(page, pageSize, sortOrder.orEmpty())
                }

                else -> {
                    null
                }
            }
        }

        "Favorite" -> {
            // Favorites come from the user data source with a null third argument, so sortOrder
            // and genreName play no part here.
            userRepository.getFavoriteMediasSorted(page, pageSize, null)
        }

        "HighlightGroup" -> {
            // Without a genreName this route returns null, which becomes an error result instead
            // of a request with an empty name.
            genreName?.let { mediaRepository.fetchPostGroupHighlights(page, pageSize, it) }
        }

        "PostGroup" -> {
            postGroupRepository.getPostGroup(page, pageSize, genreName.orEmpty())
        }

        "ExclusiveContent" -> {
            // ExclusiveContent and UnknownDatePublishGroup reach the same repository method with
            // the same arguments.
            mediaRepository.fetchUnknownDatePublishedMedias(page, pageSize, genreName.orEmpty())
        }

        "StarGroup" -> {
            mediaRepository.fetchComments(page, pageSize, genreName.orEmpty())
        }

        "UnknownDatePublishGroup" -> {
            mediaRepository.fetchUnknownDatePublishedMedias(page, pageSize, genreName.orEmpty())
        }

        "CategoryTag" -> {
            categoryGroupRepository.getCategoryGroupsWithTagLatestMedias(
                page,
                pageSize,
                sortOrder.orEmpty(),
                genreName.orEmpty()
            )
        }

        "RecommendedMediaForUser" -> {
            // The key is lastRequestKey as read when the load began: the first load sends null,
            // the response stores its fetchNextRecommendId, and the second load sends that id. The
            // pin code state goes in as the kid flag.
            genreName?.let {
                mediaRepository.fetchRecommendedItemsByScenario(
                    it,
                    key,
                    page,
                    pageSize,
                    userRepository.isPinCodeActive()
                )
            }
        }

        "RecommendedMediasToMediaForUser" -> {
            // genreName must hold an integer rate here, defaulting to 1 when null, since toInt
            // throws on any other text. categoryId picks mediaType: Series gives "Series", Movies
            // gives the singular "Movie", anything else gives "All". The token is lastRequestToken
            // from the previous recommended response.
            when (categoryId) {
                "Series" -> {
                    mediaRepository.fetchUserRecommendedItems(
                        pageIndex = page,
                        pageSize = pageSize,
                        rate = (genreName ?: "1").toInt(),
                        mediaType = "Series",
                        isKid = userRepository.isPinCodeActive(),
                        recommendId = token
                    )
                }

                "Movies" -> {
                    mediaRepository.fetchUserRecommendedItems(
                        pageIndex = page,
                        pageSize = pageSize,
                        rate = (genreName ?: "1").toInt(),
                        mediaType = "Movie",
                        isKid = userRepository.isPinCodeActive(),
                        recommendId = token
                    )
                }

                else -> {
                    mediaRepository.fetchUserRecommendedItems(
                        pageIndex = page,
                        pageSize = pageSize,
                        rate = (genreName ?: "1").toInt(),
                        mediaType = "All",
                        isKid = userRepository.isPinCodeActive(),
                        recommendId = token
                    )
                }
            }
        }

        else -> {
            // Unknown request types yield null and therefore an error page.
            null
        }
    }

    /**
     * Runs on the IO dispatcher and returns before the request finishes, so callers see the
     * outcome only through reloadEvents or the base error handling.
     */
    fun getPlayInfo(mediaId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            // The kid flag is always false here, unlike the recommended routes, which follow the
            // pin code state.
            when (val result = mediaRepository.fetchMediaCollections(mediaId = mediaId, isKid = false)) {
                is APIResult.Success -> {
                    // The emitted pair carries the media id, which identifies the grid item that
                    // the resolved "Episode" play state belongs to.
                    reloadEvents.emit(
                        mediaId to resolvePlayButtonState(
                            result.data,
                            "Episode"
                        )
                    )
                }

                is APIResult.Error -> {
                    // Errors go to the base handler; any other result kind is dropped without an
                    // event.
                    handleApiError(result)
                }

                else -> {

                }
            }
        }
    }
}
