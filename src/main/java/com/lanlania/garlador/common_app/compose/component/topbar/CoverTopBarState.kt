package com.lanlania.garlador.common_app.compose.component.topbar

/**
 * All fields are optional. Readers pick the portrait or landscape field by orientation.
 */
data class CoverTopBarState(
    val coverPortrait: String? = null,
    val coverLandscape: String? = null,
    val backgroundTrailerLandscapeImageUrl: String? = null,
    val backgroundTrailerPortraitImageUrl: String? = null,
    val backgroundTrailerPortrait: String? = null,
    val backgroundTrailerLandscape: String? = null,
    val isEndOfSale: Boolean = false,

    )
