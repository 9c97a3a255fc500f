package com.garlador.repository.user.model

import s7.b_2

/**
 * Carries only the age range and sign, not caption or avatar.
 */
data class EditProfileAgeDataModel(
    @b_2("mediaAgeRangeId") val mediaAgeRangeId: Int,
    @b_2("sign") val sign: String
)
