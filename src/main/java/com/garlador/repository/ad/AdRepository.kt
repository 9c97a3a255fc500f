package com.garlador.repository.ad

import com.garlador.model.APIResult

/**
 * Ad documents and tracking calls; the documents come back as their XML text.
 */
interface AdRepository {
    suspend fun getAdXmlTag(adLink: String): APIResult<String?>
    suspend fun getAdTracking(adLink: String): APIResult<Unit?>
    suspend fun getAdTagURI(adLink: String): APIResult<String?>
}
