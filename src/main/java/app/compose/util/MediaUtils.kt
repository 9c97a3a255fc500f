/*
 * Gathers unrelated callbacks behind one class. An integer kind, fixed at construction, picks how
 * e rebuilds an object from a Bundle, while the other overrides behave alike for every kind. The
 * secondary constructors ignore most of their arguments and only set kind to 10, 12 or the given
 * o. The companion holds static helpers: logging a missing cache path, parsing a buffer into a
 * CommentInput, small arithmetic and string builders, a bundle lookup, Compose size modifiers, and
 * the key code conversion that KeyConstants relies on.
 */
package app.compose.util

import android.os.Bundle
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.ui.h_2
import androidx.compose.ui.graphics.colorspace.i_2
import androidx.compose.ui.platform.P0_2
import app.callbacks.ScopeTask
import app.checks.Checks
import app.dimen.DimenComparator
import app.events.PlaybackEventListener
import app.functions.ComposeFunction2
import app.items.IndexedEntry
import app.keys.KeyCodes
import app.layout.ComposeLayoutHelper
import app.listener.ListenerDispatcher
import app.loading.LoadData
import app.loading.LoadInfo
import app.media.BundledMediaInfo
import app.parser.CommentInput
import app.parser.NetworkChecker
import com.google.android.material.textfield.TextInputLayout
import com.google.common.collect.ImmutableList
import io.sentry.F_2
import io.sentry.K_2
import io.sentry.SentryLevel
import io.sentry.W0_2

class MediaUtils(val kind: Int) : com.google.android.exoplayer2.a_2.a_3, i_2, ListenerDispatcher.Event, TextInputLayout.f_2, W0_2, com.google.common.base.e_2 {

    /**
     * eventContext and f are unused; kind becomes 10.
     */
    constructor(eventContext: PlaybackEventListener.EventContext, f: Float) : this(10)
    /**
     * Only o is kept, as kind; eventContext and c are ignored.
     */
    constructor(eventContext: PlaybackEventListener.EventContext, c: Any?, o: Int) : this(o)
    constructor(eventContext: PlaybackEventListener.EventContext, loadInfo: LoadInfo, loadData: LoadData) : this(12)

    /**
     * The cast throws ClassCastException for anything but an IndexedEntry; the index is boxed into
     * a one-element ImmutableList.
     */
    override fun apply(input: Any): Any {
        return ImmutableList.of(Integer.valueOf((input as IndexedEntry).index))
    }


    override fun g(scope: K_2) {
        scope.z(ScopeTask(scope, 6))
    }

    /**
     * The bare cast throws ClassCastException for any argument that is not a
     * PlaybackEventListener.
     */
    override fun invoke(it: Any) {
        // Every kind only requires the argument to be a listener; nothing is forwarded to it.
        it as PlaybackEventListener
    }

    override fun n(d: Double): Double {
        androidx.compose.ui.graphics.colorspace.e_2.a
        return androidx.compose.ui.graphics.colorspace.e_2.c(androidx.compose.ui.graphics.colorspace.e_2.d, d)
    }

