/*
 * Holds a profile's first and last name, which Gson maps to FirstName and LastName.
 */
package com.garlador.model.multi_profile

import com.google.gson.annotations.SerializedName

data class EditProfileDataModel(
    @SerializedName("FirstName")
    val name: String,
    @SerializedName("LastName")
    val lastName: String,
)
