/*
 * Holds one search suggestion's title, subtitle and key, and picks an optional icon from its type.
 */
package app.di.events

import androidx.annotation.DrawableRes
import com.lanlania.garlador.search_mo.R
import com.lanlania.garlador.search_mo.model.suggestion.SuggestionType

class SuggestionItem(
    val title: String?,
    val subtitle: String?,
    type: SuggestionType?,
    val key: String
) {
    @DrawableRes
    val iconResId: Int? = when (type) {
        null -> null
        SuggestionType.Movie -> null
        SuggestionType.Series -> null
        SuggestionType.Cast -> R.drawable.ic_global_search_screen_cast_people
        SuggestionType.Collections -> R.drawable.ic_global_search_screen_category_movie
    }

}
