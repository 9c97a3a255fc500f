/*
 * Bundles many single-method callback interfaces into one class; only apply looks at kind. For
 * kind 1, apply turns a V0.a_2 into a Bundle, and for any other kind it returns a Guava Range's
 * lower bound. The other overrides each delegate to one call, rebuild a type-3 rating from a
 * Bundle, or apply a piecewise power curve to a double. The companion object holds static helpers
 * for string building, unsigned comparison, layer creation and reflection, with no shared state.
 */
package app.adapters

import G6.d_2
import app.platform.PackageFlagsHelper

import W0.h_2
import W0.m_2
import W0.n_2

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Spanned
import android.util.JsonReader

import androidx.compose.ui.graphics.colorspace.i_2
import androidx.compose.ui.node.Owner
import androidx.compose.ui.node.Q_2

import com.google.ads.interactivemedia.v3.internal.blh
import com.google.common.base.e_2
import com.google.common.collect.Range

import io.sentry.SentryOptions
import io.sentry.Session
import io.sentry.V0_2
import io.sentry.util.f_2

import java.io.ByteArrayOutputStream
import java.util.ArrayList
import java.util.concurrent.ConcurrentSkipListMap

import kotlin.g_2
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.l_2
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

import q2.j_2

import z6.q_2

class MultiFunction(private val kind : Int) : d_2.a_2<Any?>, e_2<Any?, Any?>, z6.d_2<Any?>, i_2, m_2.a_2<Any?>,
    com.google.android.exoplayer2.a_2.a_3<com.google.android.exoplayer2.a_2>, com.google.gson.internal.e_2<Any?>,
    V0_2.b_2, f_2.a_2<Any?>, io.sentry.android.core.util.a_2.a_3<Any?>, h_2<Any?>, j_2.e_2 {

    /**
     * The event is dropped and kind is always 16, so apply takes the Range branch.
     */
    constructor(event: b1.b_2.a_2?) : this(16)

    constructor(event: b1.b_2.a_2?, value: Int, kind: Int) : this(kind)

    override fun a(context: Context?): Any? {
        // Returns null for a null context and for any Throwable thrown by the package lookup.
        return try {
            context?.packageManager?.getPackageInfo(
                context.packageName,
                PackageFlagsHelper.packageFlags()
            )
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Calls release on the b field of the given n_2.b_2; a null or a wrong type fails the cast
     * first.
     */
    override fun accept(`object` : Any?) {
        (`object` as androidx.media3.exoplayer.source.n_2.b_2).b.release()
    }

    override fun apply(obj: Any?): Any? {

        // Any kind other than 1, including 0 and 16, takes the Range branch, and Guava's
        // lowerBound throws IllegalStateException for a range with no lower bound.
        return when(kind){
            1 -> {
                val obj2: V0.a_2 = obj as V0.a_2
                val bundle = Bundle()
                val binderInnerBase: CharSequence? = obj2.a
                if (binderInnerBase != null) {
                    bundle.putCharSequence(V0.a_2.r, binderInnerBase)
                    // Spans are collected only when the text is Spanned; plain CharSequence text
                    // is stored without them.
                    if (binderInnerBase is Spanned) {
                        // Each supported span is stored as a bundle tagged with its span type.
                        val list = ArrayList<Bundle>()
                        // Each span class goes to V0.c_2.a with its own type number: f_2 is 1, g_2
                        // is 2, d_2 is 3 with a null extra bundle, and h_2 is 4.
                        for (span in binderInnerBase.getSpans(0, binderInnerBase.length, V0.f_2::class.java)) {
                            val spanBundle = Bundle()
                            spanBundle.putString(V0.f_2.c, span.a)
                            spanBundle.putInt(V0.f_2.d, span.b)
                            list.add(V0.c_2.a(binderInnerBase, span, 1, spanBundle))
                        }
                        for (span in binderInnerBase.getSpans(0, binderInnerBase.length, V0.g_2::class.java)) {
                            val spanBundle = Bundle()
                            spanBundle.putInt(V0.g_2.d, span.a)
                            spanBundle.putInt(V0.g_2.e, span.b)
                            spanBundle.putInt(V0.g_2.f, span.c)
                            list.add(V0.c_2.a(binderInnerBase, span, 2, spanBundle))
                        }
                        val spans = binderInnerBase.getSpans(0, binderInnerBase.length, V0.d_2::class.java)
                        for (span in spans) {
                            list.add(V0.c_2.a(binderInnerBase, span, 3, null))
                        }
                        for (span in binderInnerBase.getSpans(0, binderInnerBase.length, V0.h_2::class.java)) {
                            val spanBundle = Bundle()
                            spanBundle.putString(V0.h_2.b, span.a)
                            list.add(V0.c_2.a(binderInnerBase, span, 4, spanBundle))
                        }
                        // When no span matched, the list key is left out rather than stored empty.
                        if (list.isNotEmpty()) {
                            bundle.putParcelableArrayList(V0.a_2.s, list)
                        }
                    }
                }
                bundle.putSerializable(V0.a_2.t, obj2.b)
                bundle.putSerializable(V0.a_2.u, obj2.c)
                bundle.putFloat(V0.a_2.x, obj2.e)
                bundle.putInt(V0.a_2.y, obj2.f)
                bundle.putInt(V0.a_2.z, obj2.g)
                bundle.putFloat(V0.a_2.A, obj2.h)
                bundle.putInt(V0.a_2.B, obj2.i)
                bundle.putInt(V0.a_2.C, obj2.n)
                bundle.putFloat(V0.a_2.D, obj2.o)
                bundle.putFloat(V0.a_2.E, obj2.j)
                bundle.putFloat(V0.a_2.F, obj2.k)
                bundle.putBoolean(V0.a_2.H, obj2.l)
                bundle.putInt(V0.a_2.G, obj2.m)
                bundle.putInt(V0.a_2.I, obj2.p)
                bundle.putFloat(V0.a_2.J, obj2.q)
                val bitmap = obj2.d
                if (bitmap != null) {
                    val stream = ByteArrayOutputStream()
                    // PNG is lossless, so the quality argument 0 has no effect; compress's boolean
                    // result goes to W0.a_2.e.
                    W0.a_2.e(bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream))
                    bundle.putByteArray(V0.a_2.w, stream.toByteArray())
                }
                bundle

            }
            else -> {
                (obj as Range<*>).lowerBound()
            }

        }
    }

    override fun g(target: j_2.d_2, item: j_2) {
        target.b(item)
    }

    override fun b(session: Session?) {

    }

    override fun c(container: q_2): Any {
        // Context comes from container.c and V6.c_2 from container.A, and a new heartbeat a_2 is
        // built on every call.
        return com.google.firebase.heartbeatinfo.a_2(container.c(Context::class.java), container.A(V6.c_2::class.java))
    }

    override fun d(reader: JsonReader): Any? {
        return d_2.a(reader)
    }

    override fun e(bundle: Bundle): com.google.android.exoplayer2.a_2 {
        // Handles only rating type 3, in the same way as the type-3 branch of MultiAdapter.e.
        Y4.a_2.b(bundle.getInt(Integer.toString(0, 36), -1) == 3)
        return if (bundle.getBoolean(Integer.toString(1, 36), false)) {
            com.google.android.exoplayer2.j_2(bundle.getBoolean(Integer.toString(2, 36), false))
        } else {
            com.google.android.exoplayer2.j_2()
        }
    }

    override fun f(): Any {
       return SentryOptions.b()
    }

    override fun n(d: Double): Double {
        // Piecewise transfer function applied to the magnitude; the sign of the input is kept.
        var magnitude = if (d < 0.0) -d else d
        val divisor: Double
        // Above 0.0031308049535603718 the result is (m^0.41666… − 0.0521327) / 0.9478673, and
        // below it m / 0.0773994; 1.0 gives 1.0, and −0.001 gives about −0.01292.
        if (magnitude >= 0.0031308049535603718) {
            magnitude = Math.pow(magnitude, 0.4166666666666667) - 0.05213270142180095
            divisor = 0.9478672985781991
        } else {
            divisor = 0.07739938080495357
        }
        // copySign restores the sign of d, so n(−x) equals −n(x).
        return Math.copySign(magnitude / divisor, d)
    }

    override fun q() : Any?{
        // Without a comparator, the keys of this map must be mutually Comparable.
        return ConcurrentSkipListMap<Any?, Any?>()
    }

    override fun invoke(`object` : Any?) {
        // The listener callbacks behind these kinds do nothing beyond requiring a listener.
        `object` as b1.b_2
    }

    companion object {
        @JvmStatic
        fun createLayer(
            owner: Owner,
            function: dc.p_2,
            callback: dc.a_2,
            layer: androidx.compose.ui.graphics.layer.b_2?,
            flag: Boolean,
            defaultsMask: Int
        ): Q_2 {
            // A defaultsMask with bit value 4 replaces layer with null, and bit value 8 replaces
            // flag with false; a mask of 12 passes null and false.
            return owner.a(
                function,
                callback,
                if ((defaultsMask and 4) != 0) null else layer,
                if ((defaultsMask and 8) != 0) false else flag
            )
        }

        @JvmStatic
        fun sumOfFour(first: Int, second: Int, third: Int, fourth: Int): Int {
            // Int overflow wraps silently: Int.MAX_VALUE, 1, 0, 0 gives Int.MIN_VALUE.
            return first + second + third + fourth
        }

        // Compares the two values as unsigned longs.
        @JvmStatic
        fun compareUnsigned(first: Long, second: Long): Int {
            // Flipping the sign bit maps unsigned order onto signed order: −1 becomes
            // Long.MAX_VALUE and 1 becomes Long.MIN_VALUE + 1, so comparing −1 with 1 returns 1.
            return java.lang.Long.compare(first xor Long.MIN_VALUE, second xor Long.MIN_VALUE)
        }

        @JvmStatic
        fun concatFive(first: String, second: String, third: String, fourth: String, fifth: String): String {
            return StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString()
        }

        @JvmStatic
        fun appendThreeToString(builder: StringBuilder, first: String, second: String, third: String): String {
            // Changes the builder in place and returns its whole content, not only the three
            // strings.
            builder.append(first)
            builder.append(second)
            builder.append(third)
            return builder.toString()
        }

        @JvmStatic
        fun builderOf(first: String, second: String): StringBuilder {
            // Returns the builder itself rather than a String.
            return StringBuilder().append(first).append(second)
        }

        @JvmStatic
        fun builderOfThree(first: String, second: String, third: String): StringBuilder {
            return StringBuilder(first).append(second).append(third)
        }

        @JvmStatic
        fun newObjectRef(result: Any?): Ref.ObjectRef<Any?> {
            // g_2.b is called on result before a new ObjectRef is made; the element of the
            // returned ref starts as null.
            g_2.b(result)
            return Ref.ObjectRef<Any?>()
        }

        @JvmStatic
        fun mutableProperty(
            owner: Class<*>,
            name: String,
            signature: String,
            flags: Int,
            factory: kotlin.jvm.internal.p_2
        ): kotlin.reflect.j_2 {
            // factory turns the MutablePropertyReference1Impl built from the four descriptors into
            // the returned reference.
            return factory.mutableProperty1(MutablePropertyReference1Impl(owner, name, signature, flags))
        }

        @JvmStatic
        fun childName(identifier: String, parent: FqName, description: String): FqName {
            val child = parent.child(Name.identifier(identifier))
            // l_2.g is called with the child name and description before the child is returned.
            l_2.g(child, description)
            return child
        }

        @JvmStatic
        fun logConcatenated(first: String, second: String, tag: String) {
            // first and second are joined before logging, so "a" and "b" log "ab" under tag.
            n_2.f(tag, StringBuilder(first).append(second).toString())
        }

        @JvmStatic
        fun appendThree(builder: StringBuilder, first: String, second: String, third: String) {
            builder.append(first)
            builder.append(second)
            builder.append(third)
        }

        @JvmStatic
        fun internalSizeSum(value: Int, first: Int, second: Int, third: Int): Int {
            return blh.w(value) + first + second + third
        }
    }
}
