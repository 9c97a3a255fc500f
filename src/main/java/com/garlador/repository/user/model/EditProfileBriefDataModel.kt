package com.garlador.repository.user.model

import s7.b_2

/**
 * Keys are capitalized here, unlike the lowercase keys of the age model.
 */
data class EditProfileBriefDataModel(
    @b_2("Caption") val caption: String,
    @b_2("ProfileAvatarId") val profileAvatarId: Long?
)
