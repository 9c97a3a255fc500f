/*
 * Describes one country read from JSON. The id and name are non-null, while slug, iso and code may
 * be null.
 */
package com.garlador.repository.account.model

import com.google.gson.annotations.SerializedName

data class CountryDataModel(

    @SerializedName("id")
    val id: Int,

    @SerializedName("name")
    val name: String,

    @SerializedName("slug")
    val slug: String?,

    @SerializedName("iso")
    val iso: String?,

    @SerializedName("code")
    val code: String?
)
