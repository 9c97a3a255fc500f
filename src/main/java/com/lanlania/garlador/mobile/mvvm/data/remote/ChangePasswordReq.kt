/*
 * Carries current and new passwords under the JSON keys "CurrentPassword" and "NewPassword".
 */
package com.lanlania.garlador.mobile.mvvm.data.remote

import com.google.gson.annotations.SerializedName

data class ChangePasswordReq(
 @SerializedName("CurrentPassword")
 val currentPass:String?,
 @SerializedName("NewPassword")
 val newPass:String?
)
