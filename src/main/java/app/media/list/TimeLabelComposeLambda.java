/*
 * Captures a label, a duration value, and hour and minute values, then calls MediaCard.SmallText
 * again with them when invoked with a Composer. It passes the saved flags with bit 0 set through
 * updateChangedFlags.
 */
package app.media.list;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import callbacks.Callback2;
import kotlin.Unit;

public final class TimeLabelComposeLambda implements Callback2 {

    public final String label;
    public final long durationMillis;
    public final int hours;
    public final int changedFlags;
    public final int minutes;

    /**
     * The parameter order differs from the field order: hours, changedFlags, minutes,
     * durationMillis, then label.
     */
    public TimeLabelComposeLambda(
        int hours,
        int changedFlags,
        int minutes,
        long durationMillis,
        String label
    ) {
        this.label = label;
        this.durationMillis = durationMillis;
        this.hours = hours;
        this.changedFlags = changedFlags;
        this.minutes = minutes;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        String label = this.label;
        int hours = this.hours;
        int minutes = this.minutes;
        // SmallText takes minutes after the composer and the flags. This differs from the other
        // calls in this package, where the composer and flags come last.
        MediaCard.SmallText(label, this.durationMillis, hours, composer, changed, minutes);
        return Unit.INSTANCE;
    }
}
