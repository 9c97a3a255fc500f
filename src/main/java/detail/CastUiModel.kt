/*
 * Carries one person's display data, used for actor and crew lists.
 */
package detail

data class CastUiModel(
    val id: Long,
    val name: String,
    val imageUrl: String?,
    val role: String?,
    val persianRole: String?
)
