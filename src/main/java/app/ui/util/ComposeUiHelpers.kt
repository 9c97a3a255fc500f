/*
 * Collects stateless helpers for Compose UI: button color sets built from the shared palette and
 * the current color scheme, helpers that pack two 32-bit values into one Long or unpack them,
 * string and search utilities, and recursive conversion of plain values and entities into p_2
 * trees. Most helpers live in the companion object as @JvmStatic functions. The composable ones
 * read CompositionLocals, so they can run only during composition. Every packed-Long helper uses
 * one layout: the first value in the upper 32 bits and the second in the lower 32 bits, stored as
 * raw float bits or as ints. The only shared mutable state is the companion's analytics field,
 * which initAnalytics sets once. Instances act as a Sentry ILogger that writes to the Android log,
 * and as a TokenResolver that returns the token's value.
 */
package app.ui.util

import android.app.Application
import android.util.Log

import androidx.compose.foundation.text.input.internal.d0_2
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import androidx.compose.ui.graphics.E_2
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.o_2
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.ui.compose.ColorPalette
import app.ui.compose.ColorSchemeSelector

import auth.AuthToken
import auth.TokenData

import buttoncolors.ButtonColorFactory

import colorblend.ColorBlender

import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieAnimatableImpl
import com.google.android.gms.internal.measurement.I1_2
import com.google.android.gms.internal.measurement.g_2
import com.google.android.gms.internal.measurement.i_2
import com.google.android.gms.internal.measurement.m_2
import com.google.android.gms.internal.measurement.p_2
import com.google.android.gms.internal.measurement.t_2
import com.google.common.collect.Ordering
import com.google.common.collect.w1_2
import com.garlador.model.media.NextEpisode
import com.garlador.model.media.SingleDataModel
import com.garlador.model.media.enums.DubbedType
import com.garlador.model.media.enums.isEndOfSale
import com.rudderstack.android.sdk.core.q_2
import com.lanlania.garlador.common.utils.ImageUrlUtils
import com.lanlania.garlador.common_app.compose.component.topbar.CoverTopBarState
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonColors
import com.lanlania.garlador.mobile.videoPlayer.utils.VolumeController
import com.lanlania.garlador.play_series_bottom_sheet_mo.SydaLorUiModel

import geometry.Bounds
import geometry.PackedOffset

import graphics.GraphicsConversions

import io.sentry.ILogger
import io.sentry.SentryLevel

import java.util.Comparator
import java.util.SortedSet

import kotlin.math.min
import kotlin.math.sign

import providers.LocalValueProviders

import tokens.TokenResolver

open class ComposeUiHelpers() : TokenResolver, ILogger {

    /**
     * The Int argument is ignored; this constructor only delegates to the no-argument one.
     */
    constructor(unused: Int) : this()

