package sdk.main.core

import android.app.Activity
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import sdk.main.core.ext.nowMs

/** Numbers the ScreenData entries in the order they were made. */
internal var screenDataCounter = 0

private val iamScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

/** The scope the in-app message flows run in. */
internal fun getIAMScope(): CoroutineScope = iamScope

private val clock = MutableStateFlow(nowMs)
private var clockJob: Job? = null

/** The current time, updated once a second while clock invalidation runs. */
internal fun getClock(): StateFlow<Long> = clock

internal fun startClockInvalidation() {
    if (clockJob?.isActive == true) return
    clockJob = iamScope.launch {
        while (isActive) {
            clock.value = nowMs
            delay(1000)
        }
    }
}

internal fun stopClockInvalidation() {
    clockJob?.cancel()
    clockJob = null
}

/** Whether activities and fragments are tracked as screens by themselves (Config). */
internal val activityAndFragmentAutoTracking: Boolean
    get() = CoreInternal.sharedInstance().getConfig()?.inAppMessagingActivityAndFragmentAutoTracking ?: false

internal val Activity.screenUnion: ScreenUnion get() = ScreenUnion(this)
internal val Fragment.screenUnion: ScreenUnion get() = ScreenUnion(this)
internal val String.screenUnion: ScreenUnion get() = ScreenUnion(this)
