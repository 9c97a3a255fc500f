/*
 * A closed set of playback states: local file, movie, trailer, live, or none. Each case passes its
 * media source up to the sealed base, which exposes it as mediaSource, and NoneUiModel passes
 * null. The cases override that property with a narrower type, so code that matches on the case
 * gets a MergingMediaSource or ProgressiveMediaSource without casting. Because the class is
 * sealed, a when over these cases can be exhaustive. Every case defines equality over its own
 * fields, so instances built from the same source objects and details compare equal.
 */
package player.model

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.source.BaseMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MergingMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.garlador.model.media.PlayDetailDataModel

/**
 * source stays private and is read only through mediaSource. Each subclass constructor passes its
 * typed source straight through, so the base field and the overriding property hold the same
 * object.
 */
sealed class PlaybackUiModel(private val source: BaseMediaSource?) {

    /**
     * Among the cases here, this returns null only for NoneUiModel.
     */
    open val mediaSource: MediaSource?
        get() = source

    /**
     * Model for a video played from local storage
     *
     * @property [mediaSource] The merged media source of the video
     * @property [subtitleAbsolutePaths] The list of the subtitles Absolute Paths
     * @property [audioAbsolutePaths] The list of the audios Absolute Paths
     */
    class LocalStorageUiModel(
        override val mediaSource: MergingMediaSource,
        val subtitleAbsolutePaths: List<*>,
        val audioAbsolutePaths: List<*>
    ) : PlaybackUiModel(mediaSource) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LocalStorageUiModel) return false

            // The subtitle and audio lists compare element by element in order, so the same paths
            // in a different order make two models unequal.
            if (mediaSource != other.mediaSource) return false
            if (subtitleAbsolutePaths != other.subtitleAbsolutePaths) return false
            if (audioAbsolutePaths != other.audioAbsolutePaths) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines the source, subtitle list and audio list hashes with the factor 31, in the
            // same order that equals checks them.
            var result = mediaSource.hashCode()
            result = 31 * result + subtitleAbsolutePaths.hashCode()
            result = 31 * result + audioAbsolutePaths.hashCode()
            return result
        }

        override fun toString(): String {
            return "VideoLocalStorageUiModel(mediaSource=$mediaSource, subtitleAbsolutePaths=$subtitleAbsolutePaths, audioAbsolutePaths=$audioAbsolutePaths)"
        }


    }

    /**
     * Pairs a merged source with optional play details and optional cast data.
     */
    class MovieUiModel(
        override val mediaSource: MergingMediaSource,
        val playDetailDataModel: PlayDetailDataModel?,
        val castModel: DataCastingUiModel?
    ) : PlaybackUiModel(mediaSource) {
        val mediaItem:MediaItem? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MovieUiModel) return false

            if (mediaItem != other.mediaItem) return false
            if (mediaSource != other.mediaSource) return false
            if (playDetailDataModel != other.playDetailDataModel) return false
            if (castModel != other.castModel) return false

            return true
        }

        override fun hashCode(): Int {
            var result = mediaItem?.hashCode() ?: 0
            result = 31 * result + mediaSource.hashCode()
            // A null detail or cast model hashes to 0. This matches equals, where null equals only
            // null.
            result = 31 * result + (playDetailDataModel?.hashCode() ?: 0)
            result = 31 * result + (castModel?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "MovieUiModel(mediaItem=$mediaItem, mediaSource=$mediaSource, playDetailDataModel=$playDetailDataModel, castModel=$castModel)"
        }


    }

    /**
     * Uses a ProgressiveMediaSource rather than a merged one and carries only optional cast data,
     * with no play details.
     */
    class TrailerUiModel(
        override val mediaSource: ProgressiveMediaSource,
        val castModel: DataCastingUiModel?
    ) : PlaybackUiModel(mediaSource) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TrailerUiModel) return false

            if (mediaSource != other.mediaSource) return false
            if (castModel != other.castModel) return false

            return true
        }

        override fun hashCode(): Int {
            var result = mediaSource.hashCode()
            // A null castModel adds 0, so two trailers on the same source with no cast data hash
            // alike.
            result = 31 * result + (castModel?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "TrailerUiModel(mediaSource=$mediaSource, castModel=$castModel)"
        }


    }

    /**
     * Unlike MovieUiModel, castModel is required here.
     */
    class LiveUiModel(
        override val mediaSource: MergingMediaSource,
        val playDetailDataModel: PlayDetailDataModel?,
        val castModel: DataCastingUiModel
    ) : PlaybackUiModel(mediaSource) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LiveUiModel) return false

            if (mediaSource != other.mediaSource) return false
            if (playDetailDataModel != other.playDetailDataModel) return false
            if (castModel != other.castModel) return false

            return true
        }

        override fun hashCode(): Int {
            var result = mediaSource.hashCode()
            result = 31 * result + (playDetailDataModel?.hashCode() ?: 0)
            // castModel cannot be null here, so it is hashed without a null check.
            result = 31 * result + castModel.hashCode()
            return result
        }

        override fun toString(): String {
            return "LiveUiModel(mediaSource=$mediaSource, playDetailDataModel=$playDetailDataModel, castModel=$castModel)"
        }


    }

    /**
     * Every instance equals every other, so NONE is a shared instance to reuse. A fresh
     * NoneUiModel() still compares equal to it.
     */
    class NoneUiModel : PlaybackUiModel(null) {
        companion object {
            val NONE = NoneUiModel()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NoneUiModel) return false

            return true
        }

        override fun hashCode(): Int {
            // A fixed hash keeps hashCode consistent with equals, since all instances are equal.
            return -460599328
        }

        override fun toString(): String {
            return "None"
        }
    }
}
