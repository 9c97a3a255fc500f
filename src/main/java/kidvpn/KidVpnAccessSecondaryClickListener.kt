package kidvpn

import android.view.View
import com.lanlania.garlador.mobile.videoPlayer.SeekDirection
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity

/**
 * The cast controls' forward button: one seek step forward.
 */
class KidVpnAccessSecondaryClickListener(private val activity: VideoPlayerActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.getViewModel().seekHelper.seekByStep(SeekDirection.Forward)
    }
}
