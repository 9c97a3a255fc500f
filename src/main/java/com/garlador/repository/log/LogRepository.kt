/*
 * Sends one ad event to LogApi.adsLog, and handleEmptyResponse turns the body-less response into
 * APIResult<Unit>. Only adType, value, timeStamp, adName and code must be given; every other field
 * defaults to an empty string.
 */
package com.garlador.repository.log

import com.garlador.model.APIResult
import com.lanlania.garlador.core.base.BaseRepository
import kotlin.Unit

class LogRepository(private val api: LogApi) : BaseRepository() {
    suspend fun adsLog(
        adType: String,
        value: String,
        timeStamp: String,
        adName: String,
        code: String,
        productId: String = "",
        listId: String = "",
        seasonId: String = "",
        itemId: String = "",
        playerType: String = "",
        episodeId: String = "",
        amountPlayInMillis: String = "",
        clickType: String = ""
    ): APIResult<Unit> {
        // Arguments are positional, so their order must match adsLog's own parameter list, which
        // differs from this method's. "cmr" is a fixed second argument, and code and adName come
        // after episodeId.
        return handleEmptyResponse(
            api.adsLog(
                adType,
                "cmr",
                value,
                productId,
                listId,
                timeStamp,
                seasonId,
                itemId,
                playerType,
                episodeId,
                code,
                adName,
                amountPlayInMillis,
                clickType
            )
        )
    }
}
