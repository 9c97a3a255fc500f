/*
 * Builds a lazy-list item with a large spacer followed by a Label showing the secondary note
 * string. The Label uses a default Modifier and no PlansDimens styling.
 */
package com.valronor.subscription.presentation.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.valronor.subscription.R
import app.compose.lambdas.Label

fun SecondaryNoteItem(uiState: PlansDimens): @Composable LazyItemScope.() -> Unit = {
    ScreenSpacers.addSpacer(size = uiState.largeSpacing)
    Label(
        text = stringResource(
            R.string.secondary_note
        ),
        modifier = Modifier,
    )
}
