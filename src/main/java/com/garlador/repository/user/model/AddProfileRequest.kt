package com.garlador.repository.user.model

import s7.b_2

/**
 * ageRangeId is the only non-nullable field here, so every request must supply it.
 */
data class AddProfileRequest(
    @b_2("caption") val caption: String?,
    @b_2("profileAvatarId") val avatarId: Long?,
    @b_2("sign") val sign: String?,
    @b_2("profileAgeRangeId") val ageRangeId: Int
)
