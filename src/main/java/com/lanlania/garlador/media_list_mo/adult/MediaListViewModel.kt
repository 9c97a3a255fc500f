/*
 * Picks which menu page to fetch for a media list screen and passes each repository result to
 * updateMenu from MediaListViewModelBase. refresh is the entry point. It clears rows and
 * rowRequestManager, then loadItems chooses one of three fetchers. Each fetcher launches a
 * coroutine in viewModelScope that calls menuRepository. allowedRowTypes overrides the base
 * class's list of row type names.
 */
package com.lanlania.garlador.media_list_mo.adult

import androidx.lifecycle.viewModelScope
import com.garlador.repository.categorygroup.CategoryGroupRepository
import com.garlador.repository.media.MediaRepository
import com.garlador.repository.menu.MenuRepository
import com.garlador.repository.postgroup.PostGroupRepository
import com.garlador.repository.user.UserRepository
import com.lanlania.garlador.analytics.errorlogger.ErrorLogger
import com.lanlania.garlador.local.sharedPreference.SharedPreferenceManager
import com.lanlania.garlador.media_list_mo.MediaListViewModelBase
import kotlinx.coroutines.launch

class MediaListViewModel(
    private val mediaRepository: MediaRepository,
    private val categoryGroupRepository: CategoryGroupRepository,
    private val sharedPreferenceManager: SharedPreferenceManager,
    private val postGroupRepository: PostGroupRepository,
    private val menuRepository: MenuRepository,
    private val userRepository: UserRepository,
    private val errorLogger: ErrorLogger
) : MediaListViewModelBase(mediaRepository,categoryGroupRepository, sharedPreferenceManager,postGroupRepository, userRepository, errorLogger) {

    override val allowedRowTypes = listOf(
        "Advertisement",
        "UnknownDatePublishGroup",
        "MostPopular",
        "LatestSeries",
        "LatestMovies",
        "Favorite",
        "CategoryTag",
        "Latest",
        "ExclusiveDubs",
        "UserAnnouncement",
        "Announcement",
        "PostGroup",
        "CategoryGroup",
        "BannerGroup",
        "Continuation",
        "UserLatestSeries",
        "LatestEpisods",
        "StarGroup",
        "RecommendedMediasToMediaForUser",
        "RecommendedMediaForUser",
        "ExclusiveContent",
        "LivePostGroup",
        "LivePlaying",
        "LatestLivePost",
        "Channel",
        "MovieCategoryGroup",
        "SeriesCategoryGroup",
        "Highlight"
    )

    fun loadItems(mediaType: String?,pageType:String?,categoryType:String?) {
        // Order matters: pageType "Index" wins over any mediaType. For example, mediaType
        // "Category" with pageType "Index" loads the Index role page, and categoryType is ignored.
        when {
            pageType == "Index" -> {
                getPageItemsByPageRole(pageType)
            }
            mediaType == "Index" -> {
                getPageItemsByPageRole(mediaType)
            }
            mediaType == "Category" -> {
                // A null categoryType is sent as an empty slug rather than as null.
                getCategoryPageItems(categoryType ?: "")
            }
            else -> {
                // Any other mediaType, including null, is passed to getPageItems as is.
                getPageItems(mediaType)
            }
        }
    }

    fun refresh(mediaType:String , pageType: String? , categoryType: String?, isForce: Boolean) {
        // Without isForce only the first call loads; later unforced calls do nothing while isReady
        // stays true.
        if (!isReady || isForce) {
            // Rows and the request manager are reset before loadItems, so the new page starts from
            // an empty list.
            rows.clear()
            rowRequestManager.reset()
            loadItems(mediaType,pageType,categoryType)
            // This is set as soon as the fetch is launched, not when it completes, so an unforced
            // refresh made while loading is skipped.
            isReady = true
        }
    }

    fun getCategoryPageItems(slug: String?) {
        // The fetch is cancelled with viewModelScope when the ViewModel is cleared, and updateMenu
        // runs only after the suspend call returns.
        viewModelScope.launch {
            val result = menuRepository.getCategoryPageItems(slug)
            updateMenu(result)
        }
    }

    fun getPageItems(mediaType: String?) {
        viewModelScope.launch {
            val result = menuRepository.getPageItems(mediaType)
            updateMenu(result)
        }
    }

    fun getPageItemsByPageRole(role: String?) {
        viewModelScope.launch {
            val result = menuRepository.getPageItemsByPageRole(role)
            updateMenu(result)
        }
    }
}
