/*
 * Holds one non-null device token as a push notification request model.
 */
package com.garlador.repository.push_notification.model

data class DeviceInfoRequest(
    val deviceToken: String,
)
