package sdk.main.core;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Time helpers of the SDK.
 */
public class UtilsTime {

    public static long currentTimestampMs() {
        return System.currentTimeMillis();
    }

    public static Instant getCurrentInstant() {
        return new Instant(currentTimestampMs());
    }

    /**
     * Milliseconds from now to endTime (epoch ms), 0 when it is missing or past.
     */
    public static long calculateRemainingTimeInMillis(Long endTime) {
        if (endTime == null) return 0L;
        return Math.max(0L, endTime - currentTimestampMs());
    }

    /**
     * A moment with the local hour, day of week and time zone offset it fell on.
     */
    public static class Instant {
        public final long timestampMs;
        public final int hour;
        public final int dow;
        public final int tz;

        public Instant(long timestampMs) {
            this.timestampMs = timestampMs;
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timestampMs);
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            dow = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            tz = TimeZone.getDefault().getOffset(timestampMs) / 60000;
        }

        public static Instant get(long timestampMs) {
            return new Instant(timestampMs);
        }
    }
}
