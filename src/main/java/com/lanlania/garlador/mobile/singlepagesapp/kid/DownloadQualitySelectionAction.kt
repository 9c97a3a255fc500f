/*
 * Sends a chosen download quality, with a request built from the fragment's context, to the
 * fragment's download options view model.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import download.DownloadUtils
import kotlinx.coroutines.CoroutineScope
import app.episode.model.DownloadQualityItemModel

class DownloadQualitySelectionAction(
        private val fragment: MediaDetailKidFragment,
        private val item: DownloadQualityItemModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Nothing is selected once the fragment has lost its context.
        val context = fragment.context ?: return
        val request = DownloadUtils.createRequest(context)
        // The label reads the context again; if it is null by then, nothing is sent.
        fragment.downloadOptionsViewModel.onVideoQualitySelected(request, item.quality.getLabel(fragment.context
                ?: return), true)
    }
}
