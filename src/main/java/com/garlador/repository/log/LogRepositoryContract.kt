package com.garlador.repository.log

import com.garlador.model.APIResult

/** The ads log: one entry per ad event, sent as the log's query fields. */
interface LogRepository {
    suspend fun adsLog(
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
    ): APIResult<Unit?>
}
