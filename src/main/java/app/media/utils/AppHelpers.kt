/*
 * Gathers unrelated static helpers in one companion object and exposes them to Java through
 * @JvmStatic and @JvmField. packFloatPair and halfSize share one encoding of two floats in a Long.
 * The describe methods route their comparisons through the small integer-equality helpers.
 * resetRudder reads and clears the shared mutable rudderClient and pendingKey fields. The rest
 * stand alone: an interval search, sample-rate selection, a contrast ratio, per-account file
 * deletion, value checks and a playlist mapping.
 */
package app.media.utils

import android.content.Context
import android.view.Window
import androidx.activity.v_2
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.layout.e_2
import androidx.compose.runtime.collection.c_2
import androidx.compose.ui.graphics.C_2
import androidx.compose.ui.h_2
import com.garlador.repository.user.model.PlaylistItem
import com.rudderstack.android.sdk.core.RudderClient
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow
import com.lanlania.garlador.player_common.models.StreamType
import com.lanlania.garlador.playlist_dialog.playlist.models.PlaylistType
import app.player.model.PlayingMediaInfo
import app.throwable.SuppressedHolder
import app.playlist.PlaylistItemUiModel
import analytics.AnalyticsSession
import auth.pin.LayoutDefaults
import colorutils.BorderKt
import immutables.toImmutableList
import io.sentry.h2_2
import io.sentry.util.j_2
import kotlin.io.FileWalkDirection
import java.io.File
import java.util.Locale

open class AppHelpers() : v_2 {

    constructor(variant: Int) : this()

    override fun b(window: Window) {}

