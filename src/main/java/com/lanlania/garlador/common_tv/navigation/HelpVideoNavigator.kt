/*
 * Opens the help video by handing its url to whichever app on the device takes a video
 * ACTION_VIEW; a blank url, or no such app, leaves the screen as it is.
 */
package com.lanlania.garlador.common_tv.navigation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/** Opens the profiles' help video. */
interface HelpVideoNavigator {
    fun openHelpVideo(activity: Activity, url: String)
}

/** Hands the video's address to the device's player. */
class HelpVideoNavigatorImpl : HelpVideoNavigator {
    override fun openHelpVideo(activity: Activity, url: String) {
        if (url.isBlank()) return
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "video/*"))
        } catch (e: ActivityNotFoundException) {
            return
        }
    }
}
