package com.garlador.model.media

import s7.b_2

/**
 * Every field is nullable, so callers must handle a missing id, start time or pause flag.
 */
data class QuestionBriefModel(
    @b_2("questionId")
    val id: Long?,
    @b_2("questionDisplayStartTimeInSecond")
    val displayStartTimeInSecond: Int?,
    @b_2("forcePause")
    val forcePause: Boolean?
)
