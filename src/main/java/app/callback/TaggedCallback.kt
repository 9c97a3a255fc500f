/*
 * Forwards calls from several callback interfaces to the object stored in target. Each override
 * casts target to the one type it needs, then passes its arguments on, so a target of the wrong
 * type throws ClassCastException only when that override runs. The tag is read only by g, where it
 * picks one of three scope actions. In t, player time events are turned into calls on a
 * dispatcher's callback, chosen by the enum ordinal of the event.
 */
package app.callback

import ads.AdBreak2
import androidx.compose.ui.graphics.colorspace.e_2
import androidx.compose.ui.graphics.colorspace.i_2
import androidx.compose.ui.graphics.colorspace.p_2
import androidx.media3.common.u_2
import androidx.media3.exoplayer.g0_2
import callbacks.PlayerTimeline
import com.google.firebase.perf.config.RemoteConfigManager
import com.google.gson.JsonIOException
import io.sentry.H1_2
import io.sentry.K_2
import io.sentry.SentryOptions
import io.sentry.W0_2
import io.sentry.android.navigation.SentryNavigationListener
import io.sentry.android.replay.capture.BufferCaptureStrategy
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Ref
import kotlin.text.t_2
import media.PacketReader
import player.model.TimeEventModel
import playback.TimeEventDispatcher

/**
 * Each instance serves one role; target must match the type cast in whichever override is actually
 * called.
 */
class TaggedCallback(val target: Any, val tag: Int) :
    X0.d_2.b_2,
    W0.m_2.a_2,
    i_2,
    Q5.e_2,
    com.google.gson.internal.e_2,
    g0_2.b_2,
    H1_2.a_2,
    W0_2 {
    override fun b(buffer: PacketReader, time: Long) {
        u1.f_2.a(time, buffer, (target as CommentInput).outputs)
    }

    override fun f() {
        SentryOptions.a(target as SentryOptions)
    }

    override fun g(scope: K_2) {
        val t = target
        // The tag picks which scope operation this instance performs.
        when (tag) {
            10 -> {
                val listener = t as SentryNavigationListener
                scope.B(androidx.fragment.app.c_2(listener, scope))
            }
            11 -> {
                val ref = t as Ref.ObjectRef<String?>
                val screen = scope.A()
                // A null from A() writes null into the ref, replacing any earlier value.
                ref.element = if (screen != null) t_2.K0('.', screen, screen) else null
            }
            else -> {
                scope.h((t as BufferCaptureStrategy).c())
            }
        }
    }

    override fun invoke(o: Any?) {
        val player = (o as u_2.c_2)
        player.Q((target as PlayerTimeline).timeline(), 1)
    }

    override fun n(d: Double): Double {
        return e_2.a(target as p_2, d)
    }

    override fun onFailure(e: Exception) {
        RemoteConfigManager.a(target as RemoteConfigManager, e)
    }

    override fun q(): Any {
        // Never returns normally and uses target as the exception message.
        throw JsonIOException(target as String)
    }

    /**
     * The int argument is unused, and any value that is not a TimeEventModel is ignored.
     */
    override fun t(i: Int, o: Any?) {
        if (o is TimeEventModel) {
            val callBack = (target as TimeEventDispatcher).callBack
            val extraValue = o.extraValue
            // Dispatches on the ordinal of the event's TimeEvent.
            when (o.timeEvent.ordinal) {
                0 -> callBack.onStart()
                2 -> callBack.onBuffering()
                3 -> callBack.onRetry()
                4 -> callBack.onError()
                5 -> callBack.onReady()
                6 -> callBack.onSkip()
                // Ordinals 7 through 10 all go to onPlaybackEvent, passing 0, 20, 50 and 80 in
                // turn.
                7 -> callBack.onPlaybackEvent(0)
                8 -> callBack.onPlaybackEvent(20)
                9 -> callBack.onPlaybackEvent(50)
                10 -> callBack.onPlaybackEvent(80)
                11 -> callBack.onPause()
                13 -> callBack.onSubtitleSelected(o)
                // The safe cast turns an extraValue that is not an AdBreak2 into null instead of
                // throwing.
                12 -> callBack.onAdLoaded(extraValue as? AdBreak2)
                14 ->
                    (extraValue as? Long)?.let { time -> callBack.onProgress(time) }
                15 -> callBack.onEnd()
                1 -> callBack.onTrackSelected(o)
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
