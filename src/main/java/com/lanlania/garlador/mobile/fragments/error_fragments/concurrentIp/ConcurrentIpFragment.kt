/*
 * Shows the concurrent-device screen in the app theme. Leaving ends playback on a PlaybackCallback
 * host activity.
 */
package com.lanlania.garlador.mobile.fragments.error_fragments.concurrentIp

import androidx.compose.runtime.Composable
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.mobile.videoPlayer.PlaybackCallback
import com.lanlania.garlador.common_app.compose.theme.ApplicationTheme

class ConcurrentIpFragment : BaseFragmentAppCompose() {

    @Composable
    override fun Content() {
        ApplicationTheme(this, true) {
            ConcurrentIpScreen(onExit = { exit() })
        }
    }

    override fun initData() {}

    /**
     * On a PlaybackCallback host this ends playback and answers true. Any other host gets false.
     */
    override fun isAuthRequired(): Boolean {
        (activity as? PlaybackCallback)?.let {
            it.onPlaybackEnded()
            return true
        }
        return false
    }

    override fun bindEvents() {}

    /**
     * The onExit lambda discards this result, so only the onPlaybackEnded call matters.
     */
    private fun exit(): Boolean {
        (activity as? PlaybackCallback)?.let {
            it.onPlaybackEnded()
            return true
        }
        return false
    }

}
