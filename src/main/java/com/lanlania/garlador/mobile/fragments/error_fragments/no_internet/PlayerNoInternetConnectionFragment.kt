/*
 * Shows a no-internet screen over the player with retry and exit actions. It reaches the host
 * activity through PlaybackCallback and ProgressCallback only when the activity implements them.
 * Retry hands the movie id, read from the arguments in onCreate, back to ProgressCallback before
 * the fragment pops itself.
 */
package com.lanlania.garlador.mobile.fragments.error_fragments.no_internet

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.extension.showErrorToast
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.videoPlayer.PlaybackCallback
import com.lanlania.garlador.mobile.videoPlayer.ProgressCallback
import com.lanlania.garlador.utils.extension.isNetworkAvailable
import com.lanlania.garlador.common_app.compose.theme.ApplicationTheme

class PlayerNoInternetConnectionFragment :
    BaseFragmentAppCompose() {
    private var movieId: Long? = null

    @Composable
    override fun Content() {
        ApplicationTheme(
            fragment = this,
            true,
        ) {
            showNoInternetScreen(
                retry = {
                    retry()
                },
                exit = {
                    exit()
                },
            )
        }
    }

    override fun initData() {
    }

    override fun bindEvents() {
    }

    override fun isAuthRequired(): Boolean {
        (activity as? PlaybackCallback)?.onPlaybackEnded()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This stays null only when the fragment has no arguments, because with arguments but no
        // MOVIE_ID key, Bundle.getLong returns 0.
        movieId = this.arguments?.getLong("MOVIE_ID")
    }

    /**
     * When online and the host is a ProgressCallback, the host receives the movie id, but a null
     * id returns early without popping. A host without that interface just pops. When offline, an
     * error toast is shown and the screen stays.
     */
    private fun retry() {
        context?.let { context ->
            if (context.isNetworkAvailable()) {
                (activity as? ProgressCallback)?.let { progress ->
                    movieId?.let { id ->
                        progress.onProgress(id)
                    } ?: return
                }
                parentFragmentManager.popBackStack()
            } else {
                activity?.let {
                    it.showErrorToast(
                        getString(R.string.you_are_offline_please_check_your_internet_connection),
                    )
                }
            }
        }
    }

    /**
     * Exit only signals the host, and the fragment itself is not removed here.
     */
    private fun exit() {
        (activity as? PlaybackCallback)?.onPlaybackEnded()
    }
}
