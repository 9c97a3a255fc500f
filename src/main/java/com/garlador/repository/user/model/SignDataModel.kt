package com.garlador.repository.user.model

import s7.b_2

/**
 * Holds a single sign string, which is never null.
 */
data class SignDataModel(
  @b_2("Sign")
  val sign: String,
)
