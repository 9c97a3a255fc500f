package com.lanlania.garlador.common_app.compose.component.topbar

import com.garlador.model.media.SingleDataModel
import com.garlador.model.media.enums.isEndOfSale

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

/**
 * The cover images of a media page; the trailer backgrounds stay unset, as the page data has none.
 */
fun SingleDataModel.toHeaderModel(): CoverTopBarState = CoverTopBarState(
    coverPortrait = coverPortrait,
    coverLandscape = coverLandscape,
    isEndOfSale = purchasableMovieStatus?.isEndOfSale() == true,
)
