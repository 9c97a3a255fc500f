/*
 * Pairs a nullable list of profiles with a nullable insertable profile count.
 */
package com.garlador.repository.user.model

data class ProfileDataModelRsp(
  val profileList: List<MultiProfileDataModel>?,
  val insertableProfileCount: Int?,
)
