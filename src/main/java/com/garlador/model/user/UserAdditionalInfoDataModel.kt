package com.garlador.model.user

import s7.b

/**
 * Unlike the update request, names, birthDate and gender may be null; getOrDefault turns a null
 * gender into None.
 */
data class UserAdditionalInfoDataModel(
    @b("firstName")
    val firstName: String?,
    @b("lastName")
    val lastName: String?,
    @b("gender")
    val gender: Gender?,
    @b("stateId")
    val stateId: Int,
    @b("stateName")
    val stateName: String?,
    @b("birthDate")
    val birthDate: String?,
    @b("hasFixedPassword")
    val hasFixedPassword: Boolean,
    @b("showUpdateAdditionalInfo")
    val showUpdateAdditionalInfo: Boolean,
    @b("countryId")
    val countryId: Int,
    @b("countryName")
    val countryName: String?
)
