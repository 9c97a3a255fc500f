/*
 * Retrofit GET endpoints under api/v1.0 for states and countries, each typed as a RetrofitResult
 * wrapping an ApiResponse around a list of models; countries sit under applications, not area.
 */
package com.garlador.repository.area

import retrofit2.http.GET
import com.garlador.model.ApiResponse
import com.garlador.model.area.StateDataModel
import com.garlador.repository.account.model.CountryDataModel
import com.lanlania.garlador.remote.RetrofitResult

interface AreaApi {
    @GET("api/v1.0/area/states")
    suspend fun getStates(): RetrofitResult<ApiResponse<List<StateDataModel>>>

    @GET("api/v1.0/applications/countries")
    suspend fun getCountries(): RetrofitResult<ApiResponse<List<CountryDataModel>>>
}
