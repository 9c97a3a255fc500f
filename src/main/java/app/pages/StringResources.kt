/*
 * Collects unrelated helpers: numeric interpolation and cube roots, packed-long rect math, map
 * chunking, color and escape-string formatting, Compose resource, text-style and animation-state
 * builders, exception factories and a package signature check. Each helper is a @JvmStatic member
 * of the companion object, so Java callers reach them as static methods, and the companion holds
 * no fields, so calls share no state. The Composable helpers read composition locals and must run
 * inside a composition. The file-level suppression lets the code reach library members Kotlin
 * marks internal, such as ListBuilder, AndroidCanvas.internalCanvas and the full AnimationState
 * constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pages

import android.content.ComponentCallbacks
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import androidx.annotation.StringRes
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.autofill.AndroidContentType
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.graphics.AndroidCanvas
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color as ComposeColor
import app.ui.compose.ColorSchemeSelector
import app.ui.compose.ResourceTextStyles

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.auth.zzef
import com.garlador.repository.menu.model.MenuDataModel
import com.lanlania.garlador.common.constant.FilterType
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonColors

import geometry.FloatBounds
import layout.IntBounds
import menu.MenuModel
import resources.currentResources
import vectors.Vector2

import io.sentry.hints.l_2
import io.sentry.internal.eventprocessor.a_2

import java.io.ByteArrayInputStream
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

import kotlin.collections.builders.ListBuilder
import kotlin.time.DurationUnit

import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttSecurityException

import org.koin.core.Koin
import org.koin.core.KoinComponent
import org.koin.core.context.GlobalContext

/**
 * Assorted static helpers: math, formatting, collections, Compose resources and platform checks.
 */
open class StringResources : l_2 {

