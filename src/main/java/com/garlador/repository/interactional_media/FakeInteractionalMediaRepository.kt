/*
 * Implements InteractionalMediaRepository with the same three suspend operations as the
 * network-backed version, taking campaign, question and answer ids, but it holds no API client and
 * sends no requests.
 */
package com.garlador.repository.interactional_media

import com.garlador.model.APIResult
import com.garlador.model.media.QuestionBriefModel
import com.garlador.model.media.QuestionModel

class FakeInteractionalMediaRepository : InteractionalMediaRepository {
    override suspend fun postAnswer(
        campaignId: Long,
        questionId: Long,
        answerId: Long
    ): APIResult<Any?> {
        TODO("Not yet implemented")
    }

    override suspend fun getQuestionDetail(
        campaignId: Long,
        questionId: Long
    ): APIResult<QuestionModel?> {
        TODO("Not yet implemented")
    }

    override suspend fun getQuestions(campaignId: Long): APIResult<List<QuestionBriefModel>?> {
        TODO("Not yet implemented")
    }

}
