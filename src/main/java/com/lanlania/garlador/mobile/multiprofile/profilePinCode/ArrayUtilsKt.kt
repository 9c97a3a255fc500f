/*
 * Gathers unrelated top-level helpers: fill, copy, compare and print routines over arrays built on
 * Kotlin's fill and copyInto and on java.util.Arrays, Kotlin reflection erasure, checks against a
 * coroutine segment marker, a Sentry start-up gate, a Koin Context lookup, navigation-argument
 * factories and small Compose pieces. No state is shared between them. erasureOfClassifier and
 * erasureOfType call each other to walk type-parameter bounds, fillAllObjects delegates to
 * fillObjectsRange, and both copyOfRange helpers run checkRangeBounds before copying. asSegment
 * and isClosedSegment test the same marker value, so one tells whether the other will throw.
 */
package com.lanlania.garlador.mobile.multiprofile.profilePinCode

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.badge2.BadgeLabel
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.common.constant.AuthenticationRequestReason
import com.lanlania.garlador.mobile.singlepagesapp.adult.ActionMediaDetailToMediaDetail
import com.lanlania.garlador.mobile.singlepagesapp.ui.ParentScrollConnection
import io.sentry.H0_2
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.util.i_2
import java.util.Arrays
import kotlin.collections.C_2
import kotlin.collections.f_2
import kotlin.math.round
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlinx.coroutines.internal.Segment
import kotlinx.coroutines.internal.d_2
import kotlinx.coroutines.internal.w_2
import org.koin.android.error.MissingAndroidContextException
import org.koin.core.scope.Scope
import versioning.OptionsVersionDetector

fun fillLongs(longs: LongArray, value: Long) {
    longs.fill(value, 0, longs.size)
}

fun fillAllObjects(array: Array<Any?>, value: w_2) {
    fillObjectsRange(array, value, 0, array.size)
}

/** JVM erasure of a classifier: the class itself, or for a type parameter its first upper bound that is neither an interface nor an annotation class, else a fallback bound, else [Any]. */
fun erasureOfClassifier(classifier: KClassifier): KClass<*> {
  if (classifier is KClass<*>) return classifier
  if (classifier !is KTypeParameter) throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $classifier")
  
  val upperBounds = classifier.upperBounds
  // A bound is chosen only if its declaration is a ClassDescriptor whose kind is neither interface
  // nor annotation class, so for T : Number, Comparable<T> the Number bound wins; when none
  // qualifies, the result of C_2.z0 on the bound list is used instead. Each bound is cast to
  // KTypeImpl, so any other KType implementation throws ClassCastException here.
  val chosenUpperBound: KType? = upperBounds.firstOrNull { (it as KTypeImpl).type.constructor.declarationDescriptor.let { descriptor -> descriptor is ClassDescriptor && descriptor.kind != ClassKind.INTERFACE && descriptor.kind != ClassKind.ANNOTATION_CLASS } } ?: C_2.z0(upperBounds)
  // erasureOfType goes back through erasureOfClassifier, so a bound that is itself a type
  // parameter is erased in turn; with no bound chosen the result is Any.
  return if (chosenUpperBound != null) erasureOfType(chosenUpperBound) else Any::class
}

/** JVM erasure of a type, taken from its classifier. */
fun erasureOfType(type: KType): KClass<*> = type.classifier?.let(::erasureOfClassifier) ?: throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $type")

/**
 * Both values are inserted as they are, with nothing escaped, and the app ID is prefixed by
 * "android:".
 */
fun buildPerformanceConsoleUrl(projectId: String, appId: String) =
  "https://console.firebase.google.com/project/$projectId/performance/app/android:$appId"

/**
 * The marker d_2.a means there is no segment and throws IllegalStateException; any other value is
 * cast to Segment<*>, so null or a non-Segment value throws at that cast while type arguments go
 * unchecked.
 */
fun asSegment(`object`: Any?): Segment<*> {
    if (`object` === d_2.a) {
        throw IllegalStateException("Does not contain segment")
    }
    @Suppress("UNCHECKED_CAST")
    return `object` as Segment<*>
}

