/*
 * Robolectric tests that sign a new account in through the backend's OTP login, open series 202's
 * detail page through the app's navigator and download its first episode by choosing a quality
 * from the row's download marker. Progress is read from two places: the download store's row under
 * key 406 and the file 406/720.mp4 in the app's external files dir. Both tests poll these with
 * ScreenText.awaitFrames. The second test also holds the backend's downloads and waits for the
 * file to reach half its full size. It then pauses from the downloads page's options and resumes
 * from a long press's options. openSeries comes first in both tests because it sets the token and
 * profile and brings the main activity up.
 */
package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.navigation.fragment.NavHostFragment;
import app.di.contracts.NavControllerNavigator;
import app.download.DownloadDataSource;
import app.navigation2.NavItem;
import com.garlador.model.media.local.DownloadLocalDataModel;
import com.garlador.model.media.local.DownloadStatusType;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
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
 * An episode's download from series 202's detail page: the first episode row's download button
 * asks for the episode's download options, the chosen 720p is fetched by DownloadWorker and the
 * downloads page lists the episode; there the options' Pause (the row's more-options button) pauses a
 * running download and the options' Download resumes it from the bytes it has, to the end.
 */
@RunWith(RobolectricTestRunner.class)
public class EpisodeDownloadTest extends AppRun {
  /**
   * Quality label passed to DetailDownloadTest.chooseQuality as the option to pick; it is kept as
   * the escaped string the screen shows.
   */
  private static final String P720 = "\u06f7\u06f2\u06f0p";

  @Test
  public void anEpisodeRowDownloadsTheEpisode() throws Exception {
    // Each test signs in with its own phone number, so backend.lastOtp looks up that test's code
    // and not another's.
    MainActivity activity = openSeries("09120000081");
    assertTrue("no quality row", DetailDownloadTest.chooseQuality(activity, "\u2913", P720));
    // Polls the stored row 406 for up to 60 s. The row comes back only once its status is
    // Completed, and the assertion below fails on a timeout's null.
    DownloadLocalDataModel done = awaitStatus(activity, DownloadStatusType.Completed);
    assertNotNull("the episode's download did not complete", done);
    assertEquals("The Samovar", done.getCaption());
    assertEquals("Tea House Stories", done.getInfo().getMedia().getSeriesCaption());
    // The whole file is 720 * 256 bytes. The pause test checks for exactly half of it, 720 * 128,
    // at its held point.
    assertEquals(720 * 256, file(activity).length());

    DownloadListFragment list = downloadsPage(activity);
    ScreenText.report(activity);
    System.out.println("Screen: " + list.getClass().getName());
  }

  @Test
  public void theDownloadsPagePausesAndResumesADownload() throws Exception {
    MainActivity activity = openSeries("09120000082");
    // The hold stays on from before the quality is chosen, so the download cannot run to the end
    // before the pause is tried. The finally below always turns it off, even when an assertion
    // fails, so the static backend is not left holding for later tests.
    backend.holdDownloads(true);
    try {
      assertTrue("no quality row", DetailDownloadTest.chooseQuality(activity, "\u2913", P720));
      File file = file(activity);
      // Both conditions must hold in the same frame: the file has its half (720 * 128 bytes) and
      // the stored row still reads InProgress. Only then is there a running download for Pause to
      // act on.
      assertNotNull("the download did not start", ScreenText.awaitFrames(activity, () -> file.length() == 720 * 128
          && DownloadsTest.stored(store(), 406L).getStatus() == DownloadStatusType.InProgress ? true : null, 60_000));
      DownloadListFragment list = downloadsPage(activity);

      // The row's more-options button opens its options, whose Pause stops it with the half it has.
      View running = DownloadListTest.openOptions(activity, "The Samovar");
      assertNotNull("the row's more-options button opened no options", running);
      System.out.println("Texts: " + ScreenText.texts(running));
      // The act helper clicks the options' "Pause download" entry through its Compose onClick
      // semantics action.
      assertTrue("the options offer no Pause", DownloadListTest.act(running, "Pause download", SemanticsActions.INSTANCE.getOnClick()));
      // Idle is the status the stored row takes once the download is paused.
      assertNotNull("the download did not pause", awaitStatus(activity, DownloadStatusType.Idle));
      // The paused file keeps exactly the half it had. The resume below starts from this length.
      assertEquals(720 * 128, file.length());
      ScreenText.report(activity);

      // A long press opens its options, whose Download resumes it to the end.
      assertNotNull(ScreenText.awaitFrames(activity, () -> DownloadListTest.act(activity.getWindow().getDecorView(), "The Samovar", SemanticsActions.INSTANCE.getOnLongClick()) ? true : null, 30_000));
      // The options opened by the long press are found as the dialog under the tag
      // "DownloadListDialog".
      View options = ScreenText.awaitFrames(activity, () -> PlaylistTest.dialogView(activity, "DownloadListDialog"), 30_000);
      assertNotNull("the download's options did not open", options);
      System.out.println("Texts: " + ScreenText.texts(options));
      assertTrue(DownloadListTest.act(options, "Download", SemanticsActions.INSTANCE.getOnClick()));
      assertNotNull("the resumed download did not complete", awaitStatus(activity, DownloadStatusType.Completed));
      // After resuming from 720 * 128 bytes, the file is back at the full 720 * 256.
      assertEquals(720 * 256, file.length());
      ScreenText.report(activity);
      System.out.println("Screen: " + list.getClass().getName());
    } finally {
      backend.holdDownloads(false);
    }
  }

