/*
 * Bundles many single-method callback interfaces into one class, where the kind given at
 * construction decides what apply and q return and every other override ignores it. apply turns a
 * CrashlyticsReport into UTF-8 JSON bytes for kind 1 and reads field c of a P1.c_2 for any other
 * kind. d parses a JSON object into a K_2, and e rebuilds one of four rating objects from a Bundle
 * with base-36 keys. The companion object holds static string and size helpers that share no state
 * with instances.
 */
package app.adapters

import G6.d_2
import W0.m_2
import io.sentry.util.f_2
import strings.StringConcat
import text.StringHelpers

import androidx.compose.foundation.interaction.k_2
import androidx.compose.ui.graphics.colorspace.i_2
import androidx.fragment.app.Fragment

import com.google.android.exoplayer2.g_2
import com.google.android.exoplayer2.h_2
import com.google.android.exoplayer2.j_2
import com.google.android.gms.internal.measurement.s2_2
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.model.K_2
import com.google.firebase.remoteconfig.RemoteConfigRegistrar
import com.google.gson.internal.e_2

import android.os.Bundle
import android.util.JsonReader

import java.io.IOException
import java.io.StringWriter
import java.nio.charset.Charset
import java.util.ArrayDeque
import java.util.Timer
import java.util.TreeMap

import kotlin.jvm.internal.l_2

import z6.q_2

/**
 * Holds no state but kind; only kind 1 changes apply and only kind 13 changes q.
 */
