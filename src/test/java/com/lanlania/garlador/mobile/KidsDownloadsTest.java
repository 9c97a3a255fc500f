/*
 * Tests the kids shell's downloads page, each test with a fresh account that signs in by OTP,
 * makes a kids profile and chooses it in the profile picker; the kids shell is then built from the
 * intent the picker started. The first test stores a finished download directly, then removes it
 * through the row's long-press options and the confirm dialog, and checks that the page, the Room
 * row and the file are all gone. The second test starts an episode's download from the kids detail
 * page's quality dialog and waits for it to complete. In both, the page is opened through the kids
 * navigation view model instead of by touching the bottom bar.
 */
package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import androidx.compose.ui.semantics.SemanticsActions;
import app.download.DownloadDataSource;
import app.di.results.ProfileListItem;
import app.navigation2.KidNavItem;
import com.lanlania.garlador.media_list_mo.kid.KidsMediaListFragment;
import com.lanlania.garlador.mobile.appdownload.kids.DownloadListKidsFragment;
import com.lanlania.garlador.mobile.kids.KidsActivity;
import com.lanlania.garlador.mobile.multiprofile.MultiProfileActivity;
import com.lanlania.garlador.mobile.multiprofile.profileList.adult.ProfileListFragment;
import com.lanlania.garlador.mobile.multiprofile.profileList.adult.ProfileListViewModel;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.garlador.model.media.local.DownloadLocalDataModel;
import com.garlador.model.media.local.DownloadStatusType;
import com.lanlania.garlador.mobile.singlepagesapp.kid.MediaDetailKidFragment;
import com.lanlania.garlador.mobile.slider_mo.SliderHelper;
import com.lanlania.garlador.mobile.slider_mo.SliderPageItemUIModel;
import org.robolectric.shadows.ShadowStatFs;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The kids shell's downloads: a title downloaded as the kids detail page downloads (the row marked
 * as the kids profile's) shows on the page the kids bottom bar's
 * downloads item opens (nav_kids kidDownloadsFragment); the row's options → Remove → confirm drops
 * it from the page, the Room row and the file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class KidsDownloadsTest extends AppRun {
  /**
   * The second test signs in with a different number, so each test works with its own account and
   * profiles.
   */
  private static final String PHONE = "09120000061";

  @Test
  public void theKidsDownloadsPageShowsTheProfilesDownload() throws Exception {
    Application app = app();
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + PHONE + "\"}", null).getAsString();
    // The OTP the backend last issued for the phone, sent with the sign from the request call,
    // completes the login and yields the token.
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(PHONE) + "\"}", null).getAsJsonObject().get("token").getAsString();
    // Age range 3 gives a kids profile, and its id is found by its caption.
    ProfilePickerTest.call("api/v3.0/users/profiles", "{\"caption\":\"Little Fox\",\"profileAvatarId\":2,\"profileAgeRangeId\":3}", token);
    long kidId = ProfilePickerTest.profileId(token, "Little Fox");
    // The token and profile id stored here are what the picker and the kids shell read as the
    // current account and profile.
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    prefs.setProfileId(String.valueOf(kidId));

    MultiProfileActivity picker = Robolectric.buildActivity(MultiProfileActivity.class, launch(app)).setup().get();
    ProfileListViewModel profiles = awaitPage(picker, R.id.navHostFragmentAccount, ProfileListFragment.class).getViewModel();
    // The poll repeats until the created profile is listed, because the list loads asynchronously.
    ProfileListItem kid = ScreenText.await(() -> profiles.getProfiles().stream()
        .filter(it -> it.getId() == kidId).findFirst().orElse(null), 30_000);
    profiles.onProfileItemClick(kid);
    // The picker's started intent is only recorded, not launched; the shell is built from it
    // below.
    Intent next = ScreenText.await(() -> shadowOf(picker).getNextStartedActivity(), 30_000);
    assertEquals(KidsActivity.class.getName(), target(app, next));

    // A download made as the kids detail page makes it, so the row is the kids profile's.
    DownloadsTest.download(app, 101L, "720", true);

    // The download row already exists when the shell starts, so the page has it to list.
    KidsActivity kids = Robolectric.buildActivity(KidsActivity.class, next).setup().get();
    assertNotNull("the kids home did not open", awaitPage(kids, R.id.fragmentContainerView, KidsMediaListFragment.class));
    // The bottom bar's downloads item.
    kids.getNavViewModel().navigateToMenuItem(KidNavItem.Downloads.INSTANCE);
    // The wait lasts until the kids container holds the downloads fragment.
    DownloadListKidsFragment page = awaitPage(kids, R.id.fragmentContainerView, DownloadListKidsFragment.class);
    assertNotNull("the kids downloads page did not open", page);
    // The screen's texts are returned only once the title is shown; a null after 30 s fails the
    // next assertion.
    List<String> texts = ScreenText.awaitFrames(kids, () -> ScreenText.shows(kids, "The Quiet Harbor")
        ? ScreenText.texts(kids) : null, 30_000);
    ScreenText.report(kids);
    System.out.println("Screen: " + page.getClass().getName());
    assertNotNull("the kids download is not shown", texts);

    // The long-click semantics action on the title's node opens the row's options, and it is
    // retried each frame until the node exists and accepts it.
    assertNotNull(ScreenText.awaitFrames(kids, () -> DownloadListTest.act(kids.getWindow().getDecorView(), "The Quiet Harbor", SemanticsActions.INSTANCE.getOnLongClick()) ? true : null, 30_000));
    // The options dialog is found by its fragment tag.
    View options = ScreenText.awaitFrames(kids, () -> PlaylistTest.dialogView(kids, "DownloadListDialog"), 30_000);
    assertNotNull("the download's options did not open", options);
    // Remove in the options only opens the confirm dialog; the second Remove, in the confirm
    // dialog, deletes the download.
    assertTrue(DownloadListTest.act(options, "Remove", SemanticsActions.INSTANCE.getOnClick()));
    View confirm = ScreenText.awaitFrames(kids, () -> PlaylistTest.dialogView(kids, "RemoveMediaDialog"), 30_000);
    assertNotNull("the remove dialog did not open", confirm);
    System.out.println("Texts: " + ScreenText.texts(confirm));
    assertTrue(DownloadListTest.act(confirm, "Remove", SemanticsActions.INSTANCE.getOnClick()));
    // The wait lasts until the title has left the list.
    assertNotNull("the removed download is still listed", ScreenText.awaitFrames(kids,
        () -> !ScreenText.shows(kids, "The Quiet Harbor") ? true : null, 30_000));
    // Both the Room row for title 101 and the file named by the id and the 720 quality given to
    // the download must be gone.
    assertNull(DownloadsTest.stored(KoinJavaComponent.get(DownloadDataSource.class), 101L));
    assertTrue(!new File(app.getExternalFilesDir(null), "101/720.mp4").exists());
  }

  /**
   * An episode downloaded from the kids detail page (its episode row's download and the quality
   * dialog's 720p) is stored as the kids profile's and listed by the kids downloads page (the
   * dialog stored it as an adult's, so the kids page never showed it).
   */
  @Test
  public void anEpisodeDownloadedOnTheKidsDetailPageIsOnTheKidsDownloadsPage() throws Exception {
    Application app = app();
    String phone = "09120000062";
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + phone + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(phone) + "\"}", null).getAsJsonObject().get("token").getAsString();
    ProfilePickerTest.call("api/v3.0/users/profiles", "{\"caption\":\"Little Bear\",\"profileAvatarId\":2,\"profileAgeRangeId\":3}", token);
    long kidId = ProfilePickerTest.profileId(token, "Little Bear");
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    prefs.setProfileId(String.valueOf(kidId));
    MultiProfileActivity picker = Robolectric.buildActivity(MultiProfileActivity.class, launch(app)).setup().get();
    ProfileListViewModel profiles = awaitPage(picker, R.id.navHostFragmentAccount, ProfileListFragment.class).getViewModel();
    ProfileListItem kid = ScreenText.await(() -> profiles.getProfiles().stream()
        .filter(it -> it.getId() == kidId).findFirst().orElse(null), 30_000);
    profiles.onProfileItemClick(kid);
    Intent next = ScreenText.await(() -> shadowOf(picker).getNextStartedActivity(), 30_000);
    KidsActivity kids = Robolectric.buildActivity(KidsActivity.class, next).setup().get();
    KidsMediaListFragment home = awaitPage(kids, R.id.fragmentContainerView, KidsMediaListFragment.class);
    assertNotNull("the kids home did not open", home);
    DownloadsTest.online(app);
    // Registering 750,000 free and available blocks of 1,000,000 for the files directory makes any
    // StatFs query there see it three quarters free.
    ShadowStatFs.registerStats(app.getFilesDir(), 1_000_000, 750_000, 750_000);

    // Series 203's card on the kids slider opens its kids detail page with its episode rows.
    SliderHelper slider = home.getKidViewModel().getSliderHelper();
    // The card is used only once its preview data has arrived too, so selecting it has something
    // to open.
    SliderPageItemUIModel card = ScreenText.awaitFrames(kids, () -> slider.getImmutableSlides().stream()
        .filter(it -> it.getId() == 203L && slider.getPreviewData(203L) != null).findFirst().orElse(null), 30_000);
    assertNotNull("the kids slider shows no card of series 203", card);
    // The slider's delegate is called just as a tap on the card would call it.
    home.getSliderActionsDelegate().onItemSelected(card);
    MediaDetailKidFragment detail = awaitPage(kids, R.id.fragmentContainerView, MediaDetailKidFragment.class);
    assertNotNull("the kids detail page did not open", detail);
    assertNotNull("the kids detail page shows no episodes", ScreenText.awaitFrames(kids,
        () -> ScreenText.shows(kids, "First Flight") ? true : null, 30_000));
    BrowseTest.report(kids, detail);

    // The first episode row's download (the kids page never sets its detail state's hasAccess, so
    // the row hides its buttons: the test runs what the button runs), then 720p in the quality dialog.
    detail.getDownloadOptionsViewModel().getDownloadOption(408L, true);
    // Once the download option for episode 408 is requested, the quality dialog is looked up by
    // its tag.
    View dialog = ScreenText.awaitFrames(kids, () -> PlaylistTest.dialogView(kids, "DownloadQualitySelection"), 30_000);
    assertNotNull("the quality dialog did not open", dialog);
    // The row is the one whose text starts with the escaped prefix; the poll waits until the
    // dialog's texts are laid out.
    String row = ScreenText.await(() -> ScreenText.texts(dialog).stream().filter(t -> t.startsWith("\u06f7\u06f2\u06f0p")).findFirst().orElse(null), 30_000);
    System.out.println("Qualities: " + ScreenText.texts(dialog));
    // If no row was found, the click is never tried and the assertion fails.
    assertTrue("no 720p row", row != null && SubscriptionPlansTest.click(dialog, row));
    DownloadDataSource store = KoinJavaComponent.get(DownloadDataSource.class);
    // The store is polled for episode 408 until its status is Completed, with 60 s allowed for the
    // transfer.
    DownloadLocalDataModel done = ScreenText.awaitFrames(kids, () -> {
      DownloadLocalDataModel stored = DownloadsTest.stored(store, 408L);
      return stored != null && stored.getStatus() == DownloadStatusType.Completed ? stored : null;
    }, 60_000);
    assertNotNull("the episode's download did not complete", done);
    System.out.println("Stored: " + done.getCaption() + " iskid=" + done.getIskid());
    // The value 1 in iskid marks the row as the kids profile's, and it is compared as a boxed
    // Integer.
    assertEquals("the download is not stored as the kids profile's", Integer.valueOf(1), done.getIskid());

    // The kids bottom bar's downloads page lists it.
    kids.getNavViewModel().navigateToMenuItem(KidNavItem.Downloads.INSTANCE);
    DownloadListKidsFragment page = awaitPage(kids, R.id.fragmentContainerView, DownloadListKidsFragment.class);
    assertNotNull("the kids downloads page did not open", page);
    // The episode's title on the kids downloads page shows the page selected the kids profile's
    // row.
    Object listed = ScreenText.awaitFrames(kids, () -> ScreenText.shows(kids, "First Flight") ? true : null, 30_000);
    ScreenText.report(kids);
    System.out.println("Screen: " + page.getClass().getName());
    assertNotNull("the kids downloads page does not list the episode", listed);
  }
}
