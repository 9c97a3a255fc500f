/*
 * Loads pages of kid-profile media for a grid and works out the play button state for a single
 * item. The pagination built in init calls getMediaList for each page, and getMediaList calls
 * sendRequestForMedia, which picks a repository request from the current searchQuery, categoryId,
 * genreName and sortOrder. Recommendation responses write their next-page id back into
 * lastRequestKey or lastRequestToken, and the pagination reads these when it asks for the next
 * page. getPlayInfo runs on its own: it emits the resolved state on reloadEvents and stores
 * policy, VPN and ACL texts in the shared PlayButtonStateMapper object.
 */
package com.lanlania.garlador.media_grid_mo.kid

import androidx.lifecycle.viewModelScope
import com.garlador.model.APIResult
import com.garlador.model.MediaBaseModel
import com.lanlania.garlador.common.model.PlayButtonState
import com.garlador.model.media.PlayInfoDataModel
import com.garlador.model.media.RecommendedResponseModel
import com.garlador.model.media.restrictedByWatchLimits
import com.garlador.repository.categorygroup.CategoryGroupRepository
import com.garlador.repository.media.MediaRepository
import com.garlador.repository.postgroup.PostGroupRepository
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.common.error.UnknownDataClassException
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import com.lanlania.garlador.common_app.compose.utils.paging.createPaginationWithSelf
import com.lanlania.garlador.common_app.util.PlayButtonStateMapper
import com.lanlania.garlador.media_grid_mo.base.BaseMediaGridViewModel
import com.lanlania.garlador.mobile.multiprofile.editprofile.resolvePlayButtonState
import com.lanlania.garlador.utils.pagination.LoadResult
import kotlinx.coroutines.launch

