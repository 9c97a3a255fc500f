/*
 * Holds one chosen option id under the questionOptionId key, typed as a non-null Long.
 */
package com.garlador.model.media

import com.google.gson.annotations.SerializedName

data class QuestionResponseModel(
    @SerializedName("questionOptionId")
    val questionOptionId: Long
)
