package com.garlador.repository.user.model

import s7.b_2

/**
 * Keys here are capitalised, unlike AddProfileRequest, and a nullable isKid stands where
 * ageRangeId was.
 */
data class AddProfileRequestV2(
    @b_2("Caption") val caption: String?,
    @b_2("IsKid") val isKid: Boolean?,
    @b_2("ProfileAvatarId") val avatarId: Long?,
    @b_2("Sign") val sign: String?
)
