/*
 * Describes one screen saver media item with caption, image, cover and logo fields, all nullable.
 */
package com.garlador.repository.screen_saver.model

data class ScreenSaverDataModel(
    val mediaId: Int?,
    val caption: String?,
    val imageUrl: String?,
    val coverLandscape: String?,
    val coverPortrait: String?,
    val logoImageUrl: String?
)
