package app.navigation2

import android.os.Bundle

/**
 * menuId, sortOrder and extras mirror id, order and arguments.
 */
data class DynamicMenuItems(
    val id: Int,
    val arguments: Bundle?,
    val desc: String,
    val iconURL: String?,
    val defaultIcon: Int,
    val label: String,
    val resLabel: Int,
    val order: Long,
    val entityType: String
) : BaseMenuItem(
    menuId = id,
    sortOrder = order,
    extras = arguments,
) {

    /**
     * Works like copy(arguments = arguments): every other field is kept, and the given Bundle
     * reference is stored without cloning.
     */
    fun withArguments(arguments: Bundle?): DynamicMenuItems {
        return DynamicMenuItems(
            id = id,
            arguments = arguments,
            desc = desc,
            iconURL = iconURL,
            defaultIcon = defaultIcon,
            label = label,
            resLabel = resLabel,
            order = order,
            entityType = entityType,
        )
    }

}
