/*
 * Captures screen size and build details, read when each instance is made.
 */
package app.player.info

import android.content.res.Resources
import android.os.Build

data class MediaPlayerDeviceInfo(
    val width: Int = Resources.getSystem().displayMetrics.widthPixels,
    val height: Int = Resources.getSystem().displayMetrics.heightPixels,
    val version:String = Build.VERSION.RELEASE,
    val manufactor: String = Build.MANUFACTURER,
    val sdkVersion:String =  Build.VERSION.SDK_INT.toString(),
    val modelName:String =  Build.MODEL +" ( "+ Build.PRODUCT +")"
)