/**
 * True only for the exact d_2.a instance, compared by identity, which is the one case in which
 * asSegment throws.
 */
fun isClosedSegment(`object`: Any?): Boolean {
    return `object` === d_2.a
}

/**
 * Every mode flag is false and the profile ID is 0L.
 */
fun createAuthenticationOptions(authenticationReason: AuthenticationRequestReason): NavigateToAuthenticationOptions {
    return NavigateToAuthenticationOptions(
        authenticationReason = authenticationReason,
        isAdd = false,
        isEdit = false,
        isDirectEdit = false,
        profileID = 0L
    )
}

@Composable
fun rememberParentScrollableState(
    parentScrollState: ScrollState,
): ParentScrollConnection {
    val coroutineScope = rememberCoroutineScope()
    // rememberUpdatedState keeps the newest lambda without rebuilding the connection; it reports
    // true whenever the parent has scrolled, so a value of 120 gives true and 0, the top, gives
    // false.
    val onSwipeRefreshStateChanged = rememberUpdatedState {
        if (parentScrollState.value == 0) {
            false
        } else true
    }
    // The connection is rebuilt only when the scroll state or scope changes; its callback reads
    // .value at each call, so it always runs the newest lambda.
    return remember(parentScrollState, coroutineScope) {
        ParentScrollConnection(
            coroutine = coroutineScope,
            parentScrollState = parentScrollState,
            onSwipeRefreshStateChanged = {
                onSwipeRefreshStateChanged.value()
            }
        )
    }
}

/**
 * Clears the half-open range [from, to); when from >= to nothing is written, and indices outside
 * the array throw ArrayIndexOutOfBoundsException.
 */
fun fillNulls(array: Array<Any?>, from: Int, to: Int) {
  for (index in from until to) {
    array[index] = null
  }
}

/**
 * Scales by 100, rounds with kotlin.math.round, which sends halves to the even neighbour, and
 * scales back: 1.236f gives 124 / 100 = 1.24, while 0.125f gives 12.5, rounded to 12, so 0.12.
 */
fun roundToHundredths(f: Float): Float =
    round(f * 100f) / 100f

/**
 * Returns whether a new set of options may start Sentry, throwing first when mixed SDK versions
 * are reported.
 */
