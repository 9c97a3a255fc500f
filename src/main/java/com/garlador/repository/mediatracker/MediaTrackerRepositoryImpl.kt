/*
 * Forwards one recommendation click event to the remote tracker service and turns its
 * Retrofit-level result into the app's APIResult. handle passes all ten arguments to the injected
 * service unchanged and in the same order.
 */
package com.garlador.repository.mediatracker

import com.garlador.model.APIResult
import com.lanlania.garlador.remote.RetrofitResult
import recommendation.RecommendTracker

/** The click log's tracker (RecommendAnalyticsEventLogger): each action goes to the backend's viewdetail route. */
class MediaTrackerRepositoryImpl(private val api: MediaTrackerService) : RecommendTracker {

    /**
     * Suspends until the single network call finishes. Nothing is cached or retried here, so each
     * call sends exactly one request.
     */
    override suspend fun handle(userID: String,
                                        loginStatus: Boolean,
                                        profileId: Int,
                                        requestType: String,
                                        itemId: Long,
                                        recommendId: String,
                                        viewTime: Int,
                                        url: String,
                                        rowPayloadType: String,
                                        rowPayloadKey: String): APIResult<Unit> {
            // Success carries the Unit payload through, and failure keeps the status code and
            // exception. Any other RetrofitResult subtype becomes an Error with status 0 and a
            // generic exception, so callers only ever see Success or Error.
            return when (val result = api.viewDetail(userID,
                loginStatus,
                profileId,
                requestType,
                itemId,
                recommendId,
                viewTime,
                url,
                rowPayloadType,
                rowPayloadKey)) {
                is RetrofitResult.RetrofitSuccess -> APIResult.Success(result.data)
                is RetrofitResult.RetrofitFailure -> APIResult.Error(result.statusCode, result.e)
                else -> APIResult.Error(0, Exception("UnKnown"))
            }
    }

}