    companion object {

        // ---------------------------------------------------------------------------
        // Numeric helpers
        // ---------------------------------------------------------------------------

        /** Linear interpolation between [start] and [stop]. */
        @JvmStatic
        fun lerp(start: Float, stop: Float, fraction: Float): Float =
            start * (1 - fraction) + stop * fraction

        /**
         * Only the scaled difference is rounded, so start comes back exactly at fraction 0. For
         * fraction 0.25, start 10 and stop 20, the difference 10 scales to 2.5, Math.round gives
         * 3, and the result is 13. Fractions outside 0..1 extrapolate.
         */
        @JvmStatic
        fun lerpInt(fraction: Float, start: Int, stop: Int): Int =
            start + Math.round((stop - start).toDouble() * fraction).toInt()

        // ---------------------------------------------------------------------------
        // singletonList helper
        // ---------------------------------------------------------------------------

        /** Returns an immutable java.util.List containing only [element]. */
        @JvmStatic
        fun <T> singletonList(element: T): List<T> = Collections.singletonList(element)

        // ---------------------------------------------------------------------------
        // Offset helpers
        // ---------------------------------------------------------------------------

        @JvmStatic
        fun Vector2.subtractOffset(offset: Vector2): Vector2 =
            Vector2(x - offset.x, y - offset.y)

        // ---------------------------------------------------------------------------
        // Collection chunking
        // ---------------------------------------------------------------------------

        /**
         * Passes the entries of [map] to [action] in chunks of at most 999 entries.
         */
        @JvmStatic
        fun forEachChunk(map: HashMap<Any, Any?>, action: (HashMap<Any, Any?>) -> Unit) {
            // A single map is reused for every chunk, and 999 is also its initial capacity. For
            // example, 2000 entries produce calls with 999, 999 and 2 entries.
            val chunk = HashMap<Any, Any?>(999)
            var index = 0
            for (key in map.keys) {
                chunk[key] = map[key]
                index++
                if (index == 999) {
                    action(chunk)
                    // Clearing runs only after action returns, so the callback sees a full chunk,
                    // but any reference it kept to the map is emptied here; action must copy what
                    // it needs.
                    chunk.clear()
                    index = 0
                }
            }
            // Flushes the remainder. An empty map, or one whose size is an exact multiple of 999,
            // makes no call here.
            if (index > 0) action(chunk)
        }

        /**
         * Each edge is rounded on its own with Math.round, so halves go up: a left of 1.5 becomes
         * 2 and -1.5 becomes -1. The integer width can therefore differ by one from the rounded
         * float width.
         */
        @JvmStatic
        fun FloatBounds.toRoundedRect(): IntBounds =
            IntBounds(
                Math.round(left),
                Math.round(top),
                Math.round(right),
                Math.round(bottom)
            )

        // ---------------------------------------------------------------------------
        // String helpers
        // ---------------------------------------------------------------------------

        @JvmStatic
        @Composable
        @ReadOnlyComposable
        fun resolveString(@StringRes resId: Int, vararg formatArgs: Any): String =
            currentResources().getString(resId, *formatArgs)

        /**
         * Returns the raw string for resId without formatting, so any format specifiers in it are
         * left as written.
         */
        @JvmStatic
        @Composable
        @ReadOnlyComposable
        fun resolveString(@StringRes resId: Int): String =
            currentResources().getString(resId)

        // ---------------------------------------------------------------------------
        // Array helpers
        // ---------------------------------------------------------------------------

        @JvmStatic
        fun <T> clearArrayElement(index: Int, array: Array<T?>) {
            // An index at or beyond the array size is ignored, while a negative index still throws
            // ArrayIndexOutOfBoundsException.
            if (index < array.size) array[index] = null
        }

        // ---------------------------------------------------------------------------
        // Color helpers
        // ---------------------------------------------------------------------------

        @JvmStatic
        fun Int.toRgba(): String = String.format(
            Locale.US, "rgba(%d,%d,%d,%.3f)",
            Color.red(this), Color.green(this), Color.blue(this), Color.alpha(this) / 255.0
        )

        /**
         * Uses the system display density rather than that of any particular context, and
         * truncates toward zero: 10 at density 2.75 gives 27.5, returned as 27.
         */
        @JvmStatic
        fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

        // ---------------------------------------------------------------------------
        // Event processor list helper
        // ---------------------------------------------------------------------------

        /** Returns a list with one null entry per (non-null) element of [list]. */
        @JvmStatic
        fun getScopeList(list: CopyOnWriteArrayList<a_2?>?): CopyOnWriteArrayList<a_2?> {
            // The result is built in a plain list and copied once into the CopyOnWriteArrayList,
            // instead of copying the backing array on every add.
            val copy = ArrayList<a_2?>()
            if (list != null) {
                for (item in list) {
                    // Each element is asserted non-null, so a null element throws
                    // NullPointerException and nothing is returned. The element itself is never
                    // stored.
                    item!!
                    copy.add(null)
                }
            }
            // A null input yields an empty list; an input with three elements yields three nulls.
            return CopyOnWriteArrayList(copy)
        }

        // ---------------------------------------------------------------------------
        // Signature helpers
        // ---------------------------------------------------------------------------

        /**
         * Returns whether Bazaar is installed and every signer of its package carries the
         * expected public key.
         */
        @JvmStatic
        fun isBazaarSignatureValid(context: Context): Boolean {
            // This first lookup passes no flags and only tests that the package is installed. Any
            // exception becomes null, and the method then returns false.
            val bazaar = try {
                context.packageManager.getPackageInfo("com.farsitel.bazaar", 0)
            } catch (e: Exception) {
                null
            } ?: return false

            // From API 28 the signers come from SigningInfo; older releases use the deprecated
            // signatures field requested with GET_SIGNATURES.
            val signatures: Array<Signature> =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // Unlike the first lookup, this one is not wrapped in a try, so an exception
                    // raised here reaches the caller.
                    val signingInfo = context.packageManager
                        .getPackageInfo("com.farsitel.bazaar", PackageManager.GET_SIGNING_CERTIFICATES)
                        .signingInfo
                    // apkContentsSigners lists the certificates that signed the current APK
                    // contents, not earlier entries of a signing history.
                    signingInfo.apkContentsSigners
                } else {
                    @Suppress("DEPRECATION")
                    context.packageManager
                        .getPackageInfo("com.farsitel.bazaar", PackageManager.GET_SIGNATURES)
                        .signatures
                }

            // all returns true for an empty signer array. Otherwise every signer's key must match,
            // and a single mismatch gives false.
            return signatures.all { sig ->
                val certStream = ByteArrayInputStream(sig.toByteArray())
                val cert = CertificateFactory.getInstance("X509").generateCertificate(certStream)
                    as X509Certificate
                // Only the encoded public key is compared, not the whole certificate, so a
                // re-issued certificate carrying the same key still matches.
                val pubKey = cert.publicKey.encoded
                val builder = StringBuilder(pubKey.size * 2)
                // Each key byte becomes two uppercase hex digits, with colons between bytes and
                // none at the end.
                pubKey.forEachIndexed { index, b ->
                    var hex = Integer.toHexString(b.toInt())
                    // Integer.toHexString sign-extends negative bytes: -128 gives ffffff80, which
                    // is cut to its last two digits, 80. A byte of 5 gives 5, which is padded to
                    // 05.
                    hex = when {
                        hex.length == 1 -> "0$hex"
                        hex.length > 2  -> hex.substring(hex.length - 2)
                        else            -> hex
                    }
                    builder.append(hex.uppercase(Locale.US))
                    if (index < pubKey.size - 1) builder.append(':')
                }
                "30:82:01:20:30:0D:06:09:2A:86:48:86:F7:0D:01:01:01:05:00:03:82:01:0D:00:30:82:01:08:02:82:01:01:00:DE:99:07:76:6B:F9:93:30:EE:58:01:57:4A:68:5A:EB:97:42:8C:BF:FB:3F:CF:CA:1A:7C:92:73:DE:41:AE:F4:FB:98:2F:A2:60:19:53:60:04:39:58:89:0B:8C:EB:51:6F:48:49:F5:61:56:F5:11:C0:8F:0F:75:9E:2F:D2:7C:CC:52:E5:46:DD:14:13:C5:58:8B:3B:18:70:98:7F:F5:70:73:49:11:11:11:44:27:84:BE:67:C6:A2:B1:2E:83:CE:F4:2A:72:ED:C0:FD:59:DF:16:73:75:EB:C4:D7:91:74:0B:20:3B:67:10:44:41:C0:FE:3C:B5:4F:DF:7F:98:92:36:C8:9E:AC:77:5B:71:A4:42:0C:95:D9:DC:3A:6D:6C:6D:2B:22:69:98:53:A2:1F:01:21:08:7B:1D:D1:B8:18:83:9A:72:46:FC:0B:26:02:DF:DE:4C:F4:73:87:6A:05:FF:FA:35:29:C9:A0:A0:B1:B2:0E:1F:84:64:53:E1:58:D7:E5:E5:C7:99:7F:81:85:33:1A:26:F0:BC:27:FD:72:17:F3:95:D2:50:12:1A:10:33:69:C2:C3:4A:83:00:68:FD:8A:5D:66:0B:73:F0:0D:90:44:64:02:BF:C2:B2:AC:2C:39:9E:6C:81:09:8A:35:49:5F:91:F7:0B:4C:F3:02:01:03" ==
                    builder.toString()
            }
        }

