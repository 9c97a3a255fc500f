/*
 * Adds a back-navigation callback to the download actions contract.
 */
package com.lanlania.garlador.mobile.appdownload.downloadList.screen

import app.download2.DownloadAction

interface NavigateBackActions : DownloadAction {
    fun onNavigateBack()
}
