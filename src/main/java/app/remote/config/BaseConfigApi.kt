/*
 * Declares a Retrofit suspend GET of api/v1.0/base-config that yields RetrofitResult of
 * DynamicBaseUrlDataModel.
 */
package app.remote.config

import com.garlador.model.config.DynamicBaseUrlDataModel
import com.lanlania.garlador.remote.RetrofitResult
import retrofit2.http.GET

interface BaseConfigApi {

    @GET("api/v1.0/base-config")
    suspend fun fetchBaseConfig(): RetrofitResult<DynamicBaseUrlDataModel>
}
