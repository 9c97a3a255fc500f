package com.garlador.model.media

import s7.b_2

/**
 * Unlike the other question models, the option id here is non-null.
 */
data class QuestionResponseModel(
    @b_2("questionOptionId")
    val questionOptionId: Long
)
