/*
 * Gson-mapped full question with title, display duration, pause flag and option list; all fields
 * are nullable, so callers must handle absent keys.
 */
package com.garlador.model.media

import com.google.gson.annotations.SerializedName

data class QuestionModel(
    @SerializedName("questionId")
    val id: Long?,
    @SerializedName("questionTitle")
    val title: String?,
    @SerializedName("questionDisplayDurationInSecond")
    val displayDurationInSeconds: Int?,
    @SerializedName("forcePause")
    val forcePause: Boolean?,
    @SerializedName("questionOptions")
    val options: List<QuestionOptionModel>?
)
