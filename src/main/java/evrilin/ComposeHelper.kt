/*
 * Gathers static helpers that Compose screens, focus handling, text editing and a value runtime
 * from the measurement package call directly. The four show functions share one pattern: they fold
 * the changed flags, work out a window size, pass everything to ThemedContainer, and finally store
 * a lambda holding their own arguments on the object returned by X(). The runtime helpers form a
 * small set. toJavaValue and toJavaMap call each other recursively, and arrayReduce validates its
 * argument list with checkMinParamCount and checkMaxParamCount before it touches the callback. The
 * only shared mutable state is the IntArray that relativeBounds borrows from
 * androidx.compose.ui.focus.j_2.
 */
package evrilin

import android.app.Activity
import android.content.ComponentCallbacks
import android.graphics.Rect
import android.os.Trace
import android.text.Layout
import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup

import androidx.compose.animation.core.VectorConvertersKt
import androidx.compose.foundation.layout.c0_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.q1_2
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.InspectableValueKt
import androidx.core.view.S_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.internal.measurement.m_2
import com.google.android.gms.internal.measurement.n_2
import com.google.android.gms.internal.measurement.o_2
import com.google.android.gms.internal.measurement.p_2
import com.google.android.gms.internal.measurement.t_2
import com.google.android.gms.internal.measurement.u1_2
import com.google.android.gms.internal.measurement.u_2
import com.google.android.gms.internal.measurement.zzbl
import com.garlador.model.media.RecommendedBriefMediaModel

import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.rememberAppWindowSizeClass
import com.lanlania.garlador.mobile.multiprofile.profilePinCode.asFixedList
import com.lanlania.garlador.mobile.singlepagesapp.ui.MaxWidthModifier

import app.ui.compose.ModeHostLambda
import app.ui.compose.PlayerContentLambda
import app.ui.compose.ActivityContentLambda
import app.ui.compose.FragmentContentLambda
import app.ui.compose.ComposeCallSite
import app.ui.theme.ThemedContainer
import app.compose.screens.ListContentLambda
import app.navigation.helpers.PlatformFlags
import app.navigation.helpers.IdParser
import app.pages.StringResources
import app.state.AgeRangeUiState
import app.model2.AgeRangeUiModel
import app.related2.RelatedMediaItem
import app.text.ModuleRegistry

import io.sentry.F_2
import io.sentry.SentryLevel

import java.util.Locale
import java.util.concurrent.Executor

import kotlin.collections.w_2
import kotlin.math.abs
import kotlin.math.floor

import kotlinx.coroutines.Q_2
import kotlinx.coroutines.d0_2
import kotlinx.coroutines.y_2

import org.koin.android.viewmodel.ViewModelResolutionKt

open class ComposeHelper : L4.a_2, S_2 {
    override fun b() {
    }

    override fun c(): Long {
        return System.currentTimeMillis()
    }

    override fun d() {
    }

    fun beginSection(label: String) {
        // The label goes through androidx.tracing.a_2.e before it reaches Trace.beginSection, so
        // the traced name is whatever that call returns rather than the raw label.
        Trace.beginSection(androidx.tracing.a_2.e(label))
    }