fun shouldInitSentry(
    currentOptions: SentryOptions?,
    newOptions: SentryOptions,
    fromExperimentalOptions: Boolean
): Boolean {
    val isAndroid = i_2.a
    // When isAndroid is false and the detector is an H0_2, it is replaced with an
    // OptionsVersionDetector built from the new options before the check below runs.
    if (!isAndroid && newOptions.versionDetector is H0_2) {
        newOptions.versionDetector = OptionsVersionDetector(newOptions)
    }
    // A true result from b() is logged at ERROR level and then stops start-up with an
    // IllegalStateException whose text names a troubleshooting page picked by isAndroid.
    if (newOptions.versionDetector.b()) {
        newOptions.logger.i(SentryLevel.ERROR, "Not initializing Sentry because mixed SDK versions have been detected.")
        throw IllegalStateException("Sentry SDK has detected a mix of versions. This is not supported and likely leads to crashes. Please always use the same version of all SDK modules (dependencies). See ${if (isAndroid) "https://docs.sentry.io/platforms/android/troubleshooting/mixed-versions" else "https://docs.sentry.io/platforms/java/troubleshooting/mixed-versions"} for more details.")
    }
    // Only experimental options can be refused: they pass when nothing is set yet or isForceInit
    // is on, and otherwise only when the current priority's ordinal is not above the new one, so
    // current 1 against new 0 returns false and equal ordinals return true.
    return if (!fromExperimentalOptions) {
        true
    } else if (currentOptions == null) {
        true
    } else if (newOptions.isForceInit) {
        true
    } else currentOptions.initPriority.ordinal <= newOptions.initPriority.ordinal
}

@Composable
fun ComposableText(value: String) {
    // Uses the shared body style in normal weight and white, whatever the surrounding theme.
    Text(
        text = value,
        style = ResourceTextStyles.bodyTextStyle(),
        fontWeight = FontWeight.Normal,
        color = ColorPalette.white,
    )
}

@Composable
fun ComposableFooter(
    padding: PaddingValues
) {
    BadgeLabel(
        color = colorResource(id = R.color.text_primary),
        text = stringResource(id = R.string.how_to_add_profile),
        contentPadding = PaddingValues(
            horizontal = 9.dp,
            vertical = 6.dp
        )
    )
}

/**
 * Compares the slice array[offset, offset + length) with list by equals; a length different from
 * the list size fails at once, length 0 with an empty list is true, and an offset running past the
 * array throws.
 */
fun regionMatches(array: Array<Any?>, offset: Int, length: Int, list: List<Any?>): Boolean {
  if (length != list.size) return false
  (0 until length).forEach { i ->
    if (array[offset + i] != list[i]) return false
  }
  return true
}

fun arrayToString(array: Array<Any?>, offset: Int, length: Int, self: f_2): String {
  // Capacity guess of three characters per element plus the two brackets, e.g. 14 for four
  // elements; the builder grows if more are needed.
  val i = length * 3 + 2
  return buildString(i) {
    append('[')
    (0 until length).forEach { j ->
      if (j > 0) {
        append(", ")
      }
      val element = array[offset + j]
      // The identity check against self keeps a collection that holds itself from printing itself
      // recursively; null elements print as "null".
      if (element === self) {
        append("(this Collection)")
      } else {
        append(element)
      }
    }
    append(']')
  }
}

/**
 * The second argument is fixed at -1L and the fourth at false; only the media ID and detail type
 * vary.
 */
fun createTrackingDetails(mediaId: Long, detailType: String): ActionMediaDetailToMediaDetail {
    return ActionMediaDetailToMediaDetail(
        mediaId,
        -1L,
        detailType,
        false
    )
}

/**
 * Any exception from the lookup or from the cast to Context is replaced by
 * MissingAndroidContextException with setup advice.
 */
fun resolveAndroidContext(scope: Scope): Context = try {
  scope.a(null, null, Context::class) as Context
} catch (e: Exception) {
  throw MissingAndroidContextException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.")
}

/**
 * asList wraps the array without copying, so writes to the array show in the list and the list's
 * size is fixed.
 */
fun arrayAsList(array: Array<Any?>): List<Any?> {
    return array.asList()
}

/**
 * The caller decides whether the step is positive; when hasStep is false an
 * IllegalArgumentException is thrown whose message includes step.
 */
fun checkStepPositive(hasStep: Boolean, step: Number) {
  require(hasStep) {
    "Step must be positive, was: $step."
  }
}

/**
 * Content equality that descends into nested arrays: two arrays each holding intArrayOf(1, 2)
 * compare true here, though their elements are different objects and == would be false.
 */
@OptIn(ExperimentalUnsignedTypes::class)
fun deepArrayEquals(first: Array<Any?>?, second: Array<Any?>?): Boolean {
    if (first === second) {
        return true
    }
    if (first == null || second == null) {
        return false
    }
    if (first.size != second.size) {
        return false
    }

    // compare each element/deep element for equality
    for (i in first.indices) {
        val o1 = first[i]
        val o2 = second[i]
        // Identical elements, two nulls included, are skipped; one null against a non-null fails.
        if (o1 === o2) continue
        if (o1 == null || o2 == null) return false
        // Nested object arrays recurse; each primitive and unsigned array kind is compared by
        // contentEquals only against the same kind, so an IntArray against a LongArray falls to
        // the last branch.
        if (o1 is Array<*> && o2 is Array<*>) {
            @Suppress("UNCHECKED_CAST")
            if (!deepArrayEquals(o1 as Array<Any?>, o2 as Array<Any?>)) return false
        } else if (o1 is ByteArray && o2 is ByteArray) {
            if (!o1.contentEquals(o2)) return false
        } else if (o1 is ShortArray && o2 is ShortArray) {
            if (!o1.contentEquals(o2)) return false
        } else if (o1 is IntArray && o2 is IntArray) {
            if (!o1.contentEquals(o2)) return false
        } else if (o1 is LongArray && o2 is LongArray) {
            if (!o1.contentEquals(o2)) return false
        } else if (o1 is FloatArray && o2 is FloatArray) {
            if (!o1.contentEquals(o2)) return false
        } else if (o1 is DoubleArray && o2 is DoubleArray) {
            if (!o1.contentEquals(o2)) return false
        } else if (o1 is CharArray && o2 is CharArray) {
            if (!o1.contentEquals(o2)) return false
        } else if (o1 is BooleanArray && o2 is BooleanArray) {
            if (!o1.contentEquals(o2)) return false
        } else if (o1 is UByteArray && o2 is UByteArray) {
            if (!o1.contentEquals(o2)) return false
        } else if (o1 is UShortArray && o2 is UShortArray) {
            if (!o1.contentEquals(o2)) return false
        } else if (o1 is UIntArray && o2 is UIntArray) {
            if (!o1.contentEquals(o2)) return false
        } else if (o1 is ULongArray && o2 is ULongArray) {
            if (!o1.contentEquals(o2)) return false
        } else {
            // Plain equals, which for two arrays of different kinds means identity, so they
            // compare false.
            if (o1 != o2) return false
        }
    }
    return true
}

/**
 * Copies source[startIndex, endIndex) into destination starting at destinationOffset, and copyInto
 * throws when a range falls outside either array; here destination comes before destinationOffset,
 * while copyObjectRange and copyByteRange take the offset first.
 */
fun copyIntRange(
  source: IntArray,
  destination: IntArray,
  destinationOffset: Int = 0,
  startIndex: Int = 0,
  endIndex: Int = source.size
) {
  source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

/**
 * Fills from 0 up to endIndex exclusive, leaving later slots as they were.
 */
fun fillIntsDefaults(ints: IntArray, value: Int, endIndex: Int = ints.size) {
  ints.fill(value, 0, endIndex)
}

/**
 * The offset comes before destination here, unlike copyIntRange, so positional calls must follow
 * this order.
 */
fun copyObjectRange(
  source: Array<Any?>,
  destinationOffset: Int,
  destination: Array<Any?>,
  startIndex: Int = 0,
  endIndex: Int = source.size
) {
  source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

fun copyByteRange(
  source: ByteArray,
  destinationOffset: Int,
  destination: ByteArray,
  startIndex: Int,
  endIndex: Int
) {
  source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

fun copyCharRange(
  source: CharArray,
  destination: CharArray,
  destinationOffset: Int,
  startIndex: Int,
  endIndex: Int
) {
  source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

fun copyLongRange(
  source: LongArray,
  destination: LongArray,
  destinationOffset: Int,
  startIndex: Int,
  endIndex: Int
) {
  source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

/**
 * Arrays.copyOfRange alone would pad with nulls when to is past the end; checkRangeBounds rejects
 * that first, so with size 5 a to of 7 throws instead of returning two trailing nulls.
 */
fun copyOfRangeObjects(source: Array<Any?>, from: Int, to: Int): Array<Any?> {
  checkRangeBounds(to, source.size)
  return Arrays.copyOfRange(source, from, to)
}

/**
 * Same strict upper bound as copyOfRangeObjects, with from placed before the array; without the
 * check a to past the end would add zero bytes.
 */
fun copyOfRangeBytes(from: Int, source: ByteArray, to: Int): ByteArray {
  checkRangeBounds(to, source.size)
  return Arrays.copyOfRange(source, from, to)
}

/**
 * Checks only the upper end; a negative or too-large from, or from above to, is left to
 * Arrays.copyOfRange to reject.
 */
fun checkRangeBounds(toIndex: Int, size: Int) {
  if (toIndex > size) {
    throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
  }
}

/**
 * Every slot in [from, to) gets the same value instance, not copies.
 */
fun fillObjectsRange(array: Array<Any?>, value: w_2, from: Int, to: Int) {
  array.fill(value, from, to)
}
