/*
 * Shows the related-movies list for one media item and turns screen actions into navigation or
 * reaction requests. onCreate reads the media id and related list from the arguments, seeds the
 * view model with setData and then starts the like-status load. Content draws from the view
 * model's state and draws nothing while that state or the activity is missing. Like and dislike
 * taps must pass guardPlaybackAction before a toggle action built from the current flag goes to
 * showErrorUnlessConnected.
 */
package com.lanlania.garlador.mobile.fragments.relatedMovie

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.lanlania.garlador.common_app.compose.utils.rememberAppWindowSizeClass
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.extension.showErrorUnlessConnected
import com.lanlania.garlador.mobile.fragments.relatedMovie.screen.RelatedMovieScreen
import com.lanlania.garlador.mobile.fragments.relatedMovie.screen.RelatedMovieAction
import com.lanlania.garlador.mobile.fragments.relatedMovie.screen.RelatedMoviesScreenDimens
import com.lanlania.garlador.mobile.videoPlayer.SeekCallback
import com.lanlania.garlador.common_app.compose.theme.ApplicationTheme
import org.koin.androidx.viewmodel.ext.android.viewModel

class RelatedMovieFragment: BaseFragmentAppCompose() {

    companion object {
        /**
         * Nullable because qualifiedName is null for local or anonymous classes.
         */
        val TAG: String? = RelatedMovieFragment::class.qualifiedName
    }

    var mediaId = 0L

    /**
     * Sets the JVM getter name of this property; the code here reaches it through getViewModel.
     */
    @get:JvmName("relatedViewModel")
    private val movieRelatedViewModel: MovieRelatedViewModel by viewModel()

    /**
     * The view model checks login itself before loading the like status, and the screen receives
     * it as isAuthenticated.
     */
    override fun isAuthRequired(): Boolean {
        return false
    }

    override fun bindEvents() {
    }

    override fun initData() {
    }

    override fun getViewModel(): MovieRelatedViewModel {
        return movieRelatedViewModel
    }

    @Composable
    override fun Content() {

        // Returns early, drawing nothing, until setData has created the state.
        val state = getViewModel().getState() ?: return

        val windowSizeClass = activity?.rememberAppWindowSizeClass() ?: return
        val density = LocalDensity.current
        // Dimens are rebuilt only when the window size class changes, using the density current at
        // that time.
        val appDimens = remember(windowSizeClass) {
            RelatedMoviesScreenDimens(windowSizeClass = windowSizeClass, density = density)
        }

        ApplicationTheme(this, true) {
            RelatedMovieScreen(
                state = state,
                dimens = appDimens,
                isAuthenticated = getViewModel().userRepository.isLoggedIn(),
                onAction = { action ->
                    when (action) {
                        is RelatedMovieAction.ChooseMedia -> {
                            // Only an activity implementing SeekCallback reacts, and this fragment
                            // is popped off the back stack before onSeekTo is called.
                            activity.let {
                                if (it is SeekCallback) {
                                    it.supportFragmentManager.popBackStack()
                                    it.onSeekTo(milliseconds = action.model.movieId)
                                }
                            }
                        }

                        RelatedMovieAction.Close -> {
                            activity?.supportFragmentManager?.popBackStack()
                        }

                        RelatedMovieAction.DisLikeClick -> {
                            // Like and dislike share one timer, so a tap within 400 ms of the last
                            // accepted tap on either button is ignored.
                            if (getViewModel().guardPlaybackAction()) {
                                // The state is read again here rather than taken from the
                                // composition, so the toggle action receives the current
                                // isDisliked flag.
                                getViewModel().getState()?.let { state ->
                                    activity?.showErrorUnlessConnected(
                                        DislikeToggleAction(
                                            this,
                                            state.isDisliked
                                        )
                                    )
                                }
                            }
                        }
                        RelatedMovieAction.LikeClick -> {
                            // Same debounce and fresh state read as the dislike branch, passing
                            // isLiked instead.
                            if (getViewModel().guardPlaybackAction()) {
                                getViewModel().getState()?.let { state ->
                                    activity?.showErrorUnlessConnected(
                                        LikeToggleAction(
                                            this,
                                            state.isLiked
                                        )
                                    )
                                }
                            }
                        }
                    }
                },
                shouldShowFreeBadge = { contentPlayAbleAccessType: ContentPlayAbleAccessType ->
                    getViewModel().userRepository.canAccessContent(
                        contentPlayAbleAccessType
                    )
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments give 0, and Bundle.getLong also returns 0 for a missing key.
        mediaId = arguments?.getLong("mediaId") ?: 0

        // A missing list gives an empty screen list rather than null.
        val mediaPlayerRelatedMovie = arguments?.getParcelableArrayList<RelatedMovieUiModel>("MEDIA_PLAYER_RELATED_MOVIE") ?: emptyList()
        // setData must come first, because the like status loaded by onCreate is applied through
        // setState, which ignores a null state.
        getViewModel().setData(mediaId, mediaPlayerRelatedMovie)
        getViewModel().onCreate(mediaId)
    }

}