class MultiAdapter(private val kind: Int) : d_2.a_2<Any?>, A4.d_2<Any?, Any?>, i_2, m_2.a_2<Any?>,
    com.google.android.exoplayer2.a_2.a_3<com.google.android.exoplayer2.a_2>, e_2<Any?>, f_2.a_2<Any?>,
    com.google.common.base.e_2<Any?, Any?>, z6.d_2<Any?> {

    constructor(event: b1.b_2.a_2?, value: Any?, kind: Int) : this(kind)

    /**
     * Both arguments are dropped and kind is always 7, so apply takes the P1.c_2 branch and q
     * returns an ArrayDeque.
     */
    constructor(event: b1.b_2.a_2?, flag: Boolean) : this(7)

    override fun apply(`object` : Any?): Any?{
        return when(kind){

            1-> {
                // Encodes the report as JSON and returns its UTF-8 bytes.
                val crashlyticsReport: CrashlyticsReport = `object` as CrashlyticsReport
                val encoder = d_2.a
                val writer = StringWriter()
                try {
                    val config = encoder.c as S6.d_2
                    val context = S6.e_2(writer, config.a, config.b, config.c, config.d)
                    // g writes the report and i follows it; the flush comes before
                    // writer.toString(), so anything buffered in context.b is pushed out first.
                    context.g(crashlyticsReport)
                    context.i()
                    context.b.flush()
                } catch (e: IOException) {
                }
                // Naming UTF-8 explicitly keeps the bytes independent of the platform default
                // charset.
                writer.toString().toByteArray(Charset.forName("UTF-8"))
            }
            else -> {
                (`object` as P1.c_2).c
            }
        }
    }

    override fun c(q2: q_2): Any? {
        return RemoteConfigRegistrar.a(q2)
    }

    /**
     * Keys may come in any order, a repeated key keeps its last value, and skipValue discards
     * unknown keys together with their values.
     */
    override fun d(reader: JsonReader): Any? {
        reader.beginObject()
        var name = null as String?
        var importance = null as Int?
        var frames = null as F6.e_2?
        while (reader.hasNext()) {
            // MultiFunction(0) is handed to d_2.c; its d method ignores kind and returns
            // d_2.a(reader).
            when (reader.nextName()) {
                "frames" -> frames = d_2.c(reader, MultiFunction(0))
                "name" -> {
                    name = reader.nextString()
                    if (name == null) {
                        throw NullPointerException("Null name")
                    }
                }
                "importance" -> importance = reader.nextInt()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // All missing fields go into one message; an object with only name gives "Missing required
        // properties: importance frames".
        var missing = if (name == null) " name" else ""
        if (importance == null) missing = missing + " importance"
        if (frames == null) missing = StringConcat.concat(missing, " frames")
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        // importance!! cannot fail here, because a null importance has already thrown above.
        return K_2(name, importance!!, frames)
    }

    override fun e(bundle: Bundle): com.google.android.exoplayer2.a_2 {
        // The stored rating type selects which fields are read back from the bundle.
        val ratingType = bundle.getInt(Integer.toString(0, 36), -1)
        val rating: h_2
        // Integer.toString(n, 36) is just "0", "1" or "2"; key "0" holds the type, and any value
        // outside 0..3, including the -1 default, throws.
        if (ratingType != 0) {
            if (ratingType != 1) {
                if (ratingType != 2) {
                    if (ratingType != 3) {
                        throw IllegalArgumentException(StringHelpers.formatWithNumber(31, ratingType, "Unknown RatingType: "))
                    }
                    // The same key is read again and compared, so the value passed to Y4.a_2.b is
                    // always true in this branch.
                    Y4.a_2.b(bundle.getInt(Integer.toString(0, 36), -1) == 3)
                    // Key "1" says whether key "2" was stored; {"0":3,"1":true,"2":false} gives
                    // j_2(false), and a missing "1" gives j_2().
                    rating = if (bundle.getBoolean(Integer.toString(1, 36), false)) {
                        j_2(bundle.getBoolean(Integer.toString(2, 36), false))
                    } else {
                        j_2()
                    }
                } else {
                    Y4.a_2.b(bundle.getInt(Integer.toString(0, 36), -1) == 2)
                    // Count defaults to 5, and -1.0f marks an absent value: {"0":2,"1":10} gives
                    // i_2(10), while adding "2":3.5f gives i_2(10, 3.5f).
                    val count = bundle.getInt(Integer.toString(1, 36), 5)
                    val value = bundle.getFloat(Integer.toString(2, 36), -1.0f)
                    rating = if (value == -1.0f) {
                        com.google.android.exoplayer2.i_2(count)
                    } else {
                        com.google.android.exoplayer2.i_2(count, value)
                    }
                }
            } else {
                Y4.a_2.b(bundle.getInt(Integer.toString(0, 36), -1) == 1)
                // -1.0f, which is also the default when key "1" is missing, selects the
                // no-argument g_2.
                val value = bundle.getFloat(Integer.toString(1, 36), -1.0f)
                rating = if (value == -1.0f) {
                    g_2()
                } else {
                    g_2(value)
                }
            }
        } else {
            Y4.a_2.b(bundle.getInt(Integer.toString(0, 36), -1) == 0)
            rating = if (bundle.getBoolean(Integer.toString(1, 36), false)) {
                com.google.android.exoplayer2.d_2(bundle.getBoolean(Integer.toString(2, 36), false))
            } else {
                com.google.android.exoplayer2.d_2()
            }
        }
        return rating
    }

    override fun f(): Any? {
        // true makes the timer thread a daemon, so that thread does not keep the JVM running.
        return Timer(true)
    }

    /**
     * The cast throws for null and for any object that is not a b1.b_2.
     */
    override fun invoke(obj: Any?) {
        // The listener callbacks behind these kinds do nothing beyond requiring a listener.
        obj as b1.b_2
    }

    override fun n(x: Double): Double {
        return x
    }


    override fun q(): Any? {
       return  when(kind){
           // Each call returns a new collection; ArrayDeque rejects null elements.
           13->TreeMap<Any?, Any?>()
            else->
                ArrayDeque<Any?>()

   }
     }

    companion object {
        @JvmStatic
        fun measurementSizeSum(value: Int, first: Int, second: Int): Int {
            // s2_2.a(value) is added to first and second; Int overflow wraps silently.
            return s2_2.a(value) + first + second
        }

        @JvmStatic
        fun lengthSum(first: Int, second: Int, text: String): Int {
            return text.length + first + second
        }

        @JvmStatic
        fun gridItemValue(item: androidx.compose.foundation.lazy.grid.m_2, paramName: String): Long {
            l_2.h(item, paramName)
            return E.c_2.d(item.a())
        }

        @JvmStatic
        fun createRememberedInteraction(composer: androidx.compose.runtime.i_2): k_2 {
            val interaction = k_2()
            composer.F(interaction)
            return interaction
        }

        @JvmStatic
        fun appendMessage(e: Exception, builder: StringBuilder): String {
            // A null message appends "null"; the builder is changed in place, and its whole
            // content is returned.
            builder.append(e.message)
            return builder.toString()
        }

        @JvmStatic
        fun concatFragment(prefix: String, fragment: Fragment, suffix: String): String {
            return StringBuilder(prefix).append(fragment).append(suffix).toString()
        }

        @JvmStatic
        fun appendBooleanAndChar(builder: StringBuilder, flag: Boolean, c: Char): String {
            // true and 'x' append "truex" after whatever the builder already holds.
            builder.append(flag)
            builder.append(c)
            return builder.toString()
        }
    }
    }
