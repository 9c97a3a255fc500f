/*
 * On each call, returns either a fresh badge-visibility StateFlow or the view model's existing
 * visibility flow. The badge flow is built from the view model's status, media state and badge
 * flows, and is shared in the view model's scope. Note that every kind-0 call builds a new
 * combined flow rather than reusing one.
 */
package com.lanlania.garlador.mobile.videoPlayer.ui_visibility

import androidx.lifecycle.viewModelScope
import app.player.badges.PlayerBadgesVisibility
import com.lanlania.garlador.mobile.videoPlayer.model.MovieType
import com.lanlania.garlador.mobile.videoPlayer.view_model_helper.VisibilityState
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/** Kind 0 builds the badge visibility state; any other kind returns the view model's visibility flow. */
class VisibilityStateSupplier(val visibility: PlayerUiVisibility, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val vm = visibility.viewModel
                val mediaState = vm.mediaStateHolder.mediaState
                // Recomputes whenever any of the three sources emits, but only after each has
                // emitted at least once. The result stays active for 3 seconds after its last
                // collector leaves. Before the first result, it holds an all-false, Invisible
                // value.
                combine(vm.statusFlow, mediaState, vm.badgeFlow) {
                        playerStatus,
                        itemState,
                        badges, ->
                    val hasBadges = badges.isNotEmpty() && playerStatus.isPlaying
                    // A null item counts as not live.
                    val isLive = itemState.item?.mediaType == MovieType.LIVE
                    // The third field is always Invisible here, whatever the inputs.
                    PlayerBadgesVisibility(hasBadges, isLive, VisibilityState.Invisible)
                }.stateIn(
                    vm.viewModelScope,
                    SharingStarted.WhileSubscribed(3_000),
                    PlayerBadgesVisibility(false, false, VisibilityState.Invisible)
                )
            }
            else -> visibility.viewModel.visibilityFlow
        }
    }
}
