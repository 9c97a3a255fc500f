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
     * The form the menu view models build server entries with: menuName is the label shown,
     * justTitle the fallback description, icon the default icon; no string resource.
     */
    constructor(
        menuId: Int,
        justTitle: String,
        imageUrl: String?,
        arguments: Bundle?,
        icon: Int,
        menuName: String,
        sortOrder: Long,
        entityType: String,
    ) : this(
        id = menuId,
        arguments = arguments,
        desc = justTitle,
        iconURL = imageUrl,
        defaultIcon = icon,
        label = menuName,
        resLabel = 0,
        order = sortOrder,
        entityType = entityType,
    )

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

    companion object {
        /**
         * A fixed entry (NavItem) turned into a dynamic one that carries arguments: same id, icon,
         * title resource and order; its name is the description and entity type.
         */
        fun withArguments(source: BaseMenuItem, arguments: Bundle?): DynamicMenuItems = when (source) {
            is DynamicMenuItems -> source.withArguments(arguments)
            is NavItem -> DynamicMenuItems(
                id = source.id,
                arguments = arguments,
                desc = source.name,
                iconURL = null,
                defaultIcon = source.iconRes,
                label = "",
                resLabel = source.titleRes,
                order = source.sortOrder,
                entityType = source.name,
            )
        }
    }
}
