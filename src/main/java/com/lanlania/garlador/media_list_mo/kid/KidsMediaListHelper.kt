/*
 * Specialises MediaListBaseHelper for the kids list by supplying the payload type names it allows.
 * Every constructor argument, including the logger, repositories, preferences, error callback and
 * coroutine scope, is handed unchanged to the base class. The only behaviour added here is the
 * getAllowedPayloadTypes override, which returns a fixed list.
 */
package com.lanlania.garlador.media_list_mo.kid

import app.logging2.CompositeLogger
import com.garlador.model.APIResult
import com.garlador.repository.categorygroup.CategoryGroupRepository
import com.garlador.repository.media.MediaRepository
import com.garlador.repository.postgroup.PostGroupRepository
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.local.sharedPreference.SharedPreferenceManager
import com.lanlania.garlador.media_list_mo.MediaListBaseHelper
import kotlinx.coroutines.CoroutineScope

class KidsMediaListHelper(
    logger: CompositeLogger,
    categoryGroupRepository: CategoryGroupRepository,
    mediaRepository: MediaRepository,
    postGroupRepository: PostGroupRepository,
    userRepository: UserLocalDataSource,
    sharedPreferenceManager: SharedPreferenceManager,
    onError: (APIResult<*>) -> Unit,
    coroutineScope: CoroutineScope
) : MediaListBaseHelper(logger, categoryGroupRepository, mediaRepository, postGroupRepository, userRepository, sharedPreferenceManager, onError, coroutineScope) {
    private val coroutineScopeRef = coroutineScope
    private val categoryGroupRepository = categoryGroupRepository
    private val postGroupRepository = postGroupRepository
    private val userRepository = userRepository
    private val onError = onError
    /**
     * These fourteen payload type names are built once when the helper is constructed, so every
     * call to getAllowedPayloadTypes returns this same list instance.
     */
    private val allowedPayloadTypes = listOf(
        "CategoryTag",
        "Latest",
        "CategoryGroupLatestSeries",
        "ExclusiveDubs",
        "BannerGroup",
        "UserLatestSeries",
        "Favorite",
        "Continuation",
        "RecommendedKidMediasToMediaForUser",
        "RecommendedKidMediaForUser",
        "UserAnnouncement",
        "Announcement",
        "Channel",
        "HighlightGroup"
    )

    /**
     * Returns the stored list rather than building a new one on each call.
     */
    override fun getAllowedPayloadTypes(): List<String> = allowedPayloadTypes
}
