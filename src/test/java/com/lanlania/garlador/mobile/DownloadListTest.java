package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import app.navigation2.NavItem;
import com.lanlania.garlador.mobile.appdownload.downloadList.DownloadListFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The bottom bar's Downloads item: with a title downloaded through the app's own download path,
 * the downloads page lists it by its caption with its size; its storage button (online) opens the
 * download rules sheet.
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

    // The storage button above the list opens the download rules sheet while the device is online.
    assertNotNull("no rules button", ScreenText.awaitFrames(activity,
        () -> ScreenText.click(activity, "\u0645\u062f\u06cc\u0631\u06cc\u062a \u0641\u0636\u0627\u06cc \u0630\u062e\u06cc\u0631\u0647\u200c\u0633\u0627\u0632\u06cc") ? true : null, 30_000));
    View rules = ScreenText.awaitFrames(activity, () -> PlaylistTest.dialogView(activity, "DownloadRuleDialog"), 30_000);
    assertNotNull("the download rules sheet did not open", rules);
    System.out.println("Texts: " + ScreenText.texts(rules));
    assertTrue(ScreenText.texts(rules).contains("Download rules"));
  }
}
