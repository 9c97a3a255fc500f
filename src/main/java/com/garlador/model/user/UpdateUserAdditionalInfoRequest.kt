package com.garlador.model.user

import s7.b

/**
 * Only password may be null; gender is an Int, not the Gender enum.
 */
data class UpdateUserAdditionalInfoRequest(
    @b("firstName")
    val firstName: String,

    @b("lastName")
    val lastName: String,

    @b("password")
    val password: String?,

    @b("birthDate")
    val birthDate: String,

    @b("gender")
    val gender: Int,

    @b("stateId")
    val stateId: Int,

    @b("countryId")
    val countryId: Int,
)
