/*
 * Adapts one target object to many unrelated callback interfaces at once. Each override casts
 * target to the type its callback needs, so a mismatched target throws ClassCastException only
 * when that callback runs; kind matters only in invoke.
 */
package callbacks

import androidx.compose.ui.graphics.colorspace.p_2
import androidx.fragment.app.SpecialEffectsController
import androidx.media3.common.F_2
import common.ScopeEntry
import components.ComponentContainer
import components.ComponentFactory
import extractor.SampleSeeker
import extractor.StreamInfo
import io.sentry.K_2
import io.sentry.V0_2
import io.sentry.W0_2
import io.sentry.android.core.internal.gestures.SentryGestureListener
import playback.ListenerSet
import playback.MathUtil

class ActionDispatcher(private val target: Any?, private val kind: Int) :
    ListenerSet.Event,
    androidx.compose.ui.graphics.colorspace.i_2,
    androidx.core.os.c_2.a_2,
    com.google.android.material.internal.g_2,
    W0_2,
    V0_2.a_2,
    SampleSeeker.TimeConverter,
    ComponentFactory {

    /**
     * Scales value by sampleRate over one million, then clamps the result to the range 0 through
     * totalSamples - 1. For example, 500000 at 44100 gives 22050, and a negative value gives 0.
     */
    override fun toTargetTime(value: Long): Long {
        val obj = target as StreamInfo
        val maxPosition = value * obj.sampleRate / 1000000L
        val duration = obj.totalSamples
        return MathUtil.constrain(maxPosition, 0L, duration - 1L)
    }

    /**
     * The incoming entry is ignored, and a fresh ScopeEntry(8, 0) is passed to the scope instead.
     */
    override fun b(entry: ScopeEntry) {
        val scope = target as K_2
        val log = ScopeEntry(8, 0.toByte())
        scope.n(log)
    }

    override fun create(container: ComponentContainer): Any? =
        target

    override fun g(scope: K_2) {
        val self = target as SentryGestureListener
        scope.B(io.sentry.android.core.internal.gestures.c_2(self, scope))
    }

    override fun invoke(o: Any?) {
        val recipient = o as androidx.media3.common.u_2.c_2
        // Kind 0 sends the timeline's eventInfo to F; every other kind casts target to F_2 and
        // calls a.
        when (kind) {
            0 -> recipient.F((target as PlayerTimeline).eventInfo)
            else -> recipient.a(target as F_2)
        }
    }

    override fun n(d: Double): Double {
        val crossSpace = target as p_2
        return androidx.compose.ui.graphics.colorspace.e_2.d(crossSpace, d)
    }

    override fun onCancel() {
        val controller = target as SpecialEffectsController.Operation
        controller.a()
    }
}
