/*
 * Describes one season by id, display name and order label.
 */
package app.episodes

import androidx.compose.runtime.Immutable

@Immutable
data class SeasonUiModel constructor(
    val id: Long,
    val name: String,
    val order: String,
)
