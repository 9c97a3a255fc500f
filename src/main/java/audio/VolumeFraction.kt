package audio

import com.lanlania.garlador.mobile.videoPlayer.utils.VolumeController

/** The music stream's volume as a fraction of its maximum (0 when there is no range). */
fun VolumeController.currentVolumeFraction(): Float {
    if (maxVolume == 0) return 0f
    return currentVolume().toFloat() / maxVolume
}
