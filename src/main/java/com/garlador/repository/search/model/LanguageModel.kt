/*
 * Maps a language entry from the JSON keys LanguageId and Name.
 */
package com.garlador.repository.search.model

import com.google.gson.annotations.SerializedName

data class LanguageModel(
    @SerializedName("LanguageId")
    val langId: Int,
    @SerializedName("Name")
    val name: String?,
)
