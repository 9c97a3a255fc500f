/*
 * Draws a clickable header row for a filter category, with a caption, an optional badge and a
 * trailing icon that shows whether it is selected. The outer row takes clicks with no visual
 * indication and adds vertical padding. An inner weighted row holds the caption and badge, so the
 * icon stays at the end. The caption colour follows the light or dark theme through a private
 * helper.
 */
package com.lanlania.garlador.search_mo.filter

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import com.microsoft.clarity.designres.Drawables
import com.lanlania.garlador.common_app.compose.theme.AppColors
import com.lanlania.garlador.common_app.compose.theme.Dimens
import com.microsoft.clarity.designsystem.FontSizes
import com.lanlania.garlador.common_app.compose.component.badge.SimpleBadge
import com.lanlania.garlador.common_app.compose.theme.isLight

@Composable
fun FilterCategoryHeader(
    caption: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    badgeText: @Composable (() -> String) = { "" },
) {
    // The badge text is resolved before the header layout is composed.
    val badgeTextValue = badgeText()
    // Remembered so the clickable row keeps the same interaction source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier =
            modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onClick,
                ).padding(vertical = Dimens.verticalPadding()),
        verticalAlignment = Alignment.i(),
        horizontalArrangement = Arrangement.d(),
    ) {
        // weight(1f) gives this inner row all the width left after the icon is measured.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.i(),
            horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing()),
        ) {
            // With fill = false, the caption takes only the width its text needs, up to its
            // weighted share, so a long caption cannot push the badge out of the row.
            Text(
                text = caption,
                color = getTextColor(),
                modifier = Modifier.weight(1f, fill = false),
                fontSize = FontSizes.header(),
                fontWeight = FontWeight.a(),
            )
            // An empty string, which is what the default badgeText returns, leaves the badge out
            // entirely.
            if (badgeTextValue.isNotEmpty()) {
                SimpleBadge(
                    text = badgeTextValue,
                )
            }
        }
        // The icon switches between two drawables based on selected and is decorative, so it has
        // no content description.
        Image(
            painter =
                painterResource(
                    id = if (selected) Drawables.selectedIcon else Drawables.unselectedIcon,
                ),
            colorFilter =
                ColorFilter.tint(
                    MaterialTheme.colors.e(),
                    BlendMode.q(),
                ),
            contentDescription = null,
        )
    }
}

/**
 * Read during composition, so the caption colour updates whenever the theme's light flag changes.
 */
@Composable
private fun getTextColor(): Color =
    if (MaterialTheme.isLight) {
        AppColors.textOnLight
    } else {
        AppColors.textOnDark
    }
