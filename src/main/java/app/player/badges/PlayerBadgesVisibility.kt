/*
 * Holds the visibility flags for the player's column of badges.
 */
package app.player.badges

import com.lanlania.garlador.mobile.videoPlayer.view_model_helper.VisibilityState

data class PlayerBadgesVisibility(
    val seekToZero: Boolean,
    val skipTitration: Boolean,
    val networkConsumption: VisibilityState
)
