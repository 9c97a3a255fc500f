/*
 * A trend item with a non-null key; the two badge flags are plain Booleans and every other field
 * is nullable.
 */
package app.ui.model

data class TrendMediaUIModel(
    val key: String,
    val id: String?,
    val name: String?,
    val slug: String?,
    val url: String?,
    val imageUrl: String?,
    val type: String?,
    val isFreeBadgeVisible: Boolean,
    val isComingSoonBadgeVisible: Boolean
)
