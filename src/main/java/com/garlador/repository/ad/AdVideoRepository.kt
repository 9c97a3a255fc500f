/*
 * Forwards each nullable id unchanged to the matching AdVideoApi call and wraps the response with
 * the inherited toApiResult.
 */
package com.garlador.repository.ad

import com.garlador.model.APIResult
import com.lanlania.garlador.core.base.BaseRepository

class AdVideoRepository(private val api: AdVideoApi) : BaseRepository() {
    suspend fun getAdTagURI(id: String?): APIResult<String> = toApiResult(api.getAdTagURI(id))
    /**
     * The Unit payload means callers learn only the call's outcome, with no data.
     */
    suspend fun getAdTracking(id: String?): APIResult<Unit> = toApiResult(api.getAdTracking(id))
    suspend fun getAdXmlTag(id: String?): APIResult<String> = toApiResult(api.getAdXmlTag(id))
}
