/*
 * Shows the next-episode card over the video player and drives what happens when the countdown
 * ends or the user taps a button. onCreate reads the fragment arguments into a UI model, starts
 * the view model's countdown and asks for the saved reaction. Content renders that model, and taps
 * on the card come back through onAction. Next-episode and close taps are sent through the view
 * model's channels, and bindEvents collects them to pop this fragment and, for next episode, seek
 * the host activity. The host activity's ReadyCheck result, sampled on each countdown tick,
 * decides whether the countdown may start the next episode by itself.
 */
package com.lanlania.garlador.mobile.fragments.nextEpisode

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import com.garlador.model.media.enums.DubbedType
import com.lanlania.garlador.common_app.compose.common.rememberStateGetter
import com.lanlania.garlador.common_app.compose.utils.rememberAppWindowSizeClass
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.extension.showErrorUnlessConnected
import com.lanlania.garlador.mobile.videoPlayer.ReadyCheck
import com.lanlania.garlador.mobile.videoPlayer.SeekCallback
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerViewModel
import com.lanlania.garlador.utils.extension.collectLatestLifeCycle
import com.lanlania.garlador.utils.extension.collectLifeCycle
import com.lanlania.garlador.common_app.compose.theme.ApplicationTheme
import nextepisode.NextEpisodeAction
import nextepisode.NextEpisodeCard
import nextepisode.NextEpisodeDimens
import nextepisode.NextEpisodeUiModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class NextEpisodeNavigateFragment : BaseFragmentAppCompose() {

    /**
     * The JVM name stops this property's generated getter from clashing with the getViewModel()
     * override below.
     */
    @get:JvmName("navigateViewModel")
    private val viewModel: NextEpisodeNavigateViewModel by viewModel()
    private val videoPlayerViewModel: VideoPlayerViewModel by sharedViewModel()

    private val switchInvoker by lazy { NextEpisodeCountdown(this) }
    private val dialogActionInvoker by lazy { NextEpisodeButtonText(this) }

    override fun isAuthRequired(): Boolean {
        return false
    }

    /**
     * Holds -1 until onCreate reads it, and stays -1 when the argument is missing. It is the id
     * passed to onSeekBy.
     */
    var mediaId: Long = -1
    private var seriesImageUrl = ""
    private var episodeDesc = ""
    private var seriesCaption = ""
    private var dubbedType: String = DubbedType.None.toString()

    @Composable
    override fun Content() {

        // Nothing is drawn until onCreate has set the model, or while the fragment has no
        // activity.
        val uiModel = viewModel.currentUiModel() ?: return

        val windowSizeClass = activity?.rememberAppWindowSizeClass() ?: return
        val density = LocalDensity.current
        // Dimens are rebuilt only when the window size class changes, so the density used is the
        // one current at that time.
        val dimens = remember(windowSizeClass) {
            NextEpisodeDimens(windowSizeClass, density)
        }
        ApplicationTheme(this, true) {
            NextEpisodeCard(
                Modifier,
                uiModel = uiModel,
                dimens = dimens,
                nextEpisodeButtonText = dialogActionInvoker,
                onAction = ::onAction,
            )
        }
    }

    /**
     * The countdown is cancelled before a next or close event is sent, so it cannot fire a second
     * next-episode event afterwards.
     */
    private fun onAction(action: NextEpisodeAction) {
        when (action) {
            NextEpisodeAction.NextEpisode -> {
                viewModel.timerJob?.cancel()
                viewModel.nextEpisodeClicks.trySend(Unit)
            }

            NextEpisodeAction.LikeClick -> {
                val currentTime = System.currentTimeMillis()
                // Like and dislike share one lastClickTime, so any reaction tap within 400 ms of
                // the last accepted one is dropped. For example, a like at 1000 ms followed by a
                // dislike at 1300 ms gives 300, which is not over 400, so the dislike is ignored.
                if (currentTime - viewModel.lastClickTime > viewModel.clickDebounceMs) {
                    viewModel.lastClickTime = currentTime
                    viewModel.currentUiModel()?.let {
                        activity?.showErrorUnlessConnected {
                            // Passes the current liked state so the action can choose between
                            // adding and removing.
                            addOrRemoveLikeAction(it.isLiked)
                        }
                    }
                }

            }

            NextEpisodeAction.DisLikeClick -> {
                val currentTime = System.currentTimeMillis()
                if (currentTime - viewModel.lastClickTime > viewModel.clickDebounceMs) {
                    viewModel.lastClickTime = currentTime
                    viewModel.currentUiModel()?.let {
                        activity?.showErrorUnlessConnected {
                            addOrRemoveDisLikeAction(it.isDisliked)
                        }
                    }
                }
            }

            NextEpisodeAction.Close -> {
                viewModel.timerJob?.cancel()
                viewModel.closeEvents.trySend(Unit)
            }
        }
    }

    private fun addOrRemoveLikeAction(isLiked: Boolean) {
        AddOrRemoveLikeAction(this, isLiked).invoke()
    }

    private fun addOrRemoveDisLikeAction(isDisliked: Boolean) {
        AddOrRemoveDisLikeAction(this, isDisliked).invoke()
    }

    override fun initData() {

    }

    override fun bindEvents() {

        // Any emission of isPlaying cancels the countdown, whatever its value.
        collectLatestLifeCycle(videoPlayerViewModel.isPlaying) {
            viewModel.timerJob?.cancel()
        }

        // The event is handled only when the activity implements SeekCallback. The fragment is
        // popped before the seek, and with any other activity the event is consumed and the
        // fragment stays open.
        collectLifeCycle(viewModel.nextEpisodeClickFlow) {
            (activity as? SeekCallback)?.let {
                activity?.supportFragmentManager?.popBackStack()
                it.onSeekBy(mediaId)
            }
        }

        collectLifeCycle(viewModel.closeFlow) {
            activity?.supportFragmentManager?.popBackStack()
        }

        // This runs on each countdown tick. If the activity does not implement ReadyCheck,
        // isPlayerReady keeps its previous value, false by default, so the countdown ends without
        // starting the next episode.
        collectLatestLifeCycle(viewModel.progressFlow) {
            if (activity is ReadyCheck) {
                if ((activity as ReadyCheck).isReady()) {
                    viewModel.isPlayerReady = true
                } else {
                    viewModel.isPlayerReady = false
                }
            }
        }
    }

    override fun getViewModel(): NextEpisodeNavigateViewModel {
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments fall back to -1 or an empty string, and a blank dubbed type falls back
        // to DubbedType.None.
        mediaId = arguments?.getLong("MEDIA_PLAYER_MEDIA_ID", -1) ?: -1
        seriesImageUrl = arguments?.getString("ARG_SERIES_IMAGE_URL", "") ?: ""
        episodeDesc = arguments?.getString("ARG_SERIES_EPISODE_DESC", "") ?: ""
        seriesCaption = arguments?.getString("ARG_SERIES_SERIES_CAPTION", "") ?: ""
        dubbedType = arguments?.getString("ARG_SERIES_SERIES_DUBBEDTYPE")?.ifBlank { null }
            ?: DubbedType.None.toString()
        // The model must be set before getIsFavourite runs, because updateLikeState copies the
        // existing value and leaves a null model null. Both reaction flags start false until the
        // fetch returns.
        viewModel.uiModel.value =
            NextEpisodeUiModel(
                mediaId,
                viewModel.userRepository.isLoggedIn(),
                false,
                false,
                seriesImageUrl,
                seriesCaption,
                episodeDesc,
                dubbedType
            )
        viewModel.timerForShowNextEpisode()
        viewModel.getIsFavourite(mediaId)
    }

    companion object {
        /**
         * qualifiedName is nullable in Kotlin, so the tag is typed String?.
         */
        val TAG: String? = NextEpisodeNavigateFragment::class.qualifiedName

    }
}
