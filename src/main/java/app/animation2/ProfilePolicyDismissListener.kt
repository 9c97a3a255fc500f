package app.animation2

import android.view.View
import app.player.effects.PlayerEffect
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity

/**
 * The controller's live icon: opens the live channel browser.
 */
class ProfilePolicyDismissListener(private val activity: VideoPlayerActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.getViewModel().sendNavigationEvent(PlayerEffect.LiveBrowser)
    }
}
