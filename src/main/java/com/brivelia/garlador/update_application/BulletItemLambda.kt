/*
 * Builds a lazy-list item that shows one release-note string as full-width white text in the body
 * style. The string has its anchor tags removed, is parsed as HTML and trimmed. It is then rebuilt
 * character by character, so each bullet character gets the bullet style and a space on each side.
 * The result is remembered per text value, so this parsing runs again only when the text changes.
 */
package com.brivelia.garlador.update_application

import android.os.Build
import android.text.Html
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import com.lanlania.garlador.common_app.compose.theme.Colors

internal class BulletItemLambda(
    private val text: String,
    private val styleConfig: UpdateDialogTextStyles
) {
    val content: @Composable LazyItemScope.() -> Unit = {
        val bulletStyle = styleConfig.bulletStyle
        val plainColor = Colors.white
        val annotatedBody = remember(text) {
            // Keeps only the inner text of each anchor, so links show as plain words; for example
            // <a href="x">Docs</a> becomes Docs.
            val raw = text.replace(Regex("<a\\b[^>]*>(.*?)</a>"), "$1")
            // FROM_HTML_MODE_COMPACT needs API 24, so older devices use the one-argument overload.
            val html = if (Build.VERSION.SDK_INT >= 24) {
                Html.fromHtml(raw, Html.FROM_HTML_MODE_COMPACT)
            } else {
                Html.fromHtml(raw)
            }.trim()
            buildAnnotatedString {
                for (ch in html) {
                    when (ch) {
                        '•' -> {
                            // The style covers only the padded bullet; the pop closes it so the
                            // characters that follow go back to the body style.
                            pushStyle(bulletStyle)
                            append(" ")
                            append(ch)
                            append(" ")
                            try {
                                pop()
                            } catch (e: Exception) {
                                // a failed pop leaves the text as it is
                            }
                        }
                        else -> append(ch)
                    }
                }
            }
        }

        Text(
            text = annotatedBody,
            maxLines = Int.MAX_VALUE,
            style = styleConfig.bodyStyle,
            color = plainColor,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start
        )
    }
}
