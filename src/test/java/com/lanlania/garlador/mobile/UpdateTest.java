/*
 * Runs two flows of the in-app update, each driven by a release the backend publishes before the
 * main screen starts. In the first, a release of 244 with a note and a stored last-run version of
 * 243 make the home page show the ReleaseNote dialog with that note and no UpdateApplication
 * dialog. In the second, the test publishes release 245 and registers a package installer for
 * ACTION_INSTALL_PACKAGE on content URIs. It then clicks the update modal's ok button, waits for
 * one APK in the app's external downloads folder and catches the install intent. Last, it compares
 * the file's bytes with the APK the backend serves.
 */
package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import com.garlador.repository.user.UserLocalDataSource;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

/**
 * In-app update: the backend's last-version config names a newer release, the home page shows the
 * update modal, and its button downloads the release's APK from the stand-in and hands it to the
 * package installer through the app's file provider; the first start of a new version shows the
 * release note the config gives.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest extends AppRun {

  @Test
  public void firstStartOfANewVersionShowsItsReleaseNote() throws Exception {
    Application app = app();
    // Publishes release 244; the false flag is passed as it stands, and the note is the text the
    // dialog must show.
    backend.publishRelease(244, false, "Downloads resume where they stopped.");
    Intent start = toMain(app);
    // The version before this one ran last on this device.
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    // The write uses commit, which writes synchronously, and comes before main starts the
    // activity, so the 243 is in place when the app reads it at start.
    prefs.getPrefs().edit().putInt("LastAppVersionCode", 243).commit();
    MainActivity main = main(start);
    HomeFragment home = awaitPage(main, HomeFragment.class);
    assertNotNull("the home page did not open", home);
    DialogFragment note = ScreenText.await(() -> {
      // The note is looked up by tag in the home page's child fragment manager, and counts only
      // once its Dialog exists.
      DialogFragment d = (DialogFragment) home.getChildFragmentManager().findFragmentByTag("ReleaseNote");
      return d != null && d.getDialog() != null ? d : null;
    }, 30_000);
    assertNotNull("no release note", note);
    View root = note.getDialog().getWindow().getDecorView();
    // The dialog's texts are polled, since the note may be filled in after the dialog first
    // appears.
    assertNotNull(ScreenText.await(() -> ScreenText.texts(root).contains("Downloads resume where they stopped.") ? "" : null, 10_000));
    System.out.println("Screen: " + note.getClass().getName());
    System.out.println("Texts: " + ScreenText.texts(root));
    // No update is offered for the version that runs.
    assertEquals(null, home.getChildFragmentManager().findFragmentByTag("UpdateApplication"));
  }

  @Test
  public void newerReleaseIsDownloadedAndHandedToTheInstaller() throws Exception {
    Application app = app();
    // Release 245 is published with no note.
    backend.publishRelease(245, false, null);
    // The device's package installer.
    ComponentName installer = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
    // Registers the installer activity, then a filter for ACTION_INSTALL_PACKAGE with the default
    // category and the content scheme, so an install intent for a content URI resolves to it.
    shadowOf(app.getPackageManager()).addActivityIfNotPresent(installer);
    IntentFilter install = new IntentFilter(Intent.ACTION_INSTALL_PACKAGE);
    install.addCategory(Intent.CATEGORY_DEFAULT);
    install.addDataScheme("content");
    shadowOf(app.getPackageManager()).addIntentFilterForActivity(installer, install);

    MainActivity main = main(toMain(app));
    HomeFragment home = awaitPage(main, HomeFragment.class);
    assertNotNull("the home page did not open", home);
    DialogFragment modal = ScreenText.await(() -> {
      DialogFragment d = (DialogFragment) home.getChildFragmentManager().findFragmentByTag("UpdateApplication");
      return d != null && d.getDialog() != null ? d : null;
    }, 30_000);
    assertNotNull("no update modal", modal);
    // Offering the update leaves the adult profile out of kids mode.
    UserLocalDataSource user = KoinJavaComponent.get(UserLocalDataSource.class);
    assertFalse("offering the update turned kids mode on", user.isKidsMode());
    View root = modal.getDialog().getWindow().getDecorView();
    // The expected message is read from the app's own string resource, so the check follows
    // whatever that string holds.
    String offer = app.getString(R.string.dialog_update_available_message);
    assertNotNull(ScreenText.await(() -> ScreenText.texts(root).contains(offer) ? "" : null, 10_000));
    System.out.println("Screen: " + modal.getClass().getName());
    System.out.println("Texts: " + ScreenText.texts(root));

    // The update button is the one labelled with the ok string; SubscriptionPlansTest.click looks
    // it up by that text inside the dialog.
    assertTrue("no update button", SubscriptionPlansTest.click(root, app.getString(R.string.ok)));
    // The APK is looked for in the app's external Downloads folder; a null folder fails here,
    // before any wait.
    File dir = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    assertNotNull("no download folder", dir);
    File[] apks = ScreenText.await(() -> {
      // Only names ending in .apk count; listFiles gives null when the folder cannot be listed,
      // and that is treated as not yet downloaded.
      File[] files = dir.listFiles((d, name) -> name.endsWith(".apk"));
      return files != null && files.length > 0 ? files : null;
    }, 30_000);
    assertNotNull("the APK was not downloaded", apks);
    // Exactly one APK must be present, the one whose name the install URI must end with below.
    assertEquals(1, apks.length);
    Intent started = ScreenText.await(() -> {
      // Started activities other than the install action are skipped and dropped from the queue.
      Intent next = shadowOf(main).getNextStartedActivity();
      return next != null && Intent.ACTION_INSTALL_PACKAGE.equals(next.getAction()) ? next : null;
    }, 30_000);
    assertNotNull("the APK was not handed to the installer", started);
    System.out.println("Next activity: " + started.getAction() + " " + started.getData());
    // The authority is the package name plus .provider, that of the app's file provider, so the
    // installer gets a content URI rather than a file path.
    assertEquals(app.getPackageName() + ".provider", started.getData().getAuthority());

    // The file handed over is the release the backend serves.
    assertTrue(started.getData().getPath().endsWith(apks[0].getName()));
    // The release is fetched again straight from the backend and compared byte for byte with the
    // saved APK, so a partial or different file fails.
    try (InputStream in = new URL(backend.baseUrl() + "files/app/garlador-245.apk").openStream()) {
      assertArrayEquals(in.readAllBytes(), Files.readAllBytes(apks[0].toPath()));
    }
  }
}
