/*
 * Validates the layout arguments and then builds a StaticLayout through StaticLayout.Builder,
 * applying each newer setter only on the API level that has it. All checks run before the builder
 * is obtained, so bad input is reported through Failures before any builder work happens. On older
 * devices, justificationMode, fallbackLineSpacingEnabled and the line-break styles are accepted
 * but have no effect.
 */
package app.platform

import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristic
import android.text.TextPaint
import android.text.TextUtils
import compat.ApiCompat
import app.util4.Failures

object StaticLayoutFactory {

    fun createStaticLayout(
        text: CharSequence,
        paint: TextPaint,
        width: Int,
        start: Int,
        end: Int,
        textDir: TextDirectionHeuristic,
        alignment: Layout.Alignment,
        maxLines: Int,
        ellipsize: TextUtils.TruncateAt?,
        ellipsizedWidth: Int,
        spacingMult: Float,
        spacingAdd: Float,
        justificationMode: Int,
        includePad: Boolean,
        fallbackLineSpacingEnabled: Boolean,
        breakStrategy: Int,
        lineBreakStyle: Int,
        lineBreakWordStyle: Int,
        hyphenationFrequency: Int,
        leftIndents: IntArray?,
        rightIndents: IntArray?
    ): StaticLayout {
        // start may equal end, so an empty range passes; for example, start 5 with end 3 fails.
        if (!(start in 0..end)) {
            Failures.throwIllegalArgument("invalid start value")
        }

        val textLength = text.length
        // Together with the start check, this enforces 0 <= start <= end <= text length.
        if (!(end in 0..textLength)) {
            Failures.throwIllegalArgument("invalid end value")
        }

        // maxLines of 0 is allowed; only negative values are rejected.
        if (maxLines < 0) {
            Failures.throwIllegalArgument("invalid maxLines value")
        }

        if (width < 0) {
            Failures.throwIllegalArgument("invalid width value")
        }

        if (ellipsizedWidth < 0) {
            Failures.throwIllegalArgument("invalid ellipsizedWidth value")
        }

        // Written as a negated >= so that NaN, for which every comparison is false, is rejected
        // along with negative values.
        if (!(spacingMult >= 0f)) {
            Failures.throwIllegalArgument("invalid lineSpacingMultiplier value")
        }

        val builder = StaticLayout.Builder.obtain(text, start, end, paint, width)
        builder
            .setTextDirection(textDir)
            .setAlignment(alignment)
            .setMaxLines(maxLines)
            .setEllipsize(ellipsize)
            .setEllipsizedWidth(ellipsizedWidth)
            .setLineSpacing(spacingAdd, spacingMult)
            .setIncludePad(includePad)
            .setBreakStrategy(breakStrategy)
            .setHyphenationFrequency(hyphenationFrequency)
            .setIndents(leftIndents, rightIndents)
        // Justification goes through ApiCompat only on O and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ApiCompat.setJustificationMode(builder, justificationMode)
        }

        // Fallback line spacing is applied only from P onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            StaticLayoutApi28.setLineSpacingFallbacks(builder, fallbackLineSpacingEnabled)
        }

        // Line-break style and word style are combined into one config, and only on API 33 and
        // later.
        if (SDK_INT >= 33) {
            val lineBreakConfig = LineBreakConfigs.newLineBreakBuilder()
                .setLineBreakStyle(lineBreakStyle)
                .setLineBreakWordStyle(lineBreakWordStyle)
                .build()
            StaticLayoutApi33.setLineBreakConfig(builder, lineBreakConfig)
        }

        // From API 35 on, disableBoundsForWidth is always applied; no parameter controls it.
        if (SDK_INT >= 35) {
            StaticLayoutApi35.disableBoundsForWidth(builder)
        }

        return builder.build()
    }

}
