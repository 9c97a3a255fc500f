/*
 * Describes a video file's size, path and byte counts; only totalSize is non-null.
 */
package com.garlador.model.media.local

data class VideoDataModel(
    val width: Int?,
    val height: Int?,
    val absolutePath: String?,
    var fileSize: Long?,
    var totalSize: Long,
)