        // ---------------------------------------------------------------------------
        // Escape seq helpers
        // ---------------------------------------------------------------------------

        @JvmStatic
        fun zzef.escapeBytes(): String {
            // Capacity is one character per input value, which is the output length when nothing
            // needs escaping.
            val builder = StringBuilder(zzd())
            for (i in 0 until zzd()) {
                val byte = zza(i).toInt()
                // Quotes, the backslash and the C control characters get short escapes, and
                // printable ASCII from 0x20 to 0x7E is copied as is. Any other value becomes a
                // backslash followed by three octal digits.
                when (byte) {
                    '\"'.code -> builder.append("\\\"")
                    '\''.code -> builder.append("\\\'")
                    '\\'.code -> builder.append("\\\\")
                    '\u0007'.code -> builder.append("\\a")
                    '\b'.code  -> builder.append("\\b")
                    '\n'.code  -> builder.append("\\n")
                    '\u000B'.code -> builder.append("\\v")
                    '\r'.code  -> builder.append("\\r")
                    '\t'.code  -> builder.append("\\t")
                    '\u000C'.code -> builder.append("\\f")
                    in 0x20..0x7e -> builder.append(byte.toChar())
                    else -> {
                        // Three-digit octal escape
                        builder.append('\\').apply {
                            // Masking after each shift keeps every digit in 0..7 even when the
                            // value is negative after toInt. A value whose low eight bits are
                            // 0xC8, whether read as 200 or -56, gives the digits 3, 1 and 0 and
                            // the text \310. Adding 48 turns each digit into its ASCII character.
                            append((((byte ushr 6) and 3) + 48).toChar())
                            append((((byte ushr 3) and 7) + 48).toChar())
                            append(((byte and 7) + 48).toChar())
                        }
                    }
                }
            }
            return builder.toString()
        }

