/*
 * Gathers stateless helpers in a companion object and implements the stream-adapter and
 * platform-typeface callbacks on the instance. The helpers are independent of each other and cover
 * several areas: routing coroutine exceptions to handlers, summing ancestor elevation for
 * drawables, replacing text spans, converting Bundles to JSON, mapping age-range models, finding
 * grapheme boundaries, and mapping between Kotlin and Java class objects. A few helpers call each
 * other: toArray fills its result through copyElements, toAgeRanges maps through toAgeRange, and
 * updateBackgroundElevation forwards to updateElevation. Both typeface overrides funnel into
 * createTypeface, and toFlowable wraps a MessageStream as an RxJava Flowable.
 */
package app.util2

import adapter.MessageStreamAdapter
import ads.AdBreak2
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.compose.ui.text.font.PlatformTypefaces
import androidx.emoji2.text.EmojiCompat
import androidx.fragment.app.Fragment
import app.keepalive.CacheListener
import app.media.utils.AppHelpers
import app.model2.AgeRangeUiModel
import app.navigation.helpers.ConscryptPlatform
import app.navigation.helpers.IdParser
import app.pages.StringResources
import app.state.AgeRangeUiState
import app.ui.compose.ResourceTextStyles
import app.util5.ModuleRegistry
import com.gojek.courier.exception.AuthApiException
import com.gojek.mqtt.exception.CourierException
import com.garlador.repository.user.model.AgeRangeDataModel
import com.lanlania.garlador.common_app.util.toast.ToastDisplayer
import constraints.ConstraintValues
import emoji.EmojiMarkSpan
import emoji.EmojiMatcher
import errors.Checks
import graphics.AlternateModuleRegistry
import graphics.DefaultModuleRegistry
import graphics.ElevationDrawable
import io.reactivex.Flowable
import java.lang.annotation.Annotation
import java.text.BreakIterator
import java.util.Arrays
import kotlin.collections.C_2
import kotlin.collections.K_2
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException
import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed
import kotlinx.coroutines.internal.g_2
import messages.IntFormat
import numbers.NumberRounding
import org.eclipse.paho.client.mqttv3.MqttException
import org.json.JSONArray
import org.json.JSONObject
import stream.MessageStream
import strings.TextConcat
import timeformat.ComposeLayoutHelper

