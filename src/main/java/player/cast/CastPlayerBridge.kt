/*
 * Pushes a local list of media items to a Cast receiver as a queue through the current session's
 * RemoteMediaClient, and tracks the CastPlayer bound to that CastContext. Construction creates the
 * CastPlayer and registers this object both as its listener and as its session-availability
 * listener. When a session becomes available, the queue is loaded at the local ExoPlayer's
 * position, and the local player is paused and stopped. When the session goes away, the cast
 * position is passed to the subclass's seek hook. Subclasses fill mediaItems, supply the value
 * used as the cast playback speed, and receive the play-when-ready, seek and queue-loaded
 * callbacks.
 */
package player.cast

import androidx.media3.cast.CastPlayer
import androidx.media3.cast.SessionAvailabilityListener
import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaItem
import androidx.media3.common.Metadata
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.ui.PlayerView

import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.RemoteMediaClient

import player.model.PlaybackUiModel

import callbacks.MediaItemJson

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.common.images.WebImage
import com.google.android.gms.common.internal.Preconditions

import playback.ReadyPlaybackListener

import org.json.JSONException
import org.json.JSONObject

/**
 * Sends the items in mediaItems to a Cast receiver through the session's RemoteMediaClient and
 * listens to the CastPlayer that follows that session. Subclasses supply the volume and react to play-when-ready changes, seeks and a
 * finished queue load. Only onPlayWhenReadyChanged and onPlayerStateChanged do work among the
 * callbacks.
 */
