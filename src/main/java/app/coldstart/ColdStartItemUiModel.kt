/*
 * Holds the id, key, title and image address of one cold-start item.
 */
package app.coldstart

data class ColdStartItemUiModel(
    val id: Long,
    val key: String,
    val title: String,
    val imageUrl: String,
)
