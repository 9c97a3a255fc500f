/*
 * Shows a VpnBottomSheetFragmentKids for the captured episode on the fragment's parent fragment
 * manager. The sheet is opened in non-download mode and typed as a series.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kidsMovie

import com.lanlania.garlador.common.model.MediaDetailType
import com.lanlania.garlador.common.repository.media.model.NextEpisode
import com.lanlania.garlador.vpn_bottom_sheet_mo.kid.VpnBottomSheetFragmentKids
import com.microsoft.clarity.common.ClientInfo

class OpenEpisodeSheetAction(
    private val episode: NextEpisode,
    private val fragment: SingleMovieKidsFragment
) : () -> Unit {
    override fun invoke() {
        // deviceName receives the client version string. The sheet is shown with a null tag, so it
        // cannot be looked up later by tag.
        VpnBottomSheetFragmentKids.newInstance(
            episodeId = episode.episodeId,
            deviceName = ClientInfo.current.version,
            isDownload = false,
            MediaDetailType.Series
        ).show(fragment.parentFragmentManager, null)
    }
}
