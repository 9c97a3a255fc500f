/*
 * Holds the account profile Gson reads from a user info response: numeric id, GUID, login name,
 * email, first and last names and phone.
 */
package com.lanlania.garlador.mobile.mvvm.data.remote

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON leaves it null; RegistrationPhone is
 * read into phone.
 */
data class UserInfoRsp(
    @SerializedName("UserId")
    val userId: Int?,
    @SerializedName("GUID")
    val guid: String?,
    @SerializedName("Username")
    val username: String?,
    @SerializedName("Email")
    val email: String?,
    @SerializedName("FirstName")
    val firstName: String?,
    @SerializedName("LastName")
    val lastName: String?,
    @SerializedName("RegistrationPhone")
    val phone: String?
)
