/*
 * Forwards ad log events from LogRepository to LogApi.adsLog. It adds the fixed type value and
 * converts the bare Unit response with executeWithoutApiResponseModel, because this endpoint has
 * no ApiResponse wrapper.
 */
package com.garlador.repository.log

import com.garlador.model.APIResult
import com.lanlania.garlador.common.repository.PreventObfuscate
import com.lanlania.garlador.core.base.BaseRepository

class LogRepositoryImpl(private val api: LogApi) :
    BaseRepository(), LogRepository, PreventObfuscate {

    override suspend fun adsLog(
        level: String,
        name: String,
        userId: String,
        mediaId: String,
        applicationType: String,
        vastMediaIds: String,
        vastMediaId: String,
        responseTime: String,
        responseCode: String,
        timestamp: String,
        reason: String,
        placementId: String,
        message: String,
    ): APIResult<Unit?> {
        // Named arguments matter here because this method's parameter order differs from
        // LogApi.adsLog; for example, userId comes before mediaId here but after it there. Passing
        // arguments by position would send values under the wrong query keys.
        val answer = this.api.adsLog(
            level = level,
            type = "cmr",
            name = name,
            vastMediaIds = vastMediaIds,
            vastMediaId = vastMediaId,
            userId = userId,
            responseTime = responseTime,
            responseCode = responseCode,
            timestamp = timestamp,
            reason = reason,
            applicationType = applicationType,
            mediaId = mediaId,
            placementId = placementId,
            message = message
        )
        // The plain execute expects an ApiResponse envelope, which this endpoint never returns.
        return executeWithoutApiResponseModel(answer)
    }
}
