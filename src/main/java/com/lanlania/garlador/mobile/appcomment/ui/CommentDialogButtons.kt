/*
 * Draws two equal-width buttons in a row supplied by the caller, with a fixed gap between them.
 * The cancel button calls onCancel. The confirm button calls onConfirm and is enabled only while
 * state.canSend is true. invoke has to run during composition with that RowScope, because the
 * weight modifier is built from it.
 */
package com.lanlania.garlador.mobile.appcomment.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import app.model.comment.ReportCommentUiModel
import spacing.ComposeLayoutHelper
import app.ui.util.ComposeUiHelpers

class CommentDialogButtons(
    val state: ReportCommentUiModel,
    private val onCancel: () -> Unit,
    private val onConfirm: () -> Unit,
) {
    @Composable

    operator fun invoke(scope: RowScope) {

        with(scope) {
            // Both buttons reuse this weight of 1 with fill. After the spacer takes its fixed
            // width, the remaining row width is split 1:1 between the buttons.
            val rowModifier = Modifier.weight(
                1f,
                fill = true
            )
            val padding = PaddingValues(AppSpacing.SmallSpacing)
            ButtonWithIcons(
                modifier = rowModifier,
                onClick = onCancel,
                colors = ComposeUiHelpers.infoButtonColors(),
                padding = padding,
                title = 2132084140
            )
            // The spacer has no weight, so its LargeSpacing width is taken before the weighted
            // split.
            ComposeLayoutHelper.spacer(currentComposer, Modifier.width(AppSpacing.LargeSpacing))
            // While state.canSend is false this button is disabled, so onConfirm cannot fire until
            // the model allows sending.
            ButtonWithIcons(
                modifier = rowModifier,
                onClick = onConfirm,
                enabled = state.canSend,
                colors = ComposeUiHelpers.successButtonColors(),
                padding = padding,
                title = 2132082933
            )
        }
    }
}
