/*
 * Holds the spacing, suggestions supplier and click handler, then draws a suggestion row when
 * called with a grid item scope, a composer and change flags.
 */
package com.lanlania.garlador.search_mo.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import com.lanlania.garlador.search_mo.ui.component.suggestion.SuggestionRow
import app.di.events.SuggestionItem

class SuggestionsItemContent(
    val spacing: Float,
    val suggestions: () -> List<SuggestionItem>,
    val onSuggestionClick: (SuggestionItem) -> Unit
) : (Any?, Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val item = p1 as LazyGridItemScope
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // When the flag check passes and the composer is skipping, the row is not drawn again.
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            SuggestionRow(spacing, suggestions, onSuggestionClick, composer, 6)
        }
        return Unit
    }
}
