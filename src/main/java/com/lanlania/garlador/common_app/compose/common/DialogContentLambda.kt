/*
 * Holds an untyped payload and a kind code and, when invoked inside composition, renders either a
 * one-line ellipsized text or a VPN start warning dialog. The kind decides how content is cast, so
 * the two must agree: kind 0 expects a String, and any other value expects a Dismissible. A
 * mismatch throws ClassCastException during composition.
 */
package com.lanlania.garlador.common_app.compose.common

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.lanlania.garlador.mobile.category_mo.CategoryActionLambda
import com.lanlania.garlador.media_list_mo.kid.DismissDialogActionC
import com.lanlania.garlador.vpn_bottom_sheet_mo.common.core.VpnDialogType
import app.compose2.VpnDialogs
import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme
import app.ui.compose.ResourceTextStyles
import app.lambdas.Dismissible

class DialogContentLambda(
    val content: Any?,
    val kind: Int,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                val secondaryFont =
                    ResourceTextStyles.secondaryTextStyle.copy(fontSize = 14.sp)

                Text(
                    text = content as String,
                    color = LocalColorScheme.current.textColor(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = secondaryFont,
                )
            }

            else -> {
                val type = VpnDialogType.StartWithVpnWarning
                val dismissible = content as Dismissible
                // Both actions are remembered per Dismissible, so recomposition keeps the same
                // instances until a different Dismissible is passed.
                val onDismiss = remember(dismissible) { DismissDialogActionC(dismissible, 1) }
                val onClick = remember(dismissible) { CategoryActionLambda(dismissible, 1) }
                VpnDialogs.showVpnDialog(
                    type = type,
                    onDismiss = onDismiss,
                    onClick = onClick
                )
            }
        }
    }
}
