/*
 * Lays out a modal as a vertical stack inside the given padding: an optional full-width top slot,
 * a centered body column and an optional footer row. Each optional slot brings its own
 * AppDimens.l16 spacer, so a null slot leaves no stray gap and the body then starts right at the
 * padding edge.
 */
package com.lanlania.garlador.common_app.compose.common.modal

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lanlania.garlador.common_app.compose.theme.AppDimens

@Composable
fun ModalContent(
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(vertical = 20.dp, horizontal = 16.dp),
    topContent: (@Composable BoxScope.() -> Unit)?,
    footer: (@Composable RowScope.() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = modifier.padding(padding)
    ) {
        topContent?.let {
            Box (
                Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ){
                it()
            }
            Spacer(Modifier.height(AppDimens.l16));
        }

        // Weight with fill = false lets the body stay at its own height but caps it at the space
        // left after the unweighted top slot and footer are measured, so in a height-bounded modal
        // a tall body cannot push the footer out.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f, fill = false),
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            content()
        }

        footer?.let {
            // The spacer comes before the row so the gap sits between body and footer, not below
            // the footer.
            Spacer(Modifier.height(AppDimens.l16));
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ){
                it()
            }
        }
    }
}
