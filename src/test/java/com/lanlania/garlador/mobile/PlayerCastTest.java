/*
 * Tests the player's Cast handling with Play services and the Cast framework replaced by
 * Robolectric shadows that return this class's static fields. Each test sets the selector, Cast
 * context and session manager before a player starts. The session manager shadow keeps the
 * player's listeners and reports whatever session holds. The first test seeks movie 101 to 10 s,
 * then fires the kept listeners' start callbacks with a mocked session. Through the mocked media
 * client's queueLoad it checks the stream URL and start position sent to the receiver, and it
 * checks that the local player stops. The second test has a session up before the app starts,
 * opens channel 501, and checks that the cast player plays it at speed 1 with no exception
 * reaching the main thread.
 */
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
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import androidx.media3.cast.CastPlayer;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.mediarouter.media.MediaRouteSelector;
import app.di.contracts.ActivityNavigator2;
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
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.mobile.videoPlayer.PlayerSessionController;
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.mockito.ArgumentCaptor;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;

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
  // Returned by CastContextShadow.getSessionManager; a fresh shadow instance is made by each test.
  static SessionManager sessionManager;
  // Reported by both SessionManagerShadow getters as the current session; null means no session,
  // which the @Before step restores.
  static CastSession session;
  // Filled by the shadow's addSessionManagerListener and emptied by its remove; the first test
  // drives these listeners by hand.
  static final List<SessionManagerListener<CastSession>> listeners = new ArrayList<>();
  // Returned by the context shadow's getMergedSelector; the first test compares the cast button's
  // selector with it by equals.
  static MediaRouteSelector selector;

  // The fields are static and shared by both tests, which JUnit may run in either order, so a
  // session or listeners left by one test must not reach the other.
  @Before
  public void noSessionYet() {
    session = null;
    listeners.clear();
  }

  // The session starts only after the player is running, so the hand-over goes through the
  // listeners the player registered.
  @Test
  public void aCastSessionTakesTheMovieOverFromTheLocalPlayer() throws Exception {
    // The selector is for the default media receiver, the same receiver id the context shadow's
    // CastOptions names.
    selector = new MediaRouteSelector.Builder()
        .addControlCategory(CastMediaControlIntent.categoryForCast(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID)).build();
    // Shadow.newInstanceOf builds the instances without running their constructors; the shadows
    // below answer the calls the player makes on them.
    castContext = Shadow.newInstanceOf(CastContext.class);
    sessionManager = Shadow.newInstanceOf(SessionManager.class);

    VideoPlayerActivity vp = PlayerSettingsTest.startPlayer("09120000097");
    Player exo = vp.getViewModelProperty().getMediaController().getPlayer();
    // The local item is taken before casting; its URI is what both the receiver and the cast
    // player must end up with.
    MediaItem local = exo.getCurrentMediaItem();
    // Waits until the player has created its cast session controller, which only happens once it
    // has a Cast context.
    PlayerSessionController cast = ScreenText.awaitFrames(vp, vp::getCastPlayerModel, 30_000);
    assertSame("the player took no Cast context", castContext, vp.getCastContext());
    assertNotNull("no cast session controller", cast);
    MediaRouteButton button = vp.getBinding().playerControls.castControls.castButton;
    System.out.println("Cast button: selector " + button.getRouteSelector() + ", visible " + (button.getVisibility() == View.VISIBLE));
    assertEquals("the cast button was not set up with the Cast context's routes", selector, button.getRouteSelector());

    // The movie stands 10 s in.
    vp.getViewModelProperty().getMediaController().seekTo(10_000);
    // Accepts any position from 10 s on, since a ready player may already have moved past the seek
    // target.
    assertNotNull(ScreenText.awaitFrames(vp, () -> exo.getPlaybackState() == Player.STATE_READY && exo.getCurrentPosition() >= 10_000 ? true : null, 30_000));
    // The exact position handed to the receiver is compared with this value at the end.
    long at = exo.getCurrentPosition();

    // The user picks the device: its session starts (CastSession's constructor does not verify once Robolectric
    // instruments it, so the session and its media client are Mockito's).
    session = mock(CastSession.class);
    RemoteMediaClient receiver = mock(RemoteMediaClient.class);
    when(session.getRemoteMediaClient()).thenReturn(receiver);
    // Iterates over a copy because a listener may add or remove listeners during its callbacks,
    // and the shadow changes the live list, which would break the iteration.
    for (SessionManagerListener<CastSession> listener : new ArrayList<>(listeners)) {
      // Starting comes before started, and both reach every listener; the session id passed is
      // arbitrary.
      listener.onSessionStarting(session);
      listener.onSessionStarted(session, "session-1");
    }
    CastPlayer castPlayer = cast.getCastPlayer();
    // Waits for the view model's casting flag before reading the cast player's item, so a null
    // before the hand-over does not end the wait early.
    MediaItem casting = ScreenText.awaitFrames(vp, () -> vp.getViewModelProperty().isCasting().getValue() ? castPlayer.getCurrentMediaItem() : null, 30_000);
    System.out.println("Screen: " + vp.getClass().getName() + " (casting)");
    System.out.println("Texts: " + ScreenText.texts(vp));
    assertNotNull("the session did not hand playback to the cast player", casting);
    ArgumentCaptor<MediaQueueItem[]> sentQueue = ArgumentCaptor.forClass(MediaQueueItem[].class);
    ArgumentCaptor<Long> from = ArgumentCaptor.forClass(Long.class);
    // verify expects exactly one queueLoad call, so a missing or repeated load fails here; the
    // captors keep the queue and the start position.
    verify(receiver).queueLoad(sentQueue.capture(), anyInt(), anyInt(), from.capture(), any());
    System.out.println("Local: " + local.localConfiguration.uri + " Sent: " + sentQueue.getValue()[0].getMedia().getContentUrl() + " from " + from.getValue()
        + " Cast player: " + casting.localConfiguration.uri + " playing " + castPlayer.getPlayWhenReady()
        + "; local state " + exo.getPlaybackState() + " playing " + exo.getPlayWhenReady());
    assertEquals(local.localConfiguration.uri.toString(), sentQueue.getValue()[0].getMedia().getContentUrl());
    assertEquals(local.localConfiguration.uri, casting.localConfiguration.uri);
    assertTrue("the cast player does not play", castPlayer.isCastSessionAvailable() && castPlayer.getPlayWhenReady());
    // The captured Long is unboxed so it is compared with the long position as a number.
    assertEquals("the receiver does not go on where the local player stood", at, (long) from.getValue());
    assertFalse("the local player plays on", exo.getPlayWhenReady());
  }

  // The session is already current before the app starts and no listener callback is fired, so the
  // player must find it on its own when it opens.
  @Test
  public void aLiveOpenedWhileCastingGoesOnTheCastAtSpeedOne() throws Exception {
    selector = new MediaRouteSelector.Builder()
        .addControlCategory(CastMediaControlIntent.categoryForCast(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID)).build();
    castContext = Shadow.newInstanceOf(CastContext.class);
    sessionManager = Shadow.newInstanceOf(SessionManager.class);
    // A fresh install with a Cast session up (the user picked the device): no speed has been stored for a cast yet.
    session = mock(CastSession.class);
    RemoteMediaClient receiver = mock(RemoteMediaClient.class);
    when(session.getRemoteMediaClient()).thenReturn(receiver);

    Application app = app();
    String phone = "09120000098";
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + phone + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(phone) + "\"}", null).getAsJsonObject().get("token").getAsString();
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    prefs.setProfileId(String.valueOf(ProfilePickerTest.profileId(token, "Me")));
    MainActivity activity = main(toMain(app));
    ScreenText.awaitFrames(activity, () -> page(activity) instanceof HomeFragment ? true : null, 30_000);

    // The user opens channel 501: the player goes on the cast session with it, at the default speed.
    ((ActivityNavigator2) KoinJavaComponent.get(ActivityNavigator2.class)).openDetail(activity, 501L);
    Intent player = ScreenText.awaitFrames(activity, () -> shadowOf(activity).getNextStartedActivity(), 30_000);
    assertNotNull("the live's play started nothing", player);
    // What the player throws on the main thread, which on a device closes the app.
    List<Throwable> crashes = new ArrayList<>();
    Thread main = Thread.currentThread();
    Thread.UncaughtExceptionHandler handler = main.getUncaughtExceptionHandler();
    // The replacement handler collects anything thrown to the test thread instead of letting it
    // escape; finally puts the previous handler back for later tests.
    main.setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
    try {
      aLiveOnTheCast(player, crashes);
    } finally {
      main.setUncaughtExceptionHandler(handler);
    }
  }

  // Builds the player from the live's intent and checks crashes, cast state and speed while the
  // crash handler is still in place.
  private void aLiveOnTheCast(Intent player, List<Throwable> crashes) throws Exception {
    VideoPlayerActivity vp = Robolectric.buildActivity(VideoPlayerActivity.class, player).setup().get();
    // The live player animates for ever: from here frames run only as the waits move the clock on.
    ShadowChoreographer.setPaused(true);
    // The controller is looked up only after the pause, so these waits are what move the clock and
    // run the frames.
    PlayerSessionController cast = ScreenText.awaitFrames(vp, vp::getCastPlayerModel, 30_000);
    assertNotNull("no cast session controller", cast);
    CastPlayer castPlayer = cast.getCastPlayer();
    // Waits for the cast player itself to be ready; a null item after the timeout is reported by
    // the assertions below.
    MediaItem casting = ScreenText.awaitFrames(vp,
        () -> castPlayer.getPlaybackState() == Player.STATE_READY ? castPlayer.getCurrentMediaItem() : null, 30_000);
    System.out.println("Cast player: " + (casting == null ? null : casting.localConfiguration.uri) + " speed " + castPlayer.getPlaybackParameters().speed
        + ", chosen speed " + vp.getViewModelProperty().getPlaybackSpeedSetting().getSelectedSpeed().getFloatValue());
    // The crash check comes first, so a crash is reported with its cause rather than as a missing
    // cast item.
    assertTrue("the player crashed: " + crashes, crashes.isEmpty());
    assertNotNull("the live did not go on the cast session", casting);
    // A delta of 0 makes both speed checks exact: the chosen setting and the cast player must each
    // be exactly 1.
    assertEquals("the player's speed is not 1", 1f, vp.getViewModelProperty().getPlaybackSpeedSetting().getSelectedSpeed().getFloatValue(), 0f);
    assertEquals("the live is not cast at speed 1", 1f, castPlayer.getPlaybackParameters().speed, 0f);
  }

  // Answering SUCCESS makes the app treat Play services as present, which the player's Cast setup
  // is faked around here.
  @Implements(GoogleApiAvailability.class)
  public static class PlayServices {
    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
      return ConnectionResult.SUCCESS;
    }
  }

  @Implements(CastContext.class)
  public static class CastContextShadow {
    /**
     * Returns the current test's context field, so each test controls which context the player
     * receives.
     */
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

    /**
     * Names the default media receiver, the same receiver the tests build the selector for.
     */
    @Implementation
    protected CastOptions getCastOptions() {
      return new CastOptions.Builder().setReceiverApplicationId(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID).build();
    }
  }

  @Implements(SessionManager.class)
  public static class SessionManagerShadow {
    /**
     * Returns the same object as getCurrentSession, so both lookups agree: null before a session
     * starts, the mock after.
     */
    @Implementation
    protected CastSession getCurrentCastSession() {
      return session;
    }

    @Implementation
    protected Session getCurrentSession() {
      return session;
    }

    /**
     * The type argument is ignored and every listener is kept as a CastSession listener, so the
     * first test can call its callbacks with a mocked CastSession.
     */
    @Implementation
    @SuppressWarnings("unchecked")
    protected <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> type) {
      listeners.add((SessionManagerListener<CastSession>) listener);
    }

    @Implementation
    protected <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> type) {
      // Removal uses the list's equality lookup, so a listener the player removes no longer gets
      // the first test's callbacks.
      listeners.remove(listener);
    }
  }
}
