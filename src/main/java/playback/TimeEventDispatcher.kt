package playback

import androidx.media3.exoplayer.ExoPlayer
import com.lanlania.garlador.common.constant.TimeEvent
import player.model.TimeEventModel

/**
 * Pairs an ExoPlayer with the PlayerEventListener it reports to.
 */
class TimeEventDispatcher(
    val player: ExoPlayer,
    private val callBack: PlayerEventListener
) {

    /** A player message reached its position: hands its time event to the listener. */
    fun handleMessage(messageType: Int, payload: Any?) {
        val event = payload as? TimeEventModel ?: return
        when (event.timeEvent) {
            TimeEvent.MIDDLE_ROLE_ADVERTISEMENT -> callBack.onAdBreakReached(event.extraValue as? admodel.AdModel)
            TimeEvent.MID_ROLE_AD_TAG_REQUEST -> callBack.fetchMidRoleAdTagData(event)
            TimeEvent.PLAY_EVENT -> callBack.onLogPlayEvent(event.extraValue as Int)
        }
    }
}
