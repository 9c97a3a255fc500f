/*
 * Adds the current QuareZa state's related titles to a lazy list, one QuareZaItem per entry, sized
 * by dimens.itemConfig.
 */
package com.lanlania.garlador.mobile.fragments.quareZa.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import app.quareza.QuareZaAction
import app.quareza.QuareZaScreenUIModel

/** The row's items: one card per related title; a tap sends [QuareZaAction.MediaSelected]. */
fun LazyListScope.quareZaMoviesAdapter(
    uiState: State<QuareZaScreenUIModel>,
    dimens: QuareZaDimens,
    onAction: (QuareZaAction) -> Unit,
) {
    // uiState.value is read when the list content is built, so the items match relatedItems at
    // that moment. An empty list adds nothing.
    items(uiState.value.relatedItems) { item ->
        QuareZaItem(uiModel = item, config = dimens.itemConfig, onClick = QuareZaItemClickAction(onAction, item))
    }
}
