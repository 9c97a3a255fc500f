/*
 * Collects unrelated helpers in one object that holds no fields. They cover string normalisation
 * (URL scheme, digit scripts, dash-split parts, LTR marks), Persian date formatting, Compose
 * layout and text geometry, view-tree searches, window size lookup, building the NTP clock and
 * navigation options, purchase JSON parsing and continuation reuse. Several methods pack two
 * 32-bit values into one Long, with the first value in the high half and the second in the low
 * half. Some helpers build on others: extractTrimmedPart calls getSplitPart, and formatDateTime
 * calls toPersianDigits.
 */
package app.util5

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.z_2
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.C_2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.W_2
import androidx.compose.ui.node.e_2
import androidx.compose.ui.node.f_2
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.J_2
import androidx.compose.ui.platform.K_2
import androidx.compose.ui.platform.L_2
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.M_2
import androidx.compose.ui.platform.N_2
import androidx.compose.ui.unit.LayoutDirection
import androidx.navigation.v_2
import app.ui.compose.ColorPalette
import cache.SharedPreferencesCache
import clock.ClockDefaults
import clock.DeviceClock
import clock.KronosClock
import clock.KronosClockImpl
import com.google.android.gms.internal.measurement.B_2
import com.lyft.kronos.internal.ntp.SntpClient
import com.lyft.kronos.internal.ntp.SntpServiceImpl
import com.lanlania.garlador.common_app.compose.utils.UpdatablePagerState
import com.lanlania.garlador.utils.time.CalendarInfo
import com.lanlania.garlador.utils.time.DateTimeUtils
import common.CommonUtils
import geometry.Scale
import ir.bridavio.poolakey.entity.PurchaseState
import layout.NodeReference
import model.UiModel
import network.NetworkChecker
import ntp.HostResolver
import okio.SegmentedByteString
import org.json.JSONObject
import org.koin.core.definition.BeanDefinition
import app.billing.model.PurchaseInfo
import java.util.Calendar
import kotlin.coroutines.Continuation

object ModuleRegistry {

    fun withHttpScheme(url: String?): String {
        if (url == null) return ""
        return if (url.startsWith("https://") || url.startsWith("http://")) {
            url
        } else {
            "http://$url"
        }
    }

    fun calculateNodeCoordinates(
        node: e_2,
        position: Long,
        x: Long,
        y: Long,
        z: Long,
        matrix: FloatArray
    ): NodeReference? {
        val nodeCoordinator = f_2.e(node, 2)
        val layoutNode = f_2.g(node)

        // If not attached, don't calculate a relative layout node
        if (!layoutNode.p()) {
            return null
        }

        val nodes = layoutNode.H
        return if (nodes.c != nodeCoordinator) {
            // Splits position into its high and low 32 bits, converts each int to a float and
            // repacks the float bit patterns with the high value kept on top. For example, halves
            // 10 and 20 become the bits of 10f above and 20f below.
            val xBits = java.lang.Float.floatToRawIntBits((position shr 32).toInt().toFloat()).toLong()
            val topLeft = (java.lang.Float.floatToRawIntBits((position and 0xffffffffL).toInt().toFloat())
                .toLong() and 0xffffffffL) or (xBits shl 32)
            val outerWrapper = nodes.c
            CommonUtils.roundOffset(outerWrapper.v1(nodeCoordinator, topLeft))
            NodeReference(node, 6)
        } else {
            NodeReference(node, 6)
        }
    }

    /**
     * rememberSaveable restores the pager under key across recreation. The trailing also step then
     * stores the current pageCount lambda in pageCountState on every composition, so a restored
     * state uses the caller's latest count provider.
     */
    @Composable
    fun rememberPagerState(
        key: String?,
        initialPage: Int = 0,
        pageCount: () -> Int
    ): UpdatablePagerState = rememberSaveable(
        saver = UpdatablePagerState.Saver,
        key = key
    ) {
        UpdatablePagerState(
            initialPage,
            0f,
            pageCount,
        )
    }
        .also { it.pageCountState.value = pageCount }

