/*
 * Holds a device token and its id, both nullable and defaulting to empty strings.
 */
package com.garlador.repository.push_notification.model

data class DeviceInfoResponse(
    val deviceTokenId: String? = "",
    val deviceToken: String? = "",
)
