/*
 * Holds three optional menu entries, each null by default; withSorting replaces only the sorting
 * entry.
 */
package app.compose

data class ActionsUiModel(
    val sorting: MenuItem2.Sorting? = null,
    val removing: MenuItem2.Removing? = null,
    val more: MenuItem2.More? = null
) {
    fun withSorting(sorting: MenuItem2.Sorting?) = copy(sorting = sorting)
}
