/*
 * Holds a series id and media type, defaulting to zero and Episode.
 */
package app.episodes

import com.garlador.model.enums.MediaDetailType

data class EpisodesArgs constructor(
    val seriesId: Long = 0L,
    val mediaType: MediaDetailType = MediaDetailType.Episode,
)
