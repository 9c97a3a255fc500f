package com.garlador.model.media

import s7.b_2

/**
 * Duration is in seconds; options may be null, not just empty.
 */
data class QuestionModel(
    @b_2("questionId")
    val id: Long?,
    @b_2("questionTitle")
    val title: String?,
    @b_2("questionDisplayDurationInSecond")
    val displayDurationInSeconds: Int?,
    @b_2("forcePause")
    val forcePause: Boolean?,
    @b_2("questionOptions")
    val options: List<QuestionOptionModel>?
)
