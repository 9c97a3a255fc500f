/*
 * Pairs a pin code with a profile id; either may be null.
 */
package com.garlador.repository.user.model

data class ValidateProfilePasswordRequestModel(
    val pinCode: String?,
    val profileId: Long?
)