    companion object {
        @JvmStatic
        fun checkCacheDirPath(logger: F_2, cacheDirPath: String?): Boolean {
            // Null and the empty string both fail; a path made only of spaces passes because only
            // emptiness is tested.
            if (cacheDirPath == null || cacheDirPath.isEmpty()) {
                logger.i(SentryLevel.INFO, "No cached dir path is defined in options.")
                return false
            }
            return true
        }

        @JvmStatic
        fun readAllEntries(parser: NetworkChecker, buffer: ByteArray, length: Int): CommentInput {
            // Each entry the parser reports through the callback is appended in order; only the
            // first length bytes of buffer, from offset 0, are parsed.
            val builder = ImmutableList.builder<Any>()
            parser.parse(buffer, 0, length, NetworkChecker.Options.DEFAULT) { builder.add(it) }
            return CommentInput(builder.build())
        }

        @JvmStatic
        fun roundScaledSum(offsetX: Float,left:Float,top:Float):Int{
            var vX = offsetX

            vX += left

            vX *= top
            return Math.round(vX)
        }

        @JvmStatic
        fun hashWithSeed(top:Int,bottom:Int,s:String):Int{
            var vX = top
            vX += s.hashCode()
            vX *= bottom
            return vX
        }

        @JvmStatic
        fun applyLayoutModifier(receiver: h_2.a_2, leftTextTop: Float, leftTextOccupied: androidx.compose.runtime.h_2,rightTextOccupied: h_2.a_2,rightTextOccupied2: Float):h_2{
            ComposeLayoutHelper.render(
            leftTextOccupied, SizeKt.f(leftTextTop, receiver))

            return SizeKt.e(rightTextOccupied2, rightTextOccupied)
        }

        @JvmStatic
        fun getBundleValue(bundle: Bundle, key0:String?,key1:String,key2:String?,key:String?):Any?{
            return bundle[key]
        }

        @JvmStatic
        fun joinWithSeparators(top:Int,bottom:Int,key:Int,s:String?,key2:String?):String {
            val vX = java.lang.StringBuilder(top)
            vX.append(s)
            vX.append(bottom)
            vX.append(key2)
            vX.append(key)
            return vX.toString()
        }

        @JvmStatic
        fun appendInt(key:Int, prefix:String):String {
            // Yields prefix followed by key, for example "id" and 5 give "id5".
            val vX = java.lang.StringBuilder(prefix)
            vX.append(key)
            return vX.toString()
        }

        @JvmStatic
        fun concat3(suffix:String, center:String?, prefix:String?):String {
            val vX = java.lang.StringBuilder(suffix)
            vX.append(center)
            vX.append(prefix)
            return vX.toString()
        }

        @JvmStatic
        fun putFloatValue(key:Float, context:P0_2, value:String) {
            context.c(value, DimenComparator(key))
        }

        @JvmStatic
        fun validateAll(v1:Int,v2:Int,v3:Int,v4:Int,v5:Int) {
            KeyCodes.keyOf(v1)
            KeyCodes.keyOf(v2)
            KeyCodes.keyOf(v3)
            KeyCodes.keyOf(v4)
            KeyCodes.keyOf(v5)
        }

        @JvmStatic
        fun invokeWithToggles(v:Int,c:ComposeFunction2,composer: androidx.compose.runtime.i_2,toggle:Boolean,previousSelection:Boolean) {
            c.invoke(composer, v)

            composer.V(toggle)
            composer.V(previousSelection)
            }
        }



    /**
     * Kind 2 rebuilds a BundledMediaInfo from the keys "0" to "3", which Integer.toString(n, 36)
     * produces for single digits. Missing ints default to -1 and a missing byte array to null.
     */
    override fun e(bundle: Bundle): com.google.android.exoplayer2.a_2 {
        return when(kind) {
            2 ->{
                val itemScope = BundledMediaInfo(bundle.getInt(Integer.toString(0, 36), -1), bundle.getInt(Integer.toString(1, 36), -1), bundle.getInt(
                    Integer.toString(2, 36), -1), bundle.getByteArray(Integer.toString(3, 36)))
                itemScope }
            else ->{
                // Every other kind passes to Checks.checkArgument whether key "0" holds 0; a
                // missing key reads -1 and fails that test. Key "1" then chooses the d_2
                // constructor that takes the key "2" boolean, and both booleans default to false.
                Checks.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 0)
                if (bundle.getBoolean(
                        Integer.toString(1, 36),
                        false
                    )
                ) com.google.android.exoplayer2.d_2(
                    bundle.getBoolean(
                        Integer.toString(
                            2,
                            36
                        ), false
                    )
                ) else com.google.android.exoplayer2.d_2()
            }
        }

    }
}
