/*
 * Hosts a Compose screen where a signed-in user can like or dislike a series and pick a related
 * item, and reports back to the hosting activity when it closes. onCreate copies the media id and
 * the related-item list from the fragment arguments into the view model's state before anything is
 * drawn. Content renders that state and sends each user action to onAction. bindEvents watches
 * playInfo, and a next-episode id in it hands a seek to the activity and closes the screen. Each
 * exit path first calls sendRefreshResult so that the activity result says whether the
 * like/dislike state changed.
 */
package com.lanlania.garlador.mobile.fragments.quareZa

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.common.Player
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import app.quareza.QuareZaAction
import com.lanlania.garlador.mobile.fragments.quareZa.model.QuareZaItemUIModel
import com.lanlania.garlador.mobile.fragments.quareZa.ui.QuareZaDimens
import com.lanlania.garlador.mobile.fragments.quareZa.ui.Content
import com.lanlania.garlador.mobile.videoPlayer.PlaybackCallback
import com.lanlania.garlador.mobile.videoPlayer.SeekCallback
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerViewModel
import com.lanlania.garlador.utils.extension.collectLatestLifeCycle
import com.lanlania.garlador.common_app.compose.theme.ApplicationTheme
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.update
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class QuareZaFragment : BaseFragmentAppCompose() {


    /**
     * On the JVM this property's getter would be named getViewModel(), which would clash with the
     * override below, so the getter is renamed.
     */
    @get:JvmName("quareZaViewModel")
    private val viewModel: QuareZaViewModel by viewModel()

    /**
     * Resolved on first use from the hosting activity's scope, so it is the player view model the
     * activity shares; it is null if no activity is attached at that moment.
     */
    private val playerViewModel: VideoPlayerViewModel? by lazy {
        activity?.getViewModel<VideoPlayerViewModel>()
    }

    override fun getViewModel(): QuareZaViewModel = viewModel

    @Composable
    override fun Content() {
        // The State object, not its value, is passed down, so reads happen inside Content, and
        // collection pauses while the lifecycle is below STARTED.
        val state = getViewModel().uiState.collectAsStateWithLifecycle()
        val dimens = remember { QuareZaDimens() }
        ApplicationTheme(this, true) {
            Content(
                Modifier,
                state,
                dimens,
                ::onAction,
            )
        }
    }

    override fun initData() {
        // No-op. Data is already loaded on onCreate
    }

    /**
     * This closes the screen and always returns true. When the shared player has reached
     * STATE_ENDED, an activity implementing PlaybackCallback handles the end itself; otherwise, or
     * when the cast yields null, the back stack is popped.
     */
    override fun isAuthRequired(): Boolean {
        // The result is set before popping so the activity already holds it when this fragment
        // leaves.
        sendRefreshResult()
        if (playerViewModel?.mediaController?.player?.playbackState == Player.STATE_ENDED) {
            (activity as? PlaybackCallback)?.onPlaybackEnded() ?: activity?.supportFragmentManager?.popBackStack()
        } else {
            activity?.supportFragmentManager?.popBackStack()
        }
        return true
    }


    override fun bindEvents() {
        // Only an emission whose nextEpisode has a non-null episodeId acts. It writes the result,
        // asks a SeekCallback activity to seek to that id, then pops, in that order.
        collectLatestLifeCycle(
            viewModel.playInfo,
            block = { playInfo ->
                playInfo?.nextEpisode?.let { seriesUrlKey ->
                    seriesUrlKey.episodeId?.let { value ->
                        sendRefreshResult()
                        (activity as? SeekCallback)?.onSeekTo(value)
                        activity?.supportFragmentManager?.popBackStack()
                    }
                }
            }
        )
    }

    private fun sendRefreshResult() {
        val i = Intent()
        val vm = getViewModel()
        // A logged-out user, or a null pendingState, gives false. Example: pending isLiked=false
        // with current isLiked=true gives true. Equal like and dislike flags give false.
        val isChanged = if (!vm.userRepository.isLoggedIn()) false
        else vm.pendingState?.let { pending ->
            pending.isLiked != vm.mutableUiState.value.isLiked ||
                    pending.isDisliked != vm.mutableUiState.value.isDisliked
        } ?: false
        i.putExtra("RESULT_REFRESH_EPISODE_LIST", isChanged)
        // The result is always RESULT_OK; only the boolean extra varies.
        activity?.setResult(Activity.RESULT_OK, i)
    }


    companion object {
        const val DEFAULT_INDEX = 0

        private val TAG = QuareZaFragment::class.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments
        // -1L only when there is no arguments bundle at all; a bundle without this key makes
        // getLong return 0.
        val id = args?.getLong("ArgsMediaId") ?: -1L

        val items = args
            ?.getParcelableArrayList<QuareZaItemUIModel>("ArgsQuareZaItems")
            ?: emptyList()
        val vm = getViewModel()
        // The like/dislike controls show only if the user was logged in when the fragment was
        // created.
        vm.mutableUiState.update { current ->
            current.copy(
                id = id,
                isLikeDisLikeVisible = vm.userRepository.isLoggedIn(),
                relatedItems = items.toImmutableList(),
            )
        }
        // Called after the state has been seeded above.
        getViewModel().updateLikeDisLikeState()
    }

    fun onAction(action: QuareZaAction) {
        when (action) {
            is QuareZaAction.MediaSelected -> {
                getViewModel().loadPlayInfo(action.model.id)
            }

            QuareZaAction.CloseSelected -> {
                // Close reuses the same exit path, and the returned Boolean is ignored.
                isAuthRequired()
            }

            QuareZaAction.DislikeSelected -> {
                // Like and dislike are not run directly; each is wrapped in an action object and
                // passed to runWhenOnline.
                getViewModel().runWhenOnline(SeriesDislikeAction(getViewModel()))
            }

            QuareZaAction.LikeSelected -> {
                getViewModel().runWhenOnline(SeriesLikeAction(getViewModel()))
            }
        }
    }
}
