/*
 * Declares two Retrofit GET routes under users: a list of announcements selected by a String path
 * id, and a parameterless info request. Both return ApiResponse inside RetrofitResult.
 */
package com.garlador.repository.media

import retrofit2.http.GET
import retrofit2.http.Path

import com.garlador.model.ApiResponse
import com.garlador.model.media.UserAnnouncementDataModel
import com.garlador.model.user.UserDataModel
import com.lanlania.garlador.remote.RetrofitResult

interface UserApi {

    @GET("api/v1.0/users/announcement/{id}")
    suspend fun getUserAnnouncements(
        @Path("id") id: String
    ): RetrofitResult<ApiResponse<List<UserAnnouncementDataModel>>>

    @GET("api/v1.0/users/info")
    suspend fun getUserInfo(): RetrofitResult<ApiResponse<UserDataModel>>

}
