/*
 * Holds one blacklist search result.
 */
package app.model2

data class BlackListSearchUiModel(
    val id: String,
    val name: String,
    val productionYear: String,
) {
    /**
     * Name "Up" with year "2009" gives "Up (2009)"; a blank year adds nothing.
     */
    val displayName: String = name + productionYear.takeIf { it.isNotBlank() }?.let { " ($it)" }.orEmpty()
}
