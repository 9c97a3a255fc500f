package com.garlador.model.media

/**
 * A side track of a stream (subtitle, thumbnail sprite...); label carries the size for thumbnails.
 */
data class TrackDataModel(
    val kind: String? = null,
    val label: String? = null,
    val language: String? = null,
    val src: String? = null,
    val absolutePath: String? = null,
    var fileSize: Long? = null,
    val default: Boolean? = null,
    val languageCode: String? = null,
    val displayLabel: String? = null,
)
