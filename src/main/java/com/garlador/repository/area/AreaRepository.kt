package com.garlador.repository.area

/**
 * The country list is typed Any, like the other repository results here.
 */
interface AreaRepository {
    suspend fun getCountries(): Any
}