        // ---------------------------------------------------------------------------
        // Animation state helpers
        // ---------------------------------------------------------------------------

        @JvmStatic
        fun animationState(
            initialValue: Float,
            initialVelocity: Float = 0f
        ): AnimationState<Float, AnimationVector1D> =
            AnimationState(
                Float.VectorConverter,
                initialValue,
                AnimationVector1D(initialVelocity),
                Long.MIN_VALUE,
                Long.MIN_VALUE,
                false
            )

        /**
         * Generic form of animationState: the velocity is given in the value's own type and is
         * turned into a vector by the same converter that handles the value.
         */
        @JvmStatic
        fun <T, V : AnimationVector> createAnimationState(
            typeConverter: TwoWayConverter<T, V>,
            initialValue: T,
            initialVelocity: T
        ): AnimationState<T, V> {
            // Both frame times start at Long.MIN_VALUE, Compose's unspecified time, and isRunning
            // is false, so the state starts out as an idle animation.
            return AnimationState(
                typeConverter, initialValue, typeConverter.convertToVector(initialVelocity),
                Long.MIN_VALUE, Long.MIN_VALUE, false
            )
        }

        /**
         * Builds a new state rather than changing this one. Value and velocity can be replaced,
         * while the frame times and the running flag carry over, so a copy of a running state also
         * reports running.
         */
        @JvmStatic
        fun AnimationState<Float, AnimationVector1D>.copy(
            value: Float = this.value,
            velocity: Float = this.velocityVector.value
        ): AnimationState<Float, AnimationVector1D> =
            AnimationState(
                typeConverter, value, AnimationVector1D(velocity),
                lastFrameTimeNanos, finishedTimeNanos, isRunning
            )

        // ---------------------------------------------------------------------------
        // Numeric helpers
        // ---------------------------------------------------------------------------

        /** Approximates the cube root from a bit-level estimate refined by two Newton steps. */
        @JvmStatic
        fun fastCubeRoot(number: Float): Float {
            // Reads the float's raw bits as a long, masks them, divides by three and adds a fixed
            // constant. This gives an initial estimate from the bit pattern alone, which the loop
            // below refines.
            var result = java.lang.Float.intBitsToFloat(
                ((java.lang.Float.floatToRawIntBits(number).toLong() and 8589934591L) / 3).toInt() + 709952852
            )
            // Each step is Newton's method for x³ = n, written as x − (x − n/x²)/3, and an exact
            // root is a fixed point: for 8, a guess of 2 stays 2. After two steps the result is an
            // approximation, not a correctly rounded root.
            repeat(2) { result -= (result - number / (result * result)) * 0.33333334f }
            return result
        }

        /**
         * A status that carries a resolution becomes a ResolvableApiException, so callers can
         * start that resolution; every other status becomes a plain ApiException.
         */
        @JvmStatic
        fun toApiException(status: Status): ApiException =
            if (status.hasResolution()) ResolvableApiException(status) else ApiException(status)

        // ---------------------------------------------------------------------------
        // Composable text helpers
        // ---------------------------------------------------------------------------

