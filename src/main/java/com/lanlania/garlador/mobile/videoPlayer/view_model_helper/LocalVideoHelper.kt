/*
 * Builds a playable merged media source for a downloaded video from its stored download record.
 * getLocalUiModel asks getUiModelIfValid for the record's details; that method keeps only a
 * ValidModel from getUiModel, which requires a non-blank key and IV and a video track with a saved
 * name. The video file is read through a decrypting factory, while audio and subtitle files use
 * the caller's factory, and all of them are merged into one source. The trackModels list is shared
 * state, cleared and refilled on every call.
 */
package com.lanlania.garlador.mobile.videoPlayer.view_model_helper

import android.content.Context

import androidx.core.net.toUri
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MergingMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource

import com.garlador.model.media.TrackDataModel
import com.garlador.model.media.local.DownloadTrackType
import com.lanlania.garlador.mobile.videoPlayer.AppPathConfig
import com.lanlania.garlador.player_common.MediaSourceFactory

import app.download.DownloadDataSource
import app.drm.player.EncryptedFileDataSourceFactory
import player.model.AudioOfVideoModel
import player.model.PlaybackUiModel
import player.model.SubtitleVideoUiModel
import app.player.model.VideoSource
import audiosource.AudioMediaSource
import androidx.media3.datasource.DataSource