  /** Signs in, opens series 202 by the navigator's detail deep link and waits for its episode rows' downloads. */
  private static MainActivity openSeries(String phone) throws Exception {
    // First step of the OTP login: the request call returns a sign string that the second call
    // must send back with the code.
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + phone + "\"}", null).getAsString();
    // The backend records the code it issued per phone, so lastOtp supplies it without reading any
    // message.
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(phone) + "\"}", null).getAsJsonObject().get("token").getAsString();
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    // The profile id belongs to the profile named "Me" under this token. It is stored beside the
    // token before the activity starts, so the app opens signed in on that profile.
    prefs.setProfileId(String.valueOf(ProfilePickerTest.profileId(token, "Me")));
    Application app = app();
    MainActivity activity = main(toMain(app));
    // The home page supplies the nav controller that the navigator's deep link below is given.
    HomeFragment home = (HomeFragment) ScreenText.awaitFrames(activity, () -> page(activity) instanceof HomeFragment ? page(activity) : null, 30_000);
    // The network and the storage stats are set before the detail page opens, ahead of any
    // download request from it.
    DownloadsTest.online(app);
    // Robolectric's StatFs shadow reports these block counts for the files dir to any free-space
    // query on it.
    ShadowStatFs.registerStats(app.getFilesDir(), 1_000_000, 750_000, 750_000);
    ((NavControllerNavigator) KoinJavaComponent.get(NavControllerNavigator.class)).openEpisodeWithDefaults(NavHostFragment.findNavController(home), 202L, "Series", false);
    MediaDetailFragment detail = awaitPage(activity, MediaDetailFragment.class);
    assertNotNull("the detail page did not open", detail);
    // Waits until the episode's title and its download marker are both on screen; only then can
    // chooseQuality find the row.
    assertNotNull("the episode rows offer no download", ScreenText.awaitFrames(activity,
        () -> ScreenText.shows(activity, "The Samovar", "\u2913") ? true : null, 30_000));
    BrowseTest.report(activity, detail);
    return activity;
  }

  /** The bottom bar's downloads page, once it lists the episode. */
  private static DownloadListFragment downloadsPage(MainActivity activity) throws Exception {
    // Goes to the downloads page through the bottom bar's menu item, as a tap on it would.
    activity.getNavigationHolder().navigateToMenuItem(NavItem.Downloads.INSTANCE);
    DownloadListFragment list = awaitPage(activity, DownloadListFragment.class);
    assertNotNull("the downloads page did not open", list);
    // The page can open before its list is filled, so the test also waits for the episode's title
    // to appear.
    assertNotNull("the episode is not listed", ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "The Samovar") ? true : null, 30_000));
    return list;
  }

  /**
   * Returns the stored download row 406 once its status equals the given one, or null after 60 s.
   * A missing row counts as not yet.
   */
  private static DownloadLocalDataModel awaitStatus(MainActivity activity, DownloadStatusType status) throws Exception {
    return ScreenText.awaitFrames(activity, () -> {
      DownloadLocalDataModel row = DownloadsTest.stored(store(), 406L);
      return row != null && row.getStatus() == status ? row : null;
    }, 60_000);
  }

  private static DownloadDataSource store() {
    return KoinJavaComponent.get(DownloadDataSource.class);
  }

  private static File file(MainActivity activity) {
    // The same 406 that keys the stored row names the file's folder; 720.mp4 is the file for the
    // chosen quality.
    return new File(activity.getExternalFilesDir(null), "406/720.mp4");
  }
}
