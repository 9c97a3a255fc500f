/*
 * Measures one CharSequence for layout by computing, on first request, its boring-layout metrics,
 * a copy of the text with non-metric styles stripped, and its width, then reusing each result.
 * getWidth first uses the width from getMetrics and otherwise measures the text from getPlainText
 * with Layout.getDesiredWidth. The text and paint references never change after construction, so
 * the cached results are not recomputed.
 */
package app.platform

import android.os.Build.VERSION.SDK_INT
import android.text.BoringLayout
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.MetricAffectingSpan
import layout.ComposeLayoutHelper
import spans.ExtraSpacingSpan
import spans.LetterSpacingSpan
import kotlin.math.ceil

/**
 * Used to measure a [CharSequence].
 */
internal class TextMeasurement(
    private val text: CharSequence,
    private val paint: TextPaint,
    private val textDirection: Int
) {
    private var boringMetrics: BoringLayout.Metrics? = null // set in getMetrics
    /**
     * The flag is needed because null is a valid cached result meaning "not boring"; without it,
     * the check would rerun on every call.
     */
    private var metricsComputed = false

    fun getMetrics(): BoringLayout.Metrics? {
        if (!metricsComputed) {
            boringMetrics =
                when {
                    SDK_INT >= 33 -> MediaExtrasHelper.checkBoring(
                        text, paint, TextDirectionResolver.resolve(textDirection)
                    )
                    // Below API 33, isBoring is tried only when the resolved direction does not
                    // report the text as RTL; RTL text gets null.
                    !TextDirectionResolver.resolve(textDirection).isRtl(text, 0, text.length) ->
                        BoringLayout.isBoring(text, paint, null)
                    else -> null
                }

            metricsComputed = true
        }
        return boringMetrics
    }

    fun getPlainText(): CharSequence {
        return plainText ?: computePlainText().also { plainText = it }
    }

    private var plainText: CharSequence? = null

    /**
     * Compute a version of [text] stripped of any [CharacterStyle]s that aren't also
     * [MetricAffectingSpan]s.
     */
    private fun computePlainText(): CharSequence {
        if (text !is Spanned) return text
        if (!ComposeLayoutHelper.hasSpan(text, CharacterStyle::class.java)) return text
        val spans = text.getSpans(0, text.length, CharacterStyle::class.java)
        if (spans.isNullOrEmpty()) return text
        var plainText: SpannableString? = null
        for (span in spans) {
            // Metric-affecting spans stay because they change the measured width, while purely
            // visual styles are removed.
            if (span is MetricAffectingSpan) continue
            // The copy is made only when the first removable span turns up, so text carrying only
            // metric-affecting spans is returned unchanged.
            if (plainText == null) plainText = SpannableString(text)
            plainText.removeSpan(span)
        }
        return plainText ?: text
    }

    /**
     * NaN marks "not computed yet", because 0 is a real width and cannot serve as the marker.
     */
    private var cachedWidth = Float.NaN
    private var cachedMinWidth = Float.NaN

    fun getWidth(): Float {
        return cachedWidth.let { if (!it.isNaN()) it else computeWidth().also { w -> cachedWidth = w } }
    }

    private fun computeWidth(): Float {
        // A null metrics result becomes UNKNOWN_BORING (-1), which the next check replaces with a
        // measured width.
        var width = getMetrics()?.width?.toFloat() ?: UNKNOWN_BORING.toFloat()

        if (width < 0) {
            // ceil rounds the desired width up, so 42.3 becomes 43.
            width = ceil(Layout.getDesiredWidth(getPlainText(), 0, getPlainText().length, paint))
        }

        // && binds tighter than ||, so padding applies to Spanned text with either spacing span,
        // or whenever the paint has letter spacing. A zero width is never padded, and 43 becomes
        // 43.5.
        if (width != 0f &&
            ((text is Spanned) &&
                    (ComposeLayoutHelper.hasSpan(text, LetterSpacingSpan::class.java) ||
                            ComposeLayoutHelper.hasSpan(text, ExtraSpacingSpan::class.java))
                    || paint.letterSpacing != 0f)
        ) {
            // Pad by half a pixel when the spans or the paint apply letter spacing.
            width += 0.5f
        }

        return width
    }

    companion object {
        private const val UNKNOWN_BORING = -1
    }
}
