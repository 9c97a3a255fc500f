/*
 * Starts playback of the next episode by handing its id to the host activity's navigateToPlayer,
 * but only when that activity implements NavigateToPlayerActivity.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kidsMovie

import com.lanlania.garlador.common_app.appcommon.navigationInterface.NavigateToPlayerActivity

class PlayNextEpisodeAction(private val fragment: SingleMovieKidsFragment) : () -> Unit {
    override fun invoke() {
        // 1. Context گرفتن
        val context = fragment.context
        // Does nothing when the fragment has no context, that is, when it is not attached.
        context?.let {
            // 2. گرفتن epId از PlayInfo
            val playInfo = fragment.viewModel.playInfoLiveData.value
            val media = playInfo?.mediaDetail
            val nextEpisode = media?.nextEpisode
            // The id is converted to Long for navigateToPlayer. A missing play info, media detail
            // or next episode yields null and skips navigation.
            val epId = nextEpisode?.episodeId?.toLong()

            if (epId != null) {
                // 3. گرفتن Activity
                (fragment.activity as? NavigateToPlayerActivity)?.navigateToPlayer(
                    context,
                    epId
                )
            }
        }
    }
}
