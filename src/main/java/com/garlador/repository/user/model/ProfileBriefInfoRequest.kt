package com.garlador.repository.user.model

import s7.b_2

/**
 * The caption is required, but the avatar id may be null.
 */
data class ProfileBriefInfoRequest(
  @b_2("Caption")
  val caption: String,
  @b_2("ProfileAvatarId")
  val profileAvatarId: Int?,
)