    companion object {
        const val maxShortStringLength: Int = 30

        @JvmStatic
        fun checkActivityComponent(activity: Activity): Boolean {
            // No rule component is available here, so the required check always fails.
            throw NullPointerException("Parameter specified as non-null is null: ruleComponent")
        }

        @JvmStatic
        fun isShortString(string: String): Boolean {
            // The bound is inclusive, so a string of exactly 30 characters still counts as short.
            return string.length <= maxShortStringLength
        }

        @JvmStatic
        fun array(array: Array<Any?>): kotlin.jvm.internal.d_2<Any?> {
            return kotlin.jvm.internal.d_2(array)
        }

        @JvmStatic
        fun lerp(a: Long, b: Long, t: Float): Long {
            // Each Long carries two floats as raw bits, the first in the high 32 bits and the
            // second in the low 32, the same layout packFloats writes. Each half is interpolated
            // with StringResources.lerp and packed back the same way. Masking the low result with
            // 0xffffffffL stops a negative float's sign-extended bits from overwriting the high
            // half.
            val ax = Float.fromBits((a shr 32).toInt())
            val ay = Float.fromBits((a and 0xffffffffL).toInt())
            val bx = Float.fromBits((b shr 32).toInt())
            val by = Float.fromBits((b and 0xffffffffL).toInt())
            return (StringResources.lerp(ax, bx, t).toRawBits().toLong() shl 32) or
                    (StringResources.lerp(ay, by, t).toRawBits().toLong() and 0xffffffffL)
        }

        @JvmStatic
        fun logTypeMismatch(target: Class<*>, value: Any?, logger: F_2) {
            // A null value has no class to report, so the literal "Hint" stands in as the source
            // type name in the DEBUG message.
            val sourceType = if (value != null) value.javaClass.canonicalName else "Hint"
            logger.i(SentryLevel.DEBUG, "%s is not %s", sourceType, target.canonicalName)
        }

        @JvmStatic
        fun createFocusModifier(): androidx.compose.ui.h_2 {
            // The result depends entirely on ComposedModifierKt.a, which receives MaxWidthModifier
            // together with the two library objects.
            return ComposedModifierKt.a(androidx.compose.ui.h_2.a_2.a, InspectableValueKt.a, MaxWidthModifier)
        }

        @JvmStatic
        fun formatDuration(durationTime: Long): String {
            var timeText = ""
            // Negative durations skip both branches and return an empty string.
            if (durationTime >= 0) {
                // Any duration of at least one hour takes the three-field form. For example,
                // 3,725,000 ms gives 3725 s, which is 1 h 2 min 5 s, and formats as "01:02:05".
                // Hours are not wrapped, so 100 hours prints as "100:…".
                if (durationTime / (1000 * 60 * 60) != 0L) {
                    if (durationTime >= 0) {
                        val totalSecs = durationTime / 1000
                        val totalMins = totalSecs / 60
                        val totalHours = totalSecs / 3600
                        val seconds = (totalSecs % 60).toInt()
                        val minutes = (totalMins % 60).toInt()
                        val hours = totalHours
                        // Locale.ROOT keeps the formatted digits ASCII, and the result is then
                        // passed through ModuleRegistry.localizeDigits.
                        timeText =
                            ModuleRegistry.localizeDigits(
                                java.lang.String.format(
                                    Locale.ROOT,
                                    "%02d:%02d:%02d",
                                    *arrayOf(hours, minutes, seconds)
                                )
                            )
                    }
                } else {
                    if (durationTime >= 0) {
                        val totalSecs = durationTime / 1000
                        val totalMins = totalSecs / 60
                        val seconds = (totalSecs % 60).toInt()
                        // Under an hour, minutes are not taken modulo 60 because they never reach
                        // 60. For example, 3,599,999 ms is 3599 s and prints as "59:59".
                        val minutes = totalMins.toInt()
                        timeText = ModuleRegistry.localizeDigits(
                            java.lang.String.format(
                                Locale.ROOT,
                                "%02d:%02d",
                                *arrayOf(minutes, seconds)
                            )
                        )
                    }
                }
            }
            return timeText
        }

        @JvmStatic
        fun requestFocusCompat(
            view: View,
            searchDirection: Int?,
            rect: Rect?
        ): Boolean {
            // Without a direction, the plain requestFocus overload is used. A non-group view, a
            // group whose direction is known but which is itself focusable and not holding focus,
            // and an AndroidComposeView all receive the direction and rect unchanged.
            return if (searchDirection == null) {
                view.requestFocus()
            } else if (view !is ViewGroup) {
                view.requestFocus(searchDirection, rect)
            } else if (view.isFocused) {
                true
            } else if (!view.isFocusable || view.hasFocus()) {
                // This branch runs for groups that are not focusable or that already contain
                // focus. It searches for a child to move to and falls back to the group itself
                // when FocusFinder returns null.
                if (view is AndroidComposeView) {
                    view.requestFocus(searchDirection, rect)
                } else if (rect != null) {
                    // With a rect, the search starts from that rectangle inside the group. For
                    // example, a previously focused area passed as rect lets FocusFinder choose
                    // the nearest child in searchDirection.
                    val nextView = FocusFinder.getInstance().findNextFocusFromRect(
                        view,
                        rect,
                        searchDirection
                    )
                    nextView?.requestFocus(searchDirection, rect) ?: view.requestFocus(
                        searchDirection,
                        rect
                    )
                } else {
                    // With no rect, the search starts from the currently focused descendant, or
                    // from nothing if the group holds no focus.
                    val focusedChild = if (view.hasFocus()) view.findFocus() else null
                    FocusFinder
                        .getInstance()
                        .findNextFocus(view, focusedChild, searchDirection)
                        ?.requestFocus(searchDirection)
                        ?: view.requestFocus(searchDirection)
                }
            } else {
                view.requestFocus(searchDirection, rect)
            }
        }

        @JvmStatic
        fun updateIfChanged(
            composer: androidx.compose.runtime.h_2,
            block: (Any?, Any?) -> Unit, // compose call back
            value: Any?
        ) {
            // F and then a run only when n() is true or the value read by g() differs from the new
            // value. An equal value is therefore skipped unless n() forces the update.
            if (composer.n() || composer.g() != value) {
                composer.F(value)
                composer.a(value, block)
            }
        }

        @JvmStatic
        fun setSelectionClamped(state: androidx.compose.foundation.text.input.e_2, from: Int, to: Int) {
            // Both ends are clamped into 0..state.c.length independently and are not reordered.
            // With a length of 5, (-2, 9) becomes (0, 5), and (4, 1) stays reversed as (4, 1).
            state.f(
                IdParser.packRange(
                    from.coerceIn(0, state.c.length),
                    to.coerceIn(0, state.c.length)
                )
            )
        }

        @JvmStatic
        fun toFocusSearchDirection(
            focusDirection: Int
        ): Int? {
            // The integers compared through e_2.a are the same ones toFocusDirection constructs
            // for each View constant, so the two functions invert each other over these six
            // directions. Any other value yields null.
            return when {
                androidx.compose.ui.focus.e_2.a(focusDirection, 5) -> View.FOCUS_UP
                androidx.compose.ui.focus.e_2.a(focusDirection, 6) -> View.FOCUS_DOWN
                androidx.compose.ui.focus.e_2.a(focusDirection, 3) -> View.FOCUS_LEFT
                androidx.compose.ui.focus.e_2.a(focusDirection, 4) -> View.FOCUS_RIGHT
                androidx.compose.ui.focus.e_2.a(focusDirection, 1) -> View.FOCUS_FORWARD
                androidx.compose.ui.focus.e_2.a(focusDirection, 2) -> View.FOCUS_BACKWARD
                else -> null
            }
        }

        @JvmStatic
        fun toFocusDirection(direction: Int): androidx.compose.ui.focus.e_2? {
            // Unknown View directions map to null, which lets callers treat them as unsupported
            // instead of guessing a direction.
            return when (direction) {
                View.FOCUS_BACKWARD -> androidx.compose.ui.focus.e_2(2)
                View.FOCUS_FORWARD -> androidx.compose.ui.focus.e_2(1)
                View.FOCUS_LEFT -> androidx.compose.ui.focus.e_2(3)
                View.FOCUS_UP -> androidx.compose.ui.focus.e_2(5)
                View.FOCUS_RIGHT -> androidx.compose.ui.focus.e_2(4)
                View.FOCUS_DOWN -> androidx.compose.ui.focus.e_2(6)
                else -> null
            }
        }

        @JvmStatic
        fun toBriefMediaItem(model: RecommendedBriefMediaModel): RelatedMediaItem = model.let {
            // Fields are copied one to one. Only the names change: imageURL becomes imageUrl and
            // recommendId becomes recommendedId.
            RelatedMediaItem(
                id = it.id,
                imageUrl = it.imageURL,
                caption = it.caption,
                type = it.type,
                recommendedId = it.recommendId,
                contentPlayAccessType = it.contentPlayAccessType
            )
        }

        @JvmStatic
        fun truncateDouble(number: Double): Double {
            // NaN becomes 0.0. Infinities and both zeros are returned as they are, so -0.0 keeps
            // its sign.
            if (number.isNaN()) return 0.0
            if (number.isInfinite() || number == +0.0 || number == -0.0) return number

            // The function truncates toward zero rather than flooring. For example, -2.7 gives
            // floor(2.7) * -1 = -2.0, and 2.7 gives 2.0.
            val sign = if (number > 0) +1.0 else -1.0

            return floor(abs(number)) * sign
        }

        @JvmStatic
        fun doubleToInt32(number: Double): Int {
            // NaN, infinities and both zeros all collapse to 0.
            if (number.isNaN() || number.isInfinite() || number == +0.0 || number == -0.0) return 0

            // Worked values: -1.5 gives -1. 4,294,967,297.0 modulo 2^32 leaves 1. 3,000,000,000.0
            // survives the modulo, becomes that Long, and narrows to -1,294,967,296.
            val sign = if (number > 0) +1.0 else -1.0

            // Converted through Long so that values beyond the Int range wrap around.
            return (sign * floor(abs(number)) % 4.294967296E9).toLong().toInt()
        }

        @JvmStatic
        fun arrayFilter(
            array: com.google.android.gms.internal.measurement.f_2,
            runtime: u1_2,
            callback: o_2,
            trueValue: Boolean?,
            falseValue: Boolean?
        ): com.google.android.gms.internal.measurement.f_2 {
            // Only positions whose callback result passes both tests are written. The stored item
            // is the callback result at its original index, not the source element.
            val filtered = com.google.android.gms.internal.measurement.f_2()
            val indices = array.q()
            while (indices.hasNext()) {
                val index = indices.next()
                // Indices for which B returns false are skipped without calling the callback.
                if (array.B(index)) {
                    // The callback receives three arguments in this order: the element, its index
                    // wrapped as an i_2 number, and the whole array.
                    val pList = listOf(
                        array.n(index),
                        com.google.android.gms.internal.measurement.i_2(index.toDouble()),
                        array
                    )
                    val pResult: p_2 = callback.e(runtime, pList)
                    // When the result's d() equals trueValue, filtering stops at once and returns
                    // whatever has been collected up to that point, including on the first
                    // element.
                    if (pResult.d() == trueValue) {
                        return filtered
                    }

                    // A non-null falseValue acts as a required match: results whose d() differs
                    // from it are dropped. A null falseValue drops nothing at this step.
                    if (falseValue != null && pResult.d() != falseValue) continue

                    filtered.y(index, pResult)
                } else continue
            }

            return filtered
        }


        @JvmStatic
        fun arrayReduce(
            arrayLike: com.google.android.gms.internal.measurement.f_2,
            runtime: u1_2,
            args: ArrayList<p_2>,
            leftToRight: Boolean
        ): p_2 {
            var accumulated: p_2? = null

            // The call must have one or two arguments: the callback, and optionally an initial
            // value.
            checkMinParamCount(1, "reduce", args)
            checkMaxParamCount(2, "reduce", args)

            val callbackParam: p_2 = args[0]
            // The callback argument is resolved through runtime.b, which must be an X3.a_2 or the
            // cast throws. Anything other than a j_2 is rejected.
            val callback = (runtime.b as X3.a_2).d(runtime, callbackParam)

            if (callback !is com.google.android.gms.internal.measurement.j_2) {
                throw IllegalArgumentException("Callback should be a method")
            }

            if (args.size == 2) {
                // The initial value is resolved the same way, and an h_2 result counts as a failed
                // parse.
                accumulated = (runtime.b as X3.a_2).d(runtime, args[1])


                if (accumulated is com.google.android.gms.internal.measurement.h_2) {
                    throw IllegalArgumentException("Failed to parse initial value")
                }
            } else if (arrayLike.i() == 0) {
                throw IllegalStateException("Empty array with no initial value error")
            }

            val method: com.google.android.gms.internal.measurement.j_2 = callback
            val size = arrayLike.i()
            // The walk can go in either direction. For size 3 right-to-left without an initial
            // value, it starts at 2, seeds accumulated with element 2, then visits 1 and 0, and
            // stops once (0 - (-1)) * -1 turns negative.
            var currentIndex = if (leftToRight) 0 else size - 1
            val lastIndex = if (leftToRight) size - 1 else 0
            val step = if (leftToRight) 1 else -1

            // When an initial value was given, no element is consumed here. An empty array then
            // skips the loop (for example (-1 - 0) * 1 < 0), and the initial value is returned.
            if (accumulated == null) {
                accumulated = arrayLike.n(currentIndex)
                currentIndex += step
            }

            // Multiplying the remaining distance by step lets one condition serve both directions:
            // the loop runs while currentIndex has not passed lastIndex.
            while ((lastIndex - currentIndex) * step >= 0) {
                if (arrayLike.B(currentIndex)) {
                    // The callback receives four arguments: accumulated value, element, index as
                    // an i_2, and the array. Holes where B is false are skipped but still advance
                    // the index.
                    val pList = listOf(
                        accumulated,
                        arrayLike.n(currentIndex),
                        com.google.android.gms.internal.measurement.i_2(currentIndex.toDouble()),
                        arrayLike
                    )
                    accumulated = method.e(runtime, pList)

                    // Every step's result is checked, so an h_2 from the callback aborts the whole
                    // reduce.
                    if (accumulated is com.google.android.gms.internal.measurement.h_2) {
                        throw IllegalStateException("Reduce operation failed")
                    }
                }

                currentIndex += step
            }

            return accumulated
        }

        @JvmStatic
        fun incrementRuntimeCounter(context: u1_2) {
            // The stored counter is read as a double, incremented, and normalised through
            // doubleToInt32. If "runtime.counter" reads 999,999, it becomes 1,000,000 and is
            // stored. The next call computes 1,000,001 and throws before writing, so the stored
            // value stays at 1,000,000.
            val currentCount: Int = doubleToInt32(context.h("runtime.counter").w() + 1)
            if (currentCount > 1000000) throw IllegalStateException("Instructions allowed exceeded")

            context.j(
                "runtime.counter",
                com.google.android.gms.internal.measurement.i_2(currentCount.toDouble())
            )
        }

        @JvmStatic
        fun parseCommandId(commandId: String?): zzbl {
            var result: zzbl? = null
            // Null and empty ids skip the lookup and reach the exception below. A non-numeric
            // string throws NumberFormatException from toInt before zzbl.zza is consulted.
            if (commandId != null && commandId.isNotEmpty()) {
                result = zzbl.zza(commandId.toInt())
            }
            if (result == null) throw IllegalArgumentException(
                "Unsupported" +
                        " commandId $commandId"
            )
            return result
        }

        @JvmStatic
        fun toJavaValue(value: p_2): Any? {
            // h0 maps to null and g0 to an empty string. Maps and arrays recurse, and anything
            // else becomes the Double from w(), or the result of f() when w() is NaN.
            return when {
                p_2.h0 == value -> null
                p_2.g0 == value -> ""
                value is m_2 -> toJavaMap(value)
                value is com.google.android.gms.internal.measurement.f_2 -> {
                    // Items converting to null are omitted rather than kept as null, so the
                    // resulting list can be shorter than the source array and later indices shift.
                    val convertedList = mutableListOf<Any?>()
                    for (index in 0 until value.i()) {
                        val convertedItem = toJavaValue(value.n(index))
                        if (convertedItem != null)
                            convertedList.add(convertedItem)
                    }
                    convertedList
                }

                value.w()
                    .isNaN() -> value.f()

                else -> value.w()
            }
        }

        @JvmStatic
        fun toJavaMap(map: m_2): HashMap<String, Any> {
            val result = HashMap<String, Any>()
            // The keys are copied into a new list before iteration, and entries whose converted
            // value is null are left out of the map.
            for (key in ArrayList(map.a.keys)) {
                val converted = toJavaValue(map.c(key))
                if (converted != null) {
                    result[key] = converted
                }
            }

            return result
        }

        @JvmStatic
        fun checkParamCount(des: Int, name: String, action: MutableList<p_2>) {
            // The count must match exactly. checkMinParamCount and checkMaxParamCount below test
            // one-sided bounds with the same message shape.
            if (action.size != des)
                throw IllegalArgumentException("$name operation requires $des parameters found ${action.size}")
        }

        @JvmStatic
        fun checkMinParamCount(length: Int, name: String, action: MutableList<p_2>) {
            if (action.size < length)
                throw IllegalArgumentException(("$name operation requires at least $length parameters found ${action.size}"))
        }

        @JvmStatic
        fun checkMaxParamCount(length: Int, name: String, action: ArrayList<p_2>) {
            if (action.size > length)
                throw IllegalArgumentException(("$name operation requires at most $length parameters found ${action.size}"))
        }

        @JvmStatic
        fun isNonNegativeInteger(item: p_2?): Boolean {
            if (item == null) return false

            // A value passes when w() is not NaN, is at least zero and has no fractional part. So
            // 3.0 and -0.0 pass and 3.5 fails, and positive infinity also passes because floor
            // leaves it unchanged.
            val number = item.w()
            return !number.isNaN() && number >= 0 && number == floor(number)
        }


        @JvmStatic
        fun valuesEqual(p01: p_2, p02: p_2): Boolean {
            // Values of different runtime classes are never equal, even when their contents would
            // match.
            if (p01::class != p02::class) return false

            return if (p01 is u_2 && p02 is u_2) true
            else if (p01 is n_2 && p02 is n_2) true
            else if (p01 is com.google.android.gms.internal.measurement.i_2 && p02 is com.google.android.gms.internal.measurement.i_2) {
                // Numbers follow IEEE comparison except that NaN is never equal, even to another
                // NaN.
                if (p01.w()
                        .isNaN() || p02.w()
                        .isNaN()
                ) return false
                else p01.w().equals(p02.w())
            } else if (p01 is t_2 && p02 is t_2) p01.f() == p02.f()
            else if (p01 is com.google.android.gms.internal.measurement.g_2 && p02 is com.google.android.gms.internal.measurement.g_2) p01.d() == p02.d()
            else p01 === p02
        }

        @JvmStatic
        fun showInActivity(
            activity: Activity,
            windowSize: AppWindowSizeClass?,
            content: ComposableLambdaImpl,
            composer: androidx.compose.runtime.h_2,
            changed: Int
        ) {
            // The returned composer is used for every later step in this call.
            val composable = composer.q(1724787630)
            var composing = changed
            // Flag bits are filled in only where changed leaves them zero. For example, with
            // changed = 0, l(activity) true and l(content) false, composing = 4 | 16 | 128 = 148.
            // Then 148 and 147 = 144, which is not 146, so the body runs.
            if (changed and 6 == 0) {
                composing = (if (composable.l(activity)) 4 else 2) or changed
            }
            if (changed and 48 == 0) {
                composing = composing or 16
            }
            if (changed and 384 == 0) {
                composing = composing or if (composable.l(content)) 256 else 128
            }
            var resolvedWindowSize = windowSize
            if (composing and 147 != 146 || !composable.t()) {
                composable.v0()
                // When bit 1 of changed is set and c0() is false, the caller's windowSize is kept.
                // Otherwise it is replaced by rememberAppWindowSizeClass for this activity.
                if (changed and 1 != 0 && !composable.c0()) {
                    composable.v()
                } else {
                    resolvedWindowSize = rememberAppWindowSizeClass(
                        activity,
                        composable
                    )
                }
                composable.W()
                // The content is wrapped through e_2.b with ModeHostLambda before ThemedContainer
                // receives it. The first argument is always true, the third comes from
                // PlatformFlags.isEnabled(), and the flags are 3078.
                ThemedContainer(
                    true, resolvedWindowSize, PlatformFlags.isEnabled(),
                    androidx.compose.runtime.internal.e_2.b(
                        -1874942284,
                        ModeHostLambda(content, 0),
                        composable
                    ),
                    composable,
                    3078
                )
            } else {
                composable.v()
            }
            val endRestartGroup = composable.X()
            // The lambda stored on the object returned by X() captures the original changed value
            // and the resolved window size, not the folded composing flags.
            endRestartGroup?.d =
                ListContentLambda(activity, resolvedWindowSize, content, changed, 1)
        }

        @JvmStatic
        fun showInFragment(
            fragment: Fragment,
            windowSize: AppWindowSizeClass?,
            content: ComposableLambdaImpl,
            composer: androidx.compose.runtime.h_2,
            changed: Int
        ) {
            val composable = composer.q(757771533)
            var composing = changed
            // The flags are folded exactly as in showInActivity, with the fragment taking the
            // activity's place in the first test.
            if (changed and 6 == 0) {
                composing = (if (composable.l(fragment)) 4 else 2) or changed
            }
            if (changed and 48 == 0) {
                composing = composing or 16
            }
            if (changed and 384 == 0) {
                composing = composing or if (composable.l(content)) 256 else 128
            }
            var resolvedWindowSize = windowSize
            if (composing and 147 != 146 || !composable.t()) {
                composable.v0()
                if (changed and 1 != 0 && !composable.c0()) {
                    composable.v()
                } else {
                    // The window size is read from the fragment's M() result. When that is null,
                    // ThemedContainer receives a null window size instead of the caller's value.
                    val hostActivity = fragment.M()
                    resolvedWindowSize = if (hostActivity == null) {
                        null
                    } else {
                        rememberAppWindowSizeClass(hostActivity, composable)
                    }
                }
                composable.W()
                // This mirrors showInActivity but wraps the content with PlayerContentLambda and
                // stores a ComposeCallSite built from the fragment.
                ThemedContainer(
                    true, resolvedWindowSize, PlatformFlags.isEnabled(),
                    androidx.compose.runtime.internal.e_2.b(
                        1453008915,
                        PlayerContentLambda(content, 0),
                        composable
                    ),
                    composable,
                    3078
                )
            } else {
                composable.v()
            }
            val endRestartGroup = composable.X()
            endRestartGroup?.d =
                ComposeCallSite(fragment, resolvedWindowSize, content, changed, 0)
        }

        @JvmStatic
        fun showDialogInActivity(
            activity: Activity,
            dialogDismissable: Boolean,
            windowSize: AppWindowSizeClass?,
            enabled: Boolean,
            content: ComposableLambdaImpl,
            composer: androidx.compose.runtime.h_2,
            changed: Int
        ) {
            val composable = composer.q(2116089827)
            // Five flag groups are filled in. For example, with changed = 0, l(activity) true,
            // d(dismissable) false and l(content) true, px = 4 + 16 + 128 + 1024 + 16384 = 17556.
            // Then 17556 and 9363 = 1168, not 9362, so the body runs.
            var px = changed
            if (changed and 6 == 0) {
                px = (if (composable.l(activity)) 4 else 2) or changed
            }
            if (changed and 48 == 0) {
                px = px or (if (composable.d(dialogDismissable)) 32 else 16)
            }
            if (changed and 384 == 0) {
                // Both the windowSize and enabled groups are always marked with fixed bits,
                // because neither value is passed to l or d here.
                px = px or 128
            }
            if (changed and 3072 == 0) {
                px = px or 1024
            }
            if (changed and 24576 == 0) {
                px = px or if (composable.l(content)) 16384 else 8192
            }
            var resolvedWindowSize = windowSize
            var resolvedEnabled = enabled
            // On this path, the caller's windowSize and enabled are used only when bit 1 is set
            // and c0() is false. Otherwise both are recomputed.
            if (px and 9363 != 9362 || !composable.t()) {
                composable.v0()
                val composing: Int
                if (changed and 1 != 0 && !composable.c0()) {
                    composable.v()
                    // Clearing 0x1f80 removes the windowSize and enabled groups before the shift.
                    // Continuing the example, 17556 becomes 16404, and 16404 shr 3 and 8190 = 2050
                    // is passed to ThemedContainer.
                    composing = px and 0x1f80.inv()
                } else {
                    resolvedWindowSize =
                        rememberAppWindowSizeClass(activity, composable)
                    resolvedEnabled = PlatformFlags.isEnabled()
                    composing = px and 0x1f80.inv()
                }
                composable.W()
                // Unlike the non-dialog variants, content is passed straight through, and the
                // caller's dismissable flag replaces the fixed true.
                ThemedContainer(
                    dialogDismissable, resolvedWindowSize, resolvedEnabled, content, composable,
                    composing shr 3 and 8190
                )
            } else {
                composable.v()
            }
            val endRestartGroup = composable.X()
            // The stored lambda captures the resolved values, so the window size and enabled flag
            // it holds may differ from the ones originally passed in.
            endRestartGroup?.d = ActivityContentLambda(
                activity,
                dialogDismissable,
                resolvedWindowSize,
                resolvedEnabled,
                content,
                changed
            )
        }

        @JvmStatic
        fun showDialogInFragment(
            fragment: Fragment,
            dialogDismissable: Boolean,
            windowSize: AppWindowSizeClass?,
            enabled: Boolean,
            content: ComposableLambdaImpl,
            composer: androidx.compose.runtime.h_2,
            changed: Int
        ) {
            val composable = composer.q(-2074516444)
            // The flag folding and masks match showDialogInActivity, with the fragment tested in
            // place of the activity.
            var px = changed
            if (changed and 6 == 0) {
                px = (if (composable.l(fragment)) 4 else 2) or changed
            }
            if (changed and 48 == 0) {
                px = px or (if (composable.d(dialogDismissable)) 32 else 16)
            }
            if (changed and 384 == 0) {
                px = px or 128
            }
            if (changed and 3072 == 0) {
                px = px or 1024
            }
            if (changed and 24576 == 0) {
                px = px or if (composable.l(content)) 16384 else 8192
            }
            var resolvedWindowSize = windowSize
            var resolvedEnabled = enabled
            if (px and 9363 != 9362 || !composable.t()) {
                composable.v0()
                val composing: Int
                if (changed and 1 != 0 && !composable.c0()) {
                    composable.v()
                    composing = px and 0x1f80.inv()
                } else {
                    // A null M() result leaves the window size null while enabled is still
                    // recomputed from PlatformFlags.
                    val hostActivity = fragment.M()
                    resolvedWindowSize =
                        hostActivity?.let {
                            rememberAppWindowSizeClass(
                                it,
                                composable
                            )
                        }
                    resolvedEnabled = PlatformFlags.isEnabled()
                    composing = px and 0x1f80.inv()
                }
                composable.W()
                ThemedContainer(
                    dialogDismissable, resolvedWindowSize, resolvedEnabled, content, composable,
                    composing shr 3 and 8190
                )
            } else {
                composable.v()
            }
            val endRestartGroup = composable.X()
            endRestartGroup?.d = FragmentContentLambda(
                fragment,
                dialogDismissable,
                resolvedWindowSize,
                resolvedEnabled,
                content,
                changed
            )
        }

        @JvmStatic
        fun packFloats(val1: Float, val2: Float): Long {
            // val1 goes into the high 32 bits and val2 into the low 32. Masking the low half keeps
            // a negative float's sign from filling the upper bits. This is the layout lerp above
            // unpacks.
            val v1 = val1.toRawBits().toLong() shl 32
            val v2 = val2.toRawBits().toLong() and 0xFFFFFFFFL
            return v1 or v2
        }

        @JvmStatic
        fun adjustTextRange(start: Int, end: Int, range: Long, diff: Int): Long {
            // Worked cases. Range [5,10] with an edit of 2..4 replaced by 3 characters reaches the
            // last branch, which shifts both ends by 3 - 2 = 1, giving [6,11]. Range [2,8] with an
            // edit of 4..6 and diff 5 is inside the range, so only the end moves: 8 + (5 - 2) =
            // 11, giving [2,11].
            val first = androidx.compose.ui.text.F_2.f(range)
            val last = androidx.compose.ui.text.F_2.e(range)
            return if (last < start) {
                // the range is behind the change
                range
            } else if (first <= start && end <= last) {
                // the edited region is inside the range
                val newLast = last + (diff - (end - start))
                // A collapsed range (first == last) moves both ends together, so a cursor stays a
                // single point after the edit.
                val newFirst = if (first == last) newLast else first
                IdParser.packRange(newFirst, newLast)
            } else if (first > start && last < end) {
                // the range is covered inside the edit region
                IdParser.packRange(start + diff, start + diff)
            } else if (first < end) {
                // the edit overlaps one end of the range
                val newFirst = if (start < first) start + diff else first
                val newLast = if (start < first) last + (diff - (end - start)) else start
                IdParser.packRange(newFirst, newLast)
            } else {
                // the edit covers the ending part, or the edit is behind
                val newFirst = first + (diff - (end - start))
                val newLast = last + (diff - (end - start))
                IdParser.packRange(newFirst, newLast)
            }
        }

        @JvmStatic
        fun relativeBounds(
            view: View,
            root: AndroidComposeView
        ): G.c_2 {
            // The same IntArray receives both window locations, so the view's coordinates must be
            // copied out before root overwrites them. Any other user of j_2.a also shares this
            // array.
            val locationOnScreen: IntArray = androidx.compose.ui.focus.j_2.a
            view.getLocationInWindow(locationOnScreen)
            val rootX = locationOnScreen[0]
            val rootY = locationOnScreen[1]
            root.getLocationInWindow(locationOnScreen)
            val windowX = locationOnScreen[0]
            val windowY = locationOnScreen[1]
            // The offsets are the view's window position minus the root's. A view at (120, 300)
            // inside a root at (20, 100) gets left 100 and top 200, and its right and bottom edges
            // add its width and height.
            val left = (rootX - windowX).toFloat()
            val top = (rootY - windowY).toFloat()
            return G.c_2(left, top, view.width + left, view.height + top)
        }

        @JvmStatic
        fun lerpFloat(start: Float, stop: Float, spec: androidx.compose.animation.core.s_2): Float {
            val converter = VectorConvertersKt.a
            // Start and stop are each wrapped in an i_2 and passed to the object from spec.a().
            // The float read from the result's a field is returned, so the value depends on that
            // call alone.
            return (spec.a().b(
                androidx.compose.animation.core.i_2(start),
                androidx.compose.animation.core.i_2(stop)
            ) as androidx.compose.animation.core.i_2).a
        }

        @JvmStatic
        fun checkArgument(expression: Boolean){
            if (!expression)
                throw IllegalArgumentException()
        }
        @JvmStatic
        fun checkIndex(index:Int, size: Int){
            if (index < 0 || index >= size)
                throw IndexOutOfBoundsException("index: $index, size: $size")
        }

        @JvmStatic
        fun checkPositionIndex(position: Int, size: Int){
            if (position < 0 || position > size)
                throw IndexOutOfBoundsException("index: $position, size: $size")
        }

        @JvmStatic
        fun checkRangeBounds(start: Int, end: Int, size: Int){
            // Bounds are checked before order, so (-1, 5) with size 3 reports out of bounds rather
            // than a reversed range. A reversed range within bounds, such as (2, 1), throws
            // IllegalArgumentException.
            if (start < 0 || end > size)
                throw IndexOutOfBoundsException("fromIndex: $start, toIndex: $end, size: $size")
            if (start > end)
                throw IllegalArgumentException("fromIndex: $start > toIndex: $end")
        }

        @JvmStatic
        fun intsEqual(included: Int, others: Int): Boolean{
            return included == others
        }

        @JvmStatic
        fun asCoroutineDispatcher(executor: Executor): y_2? {
            // An executor that is already a Q_2 gets null rather than a wrapper. Every other
            // executor is wrapped in a new d0_2.
            return if (executor is Q_2)
                null
            else
                d0_2(executor)
        }
        @JvmStatic
        fun getFontSynthesis(
            weight: androidx.compose.ui.text.font.t_2,
            fontStyle: Int
        ): Int {
            // Bold comes from a weight comparison against t_2.e, and italic from o_2.a(fontStyle,
            // 1). The result is 3 for both, 1 for bold only, 2 for italic only, and 0 for neither.
            val boldSynthesis = weight >= androidx.compose.ui.text.font.t_2.e
            val italicSynthesis = androidx.compose.ui.text.font.o_2.a(fontStyle,1)
            return if (italicSynthesis && boldSynthesis) {
                3
            }else if (boldSynthesis){
                1
            }else if (italicSynthesis){
                2
            }else
                0
        }

        @JvmStatic
        fun createDefaultPinCodes(): AgeRangeUiState {
            // The five fixed entries are wrapped with asFixedList and passed through immutableList
            // g_2.c.c. The same list also feeds w_2.T for the second AgeRangeUiState argument, and
            // the third argument is always 2.
            val ageList = kotlinx.collections.immutable.implementations.immutableList.g_2.c.c(
                asFixedList(
                    AgeRangeUiModel(3, true, 13),
                    AgeRangeUiModel(7, true, 13),
                    AgeRangeUiModel(12, false, 29),
                    AgeRangeUiModel(15, false, 29),
                    AgeRangeUiModel(18, false, 29)
                )
            )
            val ageRangeUiList = ageList

            return AgeRangeUiState(
                ageRangeUiList,
                w_2.T(ageRangeUiList),
                2
            )
        }

        @JvmStatic
        fun getLineIndexForOffset(
            layout: Layout,
            offset: Int,
            preferPrevious: Boolean
        ): Int {
            return when {
                offset <= 0 -> {
                    0
                }
                // Offsets at or beyond the end of the text skip the layout lookup entirely.
                offset >= layout.text.length -> {
                    // Trivial case, the accurate line is always the last one.
                    layout.lineCount -1
                }
                else -> {
                    val line = layout.getLineForOffset(offset)
                    val lineStart = layout.getLineStart(line)
                    val lineEnd = layout.getLineEnd(line)
                    // Check if the offset in question selects the first or last character in the line.
                    val atLineBoundary = lineStart == offset || lineEnd == offset
                    if (!atLineBoundary) return line
                    if (lineStart == offset) {
                        if (preferPrevious) {
                            return line - 1
                        }
                    } else {
                        // When the offset equals lineEnd, preferPrevious false moves to the
                        // following line. The first two cases already bound this line + 1 by the
                        // offsets handled above.
                        if (!preferPrevious) {
                            return line + 1
                        }
                    }
                    line
                }
            }
        }

        @JvmStatic
        fun getNodeParentData(node: androidx.compose.ui.layout.l_2): c0_2? {
            // A safe cast is used, so parent data of any other type, or none, yields null rather
            // than throwing.
            return node.H() as? c0_2
        }

        @JvmStatic
        fun getKoinViewModel(
            owner: LifecycleOwner,
            vmClass: kotlin.reflect.d_2<*>,
            qualifier: Tc.a_2?,
            parameters: (() -> Any?)?
        ): ViewModel {
            // The owner is cast to ComponentCallbacks to reach Koin, so an owner that is not one
            // throws ClassCastException. The store from ViewModelResolutionKt.b and a factory
            // built on the Koin root serve one ViewModelProvider, and the same parameters object
            // is used for the final lookup.
            val kotinContext = StringResources.getKoin(owner as ComponentCallbacks)
            val viewModelParams = org.koin.android.viewmodel.a_2(vmClass, owner, qualifier, null, parameters)
            val viewModelStore = ViewModelResolutionKt.b(owner, viewModelParams)
            val viewModelProvider = ViewModelProvider(
                viewModelStore,
                org.koin.android.viewmodel.b_2(kotinContext.b, viewModelParams),
            )

            return ViewModelResolutionKt.a(viewModelProvider, viewModelParams)
        }

        @JvmStatic
        fun getWeight(data: c0_2?): Float {
            // Missing parent data counts as a weight of zero.
            return data?.a ?: 0f
        }

        @JvmStatic
        fun runOnFirstComposition(composer: androidx.compose.runtime.h_2, function: (Any?) -> Unit) {
            // The function is called through a only when n() is true. Otherwise this call does
            // nothing, so the function is not registered again.
            if (composer.n()) composer.a(Unit, q1_2(function))
        }
    }
}
