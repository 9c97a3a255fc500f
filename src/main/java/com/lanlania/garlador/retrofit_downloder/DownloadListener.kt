/*
 * Callback that receives a download's output, optional progress and status code.
 */
package com.lanlania.garlador.retrofit_downloder

interface DownloadListener {
    fun onDownloadStatus(output: String, progress: Int?, status: Int)
}
