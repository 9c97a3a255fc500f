/*
 * Represents a blacklist search result as one of three cases: empty, nothing found, or a list of
 * items.
 */
package app.state

import kotlinx.collections.immutable.ImmutableList
import app.model2.BlackListSearchUiModel
import kotlinx.collections.immutable.persistentListOf

sealed class ListState2 {
    data object Empty : ListState2()
    data object NotFound : ListState2()
    data class Items(
        val values: ImmutableList<BlackListSearchUiModel> = persistentListOf(),
    ) : ListState2()
}
