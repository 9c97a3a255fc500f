package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import androidx.navigation.fragment.NavHostFragment;
import app.di.contracts.NavControllerNavigator;
import app.download.DownloadDataSource;
import com.garlador.model.media.local.DownloadLocalDataModel;
import com.garlador.model.media.local.DownloadStatusType;
import com.lanlania.garlador.mobile.appdownload.downloadList.DownloadListFragment;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailFragment;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The detail page's download button: a free movie's page (opened by the main navigator's detail
 * deep link) offers it; a tap reads the download options from the backend and opens the quality
 * dialog; with less free space than the code keeps (500 MB past the download) a choice opens the
 * low-storage sheet, with room the chosen 720p is fetched by DownloadWorker into the Room store; the
 * button, tapped again, finds the download stored and opens the downloads page, which lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailDownloadTest extends AppRun {
  @Test
  public void theDownloadButtonFetchesTheChosenQualityWhenThereIsRoom() throws Exception {
    Application app = app();
    MainActivity activity = main(toMain(app));
    MediaDetailFragment detail = openMovie(activity);

    // 4 GB of storage, 40 MB of it free: the choice opens the low-storage sheet and stores nothing.
    ShadowStatFs.registerStats(app.getFilesDir(), 1_000_000, 10_000, 10_000);
    assertTrue("no quality row", chooseQuality(activity, "\u06f3\u06f6\u06f0p"));
    View sheet = ScreenText.awaitFrames(activity, () -> PlaylistTest.dialogView(activity, "LowStorage"), 30_000);
    assertNotNull("the low-storage sheet did not open", sheet);
    System.out.println("Texts: " + ScreenText.texts(sheet));
    assertTrue(ScreenText.texts(sheet).contains("Not enough free space for this download"));
    DownloadDataSource store = KoinJavaComponent.get(DownloadDataSource.class);
    assertNull(DownloadsTest.stored(store, 101L));

    // With 3 GB free the chosen 720p is fetched.
    ShadowStatFs.registerStats(app.getFilesDir(), 1_000_000, 750_000, 750_000);
    assertTrue("no quality row", chooseQuality(activity, "\u06f7\u06f2\u06f0p"));
    DownloadLocalDataModel done = ScreenText.awaitFrames(activity, () -> {
      DownloadLocalDataModel row = DownloadsTest.stored(store, 101L);
      return row != null && row.getStatus() == DownloadStatusType.Completed ? row : null;
    }, 60_000);
    assertNotNull("the download did not complete", done);
    assertEquals(Integer.valueOf(720), done.getQuality());
    assertEquals(720 * 256, new File(app.getExternalFilesDir(null), "101/720.mp4").length());

    // Tapped again, the button finds the download stored and opens the downloads page.
    assertNotNull("no download button", ScreenText.awaitFrames(activity,
        () -> page(activity) == detail && ScreenText.click(activity, "Download") ? true : null, 30_000));
    DownloadListFragment list = awaitPage(activity, DownloadListFragment.class);
    assertNotNull("the downloads page did not open", list);
    assertNotNull("the download is not listed", ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "The Quiet Harbor") ? true : null, 30_000));
    ScreenText.report(activity);
    System.out.println("Screen: " + list.getClass().getName());
  }

  /**
   * A file server that does not advertise byte ranges: the fresh 720p download of the detail page completes
   * (a fresh download without "Accept-Ranges" was taken for a failed resume, deleted and started again, forever).
   */
  @Test
  public void theDownloadCompletesFromAServerThatAdvertisesNoRanges() throws Exception {
    Application app = app();
    MainActivity activity = main(toMain(app));
    openMovie(activity);
    backend.advertiseRanges(false);
    try {
      ShadowStatFs.registerStats(app.getFilesDir(), 1_000_000, 750_000, 750_000);
      assertTrue("no quality row", chooseQuality(activity, "\u06f7\u06f2\u06f0p"));
      DownloadDataSource store = KoinJavaComponent.get(DownloadDataSource.class);
      DownloadLocalDataModel done = ScreenText.awaitFrames(activity, () -> {
        DownloadLocalDataModel row = DownloadsTest.stored(store, 101L);
        return row != null && row.getStatus() == DownloadStatusType.Completed ? row : null;
      }, 60_000);
      assertNotNull("the download did not complete", done);
      assertEquals(720 * 256, new File(app.getExternalFilesDir(null), "101/720.mp4").length());
      ScreenText.report(activity);
    } finally {
      backend.advertiseRanges(true);
    }
  }

  /** Movie 101 ("The Quiet Harbor", free) through the detail deep link, with its download button. */
  private static MediaDetailFragment openMovie(MainActivity activity) throws Exception {
    HomeFragment home = (HomeFragment) ScreenText.awaitFrames(activity, () -> page(activity) instanceof HomeFragment ? page(activity) : null, 30_000);
    DownloadsTest.online(activity.getApplication());
    NavControllerNavigator navigator = KoinJavaComponent.get(NavControllerNavigator.class);
    navigator.openEpisodeWithDefaults(NavHostFragment.findNavController(home), 101L, "Movie", false);
    MediaDetailFragment detail = awaitPage(activity, MediaDetailFragment.class);
    assertNotNull("the detail page did not open", detail);
    assertNotNull("the page offers no download", ScreenText.awaitFrames(activity,
        () -> ScreenText.shows(activity, "The Quiet Harbor", "Download") ? true : null, 30_000));
    BrowseTest.report(activity, detail);
    return detail;
  }

  /** Taps the download button and, in the quality dialog, the row of the quality (its label starts with it). */
  private static boolean chooseQuality(MainActivity activity, String quality) throws Exception {
    return chooseQuality(activity, "Download", quality);
  }

  /** Taps the download button showing [button] and, in the quality dialog, the row of the quality. */
  static boolean chooseQuality(MainActivity activity, String button, String quality) throws Exception {
    assertNotNull("no download button", ScreenText.awaitFrames(activity, () -> ScreenText.click(activity, button) ? true : null, 30_000));
    View dialog = ScreenText.awaitFrames(activity, () -> PlaylistTest.dialogView(activity, "DownloadQualitySelection"), 30_000);
    assertNotNull("the quality dialog did not open", dialog);
    String row = ScreenText.await(() -> ScreenText.texts(dialog).stream().filter(t -> t.startsWith(quality)).findFirst().orElse(null), 30_000);
    System.out.println("Qualities: " + ScreenText.texts(dialog));
    return row != null && SubscriptionPlansTest.click(dialog, row);
  }
}
