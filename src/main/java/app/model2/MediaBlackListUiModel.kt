/*
 * Holds one blacklisted media item.
 */
package app.model2

data class MediaBlackListUiModel(
    val id: Long,
    val caption: String,
    val productionYear: String,
) {
    /**
     * Caption plus " (year)" when the year isn't blank, otherwise the caption alone.
     */
    val displayName: String = caption + productionYear.takeIf { it.isNotBlank() }?.let { " ($it)" }.orEmpty()
}