    companion object {
        // Stays null until initAnalytics runs, and after that it holds the same instance for the
        // life of the process.
        @JvmField
        var analytics: q_2? = null

        @Composable
        @JvmStatic
        fun neutralButtonColors(): ButtonColors {
            val neutral = ColorPalette.neutral
            val content = ColorPalette.content
            val highlight = ColorPalette.highlight
            val outline = ColorPalette.outline
            // The ten arguments are passed by position, and the last two are always null. Every
            // *ButtonColors helper keeps this order, so a change to the factory signature affects
            // all of them.
            return ButtonColorFactory.buttonColors(
                neutral, content, highlight, content, outline,
                ColorPalette.disabledContent, outline, content, null, null
            )
        }

        @Composable
        @JvmStatic
        fun accentButtonColors(): ButtonColors {
            val accent = ColorPalette.accent
            val content = ColorPalette.content
            return ButtonColorFactory.buttonColors(
                accent, content, accent, contentColor(), accent,
                ColorPalette.disabledContent, accent, content, null, null
            )
        }

        @Composable
        @JvmStatic
        fun secondaryButtonColors(): ButtonColors {
            val secondary = ColorPalette.secondary
            val content = ColorPalette.content
            // This blends the scheme background toward the overlay color with fraction 0.2. The
            // same value is used by the content and alternate variants.
            val pressed = blendedBackgroundColor(0.2f)
            val neutral = ColorPalette.neutral
            return ButtonColorFactory.buttonColors(
                secondary, content, pressed, content, neutral,
                ColorPalette.disabledContent, neutral, content, null, null
            )
        }

        @Composable
        @JvmStatic
        fun contentButtonColors(): ButtonColors {
            val content = ColorPalette.content
            val secondaryContent = ColorPalette.secondaryContent
            val pressed = blendedBackgroundColor(0.2f)
            val neutral = ColorPalette.neutral
            return ButtonColorFactory.buttonColors(
                content, secondaryContent, pressed, content, neutral,
                ColorPalette.disabledContent, neutral, content, null, null
            )
        }

        // Returns true only when elements already carries a comparator that equals the given one.
        // For a SortedSet with a null comparator, Ordering.natural() is used for the comparison.
        // Any iterable that is neither a SortedSet nor a w1_2 gives false.
        @JvmStatic
        fun hasSameComparator(elements: Iterable<*>, comparator: Comparator<*>): Boolean {
            val actualComparator: Comparator<*>?
            if (elements is SortedSet<*>) {
                actualComparator = elements.comparator() ?: Ordering.natural<Comparable<Any>>()
            } else {
                if (elements !is w1_2<*>) {
                    return false
                }
                actualComparator = elements.comparator()
            }
            // This uses equals, so two comparators count as the same only when their own equals
            // says so.
            return comparator == actualComparator
        }

        @JvmStatic
        fun initAnalytics(application: Application, debug: Boolean) {
            // Only the first call creates the client and calls b() on it. Later calls do nothing,
            // even when they pass a different application or debug flag.
            if (analytics == null) {
                val client = q_2(application, debug)
                analytics = client
                client.b()
            }
        }

        @JvmStatic
        fun hasFlagBit2(flags: Long) = (flags and 0x00000002L) != 0L

        @JvmStatic
        fun hasFlagBit1(flags: Long) = (flags and 0x00000001L) != 0L

        @JvmStatic
        fun lerp(start: Float, stop: Float, fraction: Float): Float {
            return fraction * stop + (1.0f - fraction) * start
        }

        @JvmStatic
        fun interleaveStrings(s1: String, s2: String): String {
            val delta = s1.length - s2.length
            if (delta < 0 || delta > 1) {
                throw IllegalArgumentException("Invalid input received")
            }
            val sb = StringBuilder(s1.length + s2.length)
            s1.indices.forEach { i ->
                sb.append(s1[i])
                // Only s1 can have the extra last character, so this guard skips s2 on that final
                // step.
                if (s2.length > i) {
                    sb.append(s2[i])
                }
            }
            return sb.toString()
        }

        @Composable
        @JvmStatic
        fun rememberLottieAnimatable(): LottieAnimatable =
            remember<LottieAnimatable> {
                // remember keeps one instance for each call site across recompositions, so the
                // animation state survives redraws.
                LottieAnimatableImpl()
            }

        // The clip parameter defaults to true whenever elevation is positive. If elevation is 0
        // and clip is false, the receiver is returned unchanged and no layer is added.
        @JvmStatic
        fun Modifier.shadow(
            elevation: Dp,
            shape: Shape = RectangleShape,
            clip: Boolean = elevation > 0.dp,
        ): Modifier = if (elevation > 0.dp || clip) {
            this.then(
                ShadowGraphicsLayerElement(
                    elevation = elevation,
                    shape = shape,
                    clip = clip,
                    ambientColor = E_2.a,
                    spotColor = E_2.a,
                )
            )
        } else {
            this
        }

        // Truncates both packed float halves to ints and packs them again.
        @JvmStatic
        fun floatPairToIntPair(packed: Long): Long {
            // toInt truncates toward zero. For example, packed floats (1.7, -2.9) become ints (1,
            // -2).
            val x = Float.fromBits((packed shr 32).toInt()).toInt()
            val y = Float.fromBits((packed and 0xffffffffL).toInt()).toInt()
            // y is masked so that a negative int does not sign-extend into the upper half that
            // holds x.
            return (y.toLong() and 0xffffffffL) or (x.toLong() shl 32)
        }

        // Converts both packed int halves to floats and packs their raw bits again.
        @JvmStatic
        fun intPairToFloatPair(packed: Long): Long {
            // x needs no mask because shl 32 discards its sign-extended upper bits. y is masked
            // for the same reason as in floatPairToIntPair.
            val x = (packed shr 32).toInt().toFloat().toRawBits().toLong()
            val y = (packed and 0xffffffffL).toInt().toFloat().toRawBits().toLong()
            return (y and 0xffffffffL) or (x shl 32)
        }

        @JvmStatic
        fun tileModeToString(mode: Int): String {
            // Mode values 0 through 3 map to names, and any other value gives "Unknown".
            return if (intEquals(mode, 0)) "Clamp"
            else if (intEquals(mode, 1)) "Repeated"
            else if (intEquals(mode, 2)) "Mirror"
            else if (intEquals(mode, 3)) "Decal"
            else "Unknown"
        }

        @JvmStatic
        fun cornerRadiusToString(packed: Long): String {
            val xBits = (packed shr 32).toInt()
            val x = Float.fromBits(xBits)
            val yBits = (packed and 0xffffffffL).toInt()
            // If both halves are equal, one value is printed as circular. NaN never equals itself,
            // so a NaN radius always prints as elliptical with two values.
            return if (x == Float.fromBits(yBits)) {
                "CornerRadius.circular(" + GraphicsConversions.formatDecimal(Float.fromBits(xBits)) + ")"
            } else {
                "CornerRadius.elliptical(" + GraphicsConversions.formatDecimal(Float.fromBits(xBits)) + ", " +
                    GraphicsConversions.formatDecimal(Float.fromBits(yBits)) + ")"
            }
        }

        @JvmStatic
        fun toHeaderModel(singleDataModel: SingleDataModel): CoverTopBarState {
            return singleDataModel.run {
                // Only the trailer video URLs go through ImageUrlUtils.toAbsoluteUrl, and only
                // when they are non-null. The cover and thumbnail URLs are passed through as they
                // are.
                CoverTopBarState(
                    coverPortrait = coverPortrait,
                    isEndOfSale  = purchasableMovieStatus.isEndOfSale(),
                    coverLandscape = coverLandscape,
                    trailerVideoImageThumbnailLandscape = backgroundTrailerLandscapeImageUrl,
                    trailerVideoImageThumbnailPortrait = backgroundTrailerPortraitImageUrl,
                    trailerVideoUrlPortrait = backgroundTrailerPortraitVideoUrl?.let { ImageUrlUtils.toAbsoluteUrl(it) },
                    trailerVideoUrlLandscape = backgroundTrailerLandscapeVideoUrl?.let { ImageUrlUtils.toAbsoluteUrl(it) }
                )
            }
        }

        // A null entity maps to p_2.g0. Otherwise the branch is chosen by z() minus one, so only
        // z() values 2 through 5 are accepted, and any other value throws
        // IllegalArgumentException.
        @JvmStatic
        fun convertEntity(entity: I1_2?): p_2 {
            if (entity == null) {
                return p_2.g0
            }
            when (entity.z() - 1) {
                1 -> {
                    // If y() is false, this branch returns the shared p_2.o0 instead of wrapping a
                    // value.
                    if (entity.y()) {
                        return t_2(entity.t())
                    }
                    return p_2.o0
                }
                2 -> {
                    if (entity.x()) {
                        return i_2(entity.r())
                    }
                    return i_2(null)
                }
                3 -> {
                    if (entity.w()) {
                        return g_2(entity.v())
                    }
                    return g_2(null)
                }
                // Each child is converted recursively in order. The list and s() then form one q_2
                // node, so nested entities become nested nodes.
                4 -> {
                    val children = entity.u()
                    val converted = ArrayList<p_2>()
                    for (child in children) {
                        converted.add(convertEntity(child))
                    }
                    val name = entity.s()
                    return com.google.android.gms.internal.measurement.q_2(converted, name)
                }
                else -> throw IllegalArgumentException("Unknown type found. Cannot convert entity")
            }
        }

        @JvmStatic
        fun convertValue(value: Any?): p_2 {
            // Null maps to p_2.h0, which is a different constant from the p_2.g0 that
            // convertEntity returns for null.
            if (value == null) {
                return p_2.h0
            }
            if (value is String) {
                return t_2(value)
            }
            if (value is Double) {
                return i_2(value)
            }
            // Long and Int are both widened to Double. Longs whose magnitude is above 2^53 lose
            // precision here.
            if (value is Long) {
                return i_2(value.toDouble())
            }
            if (value is Int) {
                return i_2(value.toDouble())
            }
            if (value is Boolean) {
                return g_2(value)
            }
            // Each value is converted before its key is checked. Entries with a null key are
            // dropped, but a value of an unsupported type under such a key still throws. Keys that
            // are not Strings are stored by toString().
            if (value is Map<*, *>) {
                val result = m_2()
                for (key in value.keys) {
                    val converted = convertValue(value[key])
                    if (key != null) {
                        result.b(if (key is String) key else key.toString(), converted)
                    }
                }
                return result
            }
            // Any type not handled above is rejected, for example Float, Short or Set.
            if (value !is List<*>) {
                throw IllegalArgumentException("Invalid value type")
            }
            val result = com.google.android.gms.internal.measurement.f_2()
            for (element in value) {
                val converted = convertValue(element)
                // Each converted element is stored at the index that result.i() gives, and element
                // order follows the list's own order.
                result.y(result.i(), converted)
            }
            return result
        }

        @JvmStatic
        fun pack(a: Int, b: Int): Long {
            @Suppress("NAME_SHADOWING") val a = a.toLong()
            // b is masked so that a negative b does not fill the upper half. For example, pack(1,
            // -1) gives 0x00000001FFFFFFFF.
            @Suppress("NAME_SHADOWING") val b = b.toLong() and 0xFFFFFFFFL
            return a shl 32 or b
        }

        @Composable
        @JvmStatic
        fun contentColor(): Long {
            // This returns the scheme's background color, so buttons that use it blend into the
            // current background.
            val appColorScheme = ColorSchemeSelector.LocalColorScheme.current
            return appColorScheme.backgroundColor()
        }

        @Composable
        @JvmStatic
        fun blendedBackgroundColor(fraction: Float): Long {
            // Both colors are converted to ARGB ints for ColorBlender.blend, and the result is
            // converted back to the packed color Long.
            return GraphicsConversions.colorFromArgb(
                ColorBlender.blend(
                    fraction,
                    GraphicsConversions.toArgb(ColorSchemeSelector.LocalColorScheme.current.backgroundColor()),
                    GraphicsConversions.toArgb(ColorPalette.overlay)
                )
            )
        }

        @Composable
        @JvmStatic
        fun ProvideContentColorTextStyle(
            contentColor: Long,
            textStyle: TextStyle,
            content: @Composable () -> Unit
        ) {
            // Merging onto the current LocalTextStyle lets fields that textStyle leaves unset keep
            // their inherited values.
            val mergedStyle = LocalTextStyle.current.merge(textStyle)
            CompositionLocalProvider(
                LocalValueProviders.provideColor(contentColor, androidx.compose.material3.M_2.a_5),
                LocalTextStyle provides mergedStyle,
                content = content
            )
        }

        // When start < end and not reversed, an offset at or after start gives offset - start.
        // Otherwise it gives offset itself if offset < end - start, or else 0. When reversed, the
        // two tests swap order, and if both fail the result is end - start. For example, start 2,
        // end 5 and offset 4 give 2 in both directions. When start >= end, reversed gives 0 and
        // forward gives end - start.
        @JvmStatic
        fun resolveOffset(offset: Int, start: Int, end: Int, reversed: Boolean): Int {
            if (start < end) {
                if (if (!reversed) start <= offset else end - start > offset) {
                    return if (reversed) offset else offset - start
                }
                if (if (reversed) start <= offset else end - start > offset) {
                    return if (!reversed) offset else offset - start
                }
                if (!reversed) {
                    return 0
                }
            } else if (reversed) {
                return 0
            }
            return end - start
        }

        // Appends "count" comma-separated "?" placeholders.
        @JvmStatic
        fun appendPlaceholders(count: Int, builder: StringBuilder) {
            // A count of 0 or less appends nothing. A count of 3 appends "?,?,?".
            for (i in 0 until count) {
                builder.append("?")
                if (i < count - 1) {
                    builder.append(",")
                }
            }
        }

        @JvmStatic
        fun NextEpisode.toSydaLorUiModel(selected: Boolean): SydaLorUiModel {
            // Null fields fall back to 0, an empty string or DubbedType.None, so the UI model
            // never holds nulls from the episode. position and selected are passed through as they
            // are.
            return SydaLorUiModel(
                episodeId ?: 0L,
                episodeCaption ?: "",
                episodeShortDescription ?: "",
                percent ?: 0,
                episodeImageUrl ?: "",
                selected,
                position,
                dubsType ?: DubbedType.None
            )
        }

        // Returns the index of the value, or -(insertion point + 1) if absent.
        @JvmStatic
        fun binarySearch(values: LongArray, value: Long): Int {
            var high = values.size - 1
            var low = 0
            while (low <= high) {
                // Shifting with ushr avoids the overflow that low + high could cause on very large
                // arrays.
                val mid = (low + high) ushr 1
                val midValue = values[mid]
                if (value > midValue) {
                    low = mid + 1
                    continue
                }
                if (value >= midValue) {
                    return mid
                }
                high = mid - 1
            }
            return -(low + 1)
        }

        // Each half is clamped on its own into [left, right] or [top, bottom]. A NaN half fails
        // both comparisons and stays NaN. For example, x 12 with right 10 becomes 10.
        @JvmStatic
        fun coerceIn(packed: Long, bounds: Bounds): Long {
            val xBits = (packed shr 32).toInt()
            var x = bounds.left
            if (!(Float.fromBits(xBits) < x)) {
                x = bounds.right
                if (!(Float.fromBits(xBits) > x)) {
                    x = Float.fromBits(xBits)
                }
            }
            val yBits = (packed and 0xffffffffL).toInt()
            var y = bounds.top
            if (!(Float.fromBits(yBits) < y)) {
                y = bounds.bottom
                if (!(Float.fromBits(yBits) > y)) {
                    y = Float.fromBits(yBits)
                }
            }
            // y is masked so its sign bit cannot spill into the x half.
            return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        }

        @JvmStatic
        fun compareSelections(
            a: Long,
            b: Long,
        ): Int {
            // An entry with bit 0 set sorts before one without it, whatever the float values are.
            if (hasFlagBit1(a) != hasFlagBit1(b)) return if (hasFlagBit1(a)) -1 else 1

            var toolA = unpackFirstFloat(a)
            var toolB = unpackFirstFloat(b)
            // sign of NaN is NaN, and toInt turns it into 0, so NaN values compare as equal.
            val zComparison = sign(toolA - toolB).toInt()
            // If either float is negative, the float order decides alone and bit 1 is ignored.
            // Otherwise an entry with bit 1 set sorts first, and the float order only breaks ties.
            if (min(toolA, toolB) < 0f) return zComparison

            if (hasFlagBit2(a) != hasFlagBit2(b)) return if (hasFlagBit2(b)) 1 else -1
            return zComparison
        }

        @JvmStatic
        fun copyStateList(source: androidx.compose.animation.core.m_2): androidx.compose.animation.core.m_2 {
            // The new instance from source.c() receives source's value at each index from 0 until
            // copy.b(). The copy's own size sets how many indices are copied.
            val copy = source.c()
            repeat(copy.b()) { index ->
                copy.e(source.a(index), index)
            }
            return copy
        }

        @JvmStatic
        fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
            // Math.hypot avoids overflow in the intermediate squares. For example, from (0, 0) to
            // (3, 4) the distance is 5.
            return Math.hypot((x2 - x1).toDouble(), (y2 - y1).toDouble()).toFloat()
        }

