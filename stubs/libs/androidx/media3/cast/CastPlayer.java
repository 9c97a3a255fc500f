// Stand-in for Media3 Cast (androidx.media3:media3-cast:1.4.1) player. It follows the Cast session through the
// served Cast framework (isCastSessionAvailable, availability listener) and keeps a playlist (the one set on it,
// else the queue a caller sent to the receiver and noted in timelineTracker), a seek position and playback
// parameters as player state, but it does NOT send media to the receiver device itself.
package androidx.media3.cast;

import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CastPlayer extends SimpleBasePlayer {
    private final CastContext castContext;
    private final SessionListener sessionListener = new SessionListener();
    @Nullable private SessionAvailabilityListener availabilityListener;
    private boolean sessionAvailable;
    private PlaybackParameters playbackParameters = PlaybackParameters.DEFAULT;
    private boolean playWhenReady;
    private ImmutableList<MediaItemData> playlist = ImmutableList.of();
    private int currentIndex;
    private long positionMs;

    public CastPlayer(CastContext castContext) {
        super(Looper.getMainLooper());
        this.castContext = castContext;
        SessionManager sessionManager = castContext.getSessionManager();
        sessionAvailable = sessionManager.getCurrentCastSession() != null;
        sessionManager.addSessionManagerListener(sessionListener, CastSession.class);
    }

    /** The items of the queue last sent to the receiver, by content id. */
    public final TimelineTracker timelineTracker = new TimelineTracker();
    /** Where playback stood when a new queue replaced the one before. */
    @Nullable public PositionInfo pendingRemovalPosition;

    public PositionInfo capturePosition() {
        return new PositionInfo(null, getCurrentMediaItemIndex(), getCurrentMediaItem(), null,
                getCurrentPeriodIndex(), getCurrentPosition(), getContentPosition(), C.INDEX_UNSET, C.INDEX_UNSET);
    }

    public static final class TimelineTracker {
        public final Map<String, MediaItem> mediaItemsByContentId = new LinkedHashMap<>();
    }

    public boolean isCastSessionAvailable() {
        return sessionAvailable;
    }

    public void setSessionAvailabilityListener(@Nullable SessionAvailabilityListener listener) {
        this.availabilityListener = listener;
    }

    @Override
    protected State getState() {
        Commands commands = new Commands.Builder()
                .addAll(Player.COMMAND_PLAY_PAUSE, Player.COMMAND_SET_SPEED_AND_PITCH,
                        Player.COMMAND_SET_MEDIA_ITEM, Player.COMMAND_CHANGE_MEDIA_ITEMS,
                        Player.COMMAND_GET_TIMELINE, Player.COMMAND_GET_CURRENT_MEDIA_ITEM,
                        Player.COMMAND_STOP, Player.COMMAND_RELEASE,
                        Player.COMMAND_SEEK_TO_MEDIA_ITEM, Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM)
                .build();
        ImmutableList<MediaItemData> items = playlist.isEmpty() ? sentQueue() : playlist;
        // The reported position stays where the last seek left it and does not advance while
        // playing, whereas the library's player reports the receiver's approximate stream
        // position; the playback state here comes only from the session and the queue, not from
        // the receiver.
        return new State.Builder()
                .setAvailableCommands(commands)
                .setPlaylist(items)
                .setCurrentMediaItemIndex(items.isEmpty() ? C.INDEX_UNSET : Math.min(currentIndex, items.size() - 1))
                .setContentPositionMs(positionMs)
                .setPlaybackParameters(playbackParameters)
                .setPlayWhenReady(playWhenReady, Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST)
                // Ready while a session is up and a queue stands; idle otherwise.
                .setPlaybackState(sessionAvailable && !items.isEmpty() ? Player.STATE_READY : Player.STATE_IDLE)
                .build();
    }

    // A queue handed to the receiver directly is the playlist while none was set on the player.
    private ImmutableList<MediaItemData> sentQueue() {
        ImmutableList.Builder<MediaItemData> items = ImmutableList.builder();
        int i = 0;
        for (MediaItem item : timelineTracker.mediaItemsByContentId.values()) {
            items.add(new MediaItemData.Builder(i++).setMediaItem(item).build());
        }
        return items.build();
    }

    @Override
    protected ListenableFuture<?> handleSetPlaybackParameters(PlaybackParameters parameters) {
        playbackParameters = parameters;
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleSetPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        return Futures.immediateVoidFuture();
    }

    /**
     * The start index and start position are ignored, so the current item and position stay where
     * the last seek left them, unlike the library's player, which starts the new queue at the
     * given index and position.
     */
    @Override
    protected ListenableFuture<?> handleSetMediaItems(List<MediaItem> mediaItems, int startIndex, long startPositionMs) {
        ImmutableList.Builder<MediaItemData> items = ImmutableList.builder();
        for (int i = 0; i < mediaItems.size(); i++) {
            items.add(new MediaItemData.Builder(i).setMediaItem(mediaItems.get(i)).build());
        }
        playlist = items.build();
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleRemoveMediaItems(int fromIndex, int toIndex) {
        ImmutableList.Builder<MediaItemData> items = ImmutableList.builder();
        for (int i = 0; i < playlist.size(); i++) {
            if (i < fromIndex || i >= toIndex) {
                items.add(playlist.get(i));
            }
        }
        playlist = items.build();
        if (playlist.isEmpty()) {
            timelineTracker.mediaItemsByContentId.clear();
        }
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleSeek(int mediaItemIndex, long positionMs, int seekCommand) {
        currentIndex = Math.max(mediaItemIndex, 0);
        this.positionMs = Math.max(positionMs, 0);
        return Futures.immediateVoidFuture();
    }

    /**
     * This only clears playWhenReady, so the state stays READY while a session is up and a queue
     * stands; the library's player stops the receiver and goes to STATE_IDLE.
     */
    @Override
    protected ListenableFuture<?> handleStop() {
        playWhenReady = false;
        return Futures.immediateVoidFuture();
    }

    /**
     * This only detaches the listeners; the library's player also ends the current Cast session.
     */
    @Override
    protected ListenableFuture<?> handleRelease() {
        castContext.getSessionManager().removeSessionManagerListener(sessionListener, CastSession.class);
        availabilityListener = null;
        return Futures.immediateVoidFuture();
    }

    private void setAvailable(boolean available) {
        if (sessionAvailable == available) {
            return;
        }
        sessionAvailable = available;
        invalidateState();
        SessionAvailabilityListener listener = availabilityListener;
        if (listener != null) {
            if (available) {
                listener.onCastSessionAvailable();
            } else {
                listener.onCastSessionUnavailable();
            }
        }
    }

    private final class SessionListener implements SessionManagerListener<CastSession> {
        @Override public void onSessionStarted(CastSession session, String sessionId) { setAvailable(true); }
        @Override public void onSessionResumed(CastSession session, boolean wasSuspended) { setAvailable(true); }
        @Override public void onSessionEnded(CastSession session, int error) { setAvailable(false); }
        @Override public void onSessionSuspended(CastSession session, int reason) { setAvailable(false); }
        @Override public void onSessionEnding(CastSession session) {}
        @Override public void onSessionResumeFailed(CastSession session, int error) {}
        @Override public void onSessionResuming(CastSession session, String sessionId) {}
        @Override public void onSessionStartFailed(CastSession session, int error) {}
        @Override public void onSessionStarting(CastSession session) {}
    }
}