class LocalVideoHelper(
    context: Context,
    private val downloadRepository: DownloadDataSource,
    private val exoPlayerHelper: MediaSourceFactory,
) {
    /**
     * The `!!` throws when getExternalFilesDir returns null, which happens when shared storage is
     * not available.
     */
    val filesDirPath: String = context.getExternalFilesDir(null)!!.absolutePath
    /**
     * Holds one entry per subtitle of the most recent getLocalUiModel call, so readers see only
     * the last download's subtitles.
     */
    val trackModels = arrayListOf<TrackDataModel>()
    suspend fun getLocalUiModel(
        sourceFactory: DataSource.Factory,
        downloadId: Long
    ): PlaybackUiModel.LocalStorageUiModel? {
        // Returns null both when no record exists and when the record fails the key, IV or
        // video-track checks.
        val uiModel = (getUiModelIfValid(downloadId, filesDirPath) ?: return null)
        val arrayListOfSource = arrayListOf<MediaSource>()
        // Only the video file is read with the stored key and IV; audio and subtitles go through
        // sourceFactory as given.
        val mediaSourceFactory = EncryptedFileDataSourceFactory(
            key = uiModel.encryptionKey,
            ivKey = uiModel.encryptionIV,
        )
        val encryptedMediaSource = ProgressiveMediaSource.Factory(mediaSourceFactory)
            .createMediaSource(
                MediaItem.Builder()
                    .setUri(uiModel.videoAbsolutePath)
                    .build()
            )
        arrayListOfSource.add(encryptedMediaSource)
        // Cleared first so that repeated calls do not pile up subtitles from earlier downloads.
        trackModels.clear()
        uiModel.subtitleUiModel.forEach {
            // The label and language code each fill two positions, and every other position is
            // null.
            trackModels.add(
                TrackDataModel(
                    null,
                    it.label,
                    it.languageCode,
                    null,
                    null,
                    null,
                    null,
                    it.languageCode,
                    it.label,
                )
            )
        }
        // Each audio file becomes its own progressive source, and the label and language are kept
        // beside it.
        val audioOfVideoModel = ArrayList(uiModel.audioAbsolutePaths.map {
            val audioMediaSource = ProgressiveMediaSource.Factory(sourceFactory)
                .createMediaSource(
                    MediaItem.Builder()
                        .setUri(it.absolutePath)
                        .build()
                )

            AudioMediaSource().apply {
                mediaSource = audioMediaSource
                label = it.label
                language = it.languageCode
            }
        })
        // The merge input order is the video first, then the audio sources, then the subtitles,
        // following the order of this list.
        arrayListOfSource += audioOfVideoModel.map { it.mediaSource }
        // The id and language are both set to the subtitle's index as text, so the third subtitle
        // gets "2" for both, and the MIME type is always VTT whatever the file is.
        arrayListOfSource += uiModel.subtitleUiModel.mapIndexed { index, item ->
            exoPlayerHelper.createSubtitleMediaSource(
                sourceFactory = sourceFactory,
                subtitleUri = item.absolutePath,
                subscriptionItem = Format.Builder()
                    .setId(index.toString())
                    .setSampleMimeType(MimeTypes.TEXT_VTT)
                    .setLanguage(index.toString())
                    .setSubsampleOffsetUs(Long.MAX_VALUE)
                    .build()
            )
        }.toTypedArray()
        // The source lists are returned alongside the merged source so the caller can show audio
        // and subtitle choices.
        return PlaybackUiModel.LocalStorageUiModel(
            mediaSource = MergingMediaSource(*arrayListOfSource.toTypedArray()),
            subtitleAbsolutePaths = uiModel.subtitleUiModel,
            audioAbsolutePaths = uiModel.audioAbsolutePaths
        )
    }

    private suspend fun getUiModel(
        downloadId: Long,
        filesDirPath: String,
    ): VideoSource? {
        // A missing record gives null, which is distinct from the Empty result returned for an
        // invalid one.
        val dbModel = downloadRepository.getDownloadById(downloadId) ?: return null

        val appPathConfig = AppPathConfig(filesDirPath)

        // All three conditions must hold, and a null anywhere in a safe-call chain makes its
        // comparison with true false.
        val isValidConfig =
            dbModel.info?.encryption?.encryptionKey?.isNotBlank() == true &&
                    dbModel.info?.encryption?.encryptionIV?.isNotBlank() == true &&
                    dbModel.tracks?.list?.any { it.type == DownloadTrackType.Video && it.savedName.isNotBlank() } == true

        if (!isValidConfig) {
            // getUiModelIfValid turns this Empty result into null for the caller.
            return VideoSource.Empty
        }

        // Every path is appPath + "/" + id + "/" + savedName, so id 42 with saved name v.mp4 gives
        // appPath/42/v.mp4. The `first` call uses the same predicate as the check above, so it
        // finds a track.
        return VideoSource.ValidModel(
            caption = dbModel.caption.orEmpty(),
            encryptionKey = dbModel.info?.encryption?.encryptionKey.orEmpty(),
            encryptionIV = dbModel.info?.encryption?.encryptionIV.orEmpty(),
            videoAbsolutePath = (appPathConfig.appPath + "/" + dbModel.id + "/" + (dbModel.tracks?.list?.first { it.type == DownloadTrackType.Video && it.savedName.isNotBlank() }?.savedName
                ?: "")).toUri(),
            subtitleUiModel = (dbModel.tracks?.list?.filter { it.type == DownloadTrackType.Subtitle }
                ?.map {
                    SubtitleVideoUiModel(
                        absolutePath = appPathConfig.appPath + "/" + dbModel.id + "/" + it.savedName,
                        label = it.displayLabel,
                        isDefault = it.default,
                        languageCode = it.languageCode
                    )
                } ?: emptyList()),
            audioAbsolutePaths = (dbModel.tracks?.list?.filter { it.type == DownloadTrackType.Audio }
                ?.map {
                    AudioOfVideoModel(
                        absolutePath = appPathConfig.appPath + "/" + dbModel.id + "/" + it.savedName,
                        label = "AUDIO_NOT_DEFAULT" + it.displayLabel,
                        isDefault = it.default,
                        languageCode = it.languageCode
                    )
                } ?: emptyList())
        )
    }

    private suspend fun getUiModelIfValid(
        downloadId: Long,
        filesDirPath: String,
    ): VideoSource.ValidModel? {
        // The safe cast maps both null and Empty to null.
        return getUiModel(downloadId, filesDirPath) as? VideoSource.ValidModel
    }

}
