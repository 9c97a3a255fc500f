/*
 * Click listeners for bottom-sheet fragments and the video player activity. Each one holds its
 * host and reads that host's state only when a click arrives, then calls back into it. The sheet
 * listeners other than the subscription one call G0 on their fragment. The VPN and subscription
 * listeners first read an injected service through value at click time.
 */
package app.sydalor.ui

import android.view.View
import com.lanlania.garlador.common_app.appcommon.bottomSheets.ProfilePolicyPlayableKidsBottomSheetFragment
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerViewModel
import com.lanlania.garlador.play_series_bottom_sheet_mo.SydaLorBottomSheetFragment
import com.lanlania.garlador.vpn_bottom_sheet_mo.adult.VpnBottomSheetFragment
import com.brivelia.garlador.end_subscription_bottom_sheet_mo.EndSubscriptionBottomSheetFragment
import app.di.contracts.ActivityNavigator

class SydaLorSheetCloseClickListener(
    private val fragment: SydaLorBottomSheetFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.G0()
    }
}

class ProfilePolicyCloseClickListener(
    private val fragment: ProfilePolicyPlayableKidsBottomSheetFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.G0()
    }
}

class VpnSheetSeeMoreClickListener(
    private val fragment: VpnBottomSheetFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        // A media type of exactly "Live" calls openDetail directly. Any other type, null included,
        // goes through the defaults helper on ActivityNavigatorDefaults.
        val isLiveType = fragment.mediaDetailType == "Live"
        val activityNavigator = fragment.injectedService.value
        if (!isLiveType) {
            ActivityNavigator.ActivityNavigatorDefaults.openDetailWithDefaults(activityNavigator, fragment.M(), fragment.mediaId)
        } else {
            activityNavigator.openDetail(
                fragment.M(),
                fragment.mediaId
            )
        }
        // Runs after either navigation branch, so G0 follows the detail call.
        fragment.G0()
    }
}

class PlayerSkipForwardClickListener(
    private val activity: VideoPlayerActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Seeking happens only when isAdOrLiveStream is true and a cast session exists. A false
        // result triggers the network monitor instead, and true with no cast session does nothing.
        if (VideoPlayerViewModel.isAdOrLiveStream(activity.viewModel)) {
            val castSession = activity.castSession
            if (castSession != null) {
                val player = castSession.castSession

                // Jumps 10 seconds ahead, stopping at the end of the media.
                val skipMillis = 10_000L
                val duration = player.duration
                val currentPosition = player.currentPosition

                // With a 60000 ms duration, position 30000 seeks to 40000. Position 55000 gives
                // 65000, which is not below the duration, so it seeks to 60000. The strict
                // comparison also sends an exact landing on the end to duration.
                if (duration > currentPosition + skipMillis) {
                    castSession.seekTo(player.currentPosition + skipMillis)
                } else {
                    castSession.seekTo(player.duration)
                }
            }
        } else {
            activity.viewModel.networkMonitor.trigger()
        }
    }
}

class EndSubscriptionSheetPrimaryClickListener(
    private val fragment: EndSubscriptionBottomSheetFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        val service = fragment.subscriptionRepository.value
        // The O() result is passed to showPurchase before G0 runs on the fragment.
        service.showPurchase(fragment.O())
        fragment.G0()
    }
}
