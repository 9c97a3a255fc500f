package model

/**
 * One selectable option of a filter category. parentCategory holds the pageRole of the category
 * the item belongs to. isSelected takes part in equals, so toggling it changes equality.
 */
data class FilterItem(
    val id: Long,
    val title: String,
    val slug: String?,
    val parentCategory: String?,
    val orderId: Long = -1,
    val entityType: String? = null,
    val isSelected: Boolean = false
)
