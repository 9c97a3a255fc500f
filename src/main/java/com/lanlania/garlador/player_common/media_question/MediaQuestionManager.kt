/*
 * Shows timed questions during playback for one campaign. fetchInteractionalMedias loads question
 * ids and start times (converted to milliseconds) into pendingQuestions. onPlaybackTick matches
 * the playback position against those times, removes the match and fetches its detail, which
 * becomes a QuestionDetailModel passed to onQuestionShown. Question, dismissal and remaining-time
 * state are exposed as StateFlows, and the timer's tick callback keeps remainingMillisState
 * current. Answering, closing, timer expiry and replacement by a newer question each call
 * resetQuestionState(true) and then onQuestionResumed.
 */
package com.lanlania.garlador.player_common.media_question

import android.util.Log
import com.garlador.model.APIResult
import com.garlador.repository.interactional_media.InteractionalMediaRepository
import com.lanlania.garlador.player_common.media_question.models.Answer
import com.lanlania.garlador.player_common.media_question.models.QuestionDetailModel
import com.lanlania.garlador.utils.time.CallbackCountDownTimer
import com.lanlania.garlador.utils.time.TimerState
import interaction.MediaInteractionItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import app.logging2.CompositeLogger
import text.toDisplayText
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class MediaQuestionManager(
    private val repository: InteractionalMediaRepository,
    private val isFeatureEnabled: () -> Boolean,
    private val coroutineScope: CoroutineScope,
    private val onQuestionResumed: () -> Unit,
    private val onQuestionShown: (QuestionDetailModel) -> Unit,
    val onQuestionDismissed: () -> Unit,
    private val onPauseBefore: () -> Unit,
    private val playerPauseCallback: () -> Unit,
    private val logger: CompositeLogger
) {

    private val isDebug = false
    /**
     * Every tick copies the remaining time into remainingMillisState. On finish, the reset passes
     * onResume = true, so a question with pausePlayerBefore triggers onPauseBefore before playback
     * resumes.
     */
    val questionTimer: TimerState = TimerState().apply {
        onTick = { remaining -> remainingMillisState.value = remaining }
        onFinished = {
            resetQuestionState(true)
            onQuestionResumed()
        }
    }
    var campaignId: Long? = null
    val questionState = MutableStateFlow<QuestionDetailModel?>(null)
    val questionFlow = questionState.asStateFlow()

    val questionDismissedState = MutableStateFlow(true)
    val questionDismissedFlow = questionDismissedState.asStateFlow()

    val remainingMillisState = MutableStateFlow(0L)

    // Remaining time rounded up to whole seconds
    val remainingSecondsFlow = remainingMillisState.map { millis ->
        (millis / 1000) + if (millis % 1000 != 0L) 1 else 0
    }.distinctUntilChanged()

    val remainingMillisFlow = remainingMillisState.asStateFlow()

    /**
     * Questions not yet shown, each with its time in milliseconds. An entry is removed when it
     * triggers and added back if its detail fetch returns an error.
     */
    val pendingQuestions = mutableListOf<MediaInteractionItem>()
    var isPaused = false
    var isQuestionVisible: Boolean = false
    /**
     * Read and cleared by the first onPlaybackTick that finds a matching question.
     */
    var pendingSeekPosition: Long? = null

    val hasQuestionFlow = questionState.map { it != null }

    fun hasActiveQuestion() = questionState.value != null

    /**
     * The list is cleared before the feature and null checks, so a disabled feature or a null
     * campaign leaves it empty. Items with no id or no start time are skipped; a start time of 12
     * seconds becomes 12000 ms. On the 5-second timeout the list stays as cleared.
     */
    suspend fun fetchInteractionalMedias(campaignId: Long?) {
        this.campaignId = campaignId
        pendingQuestions.clear()
        if (!isFeatureEnabled() || campaignId == null) return
        try {
            withTimeout(5000L) {
                val result = repository.getQuestions(campaignId)
                if (result is APIResult.Success) {
                    // Debug message is only built, not logged
                    if (isDebug) "fetchInteractionalMedias: campaignId:${campaignId} questions:${result.data}"
                    // Cleared again so entries added while the request was in flight, such as a
                    // failed detail fetch re-adding its item, do not mix into the new list.
                    pendingQuestions.clear()
                    result.data?.forEach {
                        val id = it.id ?: return@forEach
                        MediaInteractionItem(
                            id = id,
                            time = TimeUnit.SECONDS.toMillis(it.displayStartTimeInSecond?.toLong() ?: return@forEach)
                        ).let { item ->
                            pendingQuestions.add(item)
                        }
                    }
                } else {
                    val message = "fetchInteractionalMedias: failed to fetch questions for campaignId:$campaignId"
                    if (isDebug) Log.d("MIManagerTAG", message)
                    logger.logInfo(message)
                }
            }
        } catch (e: TimeoutCancellationException) {
            val message = "fetchInteractionalMedias: timeout error - campaignId:$campaignId"
            if (isDebug) Log.d("MIManagerTAG", message)
            logger.logInfo(message)
        }
    }

    /**
     * The pausePlayerBefore check must run before questionState is set to null below. It calls
     * onPauseBefore only when a question is present, that question requests it, and onResume is
     * true. The timer is cancelled and both remaining values are zeroed.
     */
    fun resetQuestionState(onResume: Boolean) {
        questionDismissedState.value = true
        if (questionState.value != null && questionState.value!!.pausePlayerBefore && onResume) {
            onPauseBefore()
        }

        questionState.value = null
        questionTimer.timer?.cancel()
        questionTimer.timer = null
        questionTimer.remainingMillis = 0L
        remainingMillisState.value = 0L

    }


    /**
     * The question id is read first because resetQuestionState clears it. The answer is posted in
     * a launched coroutine, so the reset and resume happen at once whatever the result. If either
     * id is missing, nothing is posted and the player-pause callback is not invoked.
     */
    fun onChooseAnswer(answer: Answer) {
        val questionId = questionFlow.value?.id
        val campaignId = this.campaignId
        if (campaignId != null && questionId != null) {
            playerPauseCallback.invoke()
            coroutineScope.launch {
                val result = repository.postAnswer(campaignId, questionId, answer.id)
                if (result is APIResult.Success) {
                    // Debug message is only built, not logged
                    if (isDebug) "onChooseAnswer: successfully sent answer with id:${answer.id} message:${answer.message}"
                } else {
                    val message = "onChooseAnswer: failed to send answer with id:${answer.id} message:${answer.message}"
                    if (isDebug) Log.d("MIManagerTAG", message)
                    logger.logInfo(message)
                }
            }
        }
        resetQuestionState(true)
        onQuestionResumed()
    }

    /**
     * Only the first pending question within 500 ms of currentPosition is considered. For example,
     * take a question at 10000 and a tick at 10300. With a pending seek at 9800, 9800 ≤ 10000 ≤
     * 10300 holds, so it is skipped and stays pending. The seek position is cleared either way.
     * Without a seek, a lastPosition of 9000 (1000 ms away) also skips it.
     */
    fun onPlaybackTick(currentPosition: Long, lastPosition: Long) {
        val question = pendingQuestions
            .firstOrNull { abs(it.time - currentPosition) <= 500L }
            ?: return


        val currentPause = pendingSeekPosition
        val questionTime = question.time

        // Skip questions that fall within 500 ms after a pending seek position
        if (currentPause != null) {
            pendingSeekPosition = null
            if (currentPause <= questionTime &&
                questionTime <= currentPause + 500L
            ) return
        }

        if (abs(questionTime - lastPosition) > 500L) return

        // Removing the question before launching the fetch stops later ticks inside the same
        // window from fetching it again.
        pendingQuestions.remove(question)
        coroutineScope.launch {
            fetchQuestionDetail(question)
        }
    }

    /**
     * If campaignId is null, this returns without re-adding the question, so the question is
     * dropped. The model is null when the detail has no id or no display duration. Options without
     * an id are dropped, and a missing forcePause counts as false.
     */
    private suspend fun fetchQuestionDetail(question: MediaInteractionItem) {
        val campaignId = this.campaignId ?: return
        when (val result = repository.getQuestionDetail(campaignId, question.id)) {
            is APIResult.Success -> {
                // Debug message is only built, not logged
                if (isDebug) "fetchQuestionDetail: id:${question.id}  ${result.data}"
                result.data?.let {
                    val model = it.run {
                        val questionId = id
                        if (questionId == null) null
                        else {
                            displayDurationInSeconds?.let { displayDurationInSeconds ->
                                QuestionDetailModel(
                                    id = questionId,
                                    question = title.toDisplayText(),
                                    answers = options?.filterNotNull()?.mapNotNull { option ->
                                        val optionId = option.id ?: return@mapNotNull null
                                        Answer(
                                            id = optionId,
                                            message = option.title.toDisplayText(),
                                            isEnabled = true
                                        )
                                    } ?: emptyList(),
                                    displayDurationInSec = displayDurationInSeconds.toLong(),
                                    pausePlayerBefore = forcePause ?: false,
                                    isEnabled = true
                                )
                            }
                        }
                    }
                    if (model != null) {
                        // A newer question replaces the active one: the active one is reset and
                        // playback resumed before the new one is shown.
                        if (hasActiveQuestion()){
                            resetQuestionState(true)
                            onQuestionResumed()
                        }
                        onQuestionShown(model)
                    }
                }
            }
            is APIResult.Error -> {
                val message = "fetchQuestionDetail: failed to fetch question detail for ${question.id}"
                if (isDebug) Log.d("MIManagerTAG", message)
                logger.logInfo(message)
                // Adding the question back lets a later tick inside its 500 ms window retry the
                // fetch.
                pendingQuestions.add(question)
            }
        }
    }

    /** Loads the campaign's questions in the background; a null campaign clears them. */
    fun checkCampaign(campaignId: Long?) {
        coroutineScope.launch { fetchInteractionalMedias(campaignId) }
    }

    /** Closes the question shown without an answer and resumes playback. */
    fun close() {
        resetQuestionState(true)
        onQuestionResumed()
    }

    /**
     * Only an active, enabled question gets a new CallbackCountDownTimer. It is built from the
     * saved remainingMillis, with 100 ms and questionTimer as its other arguments, and the old
     * timer is cancelled first. isPaused is cleared even when no question is active.
     */
    fun restartQuestionTimer() {
        if (hasActiveQuestion() && questionState.value?.isEnabled == true) {
            val remaining = questionTimer.remainingMillis
            questionTimer.timer?.cancel()

            questionTimer.timer = null
            questionTimer.remainingMillis = remaining
            CallbackCountDownTimer(remaining, 100L, questionTimer).also { questionTimer.timer = it }.start()
        }
        isPaused = false
    }

}
