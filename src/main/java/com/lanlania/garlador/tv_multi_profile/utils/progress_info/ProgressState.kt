package com.lanlania.garlador.tv_multi_profile.utils.progress_info

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/** What a long step reports: loading, then its result. */
sealed class ProgressInfo {
    class Loading : ProgressInfo()
    sealed class Result : ProgressInfo() {
        object Done : Result()
        object Failed : Result()
    }
}

/** Whether a step is running. */
sealed class ProgressStatus {
    object Idle : ProgressStatus()
    object InProgress : ProgressStatus()
}

/** The step's block ends with one of these. */
class ProgressScope {
    fun success(): ProgressInfo.Result = ProgressInfo.Result.Done
    fun failure(): ProgressInfo.Result = ProgressInfo.Result.Failed
}

/** A step's running state and the reports it sends to the screen. */
class ProgressState {
    val events = Channel<ProgressInfo>(Channel.UNLIMITED)
    val status = MutableStateFlow<ProgressStatus>(ProgressStatus.Idle)
    val eventFlow = events.receiveAsFlow()
}
