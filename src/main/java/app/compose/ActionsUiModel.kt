package app.compose

data class ActionsUiModel(
    val sorting: MenuItem.SortSelection? = null,
    val removing: MenuItem.Removing? = null,
    val more: MenuItem.More? = null
) {
    /**
     * Only the sort selection changes; removing and more carry over unchanged.
     */
    fun withSorting(sorting: MenuItem.SortSelection) = copy(sorting = sorting)
}
