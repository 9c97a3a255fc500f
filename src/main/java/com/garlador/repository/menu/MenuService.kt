/*
 * Declares the Retrofit endpoint that fetches the full menu list inside the shared ApiResponse
 * envelope.
 */
package com.garlador.repository.menu

import retrofit2.http.GET
import com.garlador.model.ApiResponse
import com.garlador.repository.menu.model.MenuDataModel
import com.lanlania.garlador.remote.RetrofitResult

interface MenuService {
    @GET("api/v4.0/menus")
    suspend fun getMenus(): RetrofitResult<ApiResponse<List<MenuDataModel>>>
}