abstract class CastPlayerBridge(
    private val castContext: CastContext,
    val exoPlayer: ExoPlayer,
    private val playerView: PlayerView?,
    private val mediaSource: MediaSource,
    _currentMediaDetailPlay: PlaybackUiModel
) : Player.Listener, SessionAvailabilityListener {
    /**
     * The queue to cast, which callers fill. loadMediaQueue reads it by reference, and clearQueue
     * empties it. An empty list means loadMediaQueue sends nothing to the receiver.
     */
    val mediaItems = ArrayList<MediaItem>()
    private val currentMediaDetail: PlaybackUiModel
    /**
     * Created in init against castContext. Every listener callback in this class comes from this
     * player.
     */
    val castPlayer: CastPlayer

    /**
     * Registering for session availability makes a new cast session call switchToCast on its own,
     * so callers do not have to start casting themselves.
     */
    init {
        castPlayer = CastPlayer(castContext)
        castPlayer.setSessionAvailabilityListener(this)
        castPlayer.addListener(this)
        currentMediaDetail = _currentMediaDetailPlay
        castContext.sessionManager.currentSession
    }

    /**
     * Called every time the cast player reports state 3, even when no session exists and the value
     * then goes unused.
     */
    abstract fun getVolume(): Float

    /**
     * Receives each play-when-ready change of the cast player. The change reason is dropped by the
     * listener override below.
     */
    abstract fun onPlayWhenReadyChanged(playWhenReady: Boolean)

    /**
     * Called at the end of every loadMediaQueue, including the runs where nothing was sent because
     * the list was empty or no remote client existed.
     */
    abstract fun onQueueLoaded()

    /**
     * Called when the cast session becomes unavailable, with the cast player's position at that
     * moment, so the subclass can resume locally there.
     */
    abstract fun onSeekRequested(exposedPositionMs: Long)

    /** The player the controls follow while casting. */
    val player: Player get() = castPlayer

    /**
     * Empties both the local list and the cast player's items. The content-id map filled in
     * loadMediaQueue is left as it is.
     */
    fun clearQueue(){
        mediaItems.clear()
        castPlayer.clearMediaItems()
    }

    fun stop() = castPlayer.stop()

    /** Hands the local queue to the receiver, from the local player's position. */
    fun switchToCast() = loadMediaQueue(null)

    /**
     * A new session loads the queue from the local player's item and position, or from the start
     * if the local player has ended.
     */
    override fun onCastSessionAvailable() = switchToCast()

    // Playback goes back to the local player where the receiver stood.
    override fun onCastSessionUnavailable() = onSeekRequested(castPlayer.currentPosition)

    /**
     * Seeks within the current cast item only; the item index is never changed here. Nothing
     * happens without a session, for a live model, or for a negative position.
     */
    fun seekTo(toPositionMs: Long) {
        val onReady: (Player) -> Unit = onReady@ {
            if (!castPlayer.isCastSessionAvailable()) {
                return@onReady
            }
            // For example, seekTo(30000) on a non-live item seeks the current item to 30 s, while
            // seekTo(-1) does nothing.
            if (toPositionMs >= 0 && currentMediaDetail !is PlaybackUiModel.LiveUiModel) {
                castPlayer.seekTo(castPlayer.currentMediaItemIndex, toPositionMs)
            }
        }
        // Run right away when ready, otherwise wait for the session to become ready
        if (castPlayer.playbackState == Player.STATE_READY) {
            onReady(castPlayer)
        } else {
            // When not ready, onReady is handed to a ReadyPlaybackListener added to the cast
            // player rather than being run now.
            castPlayer.addListener(ReadyPlaybackListener(castPlayer, onReady))
        }
    }

    /**
     * With no startAtMillis, the index and position come from the local player unless its state
     * returns 4. A negative start is raised to 0.
     */
    fun loadMediaQueue(startAtMillis: Long?) {
        // Example: with no startAtMillis and the local player on item 2 at 45000 ms, not ended,
        // the queue starts at item 2 at 45000 ms. If the local player has ended, it starts at item
        // 0 at 0 ms. loadMediaQueue(10000) starts at item 0 at 10000 ms, because an explicit start
        // never takes the local index.
        var startIndex = 0
        var startPositionMs = startAtMillis ?: 0L

        if (exoPlayer != null && playerView != null) {
            if (startAtMillis == null && exoPlayer.playbackState != Player.STATE_ENDED) {
                startPositionMs = exoPlayer.currentPosition
                startIndex = exoPlayer.currentMediaItemIndex
            }

            // Local playback is paused and stopped before the receiver gets the queue, so the
            // phone does not keep playing alongside it.
            exoPlayer.playWhenReady = false
            exoPlayer.stop()
        }
        if (startPositionMs < 0L) startPositionMs = 0
        var requestPosMs: Long = startPositionMs
        var requestMediaIndex = startIndex
        if (mediaItems.size > 0) {
            // Read before the queue is rebuilt, so the receiver starts with the repeat mode the
            // cast player had.
            val repeatMode: Int = castPlayer.repeatMode

            // Same list object as mediaItems, not a copy, so changes to mediaItems during the loop
            // would show up here.
            val mediaQueue: MutableList<MediaItem> = mediaItems

            // Null when there is no current cast session. In that case nothing is sent, but
            // playWhenReady and onQueueLoaded below still run.
            val remoteMediaClient: RemoteMediaClient? = castContext.sessionManager.currentCastSession?.remoteMediaClient
            if (remoteMediaClient != null && mediaQueue.isNotEmpty()) {
                // That exact value is replaced with 0 before it is used as the request position.
                if (startPositionMs == -9223372036854775807L) startPositionMs = 0
                // An index of -1 takes both the index and the position from the cast player.
                // Otherwise the position computed above is used.
                if (startIndex == -1) {
                    requestMediaIndex = castPlayer.currentMediaItemIndex
                    requestPosMs = castPlayer.currentPosition
                } else requestPosMs = startPositionMs

                if (!castPlayer.currentTimeline.isEmpty) {
                    // When the cast player already has a timeline, its captured position is stored
                    // in pendingRemovalPosition before the new queue replaces the old one.
                    castPlayer.pendingRemovalPosition = castPlayer.capturePosition()
                }

                // One receiver queue item per media item, in the same order, so queue index i
                // matches mediaQueue[i].
                val items = arrayOfNulls<MediaQueueItem>(mediaQueue.size)
                for (i in mediaQueue.indices) {
                    val mediaItem: MediaItem = mediaQueue[i]

                    // Each item needs a localConfiguration and a MIME type. The first item lacking
                    // either throws, and no queue is sent.
                    val localConfiguration = mediaItem.localConfiguration!!

                    val mimeType: String? = localConfiguration.mimeType

                    if (mimeType == null) {
                        throw IllegalArgumentException("The item must specify its mimeType")
                    }

                    // The item is typed as a music track when it has an audio MIME type, and as
                    // a movie otherwise.
                    val mediaMetadata = MediaMetadata(
                        if (MimeTypes.isAudio(mimeType)) MediaMetadata.MEDIA_TYPE_MUSIC_TRACK else MediaMetadata.MEDIA_TYPE_MOVIE
                    )
                    // Each non-null media3 metadata field is copied to its Cast key, and absent
                    // fields are left out. The artwork URI becomes a single WebImage.
                    val metadata: androidx.media3.common.MediaMetadata = mediaItem.mediaMetadata
                    if (metadata.title != null) {
                        mediaMetadata.putString(
                            MediaMetadata.KEY_TITLE,
                            metadata.title.toString()
                        )
                    }
                    if (metadata.subtitle != null) {
                        mediaMetadata.putString(
                            MediaMetadata.KEY_SUBTITLE,
                            metadata.subtitle.toString()
                        )
                    }
                    if (metadata.artist != null) {
                        mediaMetadata.putString(
                            MediaMetadata.KEY_ARTIST,
                            metadata.artist.toString()
                        )
                    }
                    if (metadata.albumArtist != null) {
                        mediaMetadata.putString(
                            MediaMetadata.KEY_ALBUM_ARTIST,
                            metadata.albumArtist.toString()
                        )
                    }
                    if (metadata.albumTitle != null) {
                        mediaMetadata.putString(
                            MediaMetadata.KEY_ALBUM_TITLE,
                            metadata.albumTitle.toString()
                        )
                    }
                    if (metadata.artworkUri != null) {
                        mediaMetadata.addImage(WebImage(metadata.artworkUri!!))
                    }
                    if (metadata.composer != null) {
                        mediaMetadata.putString(
                            MediaMetadata.KEY_COMPOSER,
                            metadata.composer.toString()
                        )
                    }
                    if (metadata.discNumber != null) {
                        mediaMetadata.putInt(
                            MediaMetadata.KEY_DISC_NUMBER,
                            metadata.discNumber!!
                        )
                    }
                    if (metadata.trackNumber != null) {
                        mediaMetadata.putInt(
                            MediaMetadata.KEY_TRACK_NUMBER,
                            metadata.trackNumber!!
                        )
                    }

                    // The local URI is sent as the content URL the receiver loads.
                    val contentUrl: String = localConfiguration.uri.toString()
                    // An empty media id falls back to the content URL
                    val contentId: String = if (mediaItem.mediaId == "") contentUrl else mediaItem.mediaId
                    // The custom data always holds "mediaItem". It holds "exoPlayerConfig" only
                    // when MediaItemJson.playerConfigJson returns non-null.
                    val customDataJson = JSONObject()
                    try {
                        customDataJson.put("mediaItem", MediaItemJson.toJson(mediaItem))
                        val playerConfig = MediaItemJson.playerConfigJson(mediaItem)
                        if (playerConfig != null) {
                            customDataJson.put("exoPlayerConfig", playerConfig)
                        }
                    } catch (e: JSONException) {
                        // A JSON failure for any item aborts the whole load as a RuntimeException.
                        throw RuntimeException(e)
                    }
                    val customData: String = customDataJson.toString()
                    // Every item is sent as a buffered stream, with the item's MIME type as its
                    // content type.
                    val mediaInfo = MediaInfo.Builder(contentId)
                        .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                        .setContentType(mimeType)
                        .setMetadata(mediaMetadata)
                        .setCustomData(JSONObject(customData))
                        .setContentUrl(contentUrl)
                        .build()

                    val mediaQueueItem = MediaQueueItem.Builder(
                        mediaInfo
                    ).build()
                    items[i] = mediaQueueItem
                }

                // Update the local list of mediaItems:
                val mediaInfoItemMap = castPlayer.timelineTracker.mediaItemsByContentId
                // Rebuilt from scratch for each load, keyed by the content id sent to the
                // receiver. If two items share an id, the later one wins: ids a, b, a leave the
                // map holding the third item under a.
                mediaInfoItemMap.clear()
                for (i in mediaQueue.indices) {
                    val media = items[i]!!.media!!
                    mediaInfoItemMap.put(media.contentId, mediaQueue[i])
                }

                // Actually load the queue:
                // The start index is clamped to the last item: index 5 with 3 items starts at
                // index 2.
                val startIndexFinal = Math.min(requestMediaIndex, mediaQueue.size - 1)
                // The cast player's repeat mode 0, 1 or 2 maps to off, single or all. Any other
                // value throws before anything is sent.
                val repeatModeCastFinal: Int = when (repeatMode) {
                    0 -> MediaStatus.REPEAT_MODE_REPEAT_OFF
                    1 -> MediaStatus.REPEAT_MODE_REPEAT_SINGLE
                    2 -> MediaStatus.REPEAT_MODE_REPEAT_ALL
                    else -> throw IllegalArgumentException()
                }

                // Throws off the main thread, so loadMediaQueue, and switchToCast through it, must
                // be called on the main thread whenever a queue is actually sent.
                Preconditions.checkMainThread("Must be called from the main thread.")
                // With no connection the client enqueues nothing (its result fails), but
                // playWhenReady and onQueueLoaded still run below.
                remoteMediaClient.queueLoad(
                        items,  /* startIndex= */
                        startIndexFinal,  /* repeatMode= */
                        repeatModeCastFinal, requestPosMs, null
                )
            }
        }
        // Set whether or not a queue was sent, so the cast player is always asked to play after
        // this call.
        castPlayer.playWhenReady = true
        onQueueLoaded()
    }

    override fun onTracksChanged(tracks: Tracks) {}

    override fun onIsLoadingChanged(p0: Boolean) {
    }

    override fun onSurfaceSizeChanged(p0: Int, p1: Int) {
    }

    override fun onAvailableCommandsChanged(p0: Player.Commands) {
    }
    override fun onPositionDiscontinuity(p1: Player.PositionInfo, p2: Player.PositionInfo, p0: Int) {
    }

    /**
     * Forwards only the new value to the subclass hook and drops the reason.
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        onPlayWhenReadyChanged(playWhenReady)
    }

    override fun onSkipSilenceEnabledChanged(p0: Boolean) {
    }

    override fun onEvents(p0: Player, p1: Player.Events) {

    }

    override fun onDeviceVolumeChanged(value: Int, flag: Boolean) {
    }

    override fun onVolumeChanged(volume: Float) {
    }

    /**
     * The subclass value is pushed as the speed only after state 3 and only while a cast session
     * exists. The pitch of the current playback parameters is carried over unchanged.
     */
    @Deprecated("Player.Listener's combined callback")
    override fun onPlayerStateChanged(flag: Boolean, state: Int) {
        // Only report once the player is ready
        if (state == 3) {
            // The cast player is read again under another name. The speed change is applied only
            // while a session is available.
            val scaledVolume = getVolume()
            val timeline = castPlayer
            if (timeline.isCastSessionAvailable()) {
                val castVolume = timeline.playbackParameters
                timeline.playbackParameters = PlaybackParameters(scaledVolume, castVolume.pitch)
            }
        }
    }

    override fun onPlaybackSuppressionReasonChanged(state: Int) {
    }

    override fun onCues(cues: CueGroup) {
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
    }

    override fun onPlaybackParametersChanged(trackSelections: PlaybackParameters) {
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
    }

    override fun onMediaMetadataChanged(mediaMetadata: androidx.media3.common.MediaMetadata) {
    }

    override fun onTrackSelectionParametersChanged(oldParams: TrackSelectionParameters) {
    }

    /**
     * State changes take no action here. Ready handling happens in the deprecated
     * onPlayerStateChanged above.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
    }

    override fun onMetadata(metadata: Metadata) {
    }

    override fun onRenderedFirstFrame() {
    }

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
    }

    @Deprecated("Player.Listener's list form")
    override fun onCues(cues: List<Cue>) {
    }

    /**
     * Item transitions on the receiver are not reported to subclasses.
     */
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
    }

    /**
     * Cast player errors are ignored here. The queue and the local player stay as loadMediaQueue
     * left them.
     */
    override fun onPlayerError(error: PlaybackException) {
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
    }

    override fun onAudioSessionIdChanged(playbackState: Int) {
    }
}
