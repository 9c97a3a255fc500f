package com.garlador.repository.user.model

import s7.b_2

/**
 * Either setting may be null on its own.
 */
data class UpdateUserProfilePlaybackSettingsRequest(
  @b_2("DefaultSubtitle")
  val defaultSubtitle: String?,
  @b_2("DefaultLanguage")
  val defaultLanguage: String?,
)
