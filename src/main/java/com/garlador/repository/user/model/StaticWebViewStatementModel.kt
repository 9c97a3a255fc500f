/*
 * Holds a caption, a slug, and short and full descriptions, all nullable.
 */
package com.garlador.repository.user.model

data class StaticWebViewStatementModel(
  val caption: String?,
  val slug: String?,
  val shortDescription: String?,
  val fullDescription: String?,
)