    /**
     * Returns the second dash-separated part, trimmed, so "a - b" gives "b". With fewer than two
     * parts getSplitPart returns the whole string. For null it returns a single space, which trims
     * to empty.
     */
    fun String?.extractTrimmedPart(): String {
        return getSplitPart(1, this).trim()
    }

    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    fun SegmentedByteString.binarySearchSegment(target: Int): Int {
        val directory = directory
        var left = 0
        var right = segments.size - 1
        val intCompare = target + 1
        while (left <= right) {
            // ushr 1 halves the sum as an unsigned value, so the midpoint stays non-negative even
            // if left + right overflows Int.
            val start = (left + right) ushr 1
            val value = directory[start]
            when {
                value < intCompare -> left = start + 1
                value > intCompare -> right = start - 1
                else -> return start
            }
        }
        // Not found: return the insertion point
        return (-left - 1).inv()
    }

    /**
     * Writes true under the key "isViewModel" through definition.e.a. The definition is changed in
     * place and nothing is returned.
     */
    fun markAsViewModel(definition: BeanDefinition<*>) {
        definition.e.a.put("isViewModel", true)
    }

    /**
     * The range check 0..size-1 makes a negative or too-large pos return the whole input, while a
     * null input returns a single space. For example, pos 0 on "12-34" gives "12", and pos 5 gives
     * "12-34".
     */
    fun getSplitPart(pos: Int, value: String?): String {
        return value?.split("-")?.let { stringList ->
            when (pos) {
                in 0..stringList.size.dec() -> stringList[pos]
                else -> value
            }
        } ?: " "
    }

    fun String.toLatinDigits(): String {
        var returnValue = this
        try {
            val latinDigits = listOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9")
            // Each matched char minus U+06F0 yields 0..9, which indexes latinDigits, so U+06F3
            // becomes "3". Other characters, including the Arabic-Indic digits U+0660 to U+0669,
            // pass through unchanged.
            val replace = Regex("[\u06f0-\u06f9]").replace(this) {
                latinDigits[it.value[0] - '\u06f0']
            }
            returnValue = replace
        } catch (ignore: Exception) {
        }

        return returnValue
    }

    /**
     * Each ASCII digit minus '0' indexes the U+06F0 to U+06F9 list, so "25" becomes U+06F2 U+06F5.
     * Unlike toLatinDigits, a caught failure returns the preset value in returnValue, not the
     * input string.
     */
    fun String.toPersianDigits(): String {
        var returnValue = "-\u06f1"
        try {
            val persianDigitList = listOf(
                "\u06f0", "\u06f1", "\u06f2", "\u06f3", "\u06f4", "\u06f5", "\u06f6",
                "\u06f7", "\u06f8", "\u06f9"
            )
            val replace = Regex("[0-9]").replace(
                this
            ) {
                persianDigitList[it.value[0] - '0']
            }
            returnValue = replace
        } catch (ignore: Exception) {
        }

        return returnValue
    }

    fun String.formatDateTime(
        startText: String,
        alternativeCalendars: List<String>?
    ): String {
        // Builds startText, weekday name, day, month name, the literal word and hour:minute, then
        // converts the digits. "%2s" pads single digits with a space, not a zero, so 9:05 reads "
        // 9: 5" before conversion. Applying toPersianDigits to the whole string also converts any
        // ASCII digits in startText.
        return try {
            val date: Calendar =
                DateTimeUtils.parseWithTimeZone(this, alternativeCalendars)
            // Day and month come from CalendarInfo built on the same Calendar, while the weekday,
            // hour and minute are read from the Calendar itself.
            val persianCalendar: CalendarInfo = CalendarInfo(date)

            (
                    "$startText " +
                            CommonUtils.persianDayOfWeekString(date.get(Calendar.DAY_OF_WEEK)) + " " +
                            persianCalendar.day + " " +
                            CommonUtils.persianMonthName(persianCalendar.month) +
                            " ساعت " + String.format(
                        "%2s",
                        date.get(Calendar.HOUR_OF_DAY).toString()
                    ).toPersianDigits() + ":" + String.format("%2s", date.get(Calendar.MINUTE).toString())
                        .toPersianDigits()
                    ).toPersianDigits()
        } catch (e: Exception) {
            // Any parse or formatting failure is printed and yields an empty string.
            e.printStackTrace()
            ""
        }
    }

