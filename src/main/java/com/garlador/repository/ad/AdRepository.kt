package com.garlador.repository.ad

/**
 * Returns are typed Any, which leaves the shape of each result to the implementation.
 */
interface AdRepository {
    suspend fun getAdXmlTag(adLink: String): Any
    suspend fun getAdTracking(adLink: String): Any
    suspend fun getAdTagURI(adLink: String): Any
}
