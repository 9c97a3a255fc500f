package com.garlador.repository.interactional_media

import com.garlador.model.APIResult
import com.garlador.model.media.QuestionBriefModel
import com.garlador.model.media.QuestionModel

/**
 * Campaign and question IDs end up as URL path segments.
 */
interface InteractionalMediaRepository {
    /**
     * The reply is untyped (Any?), so callers should rely only on success or failure.
     */
    suspend fun postAnswer(campaignId: Long, questionId: Long, answerId: Long): APIResult<Any?>
    suspend fun getQuestionDetail(campaignId: Long, questionId: Long): APIResult<QuestionModel?>
    suspend fun getQuestions(campaignId: Long): APIResult<List<QuestionBriefModel>?>

}
