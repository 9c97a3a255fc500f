package androidx.compose.foundation.text

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.AnnotatedString.Range
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle

/**
 * Scope for annotating link annotations instances
 */
class TextAnnotatorScope internal constructor(
    initialText: AnnotatedString
) {
    val originalText = initialText

    // Text with the latest style replacement applied
    var currentText = initialText
        private set

    /**
     * Will update currentText variable by replacing style of previous link with [newStyle]
     * Doesn't make any changes to [originalText]
     */
    fun replaceStyle(linkRange: Range<LinkAnnotation>, newStyle: SpanStyle?) {
        var isPreviousRangeLinkStyle = false
        // Every call starts again from originalText, so an earlier replacement is dropped rather
        // than stacked on the new one.
        currentText = originalText.transform { range ->
            val updatedRange = if (isPreviousRangeLinkStyle &&
                range.item is SpanStyle &&
                range.start == linkRange.start &&
                range.end == linkRange.end
            ) {
                // A null style becomes an empty SpanStyle, so the range stays in place but adds no
                // styling.
                Range(item = (newStyle ?: SpanStyle()), start = range.start, end = range.end)
            } else {
                range
            }
            // Remembers whether the range just visited was the link itself. Only a SpanStyle seen
            // right after it, with the same start and end, gets replaced.
            isPreviousRangeLinkStyle = linkRange == range
            updatedRange
        }
    }

}
