/*
 * One selectable question option, read by Gson from the questionOptionId and questionOptionTitle
 * keys.
 */
package com.garlador.model.media

import com.google.gson.annotations.SerializedName

data class QuestionOptionModel(
    @SerializedName("questionOptionId")
    val id: Long?,
    @SerializedName("questionOptionTitle")
    val title: String?
)
