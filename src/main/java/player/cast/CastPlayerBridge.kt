package player.cast

import androidx.media3.common.B_2
import androidx.media3.common.C_2
import androidx.media3.common.F_2
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.o_2
import androidx.media3.common.q_2
import androidx.media3.common.s_2
import androidx.media3.common.t_2
import androidx.media3.common.u_2
import androidx.media3.exoplayer.E_2
import androidx.media3.exoplayer.source.a_2
import androidx.media3.ui.PlayerView

import callbacks.MediaItemJson
import callbacks.PlayerTimeline

import castclient.CastMediaClient
import castclient.QueueLoadRequest

import castcontext.CastContextHolder

import player.model.PlaybackUiModel

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.common.images.WebImage
import com.google.android.gms.common.internal.j_2

import playback.ReadyPlaybackListener

import subtitles.CueBundle

import org.json.JSONException
import org.json.JSONObject

/**
 * Sends the items in mediaQueue to a Cast receiver through PlayerTimeline, which this class
 * listens to. Subclasses supply the volume and react to play-when-ready changes, seeks and a
 * finished queue load. Only m0 and R do work among the callbacks.
 */
internal abstract class CastPlayerBridge(
    castContext: CastContextHolder,
    private val simpleExoPlayer: E_2,
    private val playerView: PlayerView?,
    private val mediaSource: a_2,
    _currentMediaDetailPlay: PlaybackUiModel
) : u_2.c_2 {
    /**
     * loadMediaQueue sends nothing while this list is empty.
     */
    private val mediaQueue = ArrayList<o_2>()
    private val currentMediaDetail: PlaybackUiModel
    private val castSession: PlayerTimeline

    init {
        castSession = PlayerTimeline(castContext)
        castSession.sessionListener = this
        castSession.listeners.add(this)
        currentMediaDetail = _currentMediaDetailPlay
        castContext.sessionManager().currentSession()
    }

    abstract fun getVolume(): Float

    abstract fun onPlayWhenReadyChanged(playWhenReady: Boolean)

    abstract fun onQueueLoaded()

    abstract fun onSeekRequested(exposedPositionMs: Long)

    fun clearQueue(){
        mediaQueue.clear()
        castSession.s0()
    }

    /**
     * Negative positions and live content are ignored. The session check runs when the seek
     * actually fires, so a seek deferred until ready is dropped if the session has gone by then.
     */
    fun seekTo(toPositionMs: Long) {
        val onReady: (u_2) -> Unit = onReady@ {
            if (!castSession.isCastSessionAvailable()) {
                return@onReady
            }
            if (toPositionMs >= 0 && currentMediaDetail !is PlaybackUiModel.LiveUiModel) {
                castSession.seekTo(toPositionMs, castSession.Q(), false)
            }
        }
        // Run right away when ready, otherwise wait for the session to become ready
        if (castSession.h() == 3) {
            onReady(castSession)
        } else {
            castSession.listeners.add(ReadyPlaybackListener(castSession, onReady))
        }
    }

    /**
     * With no startAtMillis, the index and position come from the local player unless its h()
     * returns 4. A negative start is raised to 0.
     */
    fun loadMediaQueue(startAtMillis: Long?) {
        var startIndex = 0
        var startPositionMs = startAtMillis ?: 0L

        if (simpleExoPlayer != null && playerView != null) {
            if (startAtMillis == null && simpleExoPlayer.h() != 4) {
                startPositionMs = simpleExoPlayer.h0()
                startIndex = simpleExoPlayer.Q()
            }

            simpleExoPlayer.B(false)
            simpleExoPlayer.C0()
        }
        if (startPositionMs < 0L) startPositionMs = 0
        var requestPosMs: Long = startPositionMs
        var requestMediaIndex = startIndex
        if (mediaQueue.size > 0) {
            val repeatMode: Int = castSession.repeatMode.value

            val mediaQueue: MutableList<o_2> = mediaQueue

            if (castSession.remoteMediaClient != null && mediaQueue.isNotEmpty()) {
                if (startPositionMs == -9223372036854775807L) startPositionMs = 0
                // Index -1 means the position is taken from the cast session rather than from the
                // local player.
                if (startIndex == -1) {
                    requestMediaIndex = castSession.Q()
                    requestPosMs = castSession.h0()
                } else requestPosMs = startPositionMs

                // The current position is kept in pendingRemovalPosition before the new queue
                // replaces the timeline.
                if (!castSession.currentTimeline.isEmpty()) {
                    castSession.pendingRemovalPosition = castSession.capturePosition()
                }

                val items = arrayOfNulls<MediaQueueItem>(mediaQueue.size)
                for (i in mediaQueue.indices) {
                    val mediaItem: o_2 = mediaQueue[i]

                    val localConfiguration = mediaItem.b

                    val mimeType: String? = localConfiguration.b

                    // One item without a MIME type aborts the whole load before any request is
                    // sent or the content-id map is touched.
                    if (mimeType == null) {
                        throw IllegalArgumentException("The item must specify its mimeType")
                    }

                    // The item is typed as a music track when s_2.k accepts the MIME type, and as
                    // a movie otherwise.
                    val mediaMetadata = MediaMetadata(
                        if (s_2.k(mimeType)) MediaMetadata.MEDIA_TYPE_MUSIC_TRACK else MediaMetadata.MEDIA_TYPE_MOVIE
                    )
                    // Only non-null fields are copied: text as strings, disc and track numbers as
                    // ints, and the artwork URI as one image.
                    val metadata: q_2 = mediaItem.d
                    if (metadata.a != null) {
                        mediaMetadata.putString(
                            MediaMetadata.KEY_TITLE,
                            metadata.a.toString()
                        )
                    }
                    if (metadata.e != null) {
                        mediaMetadata.putString(
                            MediaMetadata.KEY_SUBTITLE,
                            metadata.e.toString()
                        )
                    }
                    if (metadata.b != null) {
                        mediaMetadata.putString(
                            MediaMetadata.KEY_ARTIST,
                            metadata.b.toString()
                        )
                    }
                    if (metadata.d != null) {
                        mediaMetadata.putString(
                            MediaMetadata.KEY_ALBUM_ARTIST,
                            metadata.d.toString()
                        )
                    }
                    if (metadata.c != null) {
                        mediaMetadata.putString(
                            MediaMetadata.KEY_ALBUM_TITLE,
                            metadata.c.toString()
                        )
                    }
                    if (metadata.i != null) {
                        mediaMetadata.addImage(WebImage(metadata.i))
                    }
                    if (metadata.v != null) {
                        mediaMetadata.putString(
                            MediaMetadata.KEY_COMPOSER,
                            metadata.v.toString()
                        )
                    }
                    if (metadata.x != null) {
                        mediaMetadata.putInt(
                            MediaMetadata.KEY_DISC_NUMBER,
                            metadata.x
                        )
                    }
                    if (metadata.j != null) {
                        mediaMetadata.putInt(
                            MediaMetadata.KEY_TRACK_NUMBER,
                            metadata.j
                        )
                    }

                    val contentUrl: String = localConfiguration.a.toString()
                    // An empty media id falls back to the content URL
                    val contentId: String = if (mediaItem.a == "") contentUrl else mediaItem.a
                    // The full item is also sent as JSON in customData under "mediaItem", with
                    // "exoPlayerConfig" added only when present. A JSONException aborts the load
                    // unchecked.
                    val customDataJson = JSONObject()
                    try {
                        customDataJson.put("mediaItem", MediaItemJson.toJson(mediaItem))
                        val playerConfig = MediaItemJson.playerConfigJson(mediaItem)
                        if (playerConfig != null) {
                            customDataJson.put("exoPlayerConfig", playerConfig)
                        }
                    } catch (e: JSONException) {
                        throw RuntimeException(e)
                    }
                    val customData: String = customDataJson.toString()
                    // Every item is sent as a buffered stream, and its content URL goes in both
                    // contentUrl and, when the id is empty, contentId.
                    val mediaInfo = MediaInfo(
                        contentId,
                        MediaInfo.STREAM_TYPE_BUFFERED,
                        mimeType,
                        mediaMetadata,
                        -1L,
                        null,
                        null,
                        customData,
                        null,
                        null,
                        null,
                        null,
                        -1L,
                        null,
                        contentUrl,
                        null,
                        null
                    )

                    val mediaQueueItem = MediaQueueItem(
                        mediaInfo,
                        null
                    )
                    mediaQueueItem.zzi()
                    items[i] = mediaQueueItem
                }

                // Update the local list of mediaItems:
                val mediaInfoItemMap = castSession.timelineTracker.mediaItemsByContentId
                // Entries are keyed by contentId, so when two items share an id the later one wins
                // the entry. Every items slot was filled above, so the !! cannot fail here.
                mediaInfoItemMap.clear()
                for (i in mediaQueue.indices) {
                    val media = items[i]!!.media!!
                    mediaInfoItemMap.put(media.contentId, mediaQueue[i])
                }

                // Actually load the queue:
                val remoteMediaClient: CastMediaClient = castSession.remoteMediaClient
                // The start index is clamped to the last item: index 5 with 3 items starts at
                // index 2.
                val startIndexFinal = Math.min(requestMediaIndex, mediaQueue.size - 1)
                // Any repeat mode other than 0, 1 or 2 throws here, after the content-id map has
                // already been rebuilt.
                val repeatModeCastFinal: Int = when (repeatMode) {
                    0 -> MediaStatus.REPEAT_MODE_REPEAT_OFF
                    1 -> MediaStatus.REPEAT_MODE_REPEAT_SINGLE
                    2 -> MediaStatus.REPEAT_MODE_REPEAT_ALL
                    else -> throw IllegalArgumentException()
                }

                // As its message says, this must be called from the main thread.
                j_2.d("Must be called from the main thread.")
                // With no connection nothing is enqueued, but B(true) and onQueueLoaded still run
                // below.
                if (!remoteMediaClient.hasConnection()) {
                    CastMediaClient.failedResult()
                } else {
                    CastMediaClient.enqueue(
                        QueueLoadRequest(
                            remoteMediaClient,  /* queueItems= */
                            items,  /* startIndex= */
                            startIndexFinal,  /* repeatMode= */
                            repeatModeCastFinal, requestPosMs
                        )
                    )
                }
            }
        }
        // Reached on every call, including when the queue is empty or there is no remote client.
        castSession.B(true)
        onQueueLoaded()
    }

    override fun a(playbackParameters: F_2) {}

    override fun d(p0: Boolean) {
    }

    override fun e0(p0: Int, p1: Int) {
    }

    override fun f0(p0: u_2.a_2) {
    }
    override fun k(p0: Int, p1: u_2.d_2, p2: u_2.d_2) {
    }

    override fun m0(playWhenReady: Boolean) {
        onPlayWhenReadyChanged(playWhenReady)
    }

    override fun n(p0: Boolean) {
    }

    override fun p(p0: u_2, p1: u_2.b_2) {

    }

    override fun q(value: Int, flag: Boolean) {
    }

    override fun r(volume: Float) {
    }

    /**
     * The subclass volume is pushed only after state 3 and only while a cast session exists. The b
     * field of the current f() value is carried over unchanged.
     */
    override fun R(state: Int, flag: Boolean) {
        // Only report once the player is ready
        if (state == 3) {
            val scaledVolume = getVolume()
            val timeline = castSession
            if (timeline.isCastSessionAvailable()) {
                val castVolume = timeline.f()
                timeline.b(t_2(scaledVolume, castVolume.b))
            }
        }
    }

    override fun s(state: Int) {
    }

    override fun t(cues: CueBundle) {
    }

    override fun y(shuffleModeEnabled: Boolean) {
    }

    override fun z(trackSelections: t_2) {
    }

    override fun E(repeatMode: Int) {
    }

    override fun F(mediaMetadata: q_2) {
    }

    override fun J(oldParams: B_2) {
    }

    override fun K(playbackState: Int) {
    }

    override fun L(metadata: Metadata) {
    }

    override fun M() {
    }

    override fun O(audioAttributes: C_2) {
    }

    override fun P(cues: List<*>) {
    }

    override fun Q(mediaItem: o_2, reason: Int) {
    }

    override fun X(error: PlaybackException) {
    }

    override fun g(error: PlaybackException) {
    }

    override fun h(playbackState: Int) {
    }
}
