/*
 * Describes the video to play as one of two cases: Empty carries no data, and ValidModel carries a
 * caption, an encryption key and IV as strings, the video Uri, and lists of subtitle and audio
 * models.
 */
package app.player.model

import android.net.Uri
import player.model.AudioOfVideoModel
import player.model.SubtitleVideoUiModel

sealed class VideoSource {
    object Empty : VideoSource()
    data class ValidModel(
        val caption: String,
        val encryptionKey: String,
        val encryptionIV: String,
        val videoAbsolutePath: Uri,
        val subtitleUiModel: List<SubtitleVideoUiModel>,
        val audioAbsolutePaths: List<AudioOfVideoModel>
    ) : VideoSource()
}