open class CompatUtils : MessageStreamAdapter, CacheListener, PlatformTypefaces {
    companion object {
        var initialized = false

        // Passes the exception to every platform handler, then to the current thread's handler.
        fun handleCoroutineException(e: Throwable, context: CoroutineContext) {
            for (handler in g_2.a) {
                try {
                    handler.B1(e, context)
                } catch (processed: ExceptionSuccessfullyProcessed) {
                    return
                } catch (t: Throwable) {
                    // If a handler rethrows the same exception, it is reported unchanged. Any
                    // other failure is wrapped, with the original exception attached as
                    // suppressed. The loop then goes on to the next handler.
                    val exception = if (e === t) { e }
                    else {
                        val runtimeException = RuntimeException("Exception while trying to handle coroutine exception", t)
                        AppHelpers.addSuppressedException(runtimeException, e)
                        runtimeException
                    }
                    val thread = Thread.currentThread()
                    thread.uncaughtExceptionHandler.uncaughtException(thread, exception)
                }
            }
            // A failure while attaching the context diagnostic is swallowed, so the final hand-off
            // to the thread's handler below still happens.
            try {
                AppHelpers.addSuppressedException(e, DiagnosticCoroutineContextException(context))
            } catch (ignored: Throwable) {}
            val thread = Thread.currentThread()
            thread.uncaughtExceptionHandler.uncaughtException(thread, e)
        }
        fun isDeepPress(event: PointerEvent): Boolean {
            // Below SDK 29, or when event.a() yields null, the classification is taken as 0, so
            // the method returns false. Only a classification equal to 2 gives true.
            val classification = if (Build.VERSION.SDK_INT >= 29) event.a()?.classification ?: 0 else 0
            return classification == 2
        }
        fun isEndOffset(adBreak: AdBreak2): Boolean {
            val b = adBreak.timeOffset
            // True for "end", for any offset the parser maps above 0.0 seconds, or for any
            // percentage other than "0%" (for example, "50%"). A null offset is parsed as
            // "10:00:00".
            return b == "end" || ModuleRegistry.parseTimeToSeconds(b ?: "10:00:00") > 0.0 || (b?.contains("%") == true && (b ?: "-1") != "0%")
        }
        fun isOverlayNode(node: LayoutNode): Boolean {
            if (node.j != null) {
                val parent = node.T()
                if (parent?.j == null || node.H().b) return true
            }
            return false
        }
        fun isStartOffset(adBreak: AdBreak2): Boolean {
            val b = adBreak.timeOffset
            // True for "start", for an offset that parses to exactly 0.0 seconds, or for "0%". A
            // null offset is parsed as "00:00:00".
            return b == "start" || ModuleRegistry.parseTimeToSeconds(b ?: "00:00:00") == 0.0 || b == "0%"
        }
        fun applyAlpha(paint: TextPaint, alpha: Float) {
            // A NaN alpha leaves the paint untouched. Any other value is clamped to 0..1 and then
            // scaled, so 0.5 becomes round(127.5) = 128, and 2.0 becomes 255.
            if (!alpha.isNaN()) paint.alpha = Math.round(alpha.coerceIn(0f, 1f) * 255)
        }
        fun updateElevation(view: View, drawable: ElevationDrawable) {
            if (drawable.drawableState.elevationOverlay?.enabled != true) return
            var parent = view.parent
            var elevation = 0f
            // Adds up the elevation of every View ancestor and stops at the first parent that is
            // not a View.
            while (parent is View) {
                elevation += parent.elevation
                parent = parent.parent
            }
            // The drawable is invalidated only when the summed elevation actually changed, which
            // avoids redundant redraws on repeated calls.
            if (drawable.drawableState.parentElevation != elevation) {
                drawable.drawableState.parentElevation = elevation
                drawable.invalidateElevation()
            }
        }
        fun updateBackgroundElevation(group: ViewGroup) {
            val background = group.background
            // Backgrounds that are not ElevationDrawable are ignored.
            if (background !is ElevationDrawable) return
            updateElevation(group, background)
        }
        fun showToast(fragment: Fragment, content: ComposableLambdaImpl) {
            (fragment.M() as? ToastDisplayer)?.showToast(5000L, content)
        }
        fun toArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
            val size = collection.size
            // When the given array is too short, a new null-filled array of exactly the
            // collection's size is made, with the same runtime component type. Otherwise the given
            // array is reused.
            val objects = if (array.size < size)
                Arrays.copyOf(if (array.size != 0) Arrays.copyOf(array, 0) else array, size)
            else array
            copyElements(collection, objects)
            // As with Collection.toArray, a larger array gets null right after the last element.
            // For example, two elements copied into a five-slot array give [a, b, null, old, old].
            if (objects.size > size) objects[size] = null
            return objects
        }
        /**
         * Only MqttException and AuthApiException keep their reason code. Other throwables pass on
         * their message and their cause, not the throwable itself, and null gives a default
         * CourierException.
         */
        fun toCourierException(e: Throwable?) = when (e) {
            null -> CourierException()
            is MqttException -> CourierException(e.reasonCode, e.message, e.cause)
            is AuthApiException -> CourierException(e.reasonCode, e.message, e.cause)
            else -> CourierException(message = e.message, cause = e.cause)
        }
        fun bundleToJson(bundle: Bundle): JSONObject = JSONObject().apply {
            // Keys with null values are dropped before conversion. Nested Bundles are converted
            // recursively, and Maps and Lists are wrapped as JSONObject and JSONArray.
            bundle.keySet()
                .filter { bundle.get(it) != null }
                .forEach { key ->
                    var value = bundle[key]
                    if (value != null) {
                        value = when {
                            value is Bundle -> bundleToJson(value)
                            value is Map<*, *> -> JSONObject(value)
                            value is List<*> -> JSONArray(value)
                            // A Java array is put into a one-entry map under "k", passed through
                            // K_2.Z, and read back as the JSONArray at that key. Values of any
                            // other type are stored as they are.
                            value.javaClass.isArray -> JSONObject(K_2.Z(hashMapOf("k" to value))).getJSONArray("k")
                            else -> value
                        }
                    }
                    put(key, value)
                }
        }
        // Converts the long as an unsigned 64-bit value.
        fun toUnsignedDouble(value: Long) = (value ushr 11).toDouble() * 2048 + (value and 0x7ffL)
        fun getAverageItemOffset(layoutInfo: LazyListLayoutInfo) =
            layoutInfo.f() + layoutInfo.g().sumOf { it.d() }.div(layoutInfo.g().size)
        // Packs the raw bits of the first float into the high half and the second into the low half.
        fun packFloatPair(first: Float, second: Float) =
            first.toRawBits().toLong() shl 32 or (second.toRawBits().toLong() and (1L shl 32) - 1L)
        fun replaceSpan(builder: SpannableStringBuilder, span: Any, start: Int, end: Int) {
            // Before setting the new span, any span of the same class that covers exactly
            // start..end with flag value 33 is removed. Repeated calls therefore do not stack
            // duplicates, and spans with other ranges or flags stay.
            for (existingSpan in builder.getSpans(start, end, span.javaClass)) {
                if (builder.getSpanStart(existingSpan) == start &&
                    builder.getSpanEnd(existingSpan) == end &&
                    builder.getSpanFlags(existingSpan) == 33
                ) {
                    builder.removeSpan(existingSpan)
                }
            }
            builder.setSpan(span, start, end, 33)
        }
        /**
         * Returns null when the model or its mediaAgeRangeId is null. A missing value becomes -1,
         * missing texts become empty, and a missing isKid becomes false.
         */
        fun toAgeRange(model: AgeRangeDataModel?) = model?.mediaAgeRangeId?.let {
            AgeRangeUiModel(
                id = it.toInt(),
                value = model.value?.toInt() ?: -1,
                caption = model.caption.orEmpty(),
                description = model.description.orEmpty(),
                isKid = model.isKid ?: false
            )
        }
        fun toAgeRanges(list: List<AgeRangeDataModel>) = arrayListOf<AgeRangeUiModel>().apply {
            // Models that map to null are skipped, so the result can be shorter than the input.
            // Order is preserved.
            list.forEach { toAgeRange(it)?.let(::add) }
        }
        fun formatDurationRange(startTime: String?, endTime: String?): String =
            TextConcat.concat(
                "زمان پخش: ",
                startTime?.let { ComposeLayoutHelper.formatTime(it) },
                " تا ",
                endTime?.let { ComposeLayoutHelper.formatTime(it) }
            )
        fun checkNotNullElements(count: Int, array: Array<Any?>) {
            // Checks only the first count slots. A count larger than the array throws
            // ArrayIndexOutOfBoundsException before any null check beyond the end.
            for (i in 0 until count) {
                if (array[i] == null) throw NullPointerException(IntFormat.prefixed(i, "at index "))
            }
        }
        fun verifyScrollableConstraints(constraints: Long, orientation: Orientation) {
            // Vertical orientation checks the maximum height, and any other orientation checks the
            // maximum width. Int.MAX_VALUE is the value treated as an unbounded maximum here.
            if (orientation == Orientation.Vertical) {
                if (ConstraintValues.maxHeight(constraints) == Int.MAX_VALUE) {
                    Checks.fail("Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
                }
            } else if (ConstraintValues.maxWidth(constraints) == Int.MAX_VALUE) {
                Checks.fail("Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
            }
        }
        fun createTypeface(familyName: String?, weight: FontWeight, synthesis: Int): Typeface = when {
            // Returns the shared Typeface.DEFAULT only when FontStyle.a(synthesis, 0) holds, the
            // weight equals FontWeight.h, and the family name is null or empty. In every other
            // case a base typeface is resolved from the name (or DEFAULT) and re-created with
            // weight.a and FontStyle.a(synthesis, 1) as the italic flag.
            FontStyle.a(synthesis, 0) && weight == FontWeight.h && (familyName == null || familyName.isEmpty()) -> Typeface.DEFAULT
            else -> Typeface.create(familyName?.let { Typeface.create(it, 0) } ?: Typeface.DEFAULT, weight.a, FontStyle.a(synthesis, 1))
        }
        fun createFontLoader(type: Int): ModuleRegistry = when (type) {
            // Type 1 selects AlternateModuleRegistry, and every other value falls back to
            // DefaultModuleRegistry.
            1 -> AlternateModuleRegistry()
            else -> DefaultModuleRegistry()
        }
        fun getCurrentPageOffset(state: PagerState): Long {
            // The index is widened to Long before multiplying, which avoids Int overflow. For
            // example, j()=3, o()=1000 and k()=0.25 give 3000 + 250 = 3250.
            return (state.j().toLong() * state.o()) + NumberRounding.round(state.k() * state.o())
        }
        /**
         * Truncates toward zero, so 1 of 3 gives 33. A zero total gives Int.MAX_VALUE for a
         * positive value and 0 for a zero value, because Infinity and NaN convert that way.
         */
        fun toPercent(value: Long, total: Long): Int = ((value * 100).toDouble() / total).toInt()
        fun areEqual(first: Long, second: Long) = first == second
        fun copyElements(collection: Collection<*>, array: Array<Any?>) {
            var n = 0
            val iterator = collection.iterator()
            // Writes elements in iterator order from index 0 without a bounds check. The array
            // must hold at least the collection's size, which toArray ensures.
            while (iterator.hasNext()) array[n++] = iterator.next()
        }
        // Uses EmojiCompat when it is loaded, otherwise falls back to BreakIterator.
        fun nextGraphemeBoundary(index: Int, charSequence: String): Int {
            // The emoji path is used only when EmojiCompat.d() holds and the instance's c() equals
            // 1. Any null result from that path falls through to BreakIterator.
            return (if (EmojiCompat.d()) EmojiCompat.a() else null)
                ?.takeIf { it.c() == 1 }
                ?.let { emojiCompat ->
                    check(emojiCompat.c() == 1) { "Not initialized yet" }
                    IdParser.requireNonNull(charSequence, "charSequence cannot be null")

                    emojiCompat.e.b.run {
                        // An index outside the string ends the emoji lookup, and BreakIterator
                        // then handles it. BreakIterator throws IllegalArgumentException for
                        // offsets below 0 or past the length.
                        if (index !in charSequence.indices) return@run null
                        val spanned = charSequence as? Spanned
                        if (spanned != null) {
                            val spans = spanned.getSpans(index, index + 1, EmojiMarkSpan::class.java)
                            if (spans.isNotEmpty()) {
                                return@run spanned.getSpanEnd(spans[0]).takeIf { it != -1 }
                            }
                        }
                        // The scan is limited to 16 characters on each side of index, clamped to
                        // the string. Index 5 in a 100-character string scans 0 until 21, and an
                        // end of -1 falls back to BreakIterator.
                        process(
                            charSequence,
                            Math.max(0, index - 16), Math.min(charSequence.length, index + 16),
                            Int.MAX_VALUE, true, EmojiMatcher.EndLookupCallback(index)
                        ).end.takeIf { it != -1 }
                    }
                }
                ?: BreakIterator.getCharacterInstance().apply { setText(charSequence) }.following(index)
        }
        fun previousGraphemeBoundary(index: Int, charSequence: String): Int {
            return (if (EmojiCompat.d()) EmojiCompat.a() else null)
                ?.takeIf { it.c() == 1 }
                ?.let {
                    // Queries the character just before index, clamped so that index 0 queries 0.
                    // A result of -1 falls back to BreakIterator.preceding.
                    it.b(charSequence, Math.max(0, index - 1)).takeIf { it2 -> it2 != -1 }
                }
                ?: BreakIterator.getCharacterInstance().apply { setText(charSequence) }.preceding(index)
        }
        fun getLabelText(state: AgeRangeUiState, index: Int, composer: Composer): String {
            // Each composer.M is matched by a composer.E, with the inner pair only on the in-range
            // branch, so both paths leave the group calls balanced.
            composer.M(-1067104188)
            // An out-of-range index yields an empty label. A null entry from C_2.A0 yields the
            // fallback resource string.
            val label = if (index in 0 until state.ages.size) {
                val ageRange = C_2.A0(index, state.ages)
                composer.M(558350845)
                val v = ageRange?.let {
                    StringResources.resolveStringWithArgs(2132084082, arrayOf<Any?>(it.value), composer)
                }
                composer.E()
                v ?: StringResources.resolveString(composer, 2132082762)
            }
            else ""
            composer.E()
            return label
        }
        fun annotationClass(annotation: Annotation): KClass<*> = kotlinClass(annotation.annotationType())
        fun javaClass(kClass: KClass<*>): Class<*> = (kClass as ClassBasedDeclarationContainer).jClass
        /**
         * Primitive classes map to their boxed classes by name. Non-primitive classes are returned
         * unchanged, and a KClass that is not a ClassBasedDeclarationContainer throws
         * ClassCastException.
         */
        fun javaObjectType(kClass: KClass<*>): Class<*> {
            val jClass = (kClass as ClassBasedDeclarationContainer).jClass
            if (!jClass.isPrimitive) return jClass
            return when (jClass.name) {
                "double" -> java.lang.Double::class.java
                "int" -> java.lang.Integer::class.java
                "byte" -> java.lang.Byte::class.java
                "char" -> java.lang.Character::class.java
                "long" -> java.lang.Long::class.java
                "void" -> java.lang.Void::class.java
                "boolean" -> java.lang.Boolean::class.java
                "float" -> java.lang.Float::class.java
                "short" -> java.lang.Short::class.java
                else -> jClass
            }
        }
        /**
         * The reverse of javaObjectType: primitives are returned as they are, wrapper classes map
         * to their primitive TYPE, and any other class gives null.
         */
        fun javaPrimitiveType(kClass: KClass<*>): Class<*>? {
            val jClass = (kClass as ClassBasedDeclarationContainer).jClass
            if (jClass.isPrimitive) return jClass
            return when (jClass.name) {
                "java.lang.Integer" -> java.lang.Integer.TYPE
                "java.lang.Float" -> java.lang.Float.TYPE
                "java.lang.Short" -> java.lang.Short.TYPE
                "java.lang.Character" -> java.lang.Character.TYPE
                "java.lang.Boolean" -> java.lang.Boolean.TYPE
                "java.lang.Byte" -> java.lang.Byte.TYPE
                "java.lang.Long" -> java.lang.Long.TYPE
                "java.lang.Void" -> java.lang.Void.TYPE
                "java.lang.Double" -> java.lang.Double.TYPE
                else -> null
            }
        }
        fun kotlinClass(type: Class<*>): KClass<*> = kotlin.jvm.internal.o_2.a.getOrCreateKotlinClass(type)
        // Copies the secondary style, changing only the font size.
        fun createDefaultTextStyle(): TextStyle = TextStyle.a(
            ResourceTextStyles.secondaryTextStyle, 0L, ConscryptPlatform.intToTextUnit(12), null, null, 0L,
            null, null, null, 0, 0, 0L, null, null, 16777213
        )
    }

    override fun onAttach() {}

    /**
     * Passes fontFamily.g as the family name, so the DEFAULT shortcut in createTypeface still
     * applies when that name is null or empty.
     */
    override fun createNamed(fontFamily: GenericFontFamily, weight: FontWeight, synthesis: Int): Typeface {
        return createTypeface(fontFamily.g, weight, synthesis)
    }

    override fun toFlowable(stream: MessageStream): Any {
        // Flowable.fromPublisher returns the stream unchanged if it is already a Flowable, and
        // otherwise wraps it.
        val flowable: Flowable<Any> = Flowable.fromPublisher(stream)
        return flowable
    }

    /**
     * With no family name, whether the shortcut applies depends only on synthesis and weight.
     */
    override fun createDefault(weight: FontWeight, synthesis: Int): Typeface {
        return createTypeface(null, weight, synthesis)
    }
}