        @JvmStatic
        @Composable
        fun getPrimaryTextStyle(): TextStyle =
            ResourceTextStyles.primaryTextStyle.copy(
                color = ColorSchemeSelector.LocalColorScheme.current.secondaryTextColor(),
                fontSize = 12.sp
            )

        /**
         * Like the primary style, the base style is copied with the scheme's tertiary text color
         * and a fixed 12 sp size. The result follows color-scheme changes, and the base style
         * itself is left untouched.
         */
        @JvmStatic
        @Composable
        fun getSecondaryTextStyle(): TextStyle =
            ResourceTextStyles.secondaryTextStyle.copy(
                color = ColorSchemeSelector.LocalColorScheme.current.tertiaryTextColor(),
                fontSize = 12.sp
            )

        /** Packs this value into the upper 32 bits; the lower 32 bits are zero. */
        @JvmStatic
        fun Int.toLongOffset(): Long = (this.toLong() shl 32) or (0L and 4294967295L)

        // ---------------------------------------------------------------------------
        // Autofill type helpers
        // ---------------------------------------------------------------------------

        @JvmStatic
        fun String.toAutofillType(): AndroidContentType = AndroidContentType(setOf(this))

        /**
         * The cast throws for a null receiver and for any ContentType that is not an
         * AndroidContentType, rather than returning an empty array.
         */
        @JvmStatic
        fun ContentType?.toAndroidContentTypes(): Array<String> =
            (this as AndroidContentType).androidAutofillHints.toTypedArray()

        // ---------------------------------------------------------------------------
        // Menu model helpers
        // ---------------------------------------------------------------------------

        @JvmStatic
        fun MenuDataModel.toMenuModel(): MenuModel =
            MenuModel(
                menuID,
                caption.orEmpty(),
                slug,
                FilterType.values().find { pageRole == it.string },
                pageRole
            )

        // ---------------------------------------------------------------------------
        // List builder helpers
        // ---------------------------------------------------------------------------

        @JvmStatic
        fun <E> buildList(builder: MutableList<E>): List<E> {
            // Works only on lists that came from newListBuilder; any other MutableList fails the
            // cast with ClassCastException. build() makes the builder read-only and returns it as
            // the list, so later writes through the builder are rejected.
            return (builder as ListBuilder<E>).build()
        }

        /**
         * Pairs with buildList: fill this builder, then pass it to buildList to seal it.
         */
        @JvmStatic
        fun <E> newListBuilder(): ListBuilder<E> = ListBuilder()

        // ---------------------------------------------------------------------------
        // Rect helpers
        // ---------------------------------------------------------------------------

        /** Builds a rect from a packed (x, y) offset and a packed (width, height) size. */
        @JvmStatic
        fun toIntRect(offset: Long, size: Long): IntBounds {
            // The offset packs x in the high 32 bits and y in the low 32 bits; toLongOffset fills
            // the high half in the same layout.
            val left = (offset shr 32).toInt()
            // Masking and then calling toInt keeps the sign of the low half, so a packed y of
            // 0xFFFFFFFF reads as -1.
            val top = (offset and 0xffffffffL).toInt()
            // Right and bottom are position plus size: offset (3, 4) with size (10, 20) gives left
            // 3, top 4, right 13 and bottom 24.
            return IntBounds(left, top, (size shr 32).toInt() + left, (size and 0xffffffffL).toInt() + top)
        }

        // ---------------------------------------------------------------------------
        // Button colors
        // ---------------------------------------------------------------------------

        @JvmStatic
        @Composable
        fun buttonColors(
            contentColor: ComposeColor, containerColor: ComposeColor, focusedContentColor: ComposeColor,
            focusedContainerColor: ComposeColor, pressedContentColor: ComposeColor,
            pressedContainerColor: ComposeColor, disabledContentColor: ComposeColor,
            disabledContainerColor: ComposeColor, contentColor2: ComposeColor? = null,
            containerColor2: ComposeColor? = null,
        ): ButtonColors {
            // Arguments pass straight through in declaration order, and the two optional colors
            // stay null unless given.
            return ButtonColors(contentColor, containerColor, focusedContentColor, focusedContainerColor, pressedContentColor, pressedContainerColor, disabledContentColor, disabledContainerColor, contentColor2, containerColor2)
        }

