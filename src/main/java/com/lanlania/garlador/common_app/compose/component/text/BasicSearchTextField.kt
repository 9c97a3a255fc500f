/*
 * Renders a single-line search field on AppInputComponent, with the caller owning the text: each
 * edit goes out through onQueryChanged and returns as the next query. A leading icon, an optional
 * placeholder and a trailing slot surround the input. The default trailing slot resets the query
 * through the same callback. The keyboard's search action clears focus.
 */
package com.lanlania.garlador.common_app.compose.component.text

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import com.microsoft.clarity.e3.f
import com.microsoft.clarity.e3.j
import com.microsoft.clarity.i2.w1
import com.microsoft.clarity.t3.o
import com.microsoft.clarity.x0.h
import com.microsoft.clarity.yl.m
import com.lanlania.garlador.common_app.compose.common.AppInputComponent
import com.lanlania.garlador.common_app.compose.component.button.AppIconButton

@Composable
fun BasicSearchTextField(
    query: String,
    onQueryChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String = "",
    trailingIcon: (@Composable () -> Unit)? = null
) {
    // Captured by the onSearch lambda below, so pressing search on the keyboard drops focus from
    // the field.
    val focusManager = LocalFocusManager.current
    AppInputComponent(
        value = query,
        onValueChange = onQueryChanged,
        modifier = SizeKt.i(modifier, com.microsoft.clarity.wl.a.a.c()),
        shape = h.d(com.microsoft.clarity.wl.a.a.b()),
        textStyle = m.a.f(),
        contentPadding = com.microsoft.clarity.wl.a.a.a(),
        colors = com.microsoft.clarity.yl.h.a.a(),
        // Without a custom trailing icon, show a clear button while there is a query
        trailing = trailingIcon ?: {
            // Example: with query "ab" the button shows; tapping it calls onQueryChanged(""), and
            // once the caller passes "" back, this check hides it.
            if (query.isNotEmpty()) {
                AppIconButton(
                    { onQueryChanged("") },
                    f.c(com.microsoft.clarity.kl.c.f1),
                    j.a(com.microsoft.clarity.kl.h.X),
                    iconColor = w1.b.g()
                )
            }
        },
        keyboardOptions = KeyboardOptions(imeAction = androidx.compose.ui.text.input.a.b.g()),
        keyboardActions = KeyboardActions(onSearch = { focusManager.clearFocus() }),
        singleLine = true,
        maxLines = 1,
        placeholder = {
            if (placeholder.isNotEmpty()) {
                // Limited to one line so a long hint cannot grow the single-line field; an empty
                // placeholder renders nothing.
                Text(
                    text = placeholder,
                    style = m.a.f(),
                    overflow = o.a.b(),
                    maxLines = 1,
                )
            }
        },
        leading = {
            Icon(f.c(com.microsoft.clarity.kl.c.i1), null, tint = w1.b.g())
        }
    )
}
