package com.garlador.model.notification

/**
 * Whether the user has notifications on, as last told by the server or the system settings;
 * Retry asks for another check.
 */
enum class NotificationStatus {
    None,
    Enable,
    Disable,
    Retry
}
