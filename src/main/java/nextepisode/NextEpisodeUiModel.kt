/*
 * Immutable display data for the next-episode card; dubsType may be null.
 */
package nextepisode

data class NextEpisodeUiModel(
    val id: Long,
    val canLikeOrDislike: Boolean,
    val isLiked: Boolean,
    val isDisliked: Boolean,
    val imageUrl: String,
    val title: String,
    val shortDescription: String,
    val dubsType: String?,
)
