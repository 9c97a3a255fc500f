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
import com.microsoft.clarity.yl.c
import com.microsoft.clarity.yl.d
import com.lanlania.garlador.mobile.multiprofile.editprofile.component.ExpandableContainer

@Composable
fun ExpandableCategory(caption: String, expanded: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier, shape: Shape = RoundedCornerShape(0.dp), content: @Composable ColumnScope.() -> Unit) {
    // The shape defaults to square corners. Callers pass a shape to get rounded ones.
    Surface(
        modifier = modifier,
        shape = shape,
        color = c.o,
    ) {
        // Background content padding; the expandable container uses its own padding instead
        PaddingValues(horizontal = d.e, vertical = d.c)
        // The container is stateless here. It shows expanded as given, and a header tap only calls
        // onClick, so the caller must flip the flag.
        ExpandableContainer(
            caption = caption,
            isExpanded = expanded,
            onHeaderClick = onClick,
            headerModifier = Modifier
                .fillMaxWidth(),
            headerPadding = PaddingValues(horizontal = d.e, vertical = d.b),
            content = content,
        )
    }
}
