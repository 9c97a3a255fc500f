package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import com.lanlania.garlador.mobile.appdownload.downloadList.DownloadListFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The offline start: after a start online (the config, which allows downloads, is kept) and a
 * download, the splash started without a network opens the main screen with START_MY_LIST, which
 * shows the downloads page with the download.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineStartTest extends AppRun {
  @Test
  public void withoutANetworkTheSplashOpensTheDownloads() throws Exception {
    Application app = app();
    MainActivity first = main(toMain(app));
    assertNotNull(ScreenText.await(() -> page(first), 30_000));
    DownloadsTest.download(app, 101L, "720");

    // No network: the splash goes to the main screen's downloads.
    ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
    shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
    Intent next = launch(app);
    System.out.println("Next: " + next);
    assertEquals(MainActivity.class.getName(), target(app, next));
    assertEquals("START_MY_LIST", next.getAction());
    MainActivity activity = main(next);
    DownloadListFragment page = (DownloadListFragment) ScreenText.awaitFrames(activity,
        () -> page(activity) instanceof DownloadListFragment ? page(activity) : null, 30_000);
    assertNotNull("the downloads page did not open", page);
    assertNotNull("the download is not shown", ScreenText.awaitFrames(activity,
        () -> ScreenText.shows(activity, "The Quiet Harbor") ? true : null, 30_000));
    ScreenText.report(activity);
    System.out.println("Screen: " + page.getClass().getName());
  }
}
