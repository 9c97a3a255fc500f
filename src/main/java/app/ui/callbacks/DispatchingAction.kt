/*
 * Runs one of several zero-argument UI callbacks, chosen by the integer branch fixed at
 * construction together with receiver and argument. Each branch casts receiver and argument to the
 * types it needs, so a mismatched pairing fails with a ClassCastException only when invoke runs,
 * not when the object is built. The branches cover web view reload, grid paging bounds, episode
 * playback requests, dialogs, seek-state checks, watch history, story sharing, trailer launch and
 * download-state lookup. Most branches return Unit; branch 1 returns a Pair, branch 6 a Boolean
 * and the fallback a DownloadState?.
 */
package app.ui.callbacks

import android.content.Intent
import android.webkit.WebView

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.n0
import androidx.compose.runtime.n1_2
import androidx.fragment.app.FragmentActivity

import com.garlador.model.MediaPlayerStrategies
import com.lanlania.garlador.common.constant.PlayInfoType
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.dialog.ComposeDialogController
import com.lanlania.garlador.common_app.compose.utils.dialog.DialogTypeKt
import com.lanlania.garlador.common_app.compose.utils.paging.PagingState
import com.lanlania.garlador.mobile.singlepagesapp.kid.MediaDetailKidFragment
import com.lanlania.garlador.mobile.slider_mo.SliderPageItemUIModel
import com.lanlania.garlador.mobile.videoPlayer.SeekDirection
import com.lanlania.garlador.mobile.videoPlayer.SeekState
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity
import com.lanlania.garlador.own_list_mo.kid.watched.WatchHistoryKidFragment
import com.lanlania.garlador.story.StoryActionListener
import com.lanlania.garlador.story.model.StoryUiModel
import app.lambdas.Dismissible
import app.download2.DownloadItemUiModel
import app.download2.DownloadState
import app.episode.model.EpisodeUiModel
import app.di.contracts.DismissListener

import kotlin.Pair

class DispatchingAction(
    val receiver: Any,
    val branch: Int,
    val argument: Any?
) : Function0<Any?> {

    /**
     * The when is the function's expression body, so each branch's last value is what invoke
     * returns.
     */
    override fun invoke(): Any? = when (branch) {
        0 -> {
            val state = receiver as WebViewState
            // Progress and loading are updated before the reload; if the held WebView is null the
            // safe call skips the reload but these two state changes still happen.
            state.progress.setFloatValue(0f)
            state.loading.value = true
            ((argument as n0<*>).getValue() as WebView?)?.reload()
            Unit
        }

        1 -> {
            // Takes the largest getIndex() among the items from i().g(), falling back to 0 when
            // that collection is empty.
            val indexBase = (receiver as LazyGridState).i()
                .g()
                .maxOfOrNull { it.getIndex() } ?: 0

            // Negative values from e() are clamped to 0.
            val maxBase = (receiver as LazyGridState).i().e().coerceAtLeast(0)

            // Count is the larger of the paging list size and maxBase, e.g. a list of 30 with
            // maxBase 45 gives 45, a list of 50 gives 50.
            val count = (argument as PagingState)
                .list
                .size
                .coerceAtLeast(maxBase)

            Pair(indexBase, count)
        }

        // Requests episode play info for the tapped episode's id only; no result is returned here.
        2 -> {
            (receiver as MediaDetailKidFragment)
                .getEpisodesViewModel().
                requestPlayInfo((argument as EpisodeUiModel).id, PlayInfoType.EpisodePlayInfo)
            Unit
        }

        // The dialog is dismissed first; the listener is notified only when M() returns a
        // DismissListener, otherwise nothing further happens.
        3 -> {
            (receiver as Dismissible<*>).dismiss()
            ((argument as MediaDetailKidFragment).M() as? DismissListener)?.onDismiss()
            Unit
        }

        // Reads the current controller from selectCountryCodeDialog and shows a dialog sized by
        // the given window size class.
        4 -> {
            ((receiver as MediaDetailKidFragment).selectCountryCodeDialog.value as ComposeDialogController)
                .show(DialogTypeKt.createDialogType(argument as AppWindowSizeClass, false, null, 7), null)
            Unit
        }

        5 -> {
            (receiver as Function1<SliderPageItemUIModel, Unit>)
                .invoke((argument as SliderPageItemUIModel))
            Unit
        }

        6 -> {
            // The result is true only when the current seek state is a double-tap seek in the
            // receiver's direction; any other state makes the safe cast yield null, and null never
            // equals a direction, so it returns false.
            val state = (argument as n1_2<*>)
                .getValue() as SeekState
            when ((receiver as SeekDirection)) {
                SeekDirection.Forward ->
                    (state as? SeekState.DoubleTapSeeking)
                        ?.direction == SeekDirection.Forward

                SeekDirection.Backward ->
                    (state as? SeekState.DoubleTapSeeking)
                        ?.direction == SeekDirection.Backward
            }
        }

        // History is cleared before the dialog is dismissed.
        7 -> {
            (receiver as WatchHistoryKidFragment).viewModel.clearHistory()
            (argument as Dismissible<*>).dismiss()
            Unit
        }

        8 -> {
            (receiver as Function1<String, Unit>)
                .invoke((argument as String))
            Unit
        }

        9 -> {
            (receiver as StoryActionListener).onShareStory((argument as StoryUiModel))
            Unit
        }

        10 -> {
            // Starts VideoPlayerActivity with the URL and the TRAILER strategy; CLEAR_TOP means an
            // instance already in the task has the activities above it closed rather than stacking
            // a new one on top.
            val activity = receiver as FragmentActivity
            val intent = Intent(activity, VideoPlayerActivity::class.java).apply {
                putExtra("VIDEO_MP4_URL", (argument as String))
                putExtra("VIDEO_Play_STRATEGY", MediaPlayerStrategies.TRAILER)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            activity.startActivity(intent)
            Unit
        }

        else -> (receiver as Function1<Any, Any?>)
            .invoke((argument as DownloadItemUiModel).itemId) as DownloadState?
    }
}
