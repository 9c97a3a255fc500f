package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.text.AnnotatedString;
import androidx.media3.common.Player;
import app.download.DownloadDataSource;
import com.lanlania.garlador.common_app.core.MediaPlayerStrategies;
import com.garlador.model.media.local.DownloadLocalDataModel;
import com.garlador.model.media.local.DownloadStatusType;
import app.navigation2.NavItem;
import com.lanlania.garlador.mobile.appdownload.downloadList.DownloadListFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import playback.MediaController;

/**
 * The bottom bar's Downloads item: with a title downloaded through the app's own download path,
 * the downloads page lists it by its caption with its size; its storage button (online) opens the
 * download rules sheet. The row's more-options button opens its options, whose Play plays it; the
 * row's stop keeps it paused through a reload; the options' Remove asks to confirm, and the confirm
 * drops the row, the Room row and the file.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadListTest extends AppRun {
  @Test
  public void downloadsPageListsAFinishedDownload() throws Exception {
    Application app = app();
    MainActivity activity = main(toMain(app));
    assertNotNull(ScreenText.await(() -> page(activity), 30_000));
    DownloadsTest.download(app, 101L, "720");

    activity.getNavigationHolder().navigateToMenuItem(NavItem.Downloads.INSTANCE);
    DownloadListFragment page = awaitPage(activity, DownloadListFragment.class);
    assertNotNull("the downloads page did not open", page);
    List<String> texts = ScreenText.await(() -> ScreenText.shows(activity, "The Quiet Harbor")
        ? ScreenText.texts(activity) : null, 30_000);
    ScreenText.report(activity);
    System.out.println("Screen: " + page.getClass().getName());
    assertNotNull("the finished download is not shown", texts);

    // A tap on the finished download plays the stored file: the player starts for 101 with the local
    // strategy (it started the live player, which needs the network, for the download's id).
    while (shadowOf(activity).getNextStartedActivity() != null) { }
    assertNotNull(ScreenText.awaitFrames(activity, () -> act(activity.getWindow().getDecorView(), "The Quiet Harbor", SemanticsActions.INSTANCE.getOnClick()) ? true : null, 30_000));
    Intent player = ScreenText.awaitFrames(activity, () -> shadowOf(activity).getNextStartedActivity(), 30_000);
    assertNotNull("a tap on the download played nothing", player);
    System.out.println("Started: " + player.getComponent().getClassName() + " " + player.getExtras());
    assertEquals(101L, player.getLongExtra("VIDEO_ID", -1L));
    assertEquals(MediaPlayerStrategies.LOCAL, player.getSerializableExtra("VIDEO_Play_STRATEGY"));

    // The row's trailing more-options button opens its options, whose Play plays the stored file too
    // (the button was a trash that paused the download, and the options offered no Play).
    View played = openOptions(activity, "The Quiet Harbor");
    assertNotNull("the row's more-options button opened no options", played);
    System.out.println("Texts: " + ScreenText.texts(played));
    assertTrue("the options offer no Play", act(played, "Play", SemanticsActions.INSTANCE.getOnClick()));
    player = ScreenText.awaitFrames(activity, () -> shadowOf(activity).getNextStartedActivity(), 30_000);
    assertNotNull("the options' Play played nothing", player);
    assertEquals(101L, player.getLongExtra("VIDEO_ID", -1L));
    assertEquals(MediaPlayerStrategies.LOCAL, player.getSerializableExtra("VIDEO_Play_STRATEGY"));
    // The player it starts loads the stored file and, past the gesture guide (the back key), plays it.
    VideoPlayerActivity vp = Robolectric.buildActivity(VideoPlayerActivity.class, player).setup().get();
    MediaController controller = vp.getViewModelProperty().getMediaController();
    Player exo = ScreenText.awaitFrames(vp, () -> controller.getPlayer() != null && controller.getPlayer().getPlaybackState() == Player.STATE_READY ? controller.getPlayer() : null, 30_000);
    assertNotNull("the player loaded no stored file", exo);
    vp.getOnBackPressedDispatcher().onBackPressed();
    Long at = ScreenText.awaitFrames(vp, () -> exo.getCurrentPosition() >= 1_000 ? exo.getCurrentPosition() : null, 30_000);
    System.out.println("Position: " + exo.getCurrentPosition() + " of " + exo.getDuration());
    assertNotNull("the player did not play the stored file", at);

    // The storage button above the list opens the download rules sheet while the device is online.
    assertNotNull("no rules button", ScreenText.awaitFrames(activity,
        () -> ScreenText.click(activity, "\u0645\u062f\u06cc\u0631\u06cc\u062a \u0641\u0636\u0627\u06cc \u0630\u062e\u06cc\u0631\u0647\u200c\u0633\u0627\u0632\u06cc") ? true : null, 30_000));
    View rules = ScreenText.awaitFrames(activity, () -> PlaylistTest.dialogView(activity, "DownloadRuleDialog"), 30_000);
    assertNotNull("the download rules sheet did not open", rules);
    System.out.println("Texts: " + ScreenText.texts(rules));
    assertTrue(ScreenText.texts(rules).contains("Download rules"));

    DownloadDataSource store = KoinJavaComponent.get(DownloadDataSource.class);
    page.onDeleteClicked(101L);
    assertNotNull(ScreenText.await(() -> DownloadsTest.stored(store, 101L).getStatus() == DownloadStatusType.Idle ? true : null, 10_000));
    page.getViewModel().getDownloads();
    ScreenText.await(() -> null, 1_000);
    assertEquals("a reload restarted the paused download", DownloadStatusType.Idle, DownloadsTest.stored(store, 101L).getStatus());

    View options = openOptions(activity, "The Quiet Harbor");
    assertNotNull("the download's options did not open", options);
    assertTrue(act(options, "Remove", SemanticsActions.INSTANCE.getOnClick()));
    View confirm = ScreenText.awaitFrames(activity, () -> PlaylistTest.dialogView(activity, "RemoveMediaDialog"), 30_000);
    assertNotNull("the remove dialog did not open", confirm);
    System.out.println("Texts: " + ScreenText.texts(confirm));
    assertTrue(act(confirm, "Remove", SemanticsActions.INSTANCE.getOnClick()));
    assertNotNull("the removed download is still listed", ScreenText.awaitFrames(activity,
        () -> page.getViewModel().getDownloadItems().isEmpty() && !ScreenText.shows(activity, "The Quiet Harbor") ? true : null, 30_000));
    ScreenText.report(activity);
    assertNull(DownloadsTest.stored(store, 101L));
    assertTrue(!new File(app.getExternalFilesDir(null), "101/720.mp4").exists());
  }

  /**
   * A running download's row, signed in with a subscription: held by the stand-in at half its file,
   * the row shows the half done; its pause control stops the download with the half kept, and the
   * same control, now resume, fetches the rest.
   */
  @Test
  public void aRunningDownloadsRowShowsItsProgressAndPausesAndResumesIt() throws Exception {
    Application app = app();
    launch(app);
    String phone = "09120000036";
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + phone + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(phone) + "\"}", null).getAsJsonObject().get("token").getAsString();
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    backend.subscriptionEndsIn(phone, 20);
    MainActivity activity = main(launch(app));
    assertNotNull(ScreenText.await(() -> page(activity), 30_000));
    DownloadDataSource store = KoinJavaComponent.get(DownloadDataSource.class);
    File file = new File(app.getExternalFilesDir(null), "101/720.mp4");
    backend.holdDownloads(true);
    try {
      DownloadsTest.start(app, 101L, "720", false);
      assertNotNull("the download did not start", ScreenText.awaitFrames(activity, () -> file.length() == 720 * 128
          && DownloadsTest.stored(store, 101L).getStatus() == DownloadStatusType.InProgress ? true : null, 60_000));
      activity.getNavigationHolder().navigateToMenuItem(NavItem.Downloads.INSTANCE);
      assertNotNull("the downloads page did not open", awaitPage(activity, DownloadListFragment.class));
      View window = activity.getWindow().getDecorView();
      // Its bar is filled as far as the stored download has come (the share of its bytes written).
      Float shown = ScreenText.awaitFrames(activity, () -> {
        DownloadLocalDataModel row = DownloadsTest.stored(store, 101L);
        float done = (float) row.getDownloadedBytes() / row.getTotalBytes();
        Float part = filled(window, "The Quiet Harbor");
        return part != null && done > 0 && Math.abs(part - done) < 0.02f ? part : null;
      }, 30_000);
      ScreenText.report(activity);
      System.out.println("Progress bar: " + filled(window, "The Quiet Harbor") + " of the bar, "
          + DownloadsTest.stored(store, 101L).getDownloadedBytes() + " bytes stored");
      assertNotNull("the row shows no progress", shown);

      // The row's pause control stops the download with the half it has.
      tap(rowControl(window, "The Quiet Harbor"));
      assertNotNull("the download did not pause", ScreenText.awaitFrames(activity,
          () -> DownloadsTest.stored(store, 101L).getStatus() == DownloadStatusType.Idle ? true : null, 30_000));
      assertEquals(720 * 128, file.length());

      // The same control, now resume, fetches the rest.
      ScreenText.awaitFrames(activity, () -> null, 1_000);
      tap(rowControl(window, "The Quiet Harbor"));
      assertNotNull("the resumed download did not complete", ScreenText.awaitFrames(activity,
          () -> DownloadsTest.stored(store, 101L).getStatus() == DownloadStatusType.Completed ? true : null, 60_000));
      assertEquals(720 * 256, file.length());
      ScreenText.report(activity);
    } finally {
      backend.holdDownloads(false);
    }
  }

  /** The element of the row showing [caption] that takes taps and shows no text first: its pause or resume control. */
  static SemanticsNode rowControl(View view, String caption) {
    if (view instanceof RootForTest) {
      for (SemanticsNode row : SemanticsOwnerKt.getAllSemanticsNodes(((RootForTest) view).getSemanticsOwner(), false, true)) {
        if (SemanticsConfigurationKt.getOrNull(row.getConfig(), SemanticsActions.INSTANCE.getOnLongClick()) != null
            && texts(row).contains(caption)) return bare(row);
      }
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      SemanticsNode found = rowControl(((ViewGroup) view).getChildAt(i), caption);
      if (found != null) return found;
    }
    return null;
  }

  /** Taps the row's more-options button (its trailing one) and returns the options dialog it opens, or null. */
  static View openOptions(FragmentActivity activity, String caption) throws InterruptedException {
    View window = activity.getWindow().getDecorView();
    SemanticsNode more = ScreenText.awaitFrames(activity, () -> moreOptions(window, caption), 30_000);
    assertTrue("the row has no more-options button", more != null && ScreenText.press(more, SemanticsActions.INSTANCE.getOnClick()));
    return ScreenText.awaitFrames(activity, () -> PlaylistTest.dialogView(activity, "DownloadListDialog"), 10_000);
  }

  /** The row's trailing more-options button: the last element of the row showing [caption] that takes taps and shows no text. */
  static SemanticsNode moreOptions(View view, String caption) {
    if (view instanceof RootForTest) {
      for (SemanticsNode row : SemanticsOwnerKt.getAllSemanticsNodes(((RootForTest) view).getSemanticsOwner(), false, true)) {
        if (SemanticsConfigurationKt.getOrNull(row.getConfig(), SemanticsActions.INSTANCE.getOnLongClick()) != null
            && texts(row).contains(caption)) {
          List<SemanticsNode> controls = new ArrayList<>();
          bareAll(row, controls);
          return controls.isEmpty() ? null : controls.get(controls.size() - 1);
        }
      }
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      SemanticsNode found = moreOptions(((ViewGroup) view).getChildAt(i), caption);
      if (found != null) return found;
    }
    return null;
  }

  private static void bareAll(SemanticsNode node, List<SemanticsNode> out) {
    for (SemanticsNode child : node.getChildren()) {
      if (SemanticsConfigurationKt.getOrNull(child.getConfig(), SemanticsActions.INSTANCE.getOnClick()) != null
          && texts(child).isEmpty()) out.add(child);
      else bareAll(child, out);
    }
  }

  private static SemanticsNode bare(SemanticsNode node) {
    for (SemanticsNode child : node.getChildren()) {
      if (SemanticsConfigurationKt.getOrNull(child.getConfig(), SemanticsActions.INSTANCE.getOnClick()) != null
          && texts(child).isEmpty()) return child;
      SemanticsNode deeper = bare(child);
      if (deeper != null) return deeper;
    }
    return null;
  }

  private static void tap(SemanticsNode control) {
    assertNotNull("the row has no pause or resume control", control);
    assertTrue("the row's pause or resume control is disabled", ScreenText.press(control, SemanticsActions.INSTANCE.getOnClick()));
  }

  /**
   * The filled share of the progress bar beside the row's pause or resume control (its strip's width
   * over the bar's: the bar has no semantics of its own), or null without one.
   */
  static Float filled(View window, String caption) {
    SemanticsNode control = rowControl(window, caption);
    if (control == null) return null;
    List<LayoutNode> parts = ((LayoutNode) control.getLayoutInfo().getParentInfo()).getChildren$ui_release().get(0).getChildren$ui_release();
    if (parts.size() < 3) return null;
    LayoutNode bar = parts.get(2);
    return (float) bar.getChildren$ui_release().get(0).getWidth() / bar.getWidth();
  }

  private static List<String> texts(SemanticsNode node) {
    List<String> out = new ArrayList<>();
    List<AnnotatedString> parts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
    if (parts != null) parts.forEach(part -> out.add(part.getText()));
    for (SemanticsNode child : node.getChildren()) out.addAll(texts(child));
    return out;
  }

  /** Runs [key]'s action (a tap, a long press) on the element around the last node showing [text]. */
  static boolean act(View view, String text, SemanticsPropertyKey<? extends AccessibilityAction<?>> key) {
    if (view.getVisibility() != View.VISIBLE) return false;
    if (view instanceof RootForTest) {
      SemanticsNode hit = null;
      for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(((RootForTest) view).getSemanticsOwner(), false, true)) {
        List<AnnotatedString> parts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (parts != null && parts.stream().anyMatch(part -> part.getText().equals(text))) hit = node;
      }
      for (SemanticsNode at = hit; at != null; at = at.getParent()) {
        AccessibilityAction<?> action = SemanticsConfigurationKt.getOrNull(at.getConfig(), key);
        if (action != null && action.getAction() != null) {
          return ScreenText.press(at, key);
        }
      }
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      if (act(((ViewGroup) view).getChildAt(i), text, key)) return true;
    }
    return false;
  }
}
