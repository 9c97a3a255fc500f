/*
 * A language entry decoded from JSON whose keys are capitalized, LanguageId and Name.
 */
package com.lanlania.garlador.mobile.mvvm.data.remote

import com.google.gson.annotations.SerializedName

data class LanguageRsp(
    @SerializedName("LanguageId")
    val langId: Int,
    @SerializedName("Name")
    val name: String?,
)
