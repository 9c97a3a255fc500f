/*
 * Subscription period, renewal and payment details, with every field nullable and dates kept as
 * plain strings.
 */
package com.garlador.model.user

data class Subscription(
    val validFromDate: String?,
    val validToDate: String?,
    val recurringDuration: Int?,
    val paymentMethod: String?,
    val autoRenewOrder: Boolean?,
    val hasSubscriptionHistory: Boolean?,
    val showSubscriptionAlert: Boolean?,
)
