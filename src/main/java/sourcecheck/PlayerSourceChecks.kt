package sourcecheck

import app.player.model.PlayingMediaInfo
import com.lanlania.garlador.player_common.models.StreamType
import player.model.PlaybackUiModel

/**
 * What the player may do with the source it is playing.
 */
object PlayerSourceChecks {

    /** A live stream or no source plays at its own pace, so it cannot be sped up. */
    fun blocksSpeedUp(source: PlaybackUiModel): Boolean =
        source is PlaybackUiModel.LiveUiModel || source is PlaybackUiModel.NoneUiModel

    /**
     * A local file or a trailer can be handed to a new player as it is; an online or live source
     * is built again from its play detail, whose addresses may have changed.
     */
    fun isRestorable(source: PlaybackUiModel): Boolean =
        source is PlaybackUiModel.LocalStorageUiModel || source is PlaybackUiModel.TrailerUiModel

    /** Seeking, speed and the whole controller bar apply to an online or a local media. */
    fun hasFullControls(source: PlaybackUiModel): Boolean =
        source is PlaybackUiModel.MovieUiModel || source is PlaybackUiModel.LocalStorageUiModel

    /** An online media. */
    fun isMovie(source: PlaybackUiModel): Boolean = source is PlaybackUiModel.MovieUiModel

    /** A live stream. */
    fun isLive(source: PlaybackUiModel): Boolean = source is PlaybackUiModel.LiveUiModel

    /** Player events are reported for what the backend streams: an online media or a live stream. */
    fun isTrackable(source: PlaybackUiModel): Boolean = isMovie(source) || isLive(source)

    /** The kind of source, for logs. */
    fun mediaTypeName(source: PlaybackUiModel): String = source.javaClass.simpleName

    /** The playing media is a live stream. */
    fun isLiveStream(media: PlayingMediaInfo): Boolean = media.streamType == StreamType.Live
}
