/*
 * Drives the live player and its channel browser. After a one-time-code login on the main profile,
 * with the home page showing, the player navigator starts VideoPlayerActivity for channel 501, and
 * the test builds that activity from the started intent. Controls are found through Compose
 * semantics by content description and clicked through their click action. Where a finger's path
 * matters, they are hit by touch events at their drawn bounds instead. The browser is opened three
 * times on the same player: to switch channel, to close it by its back arrow, and to put a channel
 * in the mini player card and open that card's action dialog.
 */
package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.fragment.app.DialogFragment;
import app.di.contracts.ActivityNavigator2;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.mobile.fragments.live_browser.LiveBrowserFragment;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity;
import com.lanlania.garlador.player_common.mini_player.MiniPlayerState;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * A live channel's play (the player navigator, as the live page's play button calls it) starts the
 * player on channel 501; the player's live-browser button opens the channel browser with the backend's
 * channels, and a channel's "Play" in its dialog switches the player to that channel.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveBrowserTest extends AppRun {
  @Test
  public void theLiveBrowserSwitchesTheChannel() throws Exception {
    Application app = app();
    // Login user name for this test's account.
    String phone = "09120000072";
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + phone + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(phone) + "\"}", null).getAsJsonObject().get("token").getAsString();
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    // The main profile, looked up by its caption, becomes the session profile.
    prefs.setProfileId(String.valueOf(ProfilePickerTest.profileId(token, "Me")));
    MainActivity activity = main(toMain(app));
    // The player is opened only once the main activity's page is the home page.
    ScreenText.awaitFrames(activity, () -> page(activity) instanceof HomeFragment ? true : null, 30_000);

    // Channel 501 ("Harbour Channel"): the player navigator starts the live player for it.
    ((ActivityNavigator2) KoinJavaComponent.get(ActivityNavigator2.class)).openDetail(activity, 501L);
    // The navigator's start is recorded by Robolectric, and the intent is polled off that record.
    Intent player = ScreenText.awaitFrames(activity, () -> shadowOf(activity).getNextStartedActivity(), 30_000);
    assertNotNull("the live's play started nothing", player);
    // The channel id travels in the VIDEO_ID extra; getLongExtra gives the -1 default when it is
    // missing.
    assertEquals(501L, player.getLongExtra("VIDEO_ID", -1L));
    // Built from the captured intent, since Robolectric does not start it.
    VideoPlayerActivity vp = Robolectric.buildActivity(VideoPlayerActivity.class, player).setup().get();
    // The live player animates for ever: from here frames run only as the waits move the clock on.
    ShadowChoreographer.setPaused(true);

    // The live player's control bar offers the live browser; it lists the backend's channels.
    String browse = vp.getString(R.string.player_setting_live_browser_title);
    // The click is retried each frame until a clickable element with that description is found
    // anywhere in the player's window.
    assertNotNull("the player offers no live browser", ScreenText.awaitFrames(vp, () -> clickDescribed(vp.getWindow().getDecorView(), browse) ? true : null, 30_000));
    // Open means the browser fragment is in the player's fragment manager under its tag and all
    // three channel names are drawn.
    Object listed = ScreenText.awaitFrames(vp, () -> vp.getSupportFragmentManager().findFragmentByTag(LiveBrowserFragment.Companion.getTag()) != null
        && ScreenText.shows(vp, "Harbour Channel", "Midnight Concert", "Chess Final") ? true : null, 30_000);
    System.out.println("Screen: " + LiveBrowserFragment.class.getName());
    System.out.println("Texts: " + ScreenText.texts(vp));
    assertNotNull("the live browser shows no channels", listed);

    // A channel's card asks how to watch; "Play" closes the browser and plays that channel.
    assertTrue(ScreenText.click(vp, "Chess Final"));
    // The dialog is found by its tag; the cast lets null through until the fragment is added.
    DialogFragment dialog = ScreenText.awaitFrames(vp, () -> (DialogFragment) vp.getSupportFragmentManager().findFragmentByTag("ChooseLivePlayOptionDialog"), 10_000);
    assertNotNull("the channel's card opened no dialog", dialog);
    // The options are in the dialog's own window, apart from the player's views, so they are read
    // from its decor view.
    View options = dialog.requireDialog().getWindow().getDecorView();
    // The window is laid out again on every try, and "Play in pip" being listed means the options
    // have arrived.
    assertNotNull(ScreenText.awaitFrames(vp, () -> { ScreenText.layOut(options); return ScreenText.texts(options).contains("Play in pip") ? true : null; }, 10_000));
    System.out.println("Dialog texts: " + ScreenText.texts(options));
    assertTrue(ScreenText.click(options, "Play"));
    // Three things must hold together: the view model's current media is 503, the browser fragment
    // is gone, and the player's caption is the chosen channel.
    Object switched = ScreenText.awaitFrames(vp, () -> vp.getViewModel().getCurrentMediaId().getValue() == 503L
        && vp.getSupportFragmentManager().findFragmentByTag(LiveBrowserFragment.Companion.getTag()) == null
        && "Chess Final".equals(vp.getViewModel().getPlayerState().getMediaCaption()) ? true : null, 30_000);
    System.out.println("Screen: " + vp.getClass().getName() + " playing " + vp.getViewModel().getPlayerState().getMediaCaption());
    System.out.println("Texts: " + ScreenText.texts(vp));
    assertNotNull("the player did not switch to the chosen channel", switched);

    // Opened again, the browser's back arrow, tapped by a finger where it is drawn, closes it (the list lay over the top bar).
    assertNotNull(ScreenText.awaitFrames(vp, () -> clickDescribed(vp.getWindow().getDecorView(), browse) ? true : null, 30_000));
    assertNotNull("the live browser shows no channels", ScreenText.awaitFrames(vp, () -> vp.getSupportFragmentManager().findFragmentByTag(LiveBrowserFragment.Companion.getTag()) != null
        && ScreenText.shows(vp, "Harbour Channel") ? true : null, 30_000));
    // Bounds come from the browser fragment's own view tree in window coordinates, the same frame
    // that MotionEvents sent to the activity use.
    Rect arrow = ScreenText.awaitFrames(vp, () -> described(vp.getSupportFragmentManager().findFragmentByTag(LiveBrowserFragment.Companion.getTag()).requireView(), "back-button-icon"), 10_000);
    assertNotNull("the live browser shows no back arrow", arrow);
    // The tap lands at the centre of the arrow's bounds: left 10 and right 58 give x = 34.
    float x = (arrow.getLeft() + arrow.getRight()) / 2f, y = (arrow.getTop() + arrow.getBottom()) / 2f;
    long now = SystemClock.uptimeMillis();
    // A down and an up 50 ms apart with the same down time go through the activity's dispatch, so
    // whichever view is on top at that point receives them, as with a finger.
    vp.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    vp.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    // A closed browser means its fragment is no longer found under its tag.
    Object closed = ScreenText.awaitFrames(vp, () -> vp.getSupportFragmentManager().findFragmentByTag(LiveBrowserFragment.Companion.getTag()) == null ? true : null, 10_000);
    System.out.println("Screen: " + vp.getClass().getName() + " after the back arrow");
    System.out.println("Texts: " + ScreenText.texts(vp));
    assertNotNull("a finger's tap on the back arrow did not close the live browser", closed);

    // Opened once more, a channel's "Play in pip" shows it in the mini player card over the player, and a finger's tap on
    // the card opens the card's action dialog (the card's touch listener ate the tap).
    assertNotNull(ScreenText.awaitFrames(vp, () -> clickDescribed(vp.getWindow().getDecorView(), browse) ? true : null, 30_000));
    assertNotNull("the live browser shows no channels", ScreenText.awaitFrames(vp, () -> vp.getSupportFragmentManager().findFragmentByTag(LiveBrowserFragment.Companion.getTag()) != null
        && ScreenText.shows(vp, "Harbour Channel") ? true : null, 30_000));
    // This time Harbour Channel's card opens the options dialog.
    assertTrue(ScreenText.click(vp, "Harbour Channel"));
    DialogFragment pipDialog = ScreenText.awaitFrames(vp, () -> (DialogFragment) vp.getSupportFragmentManager().findFragmentByTag("ChooseLivePlayOptionDialog"), 10_000);
    assertNotNull("the channel's card opened no dialog", pipDialog);
    View pipOptions = pipDialog.requireDialog().getWindow().getDecorView();
    assertNotNull(ScreenText.awaitFrames(vp, () -> { ScreenText.layOut(pipOptions); return ScreenText.texts(pipOptions).contains("Play in pip") ? true : null; }, 10_000));
    assertTrue(ScreenText.click(pipOptions, "Play in pip"));
    // The card snaps to a corner; it is tapped once it stands still there.
    int[] was = new int[2];
    View card = ScreenText.awaitFrames(vp, () -> {
      View shown = vp.findViewById(R.id.mediaItemPlayerCardView);
      // The card is not ready until it is shown, has a width, and the mini player manager reports
      // a started state.
      if (shown == null || !shown.isShown() || shown.getWidth() == 0
          || !(vp.getViewModel().getMiniPlayerManager().getState().getValue() instanceof MiniPlayerState.StartedState)) return null;
      int[] at = new int[2];
      shown.getLocationInWindow(at);
      // Still means the same window position on two tries in a row; a card that first appears at
      // 0, 0 counts as still at once, since was starts there.
      boolean still = at[0] == was[0] && at[1] == was[1];
      was[0] = at[0];
      was[1] = at[1];
      return still ? shown : null;
    }, 30_000);
    System.out.println("Screen: " + vp.getClass().getName() + " with the mini player " + vp.getViewModel().getMiniPlayerManager().getState().getValue());
    assertNotNull("\"Play in pip\" showed no mini player card", card);
    // The card is tapped at its centre from its last window position: a card at 700, 1200 sized
    // 300 by 170 is tapped at 850, 1285.
    float cx = was[0] + card.getWidth() / 2f, cy = was[1] + card.getHeight() / 2f;
    long tap = SystemClock.uptimeMillis();
    vp.dispatchTouchEvent(MotionEvent.obtain(tap, tap, MotionEvent.ACTION_DOWN, cx, cy, 0));
    vp.dispatchTouchEvent(MotionEvent.obtain(tap, tap + 50, MotionEvent.ACTION_UP, cx, cy, 0));
    // Finding the action dialog under this tag shows that the finger's tap reached the card as a
    // click.
    DialogFragment actions = ScreenText.awaitFrames(vp, () -> (DialogFragment) vp.getSupportFragmentManager().findFragmentByTag("MiniPlayerActionDialog"), 10_000);
    assertNotNull("a finger's tap on the mini player card opened no action dialog", actions);
    View actionsView = actions.requireDialog().getWindow().getDecorView();
    // All three actions must be listed, and the window is laid out again on each try.
    Object offered = ScreenText.awaitFrames(vp, () -> { ScreenText.layOut(actionsView); return ScreenText.texts(actionsView).containsAll(List.of("Play in pip", "Play in full screen", "Exit pip mode")) ? true : null; }, 10_000);
    System.out.println("Dialog texts: " + ScreenText.texts(actionsView));
    assertNotNull("the mini player's action dialog offers no actions", offered);
  }

  /** Where, in the window, the Compose element that the content description names is drawn; null if none is shown. */
  private static Rect described(View view, String description) {
    // Only a shown Compose root is searched; its semantics nodes are checked in turn, and the
    // first match gives its bounds.
    if (view instanceof RootForTest && view.isShown()) {
      for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(((RootForTest) view).getSemanticsOwner(), false, true)) {
        List<String> said = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getContentDescription());
        // A node matches when any one of its content descriptions equals the text exactly.
        if (said != null && said.contains(description)) return node.getBoundsInWindow();
      }
    }
    // Otherwise the search goes depth first through the child views in order, and the first hit
    // wins.
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        Rect found = described(((ViewGroup) view).getChildAt(i), description);
        if (found != null) return found;
      }
    }
    // Null when no shown root in this tree has a matching node.
    return null;
  }

  /** Clicks the Compose element that the content description names, as a tap does. */
  private static boolean clickDescribed(View view, String description) {
    // Unlike described, this searches a root whether or not it is shown.
    if (view instanceof RootForTest) {
      for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(((RootForTest) view).getSemanticsOwner(), false, true)) {
        List<String> said = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getContentDescription());
        // From a matching node the walk climbs through parents until one has a click action, so a
        // described icon inside a clickable element still works; when no node up to the root has
        // one, the next node is tried.
        for (SemanticsNode at = node; said != null && said.contains(description) && at != null; at = at.getParent()) {
          androidx.compose.ui.semantics.AccessibilityAction<?> action = SemanticsConfigurationKt.getOrNull(at.getConfig(), SemanticsActions.INSTANCE.getOnClick());
          // An action entry that has no lambda is passed over in the same way as a missing one.
          if (action != null && action.getAction() != null) {
            // The click goes through the semantics action, not a touch, and its result is returned
            // as is.
            return ScreenText.press(at, SemanticsActions.INSTANCE.getOnClick());
          }
        }
      }
    }
    // Child views are tried in order, and the first successful click ends the search.
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        if (clickDescribed(((ViewGroup) view).getChildAt(i), description)) return true;
      }
    }
    // False when no element with the description has a click action anywhere in this tree.
    return false;
  }
}
