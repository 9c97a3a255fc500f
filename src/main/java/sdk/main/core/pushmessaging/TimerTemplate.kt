package sdk.main.core.pushmessaging

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The countdown of a TIMER message: a duration in seconds, or an end time in epoch milliseconds.
 */
@Parcelize
data class TimerTemplate(
    val type: String?,
    val countDownType: CountDownType?,
    val duration: Long?,
    val endTime: Long?,
) : Parcelable
