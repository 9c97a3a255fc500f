/*
 * Describes a user's sign-in options: a fixed-password flag plus masked email and phone, all
 * nullable.
 */
package com.garlador.model.user

data class UserAuthenticationOptionsDataModel(
    val hasFixedPassword: Boolean?,
    val maskedEmail: String?,
    val maskedRegistrationPhone: String?
)
