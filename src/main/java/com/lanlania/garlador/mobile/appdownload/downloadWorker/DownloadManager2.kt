/*
 * Sets up one download by building a RetrofitDownloader for the given media and file and putting
 * the request headers in place when it is created. Callers assign the callback fields to receive
 * progress, completion, connection and error events, and stopDownload ends the transfer.
 */
package com.lanlania.garlador.mobile.appdownload.downloadWorker

import android.content.Context

import app.headers.HeaderProvider

import com.lanlania.garlador.common.utils.AppBuildConfig
import com.lanlania.garlador.common.core.ValueHolder
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences
import com.lanlania.garlador.retrofit_downloder.RetrofitDownloader

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class DownloadManager2(
    context: Context,
    mediaId: Long,
    subDirectory: String,
    fileName: String
) : KoinComponent {
    val downloader = RetrofitDownloader(context, mediaId, subDirectory, fileName)

    /**
     * Runs at construction, so the headers are replaced each time a new manager is made, and Koin
     * must already provide all three resolved types or get throws.
     */
    init {
        HeaderProvider.setHeaders(getHeaders())
    }

    private fun getHeaders(): Map<String,String> {
            val headers =
                mapOf(
                    "X-FEATURE-VERSION" to "1",
                    "X-Auth-Token" to get<GarladorPreferences>().userToken,
                    "X-Store-Type" to get<AppBuildConfig>().storeName()
                )
            // With map plus, entries from ValueHolder win over the fixed keys that share their
            // names; a value that is not a Map adds nothing.
            return headers + (get<ValueHolder>().value as? Map<String, String> ?: emptyMap())
    }

    /**
     * The callbacks start as no-ops, so events that arrive before a listener is assigned are
     * dropped.
     */
    var onProgressCallback: (Long) -> Unit = {}

    var onCompleteCallback: () -> Unit = {}

    var onConnectionChangedCallback: (Boolean) -> Unit = {}

    var onErrorCallback: (DownloadErrorModel) -> Unit = {}

    fun stopDownload() {
        downloader.stop()
    }
}
