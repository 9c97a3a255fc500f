/*
 * Lays out the player's overlay badges from two visibility streams held by PlayerUiVisibility. An
 * optional pill badge sits at the top centre. Below it, a left-hand column can hold a network
 * notice, a seek-to-zero button and a skip button. Button clicks go only to the callbacks passed
 * in.
 */
package app.player.badges

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import zb.asString
import app.ui.wrapper.OverlayContainer
import com.lanlania.garlador.mobile.videoPlayer.ui_visibility.PlayerUiVisibility
import com.lanlania.garlador.mobile.videoPlayer.view_model_helper.VisibilityState

@Composable
fun PlayerBadges(
    modifier: Modifier = Modifier,
    visibility: PlayerUiVisibility,
    onSeekToZero: () -> Unit,
    skipTitration: () -> Unit
) {
    // The initial value hides every column badge until the stream emits its first state.
    val badgesVisibility = visibility.badgeVisibility.collectAsState(
        initial = PlayerBadgesVisibility(false, false, VisibilityState.Invisible)
    )
    // The top badge stays hidden until this stream emits true.
    val isTopBadgeVisible = visibility.isTopBadgeVisible.collectAsState(initial = false)
    OverlayContainer {
        Box(modifier = modifier.fillMaxSize()) {
            // Padding is applied before alignment, so the badge sits 20dp below the top edge,
            // centred.
            if (isTopBadgeVisible.value) {
                BadgesContent(
                    Modifier
                        .padding(top = 20.dp)
                        .align(Alignment.TopCenter)
                )
            }
            // A top offset of 70dp keeps the column below the top badge. Badges are stacked 12dp
            // apart in the order network notice, seek button, skip button, and only visible ones
            // take space.
            Column(
                modifier = Modifier.padding(start = 30.dp, top = 70.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Copying the value into a local lets the "is" check smart-cast it to Visible.
                val networkConsumption = badgesVisibility.value.networkConsumption
                if (networkConsumption is VisibilityState.Visible) {
                    // code is used as a color resource id for the border. A null payload shows an
                    // empty string.
                    TextBadgeContent(
                        text = networkConsumption.payload?.asString().orEmpty(),
                        borderColor = colorResource(id = networkConsumption.code)
                    )
                }
                if (badgesVisibility.value.seekToZero) {
                    PrimaryBadgeButton(onClick = onSeekToZero)
                }
                if (badgesVisibility.value.skipTitration) {
                    SecondaryBadgeButton(onClick = skipTitration)
                }
            }
        }
    }
}
