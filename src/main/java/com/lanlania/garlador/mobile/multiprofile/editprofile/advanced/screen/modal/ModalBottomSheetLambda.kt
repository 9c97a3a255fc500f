/*
 * Wraps sheet content in a callable that draws it either plainly or inside SheetTheme, chosen by
 * kind.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen.modal

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.lanlania.garlador.common_app.compose.utils.ContentWrapper
import theme.SheetTheme

internal class ModalBottomSheetLambda(
    private val content: @Composable () -> Unit,
    private val kind: Int
) {
    @Composable
    operator fun invoke(column: ColumnScope) {
        // Any kind other than 0 takes the themed path.
        if (kind == 0) {
            content()
        } else {
            SheetTheme {
                ContentWrapper(content, 1)()
            }
        }
    }
}
