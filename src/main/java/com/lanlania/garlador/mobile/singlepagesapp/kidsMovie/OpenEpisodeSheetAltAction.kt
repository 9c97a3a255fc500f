/*
 * Shows the kids bottom sheet for the captured episode in download mode, passing the client
 * platform string as deviceName.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kidsMovie

import com.lanlania.garlador.common.repository.media.model.NextEpisode
import com.lanlania.garlador.vpn_bottom_sheet_mo.kid.VpnBottomSheetFragmentKids
import com.microsoft.clarity.common.ClientInfo

class OpenEpisodeSheetAltAction(
    private val episode: NextEpisode,
    private val fragment: SingleMovieKidsFragment
) : () -> Unit {
    override fun invoke() {
        // Unlike OpenEpisodeSheetAction, no MediaDetailType is passed here, and the sheet is shown
        // without a tag.
        VpnBottomSheetFragmentKids.newInstance(
            episodeId = episode.episodeId,
            deviceName = ClientInfo.current.platform,
            isDownload = true
        ).show(fragment.parentFragmentManager, null)
    }
}
