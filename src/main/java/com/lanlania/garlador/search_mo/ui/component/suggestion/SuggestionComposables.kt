/*
 * Holds preview content and spacer lambdas for suggestion lists. listBoxContent and gridBoxContent
 * both pass the box's maxWidth to SuggestionRow with an empty suggestion list and a no-op click.
 * Each preview renders one of them on the theme background. The two lazy-item values each emit a
 * horizontal gap of the double default margin inside a lazy list item scope.
 */
package com.lanlania.garlador.search_mo.ui.component.suggestion

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import com.lanlania.garlador.search_mo.R
import dimension.dimenResource
import spacer.AppSpacer

/**
 * The receiver supplies maxWidth, the incoming width limit, to SuggestionRow. It gets no
 * suggestions, and its click callback does nothing.
 */
internal val listBoxContent: @Composable BoxWithConstraintsScope.() -> Unit = {
    SuggestionRow(
        maxWidth,
        { emptyList() },
        {},
    )
}

@Preview
@Composable
private fun ListBoxPreview() {
    // BoxWithConstraints is needed here because the content lambda's receiver must be a
    // BoxWithConstraintsScope, which is where maxWidth comes from.
    BoxWithConstraints(
        modifier = Modifier.background(MaterialTheme.colorScheme.background, RectangleShape),
        content = listBoxContent,
    )
}

internal val gridBoxContent: @Composable BoxWithConstraintsScope.() -> Unit = {
    SuggestionRow(
        maxWidth,
        { emptyList() },
        {},
    )
}

@Preview
@Composable
private fun GridBoxPreview() {
    // This uses the same setup as ListBoxPreview but renders the grid variant of the content.
    BoxWithConstraints(
        modifier = Modifier.background(MaterialTheme.colorScheme.background, RectangleShape),
        content = gridBoxContent,
    )
}

internal val lazyItemSpacer: @Composable LazyItemScope.() -> Unit = {
    AppSpacer(modifier = Modifier.width(dimenResource(id = R.dimen.default_margin_double)))
}

internal val lazyItemSpacerAlt: @Composable LazyItemScope.() -> Unit = {
    AppSpacer(modifier = Modifier.width(dimenResource(id = R.dimen.default_margin_double)))
}
