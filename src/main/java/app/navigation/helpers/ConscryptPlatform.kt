/*
 * Gathers static helpers in a companion object and also serves as a socket adapter factory and a
 * stack trace filter. The helpers cover service lookup through a stored Koin application, checks
 * that gate analytics events and attributes, walks up the view tree, stored Compose values for
 * scroll, request and button state, packing floats and flags into Long values, slicing text around
 * a selection, escaping bytes, reading a clock value from a transport packet, and validating topic
 * strings. The only shared mutable state is koinApplication, which must be assigned before koin or
 * isCurrentAppName is used. The instance methods pick an adapter for SSL sockets whose class name
 * starts with the given prefix and trim very long stack traces.
 */
package app.navigation.helpers

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import androidx.compose.animation.D_2
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material.ColorsKt
import androidx.compose.material.ContentColorKt
import androidx.compose.material.K0_2
import androidx.compose.material.u_2
import androidx.compose.material.y_2
import androidx.compose.material3.W0_2
import androidx.compose.runtime.O_2
import androidx.compose.runtime.h1_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.n0
import androidx.compose.runtime.n1_2
import androidx.compose.ui.graphics.X_2
import androidx.compose.ui.graphics.v_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.text.F_2
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavController
import colors.ColorMath
import com.google.protobuf.ByteString
import com.garlador.model.analytics.TrackingProviders
import com.garlador.model.media.local.DownloadStatusType
import com.garlador.requestmanager.NetworkRequestManager
import com.garlador.requestmanager.RowRequestHandler
import com.garlador.requestmanager.RowRequestItem
import com.lanlania.garlador.common.utils.AppInfoProvider
import com.lanlania.garlador.common_app.compose.customUI.number_picker.SeparatorConfig
import drawing.LineDrawing
import java.io.UnsupportedEncodingException
import javax.net.ssl.SSLSocket
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min
import app.logging2.CompositeLogger
import media.ByteReader
import saveable.LambdaSaver
import saveable.Saveables
import scrolltracking.GridStateDerivation
import scrolltracking.GridStateInit
import scrolltracking.GridStateRestore
import scrolltracking.GridStateSave
import scrolltracking.ListStateDerivation
import scrolltracking.ListStateInit
import scrolltracking.ListStateRestore
import scrolltracking.ListStateSave
import sockets.OpenSslSocketAdapter
import sockets.SocketAdapterSource
import sockets.SslSocketAdapter
import stacktrace.StackTraceFilter
import units.DpValue
import units.UnitKinds

/**
 * Implements both interfaces without fields, so each instance behaves the same and all other state
 * sits in the companion object.
 */