        @JvmStatic
        fun intEquals(a: Int, b: Int): Boolean = a == b

        @JvmStatic
        fun longEquals(a: Long, b: Long): Boolean = a == b

        // The position is returned unchanged unless state.d() and state.f.value are both non-null
        // and both report b() as true. Only in that case is it mapped through coordinates.t(other,
        // position).
        @JvmStatic
        fun convertToLayoutPosition(state: d0_2, position: Long): Long {
            var result = position
            val coordinates = state.d()
            if (coordinates != null) {
                val other = state.f.value as o_2?
                val converted = if (other != null) {
                    PackedOffset(
                        if (coordinates.b() && other.b()) coordinates.t(other, position) else position
                    )
                } else {
                    null
                }
                if (converted != null) {
                    result = converted.packedValue
                }
            }
            return result
        }

        @JvmStatic
        fun currentVolumeFraction(volumeController: VolumeController): Float {
            // The maximum is truncated to an int before use. The zero check below avoids dividing
            // by zero when no maximum is known.
            val maxVolume = volumeController.maxVolume.value.toInt()
            if (maxVolume == 0) {
                return 0f
            }
            val currentVolume = volumeController.audioManager
                .getStreamVolume(android.media.AudioManager.STREAM_MUSIC)
                .toFloat()
            // The result is clamped to the range 0 to 1. For example, stream volume 7 with a
            // maximum of 15 gives about 0.467.
            return (currentVolume / maxVolume).coerceIn(0f, 1f)
        }

