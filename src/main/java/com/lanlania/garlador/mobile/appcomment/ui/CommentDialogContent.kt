/*
 * Fills a ColumnScope supplied by the caller with the comment dialog body, built from a
 * ReportCommentUiModel: a header, an optional phone field and an email field. Values come in
 * through the model and edits go out through callbacks. Phone edits go to onTextChanged and email
 * edits go to onSecondaryTextChanged, so callers must keep that mapping straight.
 */
package com.lanlania.garlador.mobile.appcomment.ui

import actions.GetAllAction
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import layout.applyLayoutModifier
import app.model.comment.ReportCommentUiModel

class CommentDialogContent(
    private val state: ReportCommentUiModel,
    private val onTextChanged: (String) -> Unit,
    private val onDismiss: () -> Unit,
    private val onSecondaryTextChanged: (String) -> Unit,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        with(scope) {
            // The header is aligned to the start edge.
            HeaderText(modifier = Modifier.align(Alignment.Start))
            // The phone field is composed only when state.requirePhone is true. Otherwise the
            // column goes straight from the header to the email field.
            if (state.requirePhone) {
                // The country-code handler is wrapped in remember keyed on state. A new
                // GetAllAction is therefore built only when a different state instance arrives,
                // not on every recomposition.
                PhoneField(
                    modifier = Modifier.applyLayoutModifier(
                        AppSpacing.LargeSpacing,
                        currentComposer,
                        Modifier,
                        1.0F
                    ),
                    onDismiss = onDismiss,
                    onCountryCodeChanged = remember(state) { GetAllAction(state, 5) },
                    phoneNumber = state.phone,
                    onTextChanged = onTextChanged
                )
            }
            // Inside invoke the email field is composed every time, with the same layout modifier
            // and spacing as the phone field.
            EmailField(
                text = state.email,
                onTextChanged = onSecondaryTextChanged,
                modifier = Modifier.applyLayoutModifier(
                    AppSpacing.LargeSpacing,
                    currentComposer,
                    Modifier,
                    1.0F
                )
            )
        }
    }
}
