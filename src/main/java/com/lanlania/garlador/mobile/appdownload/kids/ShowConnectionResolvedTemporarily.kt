/*
 * Sets connectionResolvedState to true for 2500 ms, then clears it; the caller stays suspended for
 * the whole period.
 */
package com.lanlania.garlador.mobile.appdownload.kids

import kotlinx.coroutines.delay

internal suspend fun DownloadListKidsViewModel.showConnectionResolvedTemporarily() {
    connectionResolvedState.value = true
    delay(2500)
    connectionResolvedState.value = false
}