        @Composable
        @JvmStatic
        fun tertiaryButtonColors(): ButtonColors {
            val tertiary = ColorPalette.tertiary
            val content = ColorPalette.content
            val tertiaryHighlight = ColorPalette.tertiaryHighlight
            val neutral = ColorPalette.neutral
            // This follows the same argument order as neutralButtonColors, with the tertiary
            // palette colors in the first and third positions.
            return ButtonColorFactory.buttonColors(
                tertiary, content, tertiaryHighlight, content, neutral,
                ColorPalette.disabledContent, neutral, content, null, null
            )
        }

        @JvmStatic
        fun unpackFirstFloat(flags: Long) = Float.fromBits((flags shr 32).toInt())

        @Composable
        @JvmStatic
        fun alternateSecondaryButtonColors(): ButtonColors {
            val secondary = ColorPalette.secondary
            val content = ColorPalette.content
            val pressed = blendedBackgroundColor(0.2f)
            val neutral = ColorPalette.neutral
            // The arguments are the same as in secondaryButtonColors.
            return ButtonColorFactory.buttonColors(
                secondary, content, pressed, content, neutral,
                ColorPalette.disabledContent, neutral, content, null, null
            )
        }

        @Composable
        @JvmStatic
        fun alternateContentButtonColors(): ButtonColors {
            val content = ColorPalette.content
            val secondaryContent = ColorPalette.secondaryContent
            val pressed = blendedBackgroundColor(0.2f)
            val neutral = ColorPalette.neutral
            // The arguments are the same as in contentButtonColors.
            return ButtonColorFactory.buttonColors(
                content, secondaryContent, pressed, content, neutral,
                ColorPalette.disabledContent, neutral, content, null, null
            )
        }

