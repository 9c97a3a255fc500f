package clock

import com.lyft.kronos.internal.ntp.SntpServiceImpl

import config.ClockConfig

import time.TimeReading
import time.TimeSource

class NtpTimeProvider(val service: SntpServiceImpl, config: ClockConfig) : TimeSource {
    override fun getCurrentTime(): Long {
        // Falls back to the device clock when no NTP time is available
        val result = service.a() ?: TimeReading(null, System.currentTimeMillis())
        // On the fallback path this is System.currentTimeMillis(), epoch milliseconds.
        return result.currentTime
    }
}
