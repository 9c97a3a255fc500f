/*
 * Carries a required caption and an optional avatar id, which Gson maps to the keys Caption and
 * ProfileAvatarId.
 */
package com.garlador.repository.user.model

import com.google.gson.annotations.SerializedName

data class ProfileBriefInfoRequest(
  @SerializedName("Caption")
  val caption: String,
  @SerializedName("ProfileAvatarId")
  val profileAvatarId: Int?,
)
