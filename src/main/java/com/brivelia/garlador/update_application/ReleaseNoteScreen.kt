/*
 * Shows release notes in a dialog. The HTML notes become styled text in which each bullet
 * character is padded with spaces and drawn in its own span style. That text sits in a scrolling
 * list above a full-width close button. The dialog title is built once from a localized format
 * string, filled with the version name up to its first parenthesis. The dialog's close and the
 * button both call the same close callback.
 */
package com.brivelia.garlador.update_application

import android.content.Context
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.microsoft.clarity.jv.a
import com.microsoft.clarity.kl.h
import com.lanlania.garlador.common_app.compose.component.dialog.AppDialogContainer
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton
import com.lanlania.garlador.utils.extension.htmlToSpanned
import com.lanlania.garlador.utils.extension.sanitizeAscii

/**
 * Both the dialog's close action and the bottom button call close. changesTracker supplies the
 * bullet span style and the text styles used for the notes and the button label.
 */
@Composable
fun ReleaseNoteScreen(
    modifier: Modifier = Modifier,
    changeNotes: String,
    changesTracker: a = remember { a() },
    title: String = releaseNoteTitle(),
    close: () -> Unit
) {

    // Lets this Compose scrolling take part in nested scrolling with an enclosing View-based
    // scroll parent.
    val connection1 = rememberNestedScrollInteropConnection()
    // The same state drives both the outer scrollable modifier and the LazyColumn, so they share
    // one scroll position.
    val lazyListState = rememberLazyListState()
    AppDialogContainer(
        title = title,
        close = close,
        modifier = modifier
            .nestedScroll(connection = connection1)
            .scrollable(
                state = lazyListState,
                orientation = Orientation.Vertical,
                reverseDirection = true
            )
    ) {

        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // The 50dp bottom padding keeps the last item clear of the button, which the Box
            // overlays at BottomCenter.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 50.dp),
                state = lazyListState
            ) {
                item {
                    Spacer(modifier = Modifier.height(16.dp))
                }
                item {
                    // parseReleaseNotes is remembered by notes only, so a new bullet style alone
                    // does not rebuild the text.
                    val parsedNotes =
                        parseReleaseNotes(changeNotes, changesTracker.a())
                    Text(
                        text = parsedNotes,
                        modifier = Modifier
                            .fillMaxWidth(),
                        color = com.microsoft.clarity.yl.c.B(),
                        style = changesTracker.c(),
                        textAlign = TextAlign.Start
                    )
                }
                item {
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
            AppButton(
                onClick = close,
                backgroundColor = com.microsoft.clarity.zl.c.h(),
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
            ) {
                Text(text = stringResource(h.G4), style = changesTracker.b())
            }
        }

    }

}

/**
 * The version text is cut at the first "(" and sanitized. For "3.1.0 (1e112)" the part kept is
 * "3.1.0 " with its trailing space, which then goes through sanitizeAscii.
 */
private fun formatVersionTitle(context: Context): String {
    val localizedTitle = context.getString(h.M)
    // Version name without the build part in parentheses
    val cleanVersion = "3.1.0 (1e112)".split("(").getOrNull(0)?.sanitizeAscii() ?: ""

    // String.format ignores extra arguments, so a resource string with no placeholder yields the
    // title alone.
    return localizedTitle.format(cleanVersion)
}

/**
 * Public access to the fixed HTML text built by releaseNotesHtml.
 */
fun getReleaseNotes(): String = releaseNotesHtml()

@Composable
private fun releaseNoteTitle(): String {
    val context = LocalContext.current
    // The title is built once while this call stays in the composition, and a later context change
    // does not rebuild it.
    val title = remember {
        formatVersionTitle(context)
    }
    return title
}

/**
 * Paragraphs that each start with the bullet character that parseReleaseNotes styles, ending with
 * a paragraph holding only a line break.
 */
private fun releaseNotesHtml(): String {

    return """<p class="ql-align-right">• امکان ثبت نام و احراز هویت از طریق رمز یکبار مصرف</p><p class="ql-align-right">• اصلاح و بهبود عملکرد در صفحه پردیس</p><p class="ql-align-right">• اصلاح و بهبود عملکرد در صفحه پخش زنده</p><p class="ql-align-right">• بهبود عملکرد پلیر</p><p class="ql-align-right">• بهبود عملکرد مالتی پروفایل</p><p class="ql-align-right">• بهبود عملکرد در جستجو</p><p class="ql-align-right">• بهبود عملکرد دانلود آفلاین</p><p class="ql-align-right">• بهبود کاربری پروفایل کودک</p><p class="ql-align-right">• رفع مشکلات جزئی و بهبود تجربه کاربری</p><p><br></p>
"""
}

@Composable
fun parseReleaseNotes(notes: String, bulletStyle: SpanStyle): AnnotatedString {
    return remember(notes) {

        // trim removes leading and trailing whitespace from the converted text.
        val spannedText = notes.htmlToSpanned().trim()
        AnnotatedString.Builder().apply {
            // Characters are copied one at a time, so any spans produced by the HTML conversion
            // are not carried into the result.
            spannedText.forEach { char ->
                when (char) {
                    // Bullets are padded with spaces and drawn in the bullet style
                    '•' -> {
                        // "• X" becomes " • " in bulletStyle, followed by the unstyled " X".
                        pushStyle(bulletStyle)
                        append(" ")
                        append(char)
                        append(" ")
                        // pop closes bulletStyle so the characters after the bullet are appended
                        // without it.
                        try {
                            pop()
                        } catch (e: Exception) {
                        }
                    }
                    else -> append(char)
                }
            }
        }.toAnnotatedString()
    }

}
