/*
 * Holds the old and new passwords, written to JSON under the keys OldPassword and NewPassword.
 */
package com.garlador.repository.account.model

import com.google.gson.annotations.SerializedName

data class ChangePasswordDataModel(
    @SerializedName("OldPassword")
    val oldPassword: String,
    @SerializedName("NewPassword")
    val newPassword: String
)
