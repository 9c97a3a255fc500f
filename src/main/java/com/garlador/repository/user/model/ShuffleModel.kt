package com.garlador.repository.user.model

import s7.b_2

/**
 * Holds a single id, which is never null.
 */
data class ShuffleModel(
  @b_2("id")
  val id: Int,
)
