package sdk.main.core

/**
 * Identifiers of SDK to identify Users and other information about User.
 */
enum class DeviceIdType {
    // Developer Supplied String
    DEVELOPER_SUPPLIED,

    // Device Identifier derived from Open UDID
    OPEN_UDID,

    // Device Identifier provided by Android Advertising ID
    ADVERTISING_ID,

    // Temporary device identifier
    TEMPORARY_ID
}
