/*
 * Wraps an ExpandableContainer in a slate-blue Surface so that a titled, collapsible section gets
 * a background and an optional shape. Expansion state is not held here: the caller passes expanded
 * and changes it from onClick. The content lambda is handed down unchanged in ColumnScope.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.ui.compose.ColorPalette
import com.lanlania.garlador.common_app.compose.theme.AppDimens
import com.lanlania.garlador.mobile.multiprofile.editprofile.component.ExpandableContainer

/**
 * The default 0dp RoundedCornerShape gives square corners unless the caller passes another shape.
 */
@Composable
fun ExpandableCategory(caption: String, expanded: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier, shape: Shape = RoundedCornerShape(0.dp), content: @Composable ColumnScope.() -> Unit) {
    Surface(
        modifier = modifier,
        shape = shape,
        color = ColorPalette.slateBlue,
    ) {
        // Background content padding; the expandable container uses its own padding instead
        PaddingValues(horizontal = AppDimens.medium, vertical = AppDimens.small)
        // With fillMaxWidth the container spans the whole Surface. The medium horizontal and small
        // vertical contentPadding is applied inside the container.
        ExpandableContainer(
            caption = caption,
            expanded = expanded,
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = AppDimens.medium, vertical = AppDimens.small),
            content = content,
        )
    }
}
