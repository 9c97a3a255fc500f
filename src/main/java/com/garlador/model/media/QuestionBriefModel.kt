/*
 * Gson-mapped question summary; every field is nullable, so an absent JSON key yields null.
 */
package com.garlador.model.media

import com.google.gson.annotations.SerializedName

data class QuestionBriefModel(
    @SerializedName("questionId")
    val id: Long?,
    @SerializedName("questionDisplayStartTimeInSecond")
    val displayStartTimeInSecond: Int?,
    @SerializedName("forcePause")
    val forcePause: Boolean?
)
