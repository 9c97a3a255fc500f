/*
 * Provides title and subtitle composables as singleton lambda values. Each one resolves its string
 * resource during composition and draws it full-width in the caption style, so the two differ only
 * in the resource they show.
 */
package com.lanlania.garlador.mobile.appcomment.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.pages.StringResources
import app.ui.compose.ResourceTextStyles

object CommentTextLambdas {
    /**
     * wrapContentHeight lets the text size the height, so a string that wraps onto several lines
     * grows the slot.
     */
    val titleContent: @Composable () -> Unit = {
        Text(
            text = StringResources.getString(currentComposer, 2132083897),
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            style = ResourceTextStyles.captionTextStyle()
        )
    }

    val subtitleContent: @Composable () -> Unit = {
        Text(
            text = StringResources.getString(currentComposer, 2132083140),
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            style = ResourceTextStyles.captionTextStyle()
        )
    }
}
