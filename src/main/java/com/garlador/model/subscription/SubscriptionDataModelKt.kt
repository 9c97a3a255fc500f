/*
 * Draws a stroke only when a voucher is applied; a null flag counts as false.
 */
@file:JvmName("SubscriptionDataModelKt")

package com.garlador.model.subscription

fun SubscriptionDataModel.shouldDrawStroke(): Boolean = hasVoucherApplied == true
