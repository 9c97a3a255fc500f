/*
 * Carries an optional default subtitle and default language, which Gson serializes under the keys
 * DefaultSubtitle and DefaultLanguage.
 */
package com.garlador.repository.user.model

import com.google.gson.annotations.SerializedName

data class UpdateUserProfilePlaybackSettingsRequest(
  @SerializedName("DefaultSubtitle")
  val defaultSubtitle: String?,
  @SerializedName("DefaultLanguage")
  val defaultLanguage: String?,
)