class ConscryptPlatform : SocketAdapterSource.Factory, StackTraceFilter {
    companion object {
        /**
         * Stays null until assigned from outside. Every read of koin depends on it being set
         * first.
         */
        @JvmField
        var koinApplication: org.koin.core.b_2? = null

        /**
         * checkNotNull throws IllegalStateException with the given message while koinApplication
         * is null, so this getter never returns null.
         */
        @JvmStatic
        val koin: org.koin.core.b_2
            get() = checkNotNull(koinApplication) { "KoinApplication has not been started" }

        /**
         * Compares two fixed literals ignoring case, so the result does not depend on any input or
         * state.
         */
        @JvmStatic
        fun isPartnerBrand(): Boolean {
            return "mainapp".equals("partnerapp", ignoreCase = true)
        }

        @JvmStatic
        fun isCurrentAppName(applicationName: String): Boolean {
            // Needs koinApplication to be set. The object that koin.a.b.a returns for
            // AppInfoProvider::class is cast, and its currentAppName is compared to
            // applicationName ignoring case.
            return (koin.a.b.a(
                null,
                null,
                AppInfoProvider::class
            ) as AppInfoProvider).currentAppName().equals(applicationName, ignoreCase = true)
        }

        @JvmStatic
        fun isEventHandled(trackingProviders: TrackingProviders, eventName: String): Boolean {
            // Both conditions use == true, so a null enableEvents or a null handleEvents list
            // gives false. The event name is matched ignoring case, so "Login" matches a listed
            // "login".
            return trackingProviders.enableEvents == true &&
                    trackingProviders.handleEvents?.any { it.equals(eventName, true) } == true
        }

        @JvmStatic
        fun isAttributeHandled(trackingProviders: TrackingProviders?, attributeName: String): Boolean {
            // Also accepts a null providers object. Its safe call yields null, which fails the ==
            // true test, so the result is false.
            return trackingProviders?.enableAttributes == true &&
                    trackingProviders.handleAttributes?.any { it.equals(attributeName, true) } == true
        }

        @JvmStatic
        fun getStringResource(composer: h_2, textPlaceHolder: Int) : String{
            composer.x(AndroidCompositionLocals_androidKt.a)
            // The value composer.x returns for the second local is cast to Context. Any other type
            // would throw ClassCastException before the resource is read.
            return (composer.x(AndroidCompositionLocals_androidKt.b) as Context).resources.getString(textPlaceHolder)
        }

        @JvmStatic
        fun isDescendantOf(parent: LinearLayout, view: View?): Boolean {
            // A null view returns false without entering the loop.
            var current: View? = view
            while (current != null) {
                if (current == parent) return true
                // Climbs one parent per pass. It stops with false as soon as a parent is not a
                // View, so reaching the top of the tree without meeting parent ends the search.
                current = (current.parent as? View) ?: return false
            }
            return false
        }

        @JvmStatic
        fun createCoroutineStackFrame(
            implMethodName: String,
            completionPlaceholder: Exception
        ): StackTraceElement {
            // Takes the top frame of the exception's current stack trace, so an exception with an
            // empty trace makes this throw ArrayIndexOutOfBoundsException. Only the file name and
            // line number are copied, and class and method are replaced by the fixed "_COROUTINE."
            // prefix and "_".
            val bottomFrame = completionPlaceholder.stackTrace[0]
            return StackTraceElement(
                "_COROUTINE.$implMethodName",
                "_",
                bottomFrame.fileName,
                bottomFrame.lineNumber
            )
        }

        @JvmStatic
        fun boxBoolean(primitive: Boolean): Boolean? {
            // The nullable return type makes the JVM return a boxed java.lang.Boolean rather than
            // a primitive.
            return primitive
        }

        @JvmStatic
        fun rememberGridScrollState(
            listState: LazyGridState,
            animationDurationMs: Float,
            composer: h_2,
            changed: Int
        ): n1_2<*> {
            // Builds the stored scroll state in steps. Each helper object is read with composer.g
            // and created and passed to composer.F only when the sentinel h_2.a_2.a comes back.
            // Every composer.M call here is paired with a composer.E call before the return.
            composer.M(257395596)
            val duration = io.sentry.config.b_2.N(animationDurationMs, composer)
            composer.M(-1475518331)
            val empty = h_2.a_2.a

            // The save and restore functions are created once, then combined into a LambdaSaver
            // that rememberSaved uses.
            var save: Any? = composer.g()
            if (save === empty) {
                save = GridStateSave(0)
                composer.F(save)
            }
            @Suppress("UNCHECKED_CAST")
            val onScroll = save as Function2<Any?, Any?, Any?>

            var restore: Any? = D_2.m(composer, -1475516932)
            if (restore === empty) {
                restore = GridStateRestore(0)
                composer.F(restore)
            }
            @Suppress("UNCHECKED_CAST")
            val onStart = restore as Function1<Any?, Any?>
            composer.E()

            val events = LambdaSaver(onScroll, 0, onStart)

            // The Ref starts out holding the stored empty set and is handed to GridStateDerivation
            // by reference, so that object sees any later change to element.
            val lastVideoId = Ref.ObjectRef<Set<*>>()
            composer.M(-1475514541)
            var initialSet: Any? = composer.g()
            if (initialSet === empty) {
                initialSet = emptySet<Any?>()
                composer.F(initialSet)
            }
            val set = initialSet as Set<*>
            composer.E()
            lastVideoId.element = set

            // An empty key array is passed to rememberSaved, so no argument value selects a
            // different saved entry.
            val keys = arrayOfNulls<Any>(0)
            composer.M(-1475511456)
            var init: Any? = composer.g()
            if (init === empty) {
                init = GridStateInit(0)
                composer.F(init)
            }
            @Suppress("UNCHECKED_CAST")
            val createInitial = init as Function0<Any?>
            composer.E()

            // The saved value is cast to Map, so a restore function that produced any other type
            // would throw here.
            val selectedVideoId = Saveables.rememberSaved(keys, events, createInitial, composer, 384) as Map<*, *>

            composer.M(-1475509443)
            // The derivation is created only when no value is stored. Later calls return the
            // stored object even if listState or animationDurationMs differ, because no change
            // check guards this block.
            var state: Any? = composer.g()
            if (state === empty) {
                state = h1_2.f(GridStateDerivation(listState, lastVideoId, selectedVideoId, duration))
                composer.F(state)
            }
            val result = state as n1_2<*>
            composer.E()
            composer.E()
            return result
        }

        @JvmStatic
        fun rememberListScrollState(
            listState: LazyListState,
            animationDurationMs: Float,
            composer: h_2,
            changed: Int
        ): n1_2<*> {
            // Mirrors rememberGridScrollState for LazyListState with List* helper objects. It has
            // no Ref and no set step, so ListStateDerivation receives only the list state, the
            // saved map and the duration.
            composer.M(-467327772)
            val duration = io.sentry.config.b_2.N(animationDurationMs, composer)
            composer.M(-1475552251)
            val empty = h_2.a_2.a

            var save: Any? = composer.g()
            if (save === empty) {
                save = ListStateSave(0)
                composer.F(save)
            }
            @Suppress("UNCHECKED_CAST")
            val onScroll = save as Function2<Any?, Any?, Any?>

            var restore: Any? = D_2.m(composer, -1475550852)
            if (restore === empty) {
                restore = ListStateRestore(0)
                composer.F(restore)
            }
            @Suppress("UNCHECKED_CAST")
            val onStart = restore as Function1<Any?, Any?>
            composer.E()

            val events = LambdaSaver(onScroll, 0, onStart)

            val keys = arrayOfNulls<Any>(0)
            composer.M(-1475547360)
            var init: Any? = composer.g()
            if (init === empty) {
                init = ListStateInit(0)
                composer.F(init)
            }
            @Suppress("UNCHECKED_CAST")
            val createInitial = init as Function0<Any?>
            composer.E()

            // The same empty key array and cast to Map apply here as in the grid version.
            val selectedVideoId = Saveables.rememberSaved(keys, events, createInitial, composer, 384) as Map<*, *>

            composer.M(-1475545762)
            // As in the grid version, the derivation is built once from the first listState and
            // duration and then reused.
            var state: Any? = composer.g()
            if (state === empty) {
                state = h1_2.f(ListStateDerivation(listState, selectedVideoId, duration))
                composer.F(state)
            }
            val result = state as n1_2<*>
            composer.E()
            composer.E()
            return result
        }

        @JvmStatic
        fun rememberRowRequestHandler(
            networkRequestManager: NetworkRequestManager,
            requestItem: RowRequestItem,
            composer: h_2
        ): RowRequestHandler? {
            // loadRow runs on every call, before any stored value is checked.
            composer.M(-732097032)
            val handler = networkRequestManager.loadRow(requestItem)
            // The early return still closes the group opened above, so M and E stay paired on both
            // exits.
            if (handler == null) {
                composer.E()
                return null
            }
            val rowId = requestItem.rowId
            composer.M(2062203970)
            // Uses the non-short-circuit or, so composer.l runs for both arguments on every call
            // even when the first one reports true.
            val changed = composer.l(networkRequestManager) or composer.l(requestItem)
            var effect: Any? = composer.g()
            // A new W0_2 is built when either input changed or nothing is stored yet. Otherwise
            // the stored function is reused.
            if (changed || effect === h_2.a_2.a) {
                effect = W0_2(networkRequestManager, 2, requestItem)
                composer.F(effect)
            }
            @Suppress("UNCHECKED_CAST")
            val disposableEffect = effect as Function1<Any?, Any?>
            composer.E()
            // Passes rowId and the handler along with the stored function to O_2.b.
            O_2.b(rowId, handler, disposableEffect, composer)
            composer.E()
            return handler
        }

        @JvmStatic
        fun toDowloadStatusType(ordinal: Int?): DownloadStatusType? {
            // A null ordinal gives null. An ordinal outside the enum's range also gives null
            // because getOrNull does not throw, so 99 maps to null.
            return ordinal?.let { value ->
                DownloadStatusType.values().getOrNull(value)
            }
        }

        @JvmStatic
        fun escapeBytes(bytes: ByteString): String {
            // Sized to the byte count, which is the exact length when no byte needs escaping.
            // Escapes make the builder grow.
            val sb = StringBuilder(bytes.size())
            for (i in 0 until bytes.size()) {
                val b = bytes.byteAt(i)
                // Bytes are compared as signed ints, so a byte at or above 0x80 is negative,
                // matches no case and fails the printable range test below.
                when (b.toInt()) {
                    '\n'.code -> sb.append("\\n")
                    '\r'.code -> sb.append("\\r")
                    '\t'.code -> sb.append("\\t")
                    7 -> sb.append("\\a")
                    8 -> sb.append("\\b")
                    11 -> sb.append("\\v")
                    12 -> sb.append("\\f")
                    39 -> sb.append("\\'")
                    34 -> sb.append("\\\"")
                    '\\'.code -> sb.append("\\\\")
                    else -> {
                        // Printable ASCII from space to tilde is copied as is. Quote and backslash
                        // were already handled above.
                        if (b >= 0x20 && b <= 0x7e) {
                            sb.append(b.toInt().toChar())
                        } else {
                            // Writes a three-digit octal escape of the low eight bits. For the
                            // byte 0xC8 (int -56) the digits come out as 3, 1 and 0, giving \310,
                            // because ushr 6 and 3 keeps only bits 6 and 7 of the sign-extended
                            // int.
                            sb.append('\\')
                            sb.append('0' + (b.toInt() ushr 6 and 3))
                            sb.append('0' + (b.toInt() ushr 3 and 7))
                            sb.append('0' + (b.toInt() and 7))
                        }
                    }
                }
            }
            return sb.toString()
        }

        @JvmStatic
        fun navigateToUri(
            navController: NavController,
            deepLink: String
        ) {
            // Creates CompositeLogger.instance lazily. The second null check inside the lock stops
            // two threads that both saw null from each creating and storing an instance.
            val logger = CompositeLogger.instance ?: synchronized(CompositeLogger::class.java) {
                CompositeLogger.instance ?: CompositeLogger().also {
                    CompositeLogger.instance = it
                }
            }
            // Any exception from Uri.parse or from navController.p is logged and swallowed, so
            // callers never see a navigation failure.
            try {
                val uri = Uri.parse(deepLink)
                navController.p(androidx.navigation.o_2(uri, null, null, 0))
            } catch (e: Exception) {
                logger.logException("fun : tryWithReport - exception for report send exception log", e)
            }
        }

        @JvmStatic
        fun drawSeparator(
            size: androidx.compose.ui.graphics.drawscope.d_2,
            lineWidthRatio: Float,
            separatorConfig: SeparatorConfig
        ) {
            // Splits the packed value from size.i(): the low 32 bits are read as a float and
            // scaled by lineWidthRatio to give the y of both ends, and the start x is 0.
            val startY = Float.fromBits((size.i() and 0xffffffffL).toInt()) * lineWidthRatio
            val startOffset = (0.0F.toRawBits().toLong() shl 32) or (startY.toRawBits().toLong() and 0xffffffffL)
            // The high 32 bits give the end x. For a packed pair of 300f high and 100f low with
            // ratio 0.5, the line runs from (0, 50) to (300, 50).
            val width = Float.fromBits((size.i() shr 32).toInt())
            val endY = Float.fromBits((size.i() and 0xffffffffL).toInt()) * lineWidthRatio
            val endOffset = (width.toRawBits().toLong() shl 32) or (endY.toRawBits().toLong() and 0xffffffffL)
            // The stroke width comes from size.S0 applied to separatorConfig.thickness.
            val strokeWidth = size.S0(separatorConfig.thickness)
            LineDrawing.drawLine(size, separatorConfig.color, startOffset, endOffset, strokeWidth, 0, 0.0F, 496)
        }

        @JvmStatic
        fun axisOffsetOf(offset: androidx.compose.foundation.lazy.grid.h_2, orientation: Orientation): Int = when (orientation) {
            // Vertical takes the low 32 bits and Horizontal the high 32 bits. For a packed
            // 0x0000000A00000014, Vertical gives 20 and Horizontal gives 10.
            Orientation.Vertical -> (offset.d() and 0xffffffffL).toInt()
            Orientation.Horizontal -> (offset.d() shr 32).toInt()
        }

        @JvmStatic
        fun replacePlaceholders(text: String, placeholders: List<Pair<*, *>>): String {
            // Pairs are applied in list order, so text inserted by an earlier pair can be replaced
            // by a later one. A null value becomes the text "null", so ("n", 5) turns "x{n}" into
            // "x5".
            var modifiedText = text
            placeholders.forEach { (key, value) ->
                modifiedText = modifiedText.replace("{$key}", value.toString())
            }
            return modifiedText
        }

        @JvmStatic
        fun copyChars(
            sequence: CharSequence,
            destination: CharArray,
            destinationOffset: Int,
            startIndex: Int,
            endIndex: Int
        ) {
            // A sequence of type f_2 is not indexed directly. The same copy is repeated on its c
            // field with unchanged offsets.
            if (sequence is androidx.compose.foundation.text.input.f_2) {
                copyChars(sequence.c, destination, destinationOffset, startIndex, endIndex)
            } else {
                var target = destinationOffset
                var index = startIndex
                // Copies endIndex minus startIndex characters with no bounds checks. An empty
                // range copies nothing, and indexes past either array's end throw.
                while (index < endIndex) {
                    destination[target] = sequence[index]
                    index++
                    target++
                }
            }
        }

        @JvmStatic
        fun invokeComposable(composer: i_2, function: Function2<*, *, *>) {
            @Suppress("UNCHECKED_CAST")
            val fn = function as Function2<h_2, Int, Unit>
            // The unchecked cast is only checked when invoke runs, and the function receives the
            // composer together with the fixed Int 1.
            fn.invoke(composer, 1)
        }

        @JvmStatic
        fun intToTextUnit(value: Int): Long {
            // 4294967296L is 1 shl 32, so the result carries bit 32 set in the high word and the
            // float's raw bits in the low word. For 12, that is 0x0000000141400000.
            return packBitsWithFloat(4294967296L, value.toFloat())
        }

        @JvmStatic
        fun doubleToTextUnit(value: Double): Long {
            // Same packing as intToTextUnit. The Double is first narrowed to Float, so precision
            // beyond Float is lost.
            return packBitsWithFloat(4294967296L, value.toFloat())
        }

        @JvmStatic
        fun packBitsWithFloat(unit: Long, value: Float): Long {
            // Masking the raw bits to 32 bits stops a negative float's sign extension from
            // overwriting the unit in the high word.
            val packed = unit or (value.toRawBits().toLong() and 0xffffffffL)
            val unitKinds = UnitKinds.all
            return packed
        }

        @JvmStatic
        fun textBeforeCursor(value: TextFieldValue, count: Int): androidx.compose.ui.text.a_2 {
            // The start is clamped at 0. If F_2.f(value.b) is 3 and count is 10, the slice is 0
            // until 3 rather than starting at a negative index.
            return value.a.subSequence(
                max(0, F_2.f(value.b) - count), F_2.f(value.b)
            )
        }

        @JvmStatic
        fun textAfterCursor(value: TextFieldValue, count: Int): androidx.compose.ui.text.a_2 {
            // The end is clamped to the text length. If F_2.e(value.b) is 8, count is 10 and the
            // text has 12 characters, the slice is 8 until 12.
            return value.a.subSequence(
                F_2.e(value.b),
                min(F_2.e(value.b) + count, value.a.c.length),
            )
        }

        @JvmStatic
        fun getSelectedText(value: TextFieldValue): androidx.compose.ui.text.a_2 {
            // Slices value.a from F_2.f(value.b) to F_2.e(value.b).
            return value.a.subSequence(F_2.f(value.b), F_2.e(value.b))
        }

        @JvmStatic
        fun buttonColors(composer: h_2): y_2 {
            // Every color is read again through composer.x on each call. Only the final y_2 object
            // is kept between calls.
            val colorsLocal = ColorsKt.a
            val primary = (composer.x(colorsLocal) as u_2).e()
            val surfaceFaded = v_2.b((composer.x(colorsLocal) as u_2).c(), 0.6F)
            val onPrimary = (composer.x(colorsLocal) as u_2).f()
            val surface = (composer.x(colorsLocal) as u_2).c()

            val contentColorLocal = ContentColorKt.a
            val textColor = (composer.x(contentColorLocal) as v_2).a
            if ((composer.x(colorsLocal) as u_2).g()) {
                ColorMath.luminance(textColor)
            } else {
                ColorMath.luminance(textColor)
            }
            val disabledSurface = v_2.b(surface, 0.38F)

            val secondTextColor = (composer.x(contentColorLocal) as v_2).a
            if ((composer.x(colorsLocal) as u_2).g()) {
                ColorMath.luminance(secondTextColor)
            } else {
                ColorMath.luminance(secondTextColor)
            }
            val disabledPrimary = v_2.b(primary, 0.38F)

            // The non-short-circuit or makes composer.j run for all five colors every time.
            val changed = composer.j(primary) or composer.j(surfaceFaded) or composer.j(onPrimary) or
                    composer.j(disabledSurface) or composer.j(disabledPrimary)
            var colors: Any? = composer.g()
            // A new y_2 is built only when one of the five colors changed or nothing is stored.
            // The three transparent colors are derived here from colors already covered by that
            // check.
            if (changed || colors === h_2.a_2.a) {
                val transparentOnPrimary = v_2.b(onPrimary, 0.0F)
                val transparentPrimary = v_2.b(primary, 0.0F)
                val transparentDisabledSurface = v_2.b(disabledSurface, 0.0F)
                val created = y_2(
                    onPrimary,
                    transparentOnPrimary,
                    primary,
                    transparentPrimary,
                    disabledSurface,
                    transparentDisabledSurface,
                    disabledPrimary,
                    primary,
                    surfaceFaded,
                    disabledSurface,
                    disabledPrimary
                )
                composer.F(created)
                colors = created
            }
            return colors as y_2
        }

        /**
         * Adjusts the range [first] for the removal of the text covered by [second].
         */
        @JvmStatic
        fun intersectTextRanges(first: Long, second: Long): Long {
            // min1 and max1 start from the two ends of first and are adjusted only in the branches
            // below.
            var min1 = F_2.f(first)
            var max1 = F_2.e(first)

            // The non-short-circuit and tests whether second starts before first ends and first
            // starts before second ends. Ranges that only touch at an end fail this test.
            if ((F_2.f(second) < F_2.e(first)) and (F_2.f(first) < F_2.e(second))) {
                if (F_2.a(second, first)) {
                    min1 = F_2.f(second)
                    max1 = min1
                } else if (F_2.a(first, second)) {
                    max1 -= F_2.d(second)
                } else {
                    val min2 = F_2.f(second)
                    if (min1 >= F_2.e(second) || min2 > min1) {
                        max1 = F_2.f(second)
                    } else {
                        min1 = F_2.f(second)
                        max1 -= F_2.d(second)
                    }
                }
            } else if (max1 > F_2.f(second)) {
                // No overlap, but first ends after second starts: both ends move left by
                // F_2.d(second).
                min1 -= F_2.d(second)
                max1 -= F_2.d(second)
            }
            return TextRanges.textRange(min1, max1)
        }

        @JvmStatic
        fun animateButtonBorder(
            focused: Boolean,
            hovered: Boolean,
            interactionSource: androidx.compose.foundation.interaction.i_2,
            colors: K0_2,
            activeWidth: Float,
            inactiveWidth: Float,
            composer: h_2,
            index: Int
        ): n0 {
            // Bits are masked out of index before being passed on. index shr 6 and 0xe goes to the
            // interaction lookup, and index and 0x1ffe goes to colors.d.
            val interaction = androidx.compose.foundation.interaction.d_2.a(interactionSource, composer, index shr 6 and 0xe)
            val containerColor: n1_2<v_2> = colors.d(
                focused,
                hovered,
                interactionSource,
                composer,
                index and 0x1ffe
            )

            // The interaction value is cast to Boolean, so a state holding anything else would
            // throw ClassCastException.
            val borderWidthDp = if (interaction.value as Boolean) activeWidth else inactiveWidth

            val animatedWidth: n1_2<*>
            // Only the focused path animates, passing the target through g_2.e with 150. When
            // unfocused, inactiveWidth is used even if the interaction value is true.
            if (focused) {
                composer.M(772641254)
                animatedWidth = androidx.compose.animation.core.b_2.a(
                    borderWidthDp,
                    androidx.compose.animation.core.g_2.e(150, 0, null, 6),
                    null,
                    composer,
                    48,
                    12
                )
                composer.E()
            } else {
                composer.M(772737540)
                animatedWidth = h1_2.n(DpValue(inactiveWidth), composer)
                composer.E()
            }

            // The width and color are read from their states here and wrapped in a new value
            // passed to h1_2.n.
            return h1_2.n(
                androidx.compose.foundation.l_2(
                    (animatedWidth.value as DpValue).value,
                    X_2(containerColor.value.a)
                ),
                composer
            )
        }

        @JvmStatic
        fun packFloatAndFlags(
            value: Float,
            autoSize: Boolean,
            center: Boolean
        ): Long {
            // The float's raw bits fill the high 32 bits. Bit 0 of the low word is autoSize and
            // bit 1 is center, so 1f with only center set gives 0x3F80000000000002.
            val intValue = value.toRawBits().toLong()
            val highPart = intValue shl 32
            val flags = (if (autoSize) 1L else 0L) or (if (center) 2L else 0L)
            return (highPart or (flags and 0xffffffffL))
        }

        @JvmStatic
        fun isNormalValue(value: Double): Boolean {
            // Math.getExponent returns 1024 for NaN and infinities, so only those fail. Zero and
            // subnormal values pass.
            return Math.getExponent(value) <= 1023
        }

        @JvmStatic
        fun toSignificandBits(value: Double): Long {
            com.google.common.base.k_2.d("not a normal value", isNormalValue(value))
            // Math.getExponent returns -1023 for zero and subnormal values. Their 52 fraction bits
            // are shifted left by one, so the smallest subnormal, raw bits 1, gives 2.
            return if (Math.getExponent(value) == -1023) {
                (java.lang.Double.doubleToRawLongBits(value) and 0xFFFFFFFFFFFFFL) shl 1
            } else {
                // Normal values get bit 52 added above their fraction, so 1.0 gives
                // 0x10000000000000.
                0x10000000000000L or (java.lang.Double.doubleToRawLongBits(value) and 0xFFFFFFFFFFFFFL)
            }
        }

        @JvmStatic
        fun packFloatPair(value: Float): Long {
            // The same 32 raw bits are placed in both halves, so 1f gives 0x3F8000003F800000.
            val intValue = value.toRawBits().toLong()
            return (intValue shl 32) or (intValue and 0xffffffffL)
        }

        @JvmStatic
        fun readPcr(buffer: ByteReader, offset: Int, size: Int): Long {
            // Moves buffer to offset first. Every failed check below returns the same negative
            // sentinel rather than throwing.
            buffer.setPosition(offset)
            // At least five bytes are needed: the four-byte header read next plus one more byte.
            if (buffer.bytesLeft() < 5) return -9223372036854775807L
            val flags = buffer.readInt()
            // A set 0x800000 bit rejects the packet at once.
            if ((flags and 0x800000) != 0) return -9223372036854775807L
            // Takes the 13 bits from 8 through 20. For the header 0x47001130 this gives 0x11, or
            // 17, which must equal size.
            val flagValue = (flags and 0x1FFF00) shr 8
            if (flagValue != size) return -9223372036854775807L
            // The short-circuit && means each readUnsignedByte runs only when the earlier tests
            // passed. The first byte must be at least 7, at least 7 bytes must remain, and the
            // next byte needs bit 0x10 set.
            val hasAdaptation = ((flags and 0x20) != 0) && (buffer.readUnsignedByte() >= 7) && (buffer.bytesLeft() >= 7) && ((buffer.readUnsignedByte() and 0x10) == 0x10)
            return if (hasAdaptation) {
                val pcrBytes = ByteArray(6)
                // Only the first five bytes are combined into a 33-bit value, and only the top bit
                // of the fifth byte is kept. Bytes 00 00 00 01 80 give (1 shl 1) or 1, which is 3.
                buffer.readBytes(0, pcrBytes, 6)
                (pcrBytes[0].toLong() and 0xFF shl 25) or
                        (pcrBytes[1].toLong() and 0xFF shl 17) or
                        (pcrBytes[2].toLong() and 0xFF shl 9) or
                        (pcrBytes[3].toLong() and 0xFF shl 1) or
                        (pcrBytes[4].toLong() and 0xFF shr 7)
            } else {
                -9223372036854775807L
            }
        }

        /**
         * This function is used to validate a topic filter or topic name based on the isFilter parameter.
         * If the topic filter or topic name is valid, this function completes normally. If not, an IllegalArgumentException will be thrown.
         *
         * @param topicStringToValidate the topic filter or topic name to validate
         * @param isFilter `true` for topic filter and `false` for topic name
         * @throws IllegalArgumentException if the topic filter or topic name is invalid
         */
        @JvmStatic
        fun validateTopicFilter(topicStringToValidate: String, isFilter: Boolean) {
            var topicStringLength = 0
            try {
                // The limit applies to the UTF-8 byte count, not the character count, so a
                // two-byte character counts twice toward 65535.
                topicStringLength = topicStringToValidate.toByteArray(charset("UTF-8")).size
            } catch (e: UnsupportedEncodingException) {
                throw IllegalStateException(e)
            }
            // An empty string fails here, before any wildcard check, with
            // IllegalArgumentException.
            require(topicStringLength in 1..65535) { String.format("Invalid topic length, should be in range[%d, %d]!", 1, 65535) }
            if (isFilter) {
                // Check for invalid usage of `#` or `+` wildcards in the topic filter
                if (topicStringToValidate in arrayOf("#", "+")) return // Valid topic filter using only wildcards '#' or '+'

                // A bare "#" has already returned. Otherwise at most one '#' is allowed, and only
                // as the final "/#" level, so "a/#" passes while "a#" and "#/a" fail.
                require(!(topicStringToValidate.count { it == '#' } > 1 || topicStringToValidate.contains('#') && !topicStringToValidate.endsWith("/#"))) { "Invalid usage of multi-level wildcard in topic string: $topicStringToValidate" }
                // A '+' must fill a whole level on its own, so "+/a" and "a/+/b" pass while "a+"
                // and "a/+b" are rejected.
                require(!topicStringToValidate.split('/').any { it.contains('+') && it != "+" }) { "Invalid usage of single-level wildcard in topic string: $topicStringToValidate" }
            } else {
                // Check for invalid usage of `#` or `+` wildcards in the topic name
                require(!topicStringToValidate.any { it == '#' || it == '+' }) { "The topic name MUST NOT contain any wildard characters (#+)" }
            }
        }

    }

