package com.garlador.model.media

import s7.b_2

/**
 * An option may lack its id, its title, or both.
 */
data class QuestionOptionModel(
    @b_2("questionOptionId")
    val id: Long?,
    @b_2("questionOptionTitle")
    val title: String?
)
