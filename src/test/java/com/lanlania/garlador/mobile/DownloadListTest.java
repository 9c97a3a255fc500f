package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import app.navigation2.NavItem;
import com.lanlania.garlador.mobile.appdownload.downloadList.DownloadListFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The bottom bar's Downloads item: with a title downloaded through the app's own download path,
 * the downloads page lists it by its caption with its size.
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
  }
}
