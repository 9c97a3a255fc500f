/*
 * Fetches countries through AreaApi and lets BaseRepository's execute turn the
 * RetrofitResult<ApiResponse<List>> into an APIResult with a nullable list.
 */
package com.garlador.repository.area

import com.garlador.model.APIResult
import com.garlador.repository.account.model.CountryDataModel
import com.lanlania.garlador.core.base.BaseRepository

class AreaRepositoryImpl(
    private val api: AreaApi
) : BaseRepository(), AreaRepository {
    override suspend fun getCountries(): APIResult<List<CountryDataModel>?> = execute(
        api.getCountries()
    )
}
