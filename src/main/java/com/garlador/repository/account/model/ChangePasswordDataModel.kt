package com.garlador.repository.account.model

import s7.b_2

/**
 * Both the old and the new password are required and non-null.
 */
data class ChangePasswordDataModel(
    @b_2("OldPassword")
    val oldPassword: String,
    @b_2("NewPassword")
    val newPassword: String
)
