/*
 * Holds everything one live screen renders: landscape and portrait cover and trailer assets,
 * descriptions, a countdown timer state, the live play state and the play button model.
 */
package app.live.model

import com.lanlania.garlador.common.constant.LivePlayState
import com.lanlania.garlador.common_app.model.PlayButtonModel
import countdown.TimerState

/**
 * Only the timer, unknown-date, play-state and play-button fields are non-null; every text and
 * media field may be null.
 */
data class SingleLiveScreenUiModel(
    val coverLandscape: String?,
    val coverPortrait: String?,
    val caption: String?,
    val imageUrl: String?,
    val backgroundTrailerLandscapeVideoUrl: String?,
    val backgroundTrailerPortraitVideoUrl: String?,
    val backgroundTrailerPortraitImageUrl: String?,
    val backgroundTrailerLandscapeImageUrl: String?,
    val descriptionShort: String?,
    val descriptionFull: String?,
    val teaserText: String?,
    val logoImageUrl: String?,
    val isTimerStarted: Boolean,
    val timerState: TimerState,
    val unknownDatePublish: Boolean,
    val playingState: LivePlayState,
    val publishDateText: String?,
    val playButtonState: PlayButtonModel,
)
