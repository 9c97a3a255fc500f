/*
 * Immutable state for one slider page that the slider UI renders: cover, logo and trailer media
 * URLs, play and pricing flags, description text and channel times. As a data class it compares
 * and copies by value.
 */
package com.lanlania.garlador.mobile.slider_mo

import com.lanlania.garlador.common.model.PlayButtonState
import com.garlador.model.media.NextEpisode
import zb.ErrorMessage

data class SliderPageItemUIModel(
    val id: Long,
    val key: String,
    val coverPortrait: String?,
    val coverLandscape: String?,
    val caption: String?,
    val logoImageURL: String?,
    val backgroundTrailerPortraitVideoUrl: String?,
    val backgroundTrailerLandscapeVideoUrl: String?,
    val backgroundTrailerLandscapeImageUrl: String?,
    val backgroundTrailerPortraitImageUrl: String?,
    val playButtonState: PlayButtonState?,
    val playableEpisode: NextEpisode?,
    val isFreeContent: Boolean,
    val isPardisContent: Boolean,
    val description: String?,
    val canShowDescription: Boolean,
    val publishInFutureText: ErrorMessage?,
    val isTrailerButtonVisible: Boolean,
    val teaserText: String?,
    val channelEndTime: String?,
    val channelStartTime: String?,
    val isChannelType: Boolean,
)
