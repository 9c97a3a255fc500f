/*
 * Retrofit endpoint declarations for a campaign's questions: list them, fetch one, and post a
 * chosen answer. Each call returns RetrofitResult<ApiResponse<...>>, which
 * InteractionalMediaRepositoryImpl hands to BaseRepository.execute.
 */
package com.garlador.repository.interactional_media

import com.garlador.model.ApiResponse
import com.garlador.model.media.QuestionBriefModel
import com.garlador.model.media.QuestionModel
import com.garlador.model.media.QuestionResponseModel
import com.lanlania.garlador.remote.RetrofitResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface InteractionalMediaApi {

    @GET("api/v1.0/interactional-players/campaign/{campaignId}/questions")
    suspend fun getQuestions(
        @Path("campaignId") campaignId: Long,
    ): RetrofitResult<ApiResponse<List<QuestionBriefModel>>>

    @GET("api/v1.0/interactional-players/campaign/{campaignId}/question/{questionId}")
    suspend fun getQuestionDetail(
        @Path("campaignId") campaignId: Long,
        @Path("questionId") questionId: Long,
    ): RetrofitResult<ApiResponse<QuestionModel>>

    /**
     * Uses the same URL as getQuestionDetail, so only the HTTP method tells the two apart. The
     * body carries the answer; for example, campaignId 3 and questionId 9 target
     * .../campaign/3/question/9.
     */
    @POST("api/v1.0/interactional-players/campaign/{campaignId}/question/{questionId}")
    suspend fun postAnswer(
        @Path("campaignId") campaignId: Long,
        @Path("questionId") questionId: Long,
        @Body body: QuestionResponseModel,
    ): RetrofitResult<ApiResponse<Any>>
}