    companion object {
        /**
         * Shared mutable client; while it is null, resetRudder skips every analytics clear.
         */
        @JvmField
        var rudderClient: RudderClient? = null

        @JvmField
        var pendingKey: String? = null

        @JvmField
        var lastValue: String = ""

        @JvmStatic
        fun packFloatPair(f1: Float, f2: Float): Long {
            // Puts f1's raw IEEE bits in the high 32 bits and f2's in the low 32; masking keeps a
            // negative bit pattern from sign-extending into the high half, so (1f, 2f) gives
            // 0x3F80000040000000.
            val r1 = f1.toRawBits().toLong() and 0xFFFFFFFFL
            val r2 = f2.toRawBits().toLong() and 0xFFFFFFFFL
            return (r1 shl 32) or r2
        }

        /** Finds the index of the interval whose start is the greatest one not above [target]. */
        @JvmStatic
        fun binarySearchIndex(target: Int, sortedArray: c_2): Int {
            // With entry values 0, 10, 20 and target 15, mid 1 holds 10, low becomes 2, and 15 is
            // below 20, so 1 is returned; target 5 narrows high to 0 and returns 0, and with no
            // entries the loop is skipped and 0 comes back.
            var low = 0
            var high = sortedArray.d - 1
            while (low < high) {
                val mid = (high - low) / 2 + low
                val midVal = (sortedArray.a[mid] as e_2).a
                if (midVal == target) return mid
                if (midVal < target) {
                    low = mid + 1
                    // low never exceeds high here, so this read stays among the first d entries; a
                    // target below the next value means it falls inside mid's interval.
                    val nextVal = (sortedArray.a[low] as e_2).a
                    if (target < nextVal) return mid
                } else {
                    high = mid - 1
                }
            }
            return low
        }

        @JvmStatic
        fun addSuppressedException(primary: Throwable, suppressed: Throwable) {
            // Compares by reference, so only the very same instance is skipped, never a merely
            // equal throwable.
            if (primary !== suppressed) SuppressedHolder.helper.addSuppressed(primary, suppressed)
        }

        @JvmStatic
        fun withScale(scale: Float, modifier: h_2): h_2 {
            // A scale of exactly 1 returns the modifier untouched and skips the C_2.b call.
            return if (scale == 1.0f) modifier
            else C_2.b(modifier, 0f, 0f, scale, 0f, 0f, null, true, 126971)
        }

        @JvmStatic
        fun ensureSampleRate(sampling: h2_2): h2_2 {
            // An existing c value is kept; only a missing one is drawn, with b passed as the
            // minimum and a as the flag, while a, b, d and e carry over unchanged.
            if (sampling.c != null) return sampling
            val rate = sampleRate(null as Double?, sampling.b, sampling.a)
            return h2_2(sampling.a, sampling.b, rate, sampling.d, sampling.e)
        }

        @JvmStatic
        fun sampleRate(provided: Double?, min: Double?, max: Boolean?): Double {
            // A provided value always wins. Otherwise a random number r is drawn: with both bounds
            // set, a true flag gives min times r and a false one gives min plus (1 - min) times r,
            // so min 0.2 and r 0.5 give 0.1 or 0.6; if either bound is null, r itself is returned.
            if (provided != null) return provided
            val random = j_2.a().nextDouble()
            return if (min != null && max != null) {
                if (max) min * random
                else min + (1.0 - min) * random
            } else random
        }

        @JvmStatic
        fun contrastRatio(fgColor: Long, fgAlpha: Float, bgColor: Long, initialBg: Long): Float {
            // The foreground, with its alpha applied, is composited over initialBg, and bg is then
            // composited over that result.
            val fg = BorderKt.compositeOver(androidx.compose.ui.graphics.v_2.b(fgColor, fgAlpha), initialBg)
            val bg = BorderKt.compositeOver(bgColor, fg)
            // Each luminance is offset by 0.05 and the larger is divided by the smaller, so the
            // ratio is at least 1; luminances 1 and 0 give 1.05 / 0.05 = 21.
            val fgLum = BorderKt.luminance(fg) + 0.05f
            val bgLum = BorderKt.luminance(bg) + 0.05f
            val max = kotlin.math.max(fgLum, bgLum)
            val min = kotlin.math.min(fgLum, bgLum)
            return max / min
        }

        @JvmStatic
        fun deleteCachedFiles(context: Context, emailId: Long) {
            // Both cleanups are best effort; any failure is ignored.
            try {
                // Searches the directory holding the database file for names that start with the
                // id plus an underscore, so id 42 matches 42_a but not 420_a; a null listing is
                // skipped.
                val dirPath = context.getDatabasePath("ApplicationDB.db").parent!!
                val files = File(dirPath).listFiles()
                files?.forEach { file ->
                    if (file.name.startsWith("${emailId}_")) {
                        file.delete()
                    }
                }
            } catch (e: Exception) {
            }
            // A separate try lets this cleanup run even when the first one failed, including a
            // failure from the !! on a missing parent.
            try {
                val base = context.getExternalFilesDir(null)!!.absolutePath
                val dirPath = "$base/$emailId"
                val dir = File(dirPath)
                if (dir.exists()) {
                    // Bottom-up order deletes children before their directory, since a directory
                    // that still holds files cannot be removed; a file that is already gone counts
                    // as success.
                    dir.walk(FileWalkDirection.BOTTOM_UP).fold(true) { result, file ->
                        (file.delete() || !file.exists()) && result
                    }
                }
            } catch (e: Exception) {
            }
        }

        @JvmStatic
        fun areIntsEqual(a: Int, b: Int): Boolean = a == b

        @JvmStatic
        fun isSameInt(a: Int, b: Int): Boolean = a == b

        @JvmStatic
        fun halfSize(packedSize: Long): Long {
            // Reverses packFloatPair, halves width and height, and repacks, so (4f, 6f) becomes
            // (2f, 3f).
            val width = Float.fromBits((packedSize shr 32).toInt()) / 2f
            val height = Float.fromBits((packedSize and 0xFFFFFFFFL).toInt()) / 2f
            return packFloatPair(width, height)
        }

        /**
         * Keeps the five bits starting at shift, so the result is 0 to 31; 992 with shift 5 gives
         * 31.
         */
        @JvmStatic
        fun extractBits(value: Int, shift: Int): Int =
            (value shr shift) and 0x1F

        @JvmStatic
        fun isIdentityMatrix(values: FloatArray): Boolean {
            // Shorter arrays are rejected and longer ones are judged on the first 16 entries only.
            // Each entry must match exactly: 1 at indices 0, 5, 10 and 15, and 0 elsewhere.
            if (values.size < 16) return false
            return values[0] == 1.0f &&
                    values[1] == 0.0f &&
                    values[2] == 0.0f &&
                    values[3] == 0.0f &&
                    values[4] == 0.0f &&
                    values[5] == 1.0f &&
                    values[6] == 0.0f &&
                    values[7] == 0.0f &&
                    values[8] == 0.0f &&
                    values[9] == 0.0f &&
                    values[10] == 1.0f &&
                    values[11] == 0.0f &&
                    values[12] == 0.0f &&
                    values[13] == 0.0f &&
                    values[14] == 0.0f &&
                    values[15] == 1.0f
        }

        /**
         * Any stream type other than Live yields false; isVodStream below does the same for Vod.
         */
        @JvmStatic
        fun isLiveStream(player: PlayingMediaInfo): Boolean =
            player.streamType == StreamType.Live

        @JvmStatic
        fun isValidRatio(ratio: Double?, defaultValue: Boolean): Boolean {
            // Null returns the caller's default; otherwise NaN is rejected and both 0 and 1 are
            // accepted, so 1.0 passes and 1.01 fails.
            if (ratio == null) return defaultValue
            return !ratio.isNaN() && ratio >= 0.0 && ratio <= 1.0
        }

        @JvmStatic
        fun isVodStream(player: PlayingMediaInfo): Boolean =
            player.streamType == StreamType.Vod

        @JvmStatic
        fun sizeFor(windowSizeClass: AppWindowSizeClass): h_2 {
            // Starts from h_2.a_2 on every call; compact windows pass 1.0f to SizeKt.e, and others
            // pass LayoutDefaults.DEFAULT_WIDTH to SizeKt.u.
            val mod = h_2.a_2
            return if (isCompactWindow(windowSizeClass)) {
                SizeKt.e(1.0f, mod)
            } else {
                SizeKt.u(LayoutDefaults.DEFAULT_WIDTH, mod)
            }
        }

        @JvmStatic
        fun resetRudder() {
            // pendingKey is cleared even when no client is set; the session clears and the client
            // reset run only when one is set, in this order.
            pendingKey = null
            if (rudderClient != null) {
                AnalyticsSession.clearUser()
                AnalyticsSession.clearProperties()
                AnalyticsSession.clearSession()
                // The safe call reads the shared var again rather than relying on the earlier
                // check.
                rudderClient?.reset()
            }
        }

        /**
         * Declared to return Nothing, so the compiler treats code after a call as unreachable and
         * callers can use it in expression position, such as after an elvis operator; the two
         * methods below work the same way.
         */
        @JvmStatic
        fun requireArgument(message: String): Nothing {
            throw IllegalArgumentException(message)
        }

        @JvmStatic
        fun failIndexOutOfBounds(message: String): Nothing {
            throw IndexOutOfBoundsException(message)
        }

        @JvmStatic
        fun failNoSuchElement(message: String): Nothing {
            throw java.util.NoSuchElementException(message)
        }

        @JvmStatic
        fun toPlaylistItemModel(
            item: PlaylistItem,
            playlistType: PlaylistType,
            deepLinkProvider: Function1<Long, String>,
        ): PlaylistItemUiModel {
            // Both the deep link and the playlist id come from item.id; a missing playlist item id
            // becomes -1 and a null name becomes an empty string.
            val deepLink = deepLinkProvider(item.id)
            val playlistId = item.id
            val playlistItemId = item.existsPlayListItemId ?: -1L
            // A null items list yields no images, and items without an imageUrl are dropped.
            return PlaylistItemUiModel(
                deepLink,
                playlistId,
                playlistItemId,
                item.name ?: "",
                item.itemCount,
                imageUrls = item.items.orEmpty().asSequence().mapNotNull { it.imageUrl }.toList().toImmutableList(),
                playlistType = playlistType,
                existPlaylist = item.existsInPlaylist,
            )
        }

        @JvmStatic
        fun describeBlockingMode(value: Int): String {
            return when {
                // Only 0, 1 and 2 are named; any other value is reported with its number, for
                // example Invalid(value=7).
                areIntsEqual(value, 0) -> "Blocking"
                areIntsEqual(value, 1) -> "Optional"
                areIntsEqual(value, 2) -> "Async"
                else -> "Invalid(value=$value)"
            }
        }

        @JvmStatic
        fun describeTextOverflow(value: Int): String {
            return when {
                // Values 1 to 5 are named and the checks never overlap, so their order does not
                // matter; anything else gives Invalid without the number.
                isSameInt(value, 1) -> "Clip"
                isSameInt(value, 2) -> "Ellipsis"
                isSameInt(value, 5) -> "MiddleEllipsis"
                isSameInt(value, 3) -> "Visible"
                isSameInt(value, 4) -> "StartEllipsis"
                else -> "Invalid"
            }
        }
    }
}
