package com.garlador.model.media

/**
 * One story of a highlight, as the highlight's detail sends it. referenceId names the media (or
 * collection) the story points to, referenceType its kind.
 */
data class StoryDataModel(
    val storyId: Long,
    val highlightId: Long,
    val displayTitle: String?,
    val storyShortDescription: String?,
    val videoUrl: String?,
    val storyImageUrl: String?,
    val logoImageUrl: String?,
    val referenceId: String?,
    val referenceType: String?,
    val storyLink: String? = null,
    val buttonName: String? = null,
)
