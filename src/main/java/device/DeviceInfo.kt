package device

import android.content.res.Resources

/**
 * The size class of the screen the app runs on, read from the current configuration's width.
 */
class DeviceInfo(
    val screenWidthDp: Int = Resources.getSystem().configuration.screenWidthDp
) {
    /** A phone-sized width, below the 600dp where the medium window size class starts. */
    fun isCompact(): Boolean = screenWidthDp < 600
}
