/*
 * Builds a MediaListBaseHelper variant whose only customization is a fixed list of allowed payload
 * type names. All constructor arguments are forwarded unchanged to the base helper, and its sole
 * override hands back that list.
 */
package com.lanlania.garlador.media_list_mo.adult

import app.logging2.CompositeLogger
import com.garlador.repository.categorygroup.CategoryGroupRepository
import com.garlador.repository.media.MediaRepository
import com.garlador.repository.postgroup.PostGroupRepository
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences
import com.lanlania.garlador.media_list_mo.MediaListBaseHelper
import com.garlador.model.APIResult
import kotlinx.coroutines.CoroutineScope

/**
 * categoryGroupRepository, postGroupRepository, userRepository and coroutineScope are also kept as
 * public properties, while logger, mediaRepository, sharedPreferenceManager and callBack are only
 * passed to the base constructor.
 */
class AdultMediaList(logger: CompositeLogger, val categoryGroupRepository: CategoryGroupRepository, mediaRepository: MediaRepository, val postGroupRepository: PostGroupRepository, val userRepository: UserLocalDataSource, sharedPreferenceManager: GarladorPreferences,callBack: (APIResult<*>) -> Unit,val coroutineScope: CoroutineScope,
) : MediaListBaseHelper(logger, categoryGroupRepository,mediaRepository,postGroupRepository, userRepository, sharedPreferenceManager, callBack,coroutineScope) {

    /**
     * Returns the same read-only list instance on every call rather than building a new one.
     */
    override fun getAllowedPayloadTypes(): List<String> {
        return groupTypes
    }

    /**
     * Holds 28 type names, kept in the listed order and spelled exactly as written; adding a name
     * here is the only change needed for getAllowedPayloadTypes to include it.
     */
    val groupTypes = listOf<String>(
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
        "HighlightGroup"
    )
}
