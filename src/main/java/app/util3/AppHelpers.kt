/*
 * Bundles many unrelated callback interfaces into one class. Its companion offers stateless
 * helpers for hashing, string building and map filling. An instance's kind, fixed by whichever
 * constructor ran, picks the branch taken in apply and f, while the other overrides behave the
 * same for every kind. Callers must therefore construct with the kind matching the interface they
 * use.
 */
package app.util3

import android.content.Context
import android.content.pm.PackageInfo
import android.database.Cursor
import android.graphics.Color
import android.os.Build
import androidx.compose.animation.core.w_2
import androidx.compose.ui.graphics.colorspace.i_2
import androidx.media3.common.C_2
import androidx.media3.common.z_2
import check.BoundsCheck
import com.google.android.gms.internal.cast.C2_2
import com.google.common.base.Function
import com.google.common.collect.Range
import events.Event
import events.EventSource
import filter.RangeFilter
import io.sentry.SentryOptions
import io.sentry.Z1_2
import io.sentry.android.core.util.a_2
import io.sentry.util.f_2
import java.util.HashMap
import kotlin.l_2
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import media.ListenerList
import media.MediaInfo
import mqtt2.ConnectionInfo
import playback.PlaybackListener
import playback.TrackEntry
import render.RendererHolder
import timing.TimedItem
import work.Task

