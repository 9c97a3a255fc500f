/*
 * Pairs an avatar id with an image path that may be null.
 */
package app.avatar

data class AvatarUiModel(
    val id: Long,
    val imagePath: String?,
)
