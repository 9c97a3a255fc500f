package com.lanlania.garlador.common_app.extension

import android.content.Context
import com.lanlania.garlador.utils.extension.isNetworkAvailable

/**
 * Runs action when the device has a network; otherwise shows the no-connection error toast
 * (string 2132083822, the one VideoPlayerNavigator.openEpisode shows for the same case) and
 * drops the action.
 */
fun Context.showErrorUnlessConnected(action: () -> Any?) {
    if (isNetworkAvailable()) action()
    else showErrorToast(getString(2132083822))
}
