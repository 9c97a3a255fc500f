package app.state

import app.collections.immutable.ImmutableList2
import app.model2.BlackListSearchUiModel
import kotlinx.collections.immutable.persistentListOf

/**
 * Empty and NotFound are separate states, and Items can still hold an empty list.
 */
sealed class ListState2 {
    data object Empty : ListState2()
    data object NotFound : ListState2()
    data class Items(
        val values: ImmutableList2<BlackListSearchUiModel> = persistentListOf(),
    ) : ListState2()
}
