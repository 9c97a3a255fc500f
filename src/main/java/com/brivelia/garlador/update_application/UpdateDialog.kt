/*
 * Shows a dialog with a scrollable message and a full-width confirm button pinned over its bottom
 * edge; both the dialog's close callback and the button call close. One list state drives the
 * inner LazyColumn and the outer scrollable modifier, and nested-scroll interop lets the dialog
 * take part in scrolling with a surrounding view hierarchy.
 */
package com.brivelia.garlador.update_application

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import app.dialog2.AppDialog
import com.lanlania.garlador.common_app.compose.theme.components.buttons.infoButtonColors
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.utils.extension.toPersianDigits

/**
 * The default title formats the update title resource with the text before the first parenthesis,
 * e.g. "3.6.2 (8mh1)" yields "3.6.2 " including the trailing space; remember keeps it across
 * recompositions.
 */
@Composable
fun UpdateDialog(
    modifier: Modifier = Modifier,
    message: String,
    styles: UpdateDialogTextStyles = remember { UpdateDialogTextStyles() },
    title: String = LocalContext.current.let { context ->
        remember {
            // Version name without the build suffix in parentheses
            String.format(
                context.getString(R.string.update_message_title),
                "3.6.2 (8mh1)".split("(").getOrNull(0)?.toPersianDigits().orEmpty()
            )
        }
    },
    close: () -> Unit
) {
    // Shared by the LazyColumn and the dialog's scrollable modifier, so drags on either move the
    // same list.
    val state = rememberLazyListState()
    AppDialog(
        title = title,
        onClose = close,
        modifier = modifier
            .nestedScroll(rememberNestedScrollInteropConnection())
            .scrollable(state = state, orientation = Orientation.Vertical, reverseDirection = true),
        content = {
            Box(modifier = Modifier.fillMaxWidth()) {
                // The 50.dp bottom padding leaves room so the last lines of text are not covered
                // by the button drawn over the list at BottomCenter.
                LazyColumn(modifier = Modifier.fillMaxWidth().padding(bottom = 50.dp), state = state) {
                    item {
                        Text(
                            text = buildAnnotatedString { withStyle(styles.bodyStyle) { append(message) } },
                            style = styles.titleStyle
                        )
                    }
                }
                ButtonWithIcons(
                    modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
                    onClick = close,
                    colors = infoButtonColors(),
                    textRes = R.string.understood
                )
            }
        }
    )

}
