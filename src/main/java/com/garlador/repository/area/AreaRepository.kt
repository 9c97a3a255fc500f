package com.garlador.repository.area

import com.garlador.model.APIResult
import com.garlador.repository.account.model.CountryDataModel

/**
 * The country list comes as an APIResult, like the other repository results here.
 */
interface AreaRepository {
    suspend fun getCountries(): APIResult<List<CountryDataModel>?>
}
