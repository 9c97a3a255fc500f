/*
 * Hosts the login prompt inside a fragment. In onCreate it reads an optional media id and a movie
 * type from the arguments and maps the type to a StartingPage. When the button is tapped, the
 * fragment first tells a PlaybackCallback host activity that playback has ended. It then asks
 * AuthNavigator to open login with that page and id. The two fields are written only in onCreate
 * and read at click time.
 */
package com.lanlania.garlador.mobile.fragments.error_fragments.login

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.lanlania.garlador.common.model.MovieType
import com.lanlania.garlador.common_app.compose.theme.ApplicationTheme
import com.lanlania.garlador.common.constant.StartingPage
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.mobile.videoPlayer.PlaybackCallback
import org.koin.android.ext.android.inject

class LoginWarningFragment : BaseFragmentAppCompose() {
    /**
     * Stays null unless the arguments contain MEDIA_KEY.
     */
    private var mediaId: Long? = null
    private var startingPage: StartingPage? = null

    /**
     * Besides returning true, each call also signals onPlaybackEnded to the host activity if that
     * activity implements PlaybackCallback.
     */
    override fun isAuthRequired(): Boolean {
        (activity as? PlaybackCallback)?.onPlaybackEnded()
        return true
    }

    private val authNavigator: AuthNavigator by inject()

    @Composable
    override fun Content() {

        ApplicationTheme(
            fragment = this,
            isFilmDidi = true,
            content = {
                LoginWarning(
                    navigateToLogin = ::navigateToLoginActivity
                )
            }
        )

    }

    /**
     * The safe cast skips the playback callback when the host activity is not a PlaybackCallback,
     * so navigation still proceeds.
     */
    private fun navigateToLoginActivity() {
        (activity as? PlaybackCallback)?.onPlaybackEnded()
        authNavigator.navigate(
            requireActivity(),
            AuthNavigator.Params(
                startingPage = startingPage,
                startingPageId = mediaId
            )
        )
    }


    override fun bindEvents() = Unit

    override fun initData() = Unit


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The containsKey guard keeps mediaId null when the key is absent, rather than storing
            // the -1 fallback.
            if (it.containsKey("MEDIA_KEY"))
                mediaId = it.getLong("MEDIA_KEY", -1)

            val movieType = it.getString("MOVIE_TYPE_KEY", "")
            // MOVIE and PURCHASABLE_MOVIE both open the Movie page. Any type not listed here,
            // including a missing key, leaves startingPage null for the navigator.
            startingPage = when {
                movieType == MovieType.MOVIE.type || movieType == MovieType.PURCHASABLE_MOVIE.type -> {
                    StartingPage.Movie
                }

                movieType == MovieType.LIVE.type -> {
                    StartingPage.Live
                }

                movieType == MovieType.EPISODE.type -> {
                    StartingPage.Episodes
                }

                else -> {
                    null
                }
            }
        }
    }
}
