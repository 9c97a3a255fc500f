package com.lanlania.garlador.story

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.compose.ColorPalette

// GestureGuideContent.kt and its screens (StoryScreens.kt) stay out of the build; this is the guide
// as the highlight page calls it.

/** The stories' gesture guide; its button (and back) ends it. */
@Composable
fun GestureGuide(onExit: () -> Unit) {
    BackHandler(onBack = onExit)
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = stringResource(R.string.description_screen_story), color = ColorPalette.white)
        Text(
            text = stringResource(R.string.i_understood),
            modifier = Modifier.clickable(onClick = onExit).padding(12.dp),
            color = ColorPalette.white,
            fontWeight = FontWeight.Bold,
        )
    }
}
