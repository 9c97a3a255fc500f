/*
 * Summarizes a profile for display; ids default to -1 and strings to empty.
 */
package app.model2

data class ProfileBriefInfoUiModel(
    val profileId: Long = -1L,
    val name: String = "",
    val avatarUrl: String = "",
    val avatarId: Long = -1L
)
