/*
 * Adapts InteractionalMediaApi to InteractionalMediaRepository by awaiting each Retrofit call. It
 * then passes the RetrofitResult to the inherited execute, which yields the APIResult callers see.
 */
package com.garlador.repository.interactional_media

import com.garlador.model.APIResult
import com.garlador.model.media.QuestionBriefModel
import com.garlador.model.media.QuestionModel
import com.garlador.model.media.QuestionResponseModel
import com.lanlania.garlador.core.base.BaseRepository

class InteractionalMediaRepositoryImpl(val api: InteractionalMediaApi) :
    BaseRepository(), InteractionalMediaRepository {

    override suspend fun postAnswer(
        campaignId: Long,
        questionId: Long,
        answerId: Long
    ): APIResult<Any?> {
        // The bare answerId is wrapped in QuestionResponseModel to form the POST body. The path
        // ids are passed through unchanged.
        return execute(api.postAnswer(campaignId, questionId, QuestionResponseModel(answerId)))
    }

    override suspend fun getQuestionDetail(
        campaignId: Long,
        questionId: Long
    ): APIResult<QuestionModel?> {
        // The API declares a non-null QuestionModel, while this method returns QuestionModel?, so
        // the nullable result comes from execute's conversion.
        return execute(api.getQuestionDetail(campaignId, questionId))
    }

    override suspend fun getQuestions(campaignId: Long): APIResult<List<QuestionBriefModel>?> {
        return execute(api.getQuestions(campaignId))
    }
}
