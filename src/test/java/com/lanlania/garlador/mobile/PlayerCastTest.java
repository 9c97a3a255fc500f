package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import android.content.Context;
import android.view.View;
import androidx.media3.cast.CastPlayer;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.mediarouter.media.MediaRouteSelector;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.lanlania.garlador.mobile.videoPlayer.PlayerSessionController;
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * Movie 101's player on a device with Play services and a Cast device (faked here: shadows of Play services' check
 * and of the Cast framework's context and session manager, Mockito's session):
 * the player takes the Cast context and sets its cast button up with the context's route selector; a Cast session
 * starting (the user picked the device) hands playback to the cast player: the receiver is sent the movie's stream from
 * where the local player stood (10 s), the cast player (the Media3 Cast stand-in) then plays it, and the local player does not play on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(
    shadows = {PlayerCastTest.PlayServices.class, PlayerCastTest.CastContextShadow.class, PlayerCastTest.SessionManagerShadow.class},
    instrumentedPackages = {"com.google.android.gms.common.GoogleApiAvailability", "com.google.android.gms.cast.framework.CastContext",
        "com.google.android.gms.cast.framework.SessionManager"})
public class PlayerCastTest extends AppRun {
  // The device side: the Cast context, its session manager and listeners, the session with the picked device.
  static CastContext castContext;
  static SessionManager sessionManager;
  static CastSession session;
  static final List<SessionManagerListener<CastSession>> listeners = new ArrayList<>();
  static MediaRouteSelector selector;

  @Test
  public void aCastSessionTakesTheMovieOverFromTheLocalPlayer() throws Exception {
    selector = new MediaRouteSelector.Builder()
        .addControlCategory(CastMediaControlIntent.categoryForCast(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID)).build();
    castContext = Shadow.newInstanceOf(CastContext.class);
    sessionManager = Shadow.newInstanceOf(SessionManager.class);

    VideoPlayerActivity vp = PlayerSettingsTest.startPlayer("09120000097");
    Player exo = vp.getViewModelProperty().getMediaController().getPlayer();
    MediaItem local = exo.getCurrentMediaItem();
    PlayerSessionController cast = ScreenText.awaitFrames(vp, vp::getCastPlayerModel, 30_000);
    assertSame("the player took no Cast context", castContext, vp.getCastContext());
    assertNotNull("no cast session controller", cast);
    MediaRouteButton button = vp.getBinding().playerControls.castControls.castButton;
    System.out.println("Cast button: selector " + button.getRouteSelector() + ", visible " + (button.getVisibility() == View.VISIBLE));
    assertEquals("the cast button was not set up with the Cast context's routes", selector, button.getRouteSelector());

    // The movie stands 10 s in.
    vp.getViewModelProperty().getMediaController().seekTo(10_000);
    assertNotNull(ScreenText.awaitFrames(vp, () -> exo.getPlaybackState() == Player.STATE_READY && exo.getCurrentPosition() >= 10_000 ? true : null, 30_000));
    long at = exo.getCurrentPosition();

    // The user picks the device: its session starts (CastSession's constructor does not verify once Robolectric
    // instruments it, so the session and its media client are Mockito's).
    session = mock(CastSession.class);
    RemoteMediaClient receiver = mock(RemoteMediaClient.class);
    when(session.getRemoteMediaClient()).thenReturn(receiver);
    for (SessionManagerListener<CastSession> listener : new ArrayList<>(listeners)) {
      listener.onSessionStarting(session);
      listener.onSessionStarted(session, "session-1");
    }
    CastPlayer castPlayer = cast.getCastPlayer();
    MediaItem casting = ScreenText.awaitFrames(vp, () -> vp.getViewModelProperty().isCasting().getValue() ? castPlayer.getCurrentMediaItem() : null, 30_000);
    System.out.println("Screen: " + vp.getClass().getName() + " (casting)");
    System.out.println("Texts: " + ScreenText.texts(vp));
    assertNotNull("the session did not hand playback to the cast player", casting);
    ArgumentCaptor<MediaQueueItem[]> sentQueue = ArgumentCaptor.forClass(MediaQueueItem[].class);
    ArgumentCaptor<Long> from = ArgumentCaptor.forClass(Long.class);
    verify(receiver).queueLoad(sentQueue.capture(), anyInt(), anyInt(), from.capture(), any());
    System.out.println("Local: " + local.localConfiguration.uri + " Sent: " + sentQueue.getValue()[0].getMedia().getContentUrl() + " from " + from.getValue()
        + " Cast player: " + casting.localConfiguration.uri + " playing " + castPlayer.getPlayWhenReady()
        + "; local state " + exo.getPlaybackState() + " playing " + exo.getPlayWhenReady());
    assertEquals(local.localConfiguration.uri.toString(), sentQueue.getValue()[0].getMedia().getContentUrl());
    assertEquals(local.localConfiguration.uri, casting.localConfiguration.uri);
    assertTrue("the cast player does not play", castPlayer.isCastSessionAvailable() && castPlayer.getPlayWhenReady());
    assertEquals("the receiver does not go on where the local player stood", at, (long) from.getValue());
    assertFalse("the local player plays on", exo.getPlayWhenReady());
  }

  @Implements(GoogleApiAvailability.class)
  public static class PlayServices {
    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
      return ConnectionResult.SUCCESS;
    }
  }

  @Implements(CastContext.class)
  public static class CastContextShadow {
    @Implementation
    protected static CastContext getSharedInstance(Context context) {
      return castContext;
    }

    /** The lookup CastButtonFactory makes. */
    @Implementation
    protected static CastContext zza(Context context) {
      return castContext;
    }

    @Implementation
    protected SessionManager getSessionManager() {
      return sessionManager;
    }

    @Implementation
    protected MediaRouteSelector getMergedSelector() {
      return selector;
    }

    @Implementation
    protected CastOptions getCastOptions() {
      return new CastOptions.Builder().setReceiverApplicationId(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID).build();
    }
  }

  @Implements(SessionManager.class)
  public static class SessionManagerShadow {
    @Implementation
    protected CastSession getCurrentCastSession() {
      return session;
    }

    @Implementation
    protected Session getCurrentSession() {
      return session;
    }

    @Implementation
    @SuppressWarnings("unchecked")
    protected <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> type) {
      listeners.add((SessionManagerListener<CastSession>) listener);
    }

    @Implementation
    protected <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> type) {
      listeners.remove(listener);
    }
  }
}
