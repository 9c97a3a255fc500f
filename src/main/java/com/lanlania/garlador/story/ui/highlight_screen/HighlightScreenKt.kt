/*
 * Builds full-screen panels for the highlight screen, each with a back button that forwards clicks
 * to the caller's onBackPress. HighlightTopBar passes its arguments to PlaylistAction inside
 * ModuleRegistry.Provide. The other three each draw a black Box that fills the space it is given.
 * HighlightHeader centres a heart icon above a label, and the two card panels show an indigo card
 * whose content and button icon come from HighlightComposables.
 */
package com.lanlania.garlador.story.ui.highlight_screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import core.ModuleRegistry
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles
import R.DrawableLoader
import spacing.Spacer
import text.stringResource
import units.TextUnits

@Composable
fun HighlightTopBar(modifier: Modifier = Modifier, onBackPress: () -> Unit) {
    // PlaylistAction is composed within the ModuleRegistry.Provide block and receives the caller's
    // modifier and back handler unchanged.
    ModuleRegistry.Provide {
        PlaylistAction(
            modifier = modifier,
            onBackPress = onBackPress
        )
    }
}

@Composable
fun HighlightHeader(modifier: Modifier = Modifier, onBackPress: () -> Unit) {
    // Only this outer Box takes the caller's modifier, while the children start from a fresh
    // Modifier.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(ColorPalette.black)
    ) {
        // Box places its children independently, so the button in the top-end corner does not push
        // the centred column down.
        IconButton(onClick = onBackPress,
            modifier = Modifier.align(Alignment.TopEnd),
            content = HighlightComposables.iconPrimary)
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Color.Unspecified turns tinting off, so the drawable keeps its own colours, and the
            // null description marks the icon as decorative for accessibility.
            Icon(
                painter = DrawableLoader.painter(R.drawable.ic_story_heart),
                contentDescription = null,
                modifier = Modifier.size(90.dp),
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.story_label_alert),
                color = ColorPalette.white,
                style = ResourceTextStyles.secondaryTextStyle.copy(
                    fontSize = TextUnits.sp(16)
                )
            )
        }
    }
}

@Composable
fun HighlightCardOverlay(modifier: Modifier = Modifier, onBackPress: () -> Unit) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(ColorPalette.black)
    ) {
        IconButton(
            onClick = onBackPress,
            modifier = Modifier.align(Alignment.TopEnd),
            content = HighlightComposables.iconTertiary
        )
        // An aspect ratio of 0.5 is width over height, so the card is twice as tall as it is wide;
        // for example, 200dp wide gives 400dp tall.
        Card(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .aspectRatio(0.5f)
                .fillMaxWidth()
                .padding(vertical = 20.dp)
                .padding(horizontal = 40.dp),
            colors = CardDefaults.cardColors(containerColor = ColorPalette.indigo),
            content = HighlightComposables.cardWithLabel
        )
    }
}

@Composable
fun HighlightBottomBar(modifier: Modifier = Modifier, onBackPress: () -> Unit) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(ColorPalette.black)
    ) {
        IconButton(onClick = onBackPress,
            modifier = Modifier.align(Alignment.TopEnd),
            content = HighlightComposables.iconSecondary)
        // This is the same card as in HighlightCardOverlay, but centred instead of aligned to the
        // start edge, and it uses the title content slot in place of the label.
        Card(
            modifier = Modifier
                .align(Alignment.Center)
                .aspectRatio(0.5f)
                .fillMaxWidth()
                .padding(vertical = 20.dp)
                .padding(horizontal = 40.dp),
            colors = CardDefaults.cardColors(containerColor = ColorPalette.indigo),
            content = HighlightComposables.cardWithTitle
        )
    }
}
