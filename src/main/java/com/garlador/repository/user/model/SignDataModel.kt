/*
 * Wraps one non-null string, which Gson serializes under the key Sign.
 */
package com.garlador.repository.user.model

import com.google.gson.annotations.SerializedName

data class SignDataModel(
  @SerializedName("Sign")
  val sign: String,
)