        // ---------------------------------------------------------------------------
        // Parallelism check
        // ---------------------------------------------------------------------------

        @JvmStatic
        fun checkParallelism(parallelism: Int) {
            // A level of zero or below throws IllegalArgumentException, with the offending value
            // in the message; 1 and above pass.
            require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
        }

        // ---------------------------------------------------------------------------
        // Duration helpers
        // ---------------------------------------------------------------------------

        @JvmStatic
        fun convertDurationUnit(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
            // Delegates to java.util.concurrent.TimeUnit, which truncates toward zero and
            // saturates at Long.MIN_VALUE or Long.MAX_VALUE instead of wrapping. For example, 1500
            // milliseconds converted to seconds gives 1.
            return targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)
        }

        /**
         * The body is identical to convertDurationUnit, so overflow here is handled by the same
         * saturation.
         */
        @JvmStatic
        fun convertDurationUnitOverflow(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
            return targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)
        }

        // ---------------------------------------------------------------------------
        // Vector helpers
        // ---------------------------------------------------------------------------

        @JvmStatic
        fun toFloat(offset: Vector2): Float {
            // Returns the Euclidean length of the vector; for example, (3, 4) gives 5.
            return kotlin.math.sqrt((offset.x * offset.x) + (offset.y * offset.y)).toFloat()
        }

        // ---------------------------------------------------------------------------
        // Canvas creation
        // ---------------------------------------------------------------------------

        @JvmStatic
        fun createCanvas(image: ImageBitmap): AndroidCanvas {
            // The returned canvas draws straight into the pixels of image. Android's Canvas
            // accepts only a mutable bitmap.
            val canvas = AndroidCanvas()
            // internalCanvas is library-internal and is reachable only through the file-level
            // suppression.
            canvas.internalCanvas = Canvas(image.asAndroidBitmap())
            return canvas
        }

        // ---------------------------------------------------------------------------
        // Mqtt exception
        // ---------------------------------------------------------------------------

        @JvmStatic
        fun createMqttException(reasonCode: Int): MqttException {
            // Only reason codes 4 and 5 produce the MqttSecurityException subtype; every other
            // code, including unknown ones, yields a plain MqttException.
            return if (reasonCode != 4 && reasonCode != 5) {
                MqttException(reasonCode)
            } else {
                MqttSecurityException(reasonCode)
            }
        }

        // ---------------------------------------------------------------------------
        // Equality checks
        // ---------------------------------------------------------------------------

        @JvmStatic
        fun isMirrorIndex(a: Int, b: Int): Boolean = a == b

        /**
         * Like isMirrorIndex and duplicatesType, this is plain integer equality; the name adds no
         * further check.
         */
        @JvmStatic
        fun isEcho(entityIndex: Int, mirrorIndex: Int): Boolean {
            return entityIndex == mirrorIndex
        }

        @JvmStatic
        fun duplicatesType(left: Int, right: Int): Boolean = left == right

        // ---------------------------------------------------------------------------
        // Koin access
        // ---------------------------------------------------------------------------

        @JvmStatic
        fun ComponentCallbacks.getKoin(): Koin =
            if (this is KoinComponent) getKoin() else GlobalContext.get().koin

        // ---------------------------------------------------------------------------
        // Material strings
        // ---------------------------------------------------------------------------

        @JvmStatic
        @Composable
        @ReadOnlyComposable
        fun getMaterialString(index: Int): String {
            // Read so that the string is resolved again when the configuration changes.
            LocalConfiguration.current
            val resources = LocalContext.current.resources
            // Indexes 0 through 6 map to fixed resource IDs, and any other index yields an empty
            // string instead of throwing.
            return when (index) {
                0 -> resources.getString(2132083807)
                1 -> resources.getString(2132082932)
                2 -> resources.getString(2132082937)
                3 -> resources.getString(2132083006)
                4 -> resources.getString(2132083106)
                5 -> resources.getString(2132083947)
                6 -> resources.getString(2132083946)
                else -> ""
            }
        }
    }
}
