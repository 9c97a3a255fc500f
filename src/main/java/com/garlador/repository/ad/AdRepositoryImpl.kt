/*
 * Forwards each ad link unchanged to the matching AdApi call and hands the RetrofitResult, which
 * has no ApiResponse wrapper, to executeWithoutApiResponseModel.
 */
package com.garlador.repository.ad

import com.garlador.model.APIResult
import com.lanlania.garlador.core.base.BaseRepository

class AdRepositoryImpl(
    private val api: AdApi
) : BaseRepository(), AdRepository {
    /**
     * The request finishes before the helper runs, because Kotlin evaluates arguments first.
     */
    override suspend fun getAdXmlTag(adLink: String): APIResult<String?> = executeWithoutApiResponseModel(
        api.getAdXml(adLink)
    )

    override suspend fun getAdTracking(adLink: String): APIResult<Unit?> = executeWithoutApiResponseModel(
        api.getAdTracking(adLink)
    )

    override suspend fun getAdTagURI(adLink: String): APIResult<String?> = executeWithoutApiResponseModel(
        api.getAdTagUri(adLink)
    )
}
