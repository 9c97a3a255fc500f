/*
 * Carries the data for one user pop-up: caption, image variants, a link and an optional reference.
 */
package com.garlador.repository.user.model

/**
 * Without SerializedName annotations, any JSON mapping would rely on these exact property names.
 */
data class UserPopUpModel(
    val id: Long,
    val caption: String?,
    val slug: String?,
    val type: String?,
    val imageUrl: String?,
    val mobileSizeImageUrl: String?,
    val shortDescription: String?,
    val coverLandscape: String?,
    val coverPortrait: String?,
    val logoImageUrl: String?,
    val linkUrl: String?,
    val linkCaption: String?,
    val referenceId: Int?,
    val referenceType: Int?,
    val displayPerMinutes: Int?
)
