/*
 * Shows a timed media question as a dialog over the player, driven by the question manager of the
 * shared player view model. onCreate reads the question from the arguments and seeds the manager's
 * dismissed, question and remaining-time states. For enabled questions it also builds a fresh
 * countdown timer, and then it marks the question visible. Content collects hasQuestionFlow with
 * the STARTED lifecycle state; while that is true, it opens QuestionScreen with the remaining time
 * and the manager's close and answer handlers. onStop hands the state back to the manager through
 * resetQuestionState.
 */
package com.lanlania.garlador.mobile.fragments.media_question

import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import com.lanlania.garlador.common_app.compose.common.rememberStateGetter
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.extension.collectFlowAsState
import com.lanlania.garlador.common_app.extension.collectStateFlowAsState
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerViewModel
import com.lanlania.garlador.player_common.media_question.models.QuestionDetailModel
import com.lanlania.garlador.utils.time.CallbackCountDownTimer
import dialog.showDialogInFragment
import java.util.concurrent.TimeUnit
import kotlin.coroutines.EmptyCoroutineContext
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import kotlinx.coroutines.flow.update

class MediaQuestionFragment : BaseFragmentAppCompose() {

  companion object {
    val TAG = MediaQuestionFragment::class.qualifiedName
  }

  override fun isAuthRequired(): Boolean = false
  override fun initData() = Unit
  override fun bindEvents() = Unit

  // View model shared with the hosting activity
  private val playerViewModel: VideoPlayerViewModel by lazy {
    getSharedViewModel<VideoPlayerViewModel>(
        null,
        {
          // The activity serves as the view model store owner, so reading playerViewModel while
          // the fragment has no activity throws.
          activity
              ?: throw TypeCastException("null cannot be cast to non-null type android.arch.lifecycle.ViewModelStoreOwner")
        },
        null,
        null
    )
  }

  override fun getViewModel(): VideoPlayerViewModel = playerViewModel
  private var questionModel: QuestionDetailModel? = null

  @Composable
  override fun Content() {
    val hasQuestion = getViewModel().mediaQuestionManager.hasQuestionFlow.collectFlowAsState(
        false,
        LocalLifecycleOwner.current.lifecycle,
        Lifecycle.State.STARTED,
        EmptyCoroutineContext
    )
    // The dialog needs both a true hasQuestion and a question read in onCreate. Without arguments,
    // questionModel stays null and Content returns before showing anything.
    if (hasQuestion.value) {
      val question = questionModel ?: return
      val remainingMillis = getViewModel().mediaQuestionManager.remainingMillisFlow.collectStateFlowAsState()
      showDialogInFragment(
          fragment = this, needsBackFunctionality = true, onDismiss = null,
          isBottomSheet = false,
          content = {
            val onClose = getViewModel().mediaQuestionManager::close
            val onChooseAnswer = getViewModel().mediaQuestionManager::onChooseAnswer
            QuestionScreen(
                remainingMillis.rememberStateGetter(), question,
                onClose,
                onChooseAnswer
            )
          }
      )
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // On API 33 and up the bundle is read through MediaQuestionBundleReader. Older versions read
    // the "MediaInteractionKey" entry with the deprecated getParcelable. A missing question
    // returns early and leaves the manager untouched.
    val question: QuestionDetailModel = if (Build.VERSION.SDK_INT >= 33) {
      arguments?.let { MediaQuestionBundleReader.getQuestionDetail(it) as QuestionDetailModel? }
    } else {
      @Suppress("DEPRECATION")
      arguments?.getParcelable<QuestionDetailModel>("MediaInteractionKey")
    } ?: return
    questionModel = question
    val manager = getViewModel().mediaQuestionManager
    // A question that pauses the player before showing starts as not dismissed; any other question
    // starts as dismissed.
    manager.questionDismissedState.update {
      !question.pausePlayerBefore
    }
    manager.questionState.update {
      question
    }
    if (question.isEnabled) {
      val displayDuration = question.displayDurationInSec
      // Example: displayDurationInSec of 15 gives 15000 ms, which the timer counts down in 100 ms
      // ticks, reporting to questionTimer.
      val timeRemaining = TimeUnit.SECONDS.toMillis(displayDuration)
      manager.remainingMillisState.update { timeRemaining }
      manager.questionTimer.let { timer ->
        timer.timer?.cancel()
        timer.timer = null
        timer.remainingMillis = timeRemaining
        timer.timer = CallbackCountDownTimer(
            millisInFuture = timeRemaining,
            countDownInterval = 100,
            state = timer
        )
        // When the question is already visible, the new timer is created but not started here.
        if (!manager.isQuestionVisible) {
          timer.timer?.start()
        }
      }
    }
    // Runs for disabled questions too, after the state above is set. The page marks the question
    // visible; the manager's onQuestionShown is what opened the page, so calling it again would
    // open another.
    manager.isQuestionVisible = true
  }

  override fun onStop() {
    super.onStop()
    val manager = getViewModel().mediaQuestionManager
    val mQ = questionModel
    val aQ = manager.questionFlow.value
    // Resets only when the manager still holds a question with the same id as this page, so
    // stopping an outdated page leaves a newer question in place.
    if (mQ != null && aQ != null && aQ.id == mQ.id) {
      manager.resetQuestionState(onResume = true)
    }
  }
}
