/*
 * Reads the current play info from the fragment's view model. When it holds a next episode, opens
 * the kids bottom sheet for that episode in download mode.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kidsMovie

import com.lanlania.garlador.vpn_bottom_sheet_mo.kid.VpnBottomSheetFragmentKids
import com.microsoft.clarity.common.ClientInfo

class OpenNextEpisodeSheetAction(private val fragment: SingleMovieKidsFragment) : () -> Unit {
    override fun invoke() {
        val playInfo = fragment.viewModel.playInfoLiveData.value
        val media = playInfo?.mediaDetail
        val nextEpisode = media?.nextEpisode
        // A null anywhere along playInfo, mediaDetail or nextEpisode makes invoke a no-op. The
        // LiveData value is read once per call.
        if (nextEpisode != null) {
            val epId = nextEpisode.episodeId

            // deviceName joins platform and version with one space; for example, "Android" and
            // "5.2" give "Android 5.2".
            VpnBottomSheetFragmentKids.newInstance(
                episodeId = epId,
                deviceName = ClientInfo.current.platform + " " + ClientInfo.current.version,
                isDownload = true
            ).show(fragment.parentFragmentManager, null)
        }
    }
}
