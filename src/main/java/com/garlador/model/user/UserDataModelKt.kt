/*
 * Treats a subscription as active only when recurringDuration is above zero; a null duration
 * counts as zero, so that subscription is inactive.
 */
@file:JvmName("UserDataModelKt")

package com.garlador.model.user

fun Subscription.isActive(): Boolean = (recurringDuration ?: 0) > 0