    /**
     * Only the runtime class name is checked, against the fixed package prefix. Subclasses in
     * other packages do not match.
     */
    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        return sslSocket.javaClass.name.startsWith(prefix = "com.google.android.gms.org.conscrypt.")
    }

    override fun buildSocketAdapter(sslSocket: SSLSocket): SslSocketAdapter? {
        // Walks up from the socket's own class. originalClass is kept only for the error message.
        var clazz: Class<*> = sslSocket.javaClass
        val originalClass = clazz

        // Matches on simpleName alone. If the chain reaches a class with no superclass,
        // AssertionError is thrown, so this method never actually returns null.
        while (clazz.simpleName != "OpenSSLSocketImpl") {
            clazz = clazz.superclass
                ?: throw AssertionError("No OpenSSLSocketImpl superclass of socket of type $originalClass")
        }

        @Suppress("UNCHECKED_CAST")
        return OpenSslSocketAdapter(clazz as Class<in SSLSocket>)
    }

    // Keeps the first and last 512 frames of traces longer than 1024 frames.
    override fun filter(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // Traces of 1024 frames or fewer are returned as the same array without copying.
        if (elements.size <= 1024) return elements
        val filtered = arrayOfNulls<StackTraceElement>(1024)
        // For 3000 frames, indexes 0 to 511 and 2488 to 2999 are copied, and the middle 1976
        // frames are dropped with no marker left between the two halves.
        System.arraycopy(elements, 0, filtered, 0, 512)
        System.arraycopy(
            elements,
            elements.size - 512,
            filtered,
            512,
            512
        )
        @Suppress("UNCHECKED_CAST")
        return filtered as Array<StackTraceElement>
    }
}
