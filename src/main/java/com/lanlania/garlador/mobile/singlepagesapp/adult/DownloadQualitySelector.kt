/*
 * Sends a picked download quality, labelled using the fragment's context, together with a download
 * request built from that context, to the download options view model.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import app.common.DownloadUtils
import app.episode.model.DownloadQualityItemModel

internal fun selectDownloadQuality(
	fragment: MediaDetailFragment,
	item: DownloadQualityItemModel,
) {
	// A detached fragment has no context, so nothing is selected.
	val context = fragment.context ?: return
	val request = DownloadUtils.getDownloadRequest(context)
	fragment.downloadOptionsViewModel.onVideoQualitySelected(
		request = request,
		selectedQuality = item.quality.getLabel(fragment.context ?: return),
		isTVRequest = false,
	)
}
