package recommendation

import com.garlador.model.APIResult

/**
 * Reports one user action on an item (e.g. "viewDetail"); the repository module binds
 * MediaTrackerRepositoryImpl, which sends it on the backend's media-tracker/viewdetail route
 * (userId as guid, personalizationEnabled as isLogin, viewType as profileId, itemAction as
 * requestType, positionId as recommendId, cycleId as viewTime, itemSource as url, slug and title
 * as rowPayloadType and rowPayloadKey).
 */
interface RecommendTracker {
    suspend fun handle(
        userId: String,
        personalizationEnabled: Boolean,
        viewType: Int,
        itemAction: String,
        itemId: Long,
        positionId: String,
        cycleId: Int,
        itemSource: String,
        slug: String,
        title: String,
    ): APIResult<Unit>
}
