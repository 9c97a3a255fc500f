/*
 * Holds one audio track's name, path, size, language code and label; only fileSize can be
 * reassigned.
 */
package com.garlador.model.media.local

data class AudioDataModel(
    val name: String?,
    val absolutePath: String?,
    var fileSize: Long?,
    val languageCode: String?,
    val displayLabel: String?
)
