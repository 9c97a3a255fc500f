/*
 * Keeps two composable lambdas as singleton values, so callers can pass the same instances as slot
 * content. One draws a fixed-size icon. The other is a decoration wrapper that lays out a text
 * field's inner content.
 */
package com.lanlania.garlador.mobile.appcomment.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import R.DrawableLoader
import app.pages.StringResources

object CommentIconLambdas {
    /**
     * Modifier.size applies SectionSpacing to both width and height. The content description is
     * resolved from a string resource during composition.
     */
    val iconContent: @Composable () -> Unit = {
        Icon(
            painter = DrawableLoader.loadPainter(2131231672),
            contentDescription = StringResources.getString(currentComposer, 2132083037),
            modifier = Modifier.size(AppSpacing.SectionSpacing)
        )
    }

    /**
     * This wrapper takes the inner field and places it in a full-width box anchored top-start.
     * propagateMinConstraints passes the box's minimum width down, so the field spans the full
     * width.
     */
    val textFieldContent: @Composable (@Composable () -> Unit) -> Unit = { innerTextField ->
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentAlignment = Alignment.TopStart,
            propagateMinConstraints = true
        ) {
            // The inner field must be invoked here, or the editable text is never shown.
            innerTextField()
        }
    }
}
