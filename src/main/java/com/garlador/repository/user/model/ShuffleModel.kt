/*
 * Wraps a single non-null integer id, which Gson maps to the key id.
 */
package com.garlador.repository.user.model

import com.google.gson.annotations.SerializedName

data class ShuffleModel(
  @SerializedName("id")
  val id: Int,
)