    /**
     * Only 1, 2 and 3 select their own constants. Every other Int, including 0 and negatives,
     * falls to the else constant.
     */
    fun Int.toWindowAreaStatus(): androidx.window.area.b_2 {
        return when (this) {
            1 -> androidx.window.area.b_2.c
            2 -> androidx.window.area.b_2.d
            3 -> androidx.window.area.b_2.e
            else -> androidx.window.area.b_2.b
        }
    }

    /**
     * Puts U+200E LEFT-TO-RIGHT MARK at the start and after every newline, so each line begins
     * left-to-right in mixed-direction text. For example, "a\nb" becomes LRM a newline LRM b. Null
     * becomes "" and blank strings come back unchanged.
     */
    fun String?.wrapLtrLines(): String {
        return if (this.isNullOrBlank()) this ?: "" else "\u200E" + this.replace("\n", "\n\u200E")
    }

    fun getUnitScale() = Scale(1f, 1f)

    @Composable
    fun ContentWithLtr(
        content: @Composable () -> Unit
    ) {
        // The direction override reaches only content; the caller and its siblings keep the
        // inherited direction.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            content()
        }
    }

    @Composable
    fun ContentWithRtl(
        content: @Composable () -> Unit
    ) {
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
            content()
        }
    }

    @Composable
    fun TabLayout(
        modifier: Modifier,
        selectedTabColor: Color = ColorPalette.transparent,
        disabledTabColor: Color = ColorPalette.transparent,
        tabRowContent: @Composable () -> Unit,
        indicator: @Composable () -> Unit = {},
        divider: @Composable () -> Unit,
    ) {
        // selectedTabColor is the surface background and disabledTabColor its content color, so
        // children that read the local content color get disabledTabColor. Box draws later
        // children on top, so divider sits above indicator, and indicator above the tabs.
        Surface(
            modifier = modifier.selectableGroup(),
            color = selectedTabColor,
            contentColor = disabledTabColor,
        ) {
            Box {
                tabRowContent()
                indicator()
                divider()
            }
        }
    }

    /**
     * Only the first argument carries vertical; the other three are zero.
     */
    fun paddingOf(vertical: Float): z_2 {
        return z_2(vertical, 0, 0, 0)
    }

    fun getWindowSize(view: AndroidComposeView): Long {
        // Puts width in the high 32 bits and height in the low 32 bits. The mask stops the sign
        // extension of a negative height from overwriting the width. For example, 1080 by 2400
        // packs to (1080 shl 32) or 2400.
        val pack = { width: Int, height: Int -> (width.toLong() shl 32) or (height.toLong() and 4294967295L) }
        val data = view.context
        // Follows baseContext links from the view's context until an Activity appears, so a view
        // hosted through ContextWrapper layers still finds its Activity. The walk ends at the
        // first context that is not a wrapper.
        val activity = generateSequence({ data }) {
            if (it is ContextWrapper) it.baseContext else null
        }.firstNotNullOfOrNull { it as? Activity }
        if (activity != null) {
            val bounds: Rect = when {
                // The API checks run from highest to lowest, so each device uses the first branch
                // whose minimum level it meets.
                Build.VERSION.SDK_INT >= 30 -> {
                    N_2.a.a(activity)
                }
                Build.VERSION.SDK_INT >= 29 -> {
                    M_2.a.a(activity)
                }
                Build.VERSION.SDK_INT >= 28 -> {
                    L_2.a.a(activity)
                }
                Build.VERSION.SDK_INT >= 24 -> {
                    K_2.a.a(activity)
                }
                else -> {
                    J_2.a.a(activity)
                }
            }

            return pack(bounds.width(), bounds.height())
        } else {
            // Without an Activity, the size is the configuration's dp size times density, rounded,
            // so 360 dp at density 3.0 gives 1080 px.
            val configuration = data.resources.configuration
            val density = data.resources.displayMetrics.density

            return pack(
                Math.round(configuration.screenWidthDp * density),
                Math.round(configuration.screenHeightDp * density)
            )
        }
    }

    fun requireNonNull(obj: Any?, message: String?) {
        if (obj == null) {
            throw NullPointerException(message)
        }
    }

    fun Modifier.withShape(shape: W_2): Modifier = C_2.b(this, 0f, 0f, 0f, 0f, 0f, shape, true, 124927)

    fun Modifier.clipDefault(): Modifier = C_2.b(this, 0f, 0f, 0f, 0f, 0f, null, true, 126975)

    fun setDimension(value: Float) {
        throw NullPointerException()
    }

    /**
     * Parse a time string in the format "HH:mm:ss" into total seconds.
     *
     * Invalid formats return -1.0; a part that is not a number counts as -1.
     */
    fun parseTimeToSeconds(time: String): Double {
        // Needs exactly three colon parts, so "1:30" gives -1.0 and "01:02:03" gives 3600 + 120 +
        // 3 = 3723. Parts are not range-checked: "0:90:0" gives 5400, and fractions such as
        // "0:0:1.5" are accepted.
        val realDuration = if (time.trim().isNotEmpty()) {
            val parts = time.split(":")
            if (parts.size == 3) {
                val hours = parts[0].toDoubleOrNull() ?: -1.0
                val minutes = parts.getOrNull(1)?.toDoubleOrNull() ?: -1.0
                val seconds = parts.getOrNull(2)?.toDoubleOrNull() ?: -1.0
                hours * 3600 + minutes * 60 + seconds
            } else {
                -1.0
            }
        } else {
            -1.0
        }

        return realDuration
    }

    fun createKronosClock(context: Context): KronosClockImpl {
        val ntpPools = ClockDefaults.ntpPools
        val requestTimeout = ClockDefaults.requestTimeout
        val minWaitTime = ClockDefaults.minWaitTime
        val maxWaitTime = ClockDefaults.maxWaitTime
        val minimumSampleCount = ClockDefaults.minimumSampleCount

        val deviceClock = DeviceClock()
        // The delta cache is kept in a private SharedPreferences file and wrapped by
        // SharedPreferencesCache before it reaches the storage below.
        val cachedDeltaStorage = context
            .getSharedPreferences("com.lyft.kronos.shared_preferences", Context.MODE_PRIVATE)
            .run {
                SharedPreferencesCache(this, 14)
            }
        // Refuses a local clock that is itself a KronosClock. The check depends only on the
        // DeviceClock class, because the instance is created just above.
        if ((deviceClock as Any) is KronosClock) {
            throw IllegalArgumentException("Local clock should implement Clock instead of KronosClock")
        }

        val sntpClient = SntpClient(deviceClock, HostResolver(), io.sentry.config.b_2())
        val storage = B_2(cachedDeltaStorage, deviceClock)

        // One DeviceClock instance is shared by the SNTP client, the storage, the service and the
        // returned clock, so all of them read the same local time source.
        return KronosClockImpl(
            SntpServiceImpl(
                sntpClient,
                deviceClock,
                storage,
                null,
                ntpPools,
                requestTimeout,
                minWaitTime,
                maxWaitTime,
                minimumSampleCount
            ),
            deviceClock
        )
    }

    /**
     * Searches the children of this view group for a view with the given ID.
     * The view itself is not matched.
     *
     * @param viewId Resource ID of the view to find
     * @return The view with the given ID, or null if not found
     */
    fun View.findChildViewById(viewId: Int): View? {
        if (this !is ViewGroup) return null

        for (childIndex in 0 until childCount) {
            val child = getChildAt(childIndex)
            // findViewById tests the child itself and then its descendants. The first child
            // subtree, in child order, that contains the ID wins.
            val foundView = child.findViewById<View>(viewId)
            if (foundView != null) {
                return foundView
            }
        }
        return null
    }

    /**
     * Returns the first '\n' at or after startPosition, or length if none. A startPosition at or
     * past length returns length at once.
     */
    public fun CharSequence.indexOfNextNewline(startPosition: Int): Int {
        for (i in startPosition..<length) {
            if (this[i] == '\n') return i
        }
        return length
    }

    /**
     * Scans back from startPosition - 1, so a newline at startPosition itself is ignored. In
     * "ab\ncd" with startPosition 4 the result is 3, and with no earlier newline it is 0.
     */
    public fun CharSequence.indexOfLineStart(startPosition: Int): Int {
        for (i in startPosition - 1 downTo 0) {
            if (this[i] == '\n') return i + 1
        }
        return 0
    }

    /**
     * Depth-first pre-order: the view is tested before its children, and excludeView skips that
     * child's whole subtree. The root is tested even if it equals excludeView.
     */
    fun View.findViewMatching(predicate: (View) -> Boolean, excludeView: View?): View? {
        if (predicate(this)) return this

        if (this is ViewGroup) {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child === excludeView) continue

                val found = child.findViewMatching(predicate, excludeView)
                if (found != null) return found
            }
        }
        return null
    }

    /**
     * Returns -1 when disconnected, 1 for Wi-Fi, 2/3/4 for 2G/3G/4G mobile subtypes and 0 otherwise.
     */
    fun NetworkInfo?.getNetworkType(): Int {
        // Null and disconnected both give -1. Wi-Fi is checked before subtype, so a Wi-Fi
        // connection never reaches the subtype table. Unlisted subtypes, including 0, give 0.
        if (this == null || !isConnected) {
            return -1
        }
        if (type == ConnectivityManager.TYPE_WIFI) {
            return 1
        }
        return when (subtype) {
            1, 2, 4, 7, 11, 16 -> 2
            3, 5, 6, 8, 9, 10, 12, 14, 15 -> 3
            13 -> 4
            else -> 0
        }
    }

    fun Continuation<*>.acquireCancellable(): kotlinx.coroutines.k_2<*> {
        // A continuation that is not an h_2 always gets a fresh k_2(1, this) and skips the slot
        // handling below.
        if (this !is kotlinx.coroutines.internal.h_2<*>) return kotlinx.coroutines.k_2(1, this)
        val stateUpdater = kotlinx.coroutines.internal.h_2.i
        var reusable: kotlinx.coroutines.k_2<*>? = null
        // Loops until it either fills an empty slot with i_2.b or takes a k_2 out of the slot by
        // compareAndSet. The inner loop retries the swap only while the slot still holds that same
        // value; otherwise the outer loop reads it again.
        outer@ while (true) {
            val value = stateUpdater.get(this)
            val attachedContinuation = kotlinx.coroutines.internal.i_2.b
            if (value == null) {
                stateUpdater.set(this, attachedContinuation)
                break
            }

            if (value is kotlinx.coroutines.k_2<*>) {
                do {
                    if (stateUpdater.compareAndSet(this, value, attachedContinuation)) {
                        reusable = value
                        break@outer
                    }
                } while (stateUpdater.get(this) === value)
                continue
            }
            // A slot already holding i_2.b or a Throwable is read again; any other value is
            // rejected as inconsistent.
            if (value !== attachedContinuation && value !is Throwable) {
                throw IllegalStateException("Inconsistent state $value")
            }
        }
        // A k_2 taken from the slot is reset and reused unless its state is a t_2 with non-null d.
        // In that case l() is called on it, and a new k_2(2, this) is returned instead.
        if (reusable != null) {
            val reusableState = kotlinx.coroutines.k_2.h
            val state = reusableState.get(reusable)
            var result: kotlinx.coroutines.k_2<*>? = null
            if (state is kotlinx.coroutines.t_2 && state.d != null) {
                reusable.l()
            } else {
                kotlinx.coroutines.k_2.g.set(reusable, 536870911)
                reusableState.set(reusable, kotlinx.coroutines.b_2.a)
                result = reusable
            }
            if (result != null) {
                return result
            }
        }
        return kotlinx.coroutines.k_2(2, this)
    }

    fun androidx.compose.ui.text.z_2.getCursorHorizontalOffset(
        cursorRaw: Int,
        isVisual: Boolean,
        isStart: Boolean,
    ): Long {
        val lineIndex = b.d(cursorRaw)
        val multiParagraph = b
        if (lineIndex >= multiParagraph.f) {
            // Unspecified offset
            return 9205357640488583168L
        }
        // The cursor offset is used for a visual end or a logical start, and the previous offset,
        // floored at 0, for a visual start or a logical end. Comparing that offset's result from a
        // with i(cursorRaw) decides the direction flag passed to e.
        val usePrimaryDirection = a(
            if (isVisual && !isStart || !isVisual && isStart) cursorRaw else maxOf(cursorRaw - 1, 0)
        ) == i(cursorRaw)
        val horizontal = e(cursorRaw, usePrimaryDirection)
        val containerSize = c
        // x is clamped to the width in the high half of c and y to the height in the low half.
        // They are repacked as x high and y low, the same layout used to read c.
        val x = horizontal.coerceIn(0f, (containerSize shr 32).toInt().toFloat())
        val y = multiParagraph.b(lineIndex).coerceIn(0f, (containerSize and 0xffffffffL).toInt().toFloat())
        return (java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL) or
                (java.lang.Float.floatToRawIntBits(x).toLong() shl 32)
    }

    /**
     * The names are literal strings, so renaming a class does not change the result. Any unlisted
     * subtype gives "None".
     */
    fun UiModel.getUiModelName(): String = when (this) {
        is UiModel.TrailerUiModel -> "TrailerUiModel"
        is UiModel.MovieUiModel -> "MovieUiModel"
        is UiModel.LiveUiModel -> "LiveUiModel"
        is UiModel.VideoLocalStorageUiModel -> "VideoLocalStorageUiModel"
        else -> "None"
    }

    /**
     * Returns false without annotations. Otherwise it is true if any entry whose a is an f_2
     * passes b_2.b with the range 0 to the text length and the entry's b and c.
     */
    fun androidx.compose.ui.text.a_2.hasLinkAnnotation(): Boolean {
        val words = c.length
        val annotations = a ?: return false

        return annotations.any { word ->
            word.a is androidx.compose.ui.text.f_2 &&
                    androidx.compose.ui.text.b_2.b(0, words, word.b, word.c)
        }
    }

    fun UiModel.isLiveUiModel() = this is UiModel.LiveUiModel

    /**
     * Trailer and local-storage models are not playable by this test.
     */
    fun UiModel.isPlayableUiModel() = this is UiModel.LiveUiModel || this is UiModel.MovieUiModel

    fun UiModel.isMovieUiModel() = this is UiModel.MovieUiModel

    /**
     * Missing keys fall back to an empty string or 0. A missing purchaseState therefore reads as 0
     * and maps to PURCHASED, and every non-zero state maps to REFUNDED. JSONObject throws on
     * malformed purchaseData.
     */
    fun parsePurchase(purchaseData: String, dataSignature: String): PurchaseInfo {

        val obj = JSONObject(purchaseData)
        return PurchaseInfo(
            obj.optString("orderId"),
            obj.optString("purchaseToken"),
            obj.optString("developerPayload"),
            obj.optString("packageName"),
            if (obj.optInt("purchaseState") == 0) {
                PurchaseState.PURCHASED
            } else {
                PurchaseState.REFUNDED
            },
            obj.optLong("purchaseTime"),
            obj.optString("productId"),
            purchaseData,
            dataSignature
        )

    }

    /**
     * Runs the block on a new v_2 and copies four of its fields into builder.a. It then sets d to
     * false whatever the block did and builds a u_2 from nine fields of builder.a; f through i
     * keep the values builder.a already held.
     */
    fun navOptions(optionsBuilder: v_2.() -> Unit): androidx.navigation.u_2 {
        val builder = v_2()
        builder.optionsBuilder()
        val navBuilder = builder.a
        navBuilder.a = builder.b
        navBuilder.b = builder.c
        navBuilder.c = builder.d
        navBuilder.d = false
        navBuilder.e = builder.e
        return androidx.navigation.u_2(
            navBuilder.a,
            navBuilder.b,
            navBuilder.c,
            navBuilder.d,
            navBuilder.e,
            navBuilder.f,
            navBuilder.g,
            navBuilder.h,
            navBuilder.i
        )
    }

    fun setPosition(checker: NetworkChecker, x: Float, y: Float) {
        throw NullPointerException()
    }
}
