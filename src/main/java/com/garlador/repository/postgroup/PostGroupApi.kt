package com.garlador.repository.postgroup

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import com.garlador.model.ApiResponse
import com.garlador.model.media.PostGroupDataModel
import com.lanlania.garlador.remote.RetrofitResult

/**
 * The two calls use different API versions: v1.0 for a single post group and v2.0 for its media
 * list. The page index and page size are sent under the names pi and ps.
 */
interface PostGroupApi {
    /**
     *  تماس با سرور و دریافت پست گروه از سرور
     */
    @GET("api/v1.0/post-groups/{postGroupId}")
    suspend fun getPostGroup(
        @Path("postGroupId") postGroupId: String,
    ): RetrofitResult<ApiResponse<PostGroupDataModel>>

    /**
     *  تماس با سرور و دریافت لیست پارت هایی که مربوط به یک پست گروه می باشد را از سرور میگیریم
     *
     *  @param pageIndex : ایندکسی که شامل محتوایی است که مد نظر را نمایش میدهد
     *  @param pageSize : تعداد محتواهایی که در هر صفحه نمایش داده می شوند
     */
    @GET("api/v2.0/post-groups/{postGroupId}/medias")
    suspend fun getPostGroupMedias(
        @Path("postGroupId") postGroupId: String,
        @Query("pi") pageIndex: Int,
        @Query("ps") pageSize: Int,
    ): RetrofitResult<ApiResponse<List<PostGroupDataModel>>>
}
