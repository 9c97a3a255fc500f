package com.garlador.repository.ad

import com.lanlania.garlador.core.base.BaseRepository

/**
 * These endpoints return a bare String or Unit rather than an ApiResponse, which is why
 * executeWithoutApiResponseModel is used instead of execute.
 */
class AdRepositoryImpl(
    private val api: AdApi
) : BaseRepository(), AdRepository {
    override suspend fun getAdXmlTag(adLink: String): Any = executeWithoutApiResponseModel(
        api.getAdXml(adLink)
    )

    override suspend fun getAdTracking(adLink: String): Any = executeWithoutApiResponseModel(
        api.getAdTracking(adLink)
    )

    override suspend fun getAdTagURI(adLink: String): Any = executeWithoutApiResponseModel(
        api.getAdTagUri(adLink)
    )
}
