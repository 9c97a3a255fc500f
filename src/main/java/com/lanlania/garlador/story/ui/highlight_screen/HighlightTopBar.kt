package com.lanlania.garlador.story.ui.highlight_screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.ui.compose.ColorPalette
import com.lanlania.garlador.story.R

// HighlightScreenKt.kt, which also draws the not-found header, stays out of the build; this is its
// top bar as the highlight page calls it.

/** The bar over a highlight that was not found: its back button closes the page. */
@Composable
fun HighlightTopBar(modifier: Modifier = Modifier, onBackPress: () -> Unit) {
    Box(modifier = modifier.fillMaxWidth()) {
        IconButton(onClick = onBackPress, modifier = Modifier.align(Alignment.TopEnd)) {
            Icon(painter = painterResource(R.drawable.ic_back), contentDescription = null, tint = ColorPalette.white)
        }
    }
}
