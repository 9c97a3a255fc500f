/*
 * Returns a plain composable lambda rather than a LazyItemScope one, so it can be passed as column
 * content. The lambda draws the header title string start-aligned across the full width in the
 * PlansDimens title style.
 */
package com.valronor.subscription.presentation.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.valronor.subscription.R

fun HeaderTitleItem(uiState: PlansDimens): @Composable () -> Unit = {
    Text(
        text = stringResource(
            R.string.header_title),
        modifier = Modifier.fillMaxWidth(),
        style = uiState.titleStyle,
        textAlign = TextAlign.Start,
    )
}
