/*
 * Holds one product's code, name, types, start and end dates, and gross amount, each nullable.
 */
package com.garlador.repository.user.model

data class Product(
  val productCode: String?,
  val productName: String?,
  val endDate: String?,
  val startDate: String?,
  val mediaType: String?,
  val productType: String?,
  val grossAmount: Double?
)