        @Composable
        @JvmStatic
        fun surfaceButtonColors(): ButtonColors {
            val background = contentColor()
            val content = ColorPalette.content
            // Uses a stronger blend (0.4) than the 0.2 of the other variants, on top of the scheme
            // background from contentColor().
            val pressed = blendedBackgroundColor(0.4f)
            val outline = ColorPalette.outline
            return ButtonColorFactory.buttonColors(
                background, content, pressed, content, outline,
                ColorPalette.disabledContent, outline, content, null, null
            )
        }
    }

    open val isEnabledState: Boolean
        get() {
            throw NullPointerException()
        }

    open fun setEnabledState(value: Boolean) {
        throw NullPointerException()
    }

    /**
     * These lifecycle hooks are empty by default, so subclasses override only the ones they need.
     */
    open fun onStart()  {}

    open fun onStop()  {}

    open fun onDestroy()  {}

    open fun onVisibilityChanged(visible: Boolean) {}

    override fun resolve(authToken: AuthToken): TokenData {
        // The token's value is returned directly, with no lookup or refresh.
        return authToken.value
    }

    override fun log(level: SentryLevel, s: String, vararg objects: Any?) {
        // String.format runs only when arguments are given, so a message that contains a literal %
        // and has no arguments is printed unchanged. Every message goes out at ASSERT priority
        // with the tag "Sentry", whatever the level.
        if (objects.isEmpty()) {
            Log.println(Log.ASSERT, "Sentry", s)
        } else {
            Log.println(Log.ASSERT, "Sentry", String.format(s, *objects))
        }
    }

    override fun log(level: SentryLevel, throwable: Throwable?, s: String, vararg objects: Any?) {
        // This formats the same way as the overload above, then hands the result and the throwable
        // to the three-argument log, which calls Log.wtf.
        if (objects.isEmpty()) {
            log(
                logLevel  = level,
                message = s,
                throwable = throwable
            )
        } else {
            log(
                logLevel  = level,
                message   = String.format(s, *objects),
                throwable = throwable
            )
        }
    }

    override fun log(logLevel: SentryLevel, message: String?, throwable: Throwable?) {
        Log.wtf("Sentry", message, throwable)
    }

    override fun isEnabled(level: SentryLevel?): Boolean {
        // Every level counts as enabled, so Sentry passes all of its messages to this logger.
        return true;
    }
}
