/*
 * Models each player-control button as a fixed set of display values: a drawable, a string label,
 * and enabled and checked flags. Each subclass sets these once through the constructor, and they
 * are read-only afterwards. Data objects cover buttons with no state of their own. Data classes
 * carry extra state and compare by it, so two LiveBlinking values with the same flag are equal.
 */
package app.compose.screens

import androidx.annotation.StringRes
import com.lanlania.garlador.mobile.R

sealed class PlayerControlButton(
    val iconRes: Int?,
    val isEnabled: Boolean,
    val isChecked: Boolean,
    @StringRes val labelRes: Int?,
) {
    /**
     * Shares its drawable with SeriesBrowser but is created disabled.
     */
    data object LiveBrowser : PlayerControlButton(
        iconRes = R.drawable.ic_controls_series_browser,
        isEnabled = false,
        isChecked = true,
        labelRes = R.string.player_setting_live_browser_title,
    )

    /**
     * Has neither icon nor label, so any caller reading iconRes or labelRes must handle null here;
     * isBlinking is the only state that varies.
     */
    data class LiveBlinking(
        val isBlinking: Boolean,
    ) : PlayerControlButton(
            iconRes = null,
            isEnabled = true,
            isChecked = false,
            labelRes = null,
        )

    data object PreviousEpisode : PlayerControlButton(
        iconRes = R.drawable.ic_controls_previous_episode,
        isEnabled = true,
        isChecked = true,
        labelRes = R.string.player_setting_previous_episode_title,
    )

    data object NextEpisode : PlayerControlButton(
        iconRes = R.drawable.ic_controls_next_episode,
        isEnabled = true,
        isChecked = true,
        labelRes = R.string.player_setting_next_episode_title,
    )

    data object SeriesBrowser : PlayerControlButton(
        iconRes = R.drawable.ic_controls_series_browser,
        isEnabled = true,
        isChecked = true,
        labelRes = R.string.player_setting_episodes_playlist_title,
    )

    /**
     * quality and isAuto do not change the superclass values, so every VideoQuality shows the same
     * icon and label and stays disabled; VideoQuality() equals VideoQuality(0, false).
     */
    data class VideoQuality(
        val quality: Int = 0,
        val isAuto: Boolean = false,
    ) : PlayerControlButton(
            iconRes = R.drawable.ic_controls_video_quality,
            isEnabled = false,
            isChecked = true,
            labelRes = R.string.player_setting_video_quality_title,
        )

    data object Audio : PlayerControlButton(
        iconRes = R.drawable.ic_controls_audio,
        isEnabled = false,
        isChecked = true,
        labelRes = R.string.player_setting_audio_title,
    )

    data object Subtitle : PlayerControlButton(
        iconRes = R.drawable.ic_controls_subtitles,
        isEnabled = false,
        isChecked = true,
        labelRes = R.string.player_setting_text_title,
    )
}