class AppHelpers : PlatformInfo.Extractor, RangeFilter.Predicate, Function<Any?, Any?>, w_2, i_2,
    ListenerList.Event<Any?>, f_2.a_2<Any?>, a_2.a_3<Any?>, Task.Dispatcher, BoundsCheck.Condition,
    EventSource.Callback
{
    companion object
    {
        // Adds first and second to the C2_2.d result for value; any Int overflow wraps silently.
        fun combineHash(value:Int, first:Int, second:Int):Int
        {
        	return C2_2.d(value) + first +second
        }

        // Adds hashcode_minus_31 to l_2.a of the long, then multiplies, with wrapping Int
        // arithmetic.
        fun combineLongHash(hashcode_minus_31:Int, valueOfLong:Long, multiplier:Int):Int
        {
            return (l_2.a(valueOfLong)+hashcode_minus_31) * multiplier
        }

        fun concat(first:String, second:String):String
        {
            return first+second
        }

        // The builder is mutated, so repeated calls on one sb accumulate text; each call returns a
        // snapshot of everything appended so far.
        fun appendAndBuild(sb:StringBuilder, s:ConnectionInfo, c:Char):String
        {
            sb.append(s)
            sb.append(c)
            return sb.toString()
        }

        fun appendObjectAndBuild(sb:StringBuilder, arg:Any?, c:String):String
        {
            sb.append(arg)
            sb.append(c)
            return sb.toString()
        }

        fun appendCharAndBuild(sb: StringBuilder, s: String, c:Char):String
        {
            sb.append(s)
            sb.append(c)
            return sb.toString()
        }

        // Appends a, b, c and d in argument order before taking the snapshot.
        fun appendFourAndBuild(sb:StringBuilder, a:String, b:String, c:String, d:String):String
        {
            sb.append(a)
            sb.append(b)
            sb.append(c)
            sb.append(d)
            return sb.toString()
        }

        fun newStringBuilder(initialText:String):StringBuilder
        {
            return StringBuilder().append(initialText)
        }

        // Color.rgb forces alpha to 255, so (255, 0, 0) stores -65536 (0xFFFF0000); an existing
        // entry under key is overwritten.
        fun putColor(red:Int, green:Int, blue:Int, map:HashMap<String, Int>, key:String)
        {
            map[key] = Color.rgb(red, green, blue)
        }

        // key is written before key1, so if they are equal the map keeps value1.
        fun putIntPair(value:Int, map:HashMap<String, Int>, key:String, value1: Int, key1:String)
        {
            map[key] = value
            map[key1] = value1
        }

        // Reads field from the flags integer passed as extensionRegistryLite.
        fun getBooleanFlag(field:Flags.BooleanFlagField, extensionRegistryLite:Int, functionName:String):Boolean
        {
            return field[extensionRegistryLite]
        }

        // Computes (start − stop) × fraction + minus; for example, start 10, stop 4, fraction 0.5
        // and minus 1 give 4.
        fun lerp(start:Float, stop:Float, fraction:Float, minus:Float):Float {
            return (start - stop) * fraction + minus
        }

    }

    // Selects which of the merged behaviours this instance performs.
    val kind: Int

    constructor(kind: Int)
    {
        this.kind = kind
    }

    // Each of these constructors only fixes kind (16, 15 or 17) and does not keep its arguments.
    constructor(eventTime: PlaybackListener.EventTime)
    {
        this.kind = 16
    }

    constructor(eventTime: PlaybackListener.EventTime, format: C_2)
    {
        this.kind = 15
    }

    constructor(eventTime: PlaybackListener.EventTime, flag: Boolean)
    {
        this.kind = 17
    }

    // Looks up the app's own PackageInfo with flags 0; any Throwable is swallowed and null is
    // returned.
    override fun a(context: Context): Any?
    {
        var info: PackageInfo? = null
        try
        {
            info = context.packageManager.getPackageInfo(context.packageName, 0)
        }
        catch (ignored: Throwable)
        {
        }
        return info
    }

    // Each kind expects a specific argument type and throws ClassCastException otherwise; kinds
    // without their own branch read z_2.c.
    override fun apply(t: Any?): Any?
    {
        return when(kind)
        {
            1-> {
                // An empty cursor gives false, and one row or more gives true.
                return (t as Cursor).count > 0
            }

            2->
            {
                val item = t as TimedItem
                // Only that exact timeUs value is replaced by 0L; every other value, negative ones
                // included, passes through.
                if (item.timeUs == -9223372036854775807L) 0L else item.timeUs
            }

            19->{
                val range = (t as Range<*>)
                range.lowerBound()
            }

            14->{
                return TrackEntry(t as MediaInfo)
            }

            25->{
                // Returns the simple class name of the unwrapped object rather than of the holder.
                val target = (t as RendererHolder).unwrap()
                target.javaClass.simpleName
            }

            else ->{
                return (t as z_2).c
            }
        }
    }

    // Identity: returns its input unchanged, for example 0.3 yields 0.3.
    override fun b(value: Float): Float
    {
        return value
    }

    // Checks run in order and the first match wins, so a device reporting both television and
    // watch yields "tv". Embedded is checked only on API 26 and above, and "" means no feature
    // matched.
    override fun extract(context: Context): String {
        val sdk: Int = Build.VERSION.SDK_INT
        return if (context.packageManager.hasSystemFeature("android.hardware.type.television")) {
            "tv"
        }
        else if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) {
            "watch"
        }
        else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
            "auto"
        }
        else if (sdk >= Build.VERSION_CODES.O && context.packageManager.hasSystemFeature("android.hardware.type.embedded")) {
            "embedded"
        }
        else {
            ""
        }
    }

    override fun onEvent(event: Event)
    {

    }

    // Kind 21 yields SentryOptions.empty(); every other kind uses Z1_2.a().
    override fun f(): Any?
    {
        return when(kind)
        {
            21-> SentryOptions.empty()

            else-> Z1_2.a()
        }
    }

    // Calls the listener synchronously on the caller's thread.
    override fun dispatch(listener: Task.Listener, task: Task)
    {
        listener.onTask(task)
    }

    // Returns false for any five arguments.
    override fun matches(p0: Int, p1: Int, p2: Int, p3: Int, p4: Int): Boolean
    {
        return false
    }

    // Every branch only checks that listener is a PlaybackListener, throwing ClassCastException
    // otherwise; no method is called on it.
    override fun invoke(listener: Any?)
    {
        when(kind)
        {
            15->{
                listener as PlaybackListener
            }

            16->{
                listener as PlaybackListener
            }

            else->{
                listener as PlaybackListener
            }
        }
    }

    // Sign-preserving sRGB transfer function (encoded value to linear).
    override fun n(x: Double): Double {
        // The magnitude is transformed and the sign restored afterward, so negative inputs mirror
        // positive ones.
        val magnitude = if (x < 0.0) -x else x
        // Example: 0.01 is below 0.04045 and becomes about 0.000774, while −0.5 takes the power
        // branch and becomes about −0.214.
        return Math.copySign(if (magnitude >= 0.04045) Math.pow(0.9478672985781991 * magnitude + 0.05213270142180095, 2.4) else magnitude * 0.07739938080495357, x)
    }
}
