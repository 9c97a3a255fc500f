/*
 * Shared shape for star and collection items; every field is nullable, including both cover
 * images.
 */
package app.ui.model

data class StarOrCollectionDataModel(
    val id: String?,
    val name: String?,
    val imageUrl: String?,
    val description: String?,
    val entityType: String?,
    val type: String?,
    val coverLandscape: String?,
    val coverPortrait: String?
)
