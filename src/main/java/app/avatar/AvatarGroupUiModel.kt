/*
 * Holds an avatar group's numeric id and its display title.
 */
package app.avatar

data class AvatarGroupUiModel(
    val id: Long,
    val title: String,
)