class KidsMediaGridViewModel(
    private val mediaRepository: MediaRepository,
    private val postGroupRepository: PostGroupRepository,
    private val categoryGroupRepository: CategoryGroupRepository,
    userRepository:   UserLocalDataSource
) : BaseMediaGridViewModel(userRepository) {
    override val pagination: PaginationImpl<Int, MediaBaseModel>
    /**
     * The pagination is built in init because the overridden property has no initializer; the
     * first lambda argument is ignored, and each page passes the recommend id and token saved
     * from the previous response.
     */
    init {
        pagination = createPaginationWithSelf(viewModelScope) { _, page: Int, pageSize: Int ->
            getMediaList(page, pageSize, lastRequestKey, lastRequestToken)
        }
    }

    /**
     * Turns the raw request result into a LoadResult. A success may carry a
     * RecommendedResponseModel or a plain list, and anything else becomes an error. An
     * APIResult.Error is passed to errorLoadResult as it is, and a null result, which comes from
     * any key or category that sendRequestForMedia does not match, is wrapped in a new error.
     */
    suspend fun getMediaList(page: Int, pageSize: Int, recommendId: String? = null, recommendToken: String? = null): LoadResult<Int, MediaBaseModel> {
        val res = sendRequestForMedia(pageSize,page, recommendId, recommendToken)
        return if (res is APIResult.Success) {
            when (res.data) {
                is RecommendedResponseModel -> {
                    val model =
                        res.data as RecommendedResponseModel
                    // The next id goes into a different field for each recommendation mode. The
                    // pagination passes lastRequestKey as recommendId, which only the scenario
                    // request reads, and lastRequestToken as recommendToken, which only the user
                    // request reads. A mode with any other searchQuery updates neither field.
                    if (searchQuery == "RecommendedKidMediaForUser") {
                        lastRequestKey = model.fetchNextRecommendId
                    } else if (searchQuery == "RecommendedKidMediasToMediaForUser") {
                        lastRequestToken = model.fetchNextRecommendId
                    }
                    val items = model.items
                    // An empty or null item list on a recommendation response is reported as an
                    // error rather than as an empty page. This error result is what ends the
                    // loading for that mode.
                    if (items.isNullOrEmpty())
                        LoadResult.ErrorResult(Exception("recommended_response_model_is_empty"))
                    else
                        buildPage(page, model.items as List<MediaBaseModel>)
                }

                is List<*> -> {
                    // The list is cast without checking its elements, so an element that is not a
                    // MediaBaseModel would only fail later, where it is read.
                    buildPage(page, res.data as List<MediaBaseModel>)
                }

                else -> {
                    LoadResult.ErrorResult(UnknownDataClassException("unknown_data_class_exception"))
                }
            }
        } else if (res is APIResult.Error) {
            errorLoadResult(res)
        } else {
            // This branch covers a null result, for example from the "Reminder" key or from an
            // unknown category. It turns that result into an error so the pagination still gets a
            // LoadResult.
            errorLoadResult(APIResult.Error(null, Exception("null_persons")))
        }
    }

    /**
     * بسازی درخواست لیست کی باشه
     */
    suspend fun sendRequestForMedia(pageSize: Int,page: Int,recommendId: String?,recommendToken: String?): APIResult<*>? {
        // Each property is read once into a local, so the null checks below test the same value
        // that is then passed on. The locals can also be smart-cast to non-null inside those
        // checks.
        val key = searchQuery
        val name = genreName
        val cId = categoryId
        val sort = sortOrder
        // The outer key picks the kind of list and categoryId picks the request within it. Where a
        // branch has no request for a value, it returns null.
        return when (key) {
            "Latest" -> when (cId) {
                "kid" -> {
                    // The "kid" and "Category" categories make the same category group request. A
                    // missing sort becomes an empty string.
                    categoryGroupRepository.getCategoryGroupsLatestMedia(
                        page,
                        pageSize,
                        sort ?: ""
                    )
                }

                "Movies" -> {
                    mediaRepository.fetchLatestMovies(page, pageSize)
                }

                "Series" -> {
                    mediaRepository.fetchLatestSeries(page, pageSize)
                }

                "Index" -> {
                    mediaRepository.fetchLatestMedias(page, pageSize)
                }

                "Category" -> {
                    categoryGroupRepository.getCategoryGroupsLatestMedia(
                        page,
                        pageSize,
                        sort ?: ""
                    )
                }

                else -> {
                    null
                }
            }

            "Reminder" -> {
                null
            }

            "Favorite" -> {
                // Favorites ignore categoryId and sortOrder and pass null as the third argument.
                userRepository.getFavoriteMediasSorted(page, pageSize, null)
            }

            "ExclusiveDubs" -> {
                when (cId) {
                    "kid" -> {
                        categoryGroupRepository.getCategoryGroupsExclusiveDubs(
                            page,
                            pageSize,
                            sort ?: ""
                        )
                    }

                    "Movies" -> {
                        mediaRepository.fetchExclusiveDubMovies(page, pageSize, sort ?: "")
                    }

                    "Series" -> {
                        mediaRepository.fetchExclusiveDubSeries(page, pageSize, sort ?: "")
                    }

                    "Index" -> {
                        mediaRepository.fetchExclusiveDubs(page, pageSize)
                    }

                    "Category" -> {
                        categoryGroupRepository.getCategoryGroupsExclusiveDubs(
                            page,
                            pageSize,
                            sort ?: ""
                        )
                    }

                    else -> {
                        null
                    }
                }
            }

            "CategoryGroupLatestSeries" -> {
                // Latest episodes are only requested for the "kid" category. Any other category
                // gives null.
                if (cId == "kid") {
                    categoryGroupRepository.getCategoryGroupsLatestEpisode(page, pageSize, sort ?: "")
                } else {
                    null
                }
            }

            "PostGroup" -> {
                // genreName is used as the post group identifier here, with an empty string when
                // it is missing.
                postGroupRepository.getPostGroup(page, pageSize, name ?: "")
            }

            "CategoryTag" -> {

                categoryGroupRepository.getCategoryGroupsWithTagLatestMedias(
                    page,
                    pageSize,
                    sort ?: "",
                    name ?: ""
                )
            }

            "RecommendedKidMediaForUser" -> {
                if (name != null)
                    // genreName serves as the scenario id. recommendId is null for the first page
                    // and afterwards holds the id saved from the previous response.
                    mediaRepository.fetchRecommendedItemsByScenario(
                        scenarioId = name,
                        recommendId = recommendId,
                        pageIndex = page,
                        pageSize = pageSize,
                        isKid = true
                    )
                else
                    null
            }

            "RecommendedKidMediasToMediaForUser" -> {
                if (name != null)
                    // genreName is parsed as the integer rate, so a value that is not a number
                    // throws NumberFormatException out of this call. recommendToken carries the id
                    // saved from the previous response for this mode.
                    mediaRepository.fetchUserRecommendedItems(
                        pageIndex = page,
                        pageSize = pageSize,
                        rate = name.toInt(),
                        mediaType = "All",
                        isKid = true,
                        recommendId = recommendToken
                    )
                else
                    null
            }

            "HighlightGroup" ->{
                if (name != null)
                    mediaRepository.fetchPostGroupHighlights(page, pageSize, name)
                else
                    null
            }

            "CategoryGroup" -> {
                when(cId) {
                    "Index" -> {
                        // In this branch genreName is the category group slug and sortOrder is not
                        // passed.
                        categoryGroupRepository.getCategoryGroupsLatestMedia(
                            page,
                            pageSize,
                            categoryGroupSlug = name ?: ""
                        )
                    }

                    "Series" -> {
                        categoryGroupRepository.getCategoryGroupsLatestSeries(
                            page,
                            pageSize,
                            categoryGroupSlug = name ?: ""
                        )
                    }

                    "Movies" -> {
                        categoryGroupRepository.getCategoryGroupsLatestMovies(
                            page,
                            pageSize,
                            categoryGroupSlug = name ?: ""
                        )
                    }

                    else -> {
                        null
                    }
                }
            }

            "BannerGroup" -> {
                // This key reuses the exclusive dub series request, passing genreName where the
                // other branches pass the sort order.
                mediaRepository.fetchExclusiveDubSeries(page, pageSize, name ?: "")
            }

            else -> null
        }
    }

    /**
     * Runs in viewModelScope, so the result is delivered through reloadEvents rather than
     * returned. An APIResult.Error goes to handleApiError, and any other non-success result is
     * dropped without an event.
     */
    fun getPlayInfo(mediaId: Long) {
        viewModelScope.launch {
            val res = mediaRepository.fetchMediaCollections(mediaId, isKid = true)
            if (res is APIResult.Success) {
                val data = res.data as PlayInfoDataModel?

                data?.let {
                    // The policy title and message are only copied when the profile is not allowed
                    // to play. Null texts leave the values already in the mapper unchanged, and
                    // these writes happen before the state is emitted.
                    if (it.profilePolicyPlayable == false) {
                        it.profilePolicyTitle?.let { profilePolicyTitle -> PlayButtonStateMapper.profilePolicyTitle = profilePolicyTitle}
                        it.profilePolicyMessage?.let { profilePolicyMessage -> PlayButtonStateMapper.profilePolicyMessage = profilePolicyMessage}
                    }
                }

                val state = when {
                    // restrictedByWatchLimits is called on the nullable data, and a watch-limit
                    // restriction takes priority over the state resolved for the "Episode" type.
                    data.restrictedByWatchLimits() -> PlayButtonState.IsProfilePolicyNotPlayable
                    else -> resolvePlayButtonState(data, "Episode")
                }
                // The media id is paired with the state so collectors can tell which grid item to
                // update.
                reloadEvents.emit(Pair(mediaId, state))

                val vpnEnable = data?.vpnDetected
                val vpnMsg = data?.vpnMessage
                val aclEnable = data?.aclPlayable
                val aclMsg = data?.aclMessage

                if (vpnEnable == true) {
                    // The VPN and ACL texts are written after the emit. If the message is null,
                    // toString stores the text "null".
                    val mediaVpnMessage = vpnMsg.toString()
                    PlayButtonStateMapper.vpnMessage = mediaVpnMessage
                }
                // The ACL text is stored only when aclPlayable is explicitly false. A null flag
                // leaves the earlier value in the mapper.
                if (aclEnable == false) {
                    val aclAccessMessage = aclMsg.toString()
                    PlayButtonStateMapper.aclMessage = aclAccessMessage
                }
            } else if (res is APIResult.Error) {
                handleApiError(res)
            }
        }
    }
}
