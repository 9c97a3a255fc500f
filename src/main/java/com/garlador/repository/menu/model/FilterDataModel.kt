/*
 * Holds one filter entry. isSelected is its only mutable field, so selection can be toggled in
 * place, which also changes equality and hashCode.
 */
package com.garlador.repository.menu.model

data class FilterDataModel(
    val menuID: Long,
    val parentID: Long,
    val caption: String?,
    val slug: String?,
    val pageRole: String?,
    val orderId: Long? = -1,
    val entityType: String? = null,
    var isSelected: Boolean = false
) {
    /**
     * Builds an entry without a parent: parentID is fixed at 0 and the entry starts unselected.
     */
    constructor(
        menuID: Long,
        caption: String?,
        slug: String?,
        pageRole: String?,
        orderId: Long? = -1,
        entityType: String? = null
    ) : this(menuID, 0L, caption, slug, pageRole, orderId, entityType, isSelected = false)
}
