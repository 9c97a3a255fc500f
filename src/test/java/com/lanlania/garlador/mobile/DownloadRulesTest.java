/*
 * Checks that a download past the allowance is refused. It caps the backend's allowance and
 * finishes one download through DownloadsTest's helper. It then opens another title's detail page
 * through the navigator and presses Download. The dialog found by its tag, the store lookup and
 * WorkManager's tag query together show that the press only opened the dialog.
 */
package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import androidx.navigation.fragment.NavHostFragment;
import androidx.work.impl.WorkManagerImpl;
import app.di.contracts.NavControllerNavigator;
import app.download.DownloadDataSource;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

/**
 * The download limit: with the config's downloadPermissionCount at 1 and one title kept, another
 * free movie's download button (movie 104's detail page) opens the download-limit dialog and
 * stores and queues nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadRulesTest extends AppRun {
  @Test
  public void pastTheConfigsCountTheDownloadLimitShowsAndNothingStarts() throws Exception {
    // With the allowance at one, the completed download of title 101 below uses it up before 104's
    // button is pressed.
    backend.limitDownloads(1);
    Application app = app();
    MainActivity activity = main(toMain(app));
    // The home page's nav controller is needed by the navigator call below, so the wait returns
    // the HomeFragment itself.
    HomeFragment home = (HomeFragment) ScreenText.awaitFrames(activity, () -> page(activity) instanceof HomeFragment ? page(activity) : null, 30_000);
    // Returns only when the row is stored as completed and its work has finished, so 101 already
    // counts as kept.
    DownloadsTest.download(app, 101L, "720");

    ((NavControllerNavigator) KoinJavaComponent.get(NavControllerNavigator.class)).openEpisodeWithDefaults(NavHostFragment.findNavController(home), 104L, "Movie", false);
    MediaDetailFragment detail = awaitPage(activity, MediaDetailFragment.class);
    assertNotNull("the detail page did not open", detail);
    assertNotNull("no download button", ScreenText.awaitFrames(activity,
        () -> ScreenText.shows(activity, "Salt and Saffron") && ScreenText.click(activity, "Download") ? true : null, 30_000));
    View sheet = ScreenText.awaitFrames(activity, () -> PlaylistTest.dialogView(activity, "DownloadLimitation"), 30_000);
    assertNotNull("the download-limit dialog did not open", sheet);
    BrowseTest.report(activity, detail);
    System.out.println("Texts: " + ScreenText.texts(sheet));
    assertTrue(ScreenText.texts(sheet).contains("Download limit reached"));
    // No row for 104 and no work under the MEDIA_ plus id tag that DownloadsTest waits on, so
    // nothing was stored or queued.
    assertNull(DownloadsTest.stored(KoinJavaComponent.get(DownloadDataSource.class), 104L));
    assertTrue(WorkManagerImpl.getInstance(app).getWorkInfosByTag("MEDIA_104").get().isEmpty());
  }
}
