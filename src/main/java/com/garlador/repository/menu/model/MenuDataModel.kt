/*
 * Holds one Gson-mapped menu entry. SerializedName maps the JSON's Id/Url keys onto the
 * ID/URL-cased properties, and the other fields keep their own names.
 */
package com.garlador.repository.menu.model

import com.google.gson.annotations.SerializedName

data class MenuDataModel(
    @SerializedName("menuId")
    val menuID: Long,
    @SerializedName("parentId")
    val parentID: Long,
    val caption: String?,
    val slug: String?,
    @SerializedName("imageUrl")
    val imageURL: String? = null,
    @SerializedName("iconUrl")
    val iconURL: String? = null,
    val hasChild: Boolean,
    @SerializedName("orderId")
    val orderID: Long,
    val description: String?,
    val entityType: String?,
    @SerializedName("entityId")
    val entityID: Long,
    val pageItems: List<PageItemDataModel>?,
    val tagItems: List<TagItemDataModel>?,
    val metaKeywords: String?,
    val metaDescription: String?,
    val metaTitle: String?,
    val pageDescription: String?,
    val pageRole: String?
) {
    /**
     * Builds a bare entry from id, caption and entity type: parentID is 0, orderID and entityID
     * are -1, hasChild is false, and every other optional field is null.
     */
    constructor(
        menuID: Long,
        caption: String?,
        entityType: String?
    ) : this(
        menuID = menuID,
        parentID = 0L,
        caption = caption,
        slug = null,
        imageURL = null,
        iconURL = null,
        hasChild = false,
        orderID = -1L,
        description = null,
        entityType = entityType,
        entityID = -1L,
        pageItems = null,
        tagItems = null,
        metaKeywords = null,
        metaDescription = null,
        metaTitle = null,
        pageDescription = null,
        pageRole = null
    )

    /**
     * Has no backing field, so it is recomputed on each read and is not part of Gson's field
     * mapping. It is true for entityType Index, and for CategoryGroup only when slug is persian; a
     * CategoryGroup with a null slug gives false.
     */
    val isHomeItem: Boolean
        get() = entityType == "Index" || (entityType == "CategoryGroup" && slug == "persian")
}
