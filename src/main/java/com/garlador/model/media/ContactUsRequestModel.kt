/*
 * Bundles the fields of one contact request into a single value.
 */
package com.garlador.model.media

/**
 * Only subjectTypeId needs a value; the other fields default to empty strings but also accept
 * null.
 */
data class ContactUsRequestModel(
    val DeviceTypeId: String? = "",
    val description: String? ="",
    val email: String? ="",
    val fullName: String? ="",
    val internetProviderUserId: String? ="",
    val phoneNumber: String? ="",
    val subjectSubTypeId: String? ="",
    val subjectTypeId: Int,
    val userSubject: String? = ""
)
