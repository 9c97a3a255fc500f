/*
 * Starts the purchase countdown only while timerStarted is false: it cancels any previous ticker,
 * builds a CountdownTicker from remainingTimeMillis and stores it in the timer holder.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import countdown.CountdownTicker
import countdown.TimerHolder

class MediaDetailAdultBodyTimerStart(private val viewModel: MediaDetailViewModel) {

    operator fun invoke() = with(viewModel) {
        if (!purchasableMovieStateHolder.timerStarted) {
            // This cast throws if countDownHolder holds anything but a TimerHolder.
            val timerHolder = countDownHolder.value as TimerHolder
            val remainingTime = purchasableMovieStateHolder.remainingTimeMillis
            val finishedFun =
                MediaDetailViewModelTimerFinished(viewModel)
            // Replace any running countdown with a fresh one
            timerHolder.countDownTimer?.cancel()
            val timer = CountdownTicker(remainingTime, timerHolder, finishedFun)
            timerHolder.countDownTimer = timer
            timer.start()
        }
        // Set after the check, so later calls start no new timer while this stays true.
        purchasableMovieStateHolder.timerStarted = true
    }
}
