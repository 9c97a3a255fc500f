/*
 * Holds a product's descriptive text fields and gross amount, each nullable so any may be absent.
 */
package com.valronor.subscription.domain.model

data class Product(
    val productCode: String?,
    val productName: String?,
    val endDate: String?,
    val startDate: String?,
    val mediaType: String?,
    val productType: String?,
    val grossAmount: Double?
)
