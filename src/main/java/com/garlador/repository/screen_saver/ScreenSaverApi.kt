/*
 * Declares one Retrofit GET for screen saver media, returned as a list inside ApiResponse and
 * RetrofitResult; the leading slash makes the path resolve from the host root.
 */
package com.garlador.repository.screen_saver

import retrofit2.http.GET

import com.garlador.model.ApiResponse
import com.garlador.repository.screen_saver.model.ScreenSaverDataModel
import com.lanlania.garlador.remote.RetrofitResult

interface ScreenSaverApi {

    @GET("/api/v1.0/medias/screen-saver")
    suspend fun fetchScreenSavers(): RetrofitResult<ApiResponse<List<ScreenSaverDataModel>>>
}
