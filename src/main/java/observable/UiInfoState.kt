package observable

import com.lanlania.garlador.player_common.mini_player.UiInfo

/** The mini player's sizes and margin; the listener hears every update. */
class UiInfoState(initial: UiInfo) {
    var value: UiInfo = initial
        private set
    var listener: ((UiInfo) -> Unit)? = null

    fun update(change: (UiInfo) -> UiInfo) {
        value = change(value)
        listener?.invoke(value)
    }
}
