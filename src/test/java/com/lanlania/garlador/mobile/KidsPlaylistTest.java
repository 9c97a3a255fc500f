/*
 * Runs one kids detail page through its add-to-playlist dialog and checks each pick on the
 * backend. It signs in by OTP, creates a kids profile and a playlist named Road trip on the test
 * backend, stores the token and profile id in the preferences, and follows the profile picker's
 * recorded Intent into a built KidsActivity. From the kids home it selects the slider card of
 * series 203 to reach MediaDetailKidFragment, opens the dialog, and taps first the playlist and
 * then My list. After each tap it reads the backend until the series appears there.
 */
package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import app.di.results.ProfileListItem;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.media_list_mo.kid.KidsMediaListFragment;
import com.lanlania.garlador.mobile.kids.KidsActivity;
import com.lanlania.garlador.mobile.multiprofile.MultiProfileActivity;
import com.lanlania.garlador.mobile.multiprofile.profileList.adult.ProfileListFragment;
import com.lanlania.garlador.mobile.multiprofile.profileList.adult.ProfileListViewModel;
import com.lanlania.garlador.mobile.singlepagesapp.kid.MediaDetailKidFragment;
import com.lanlania.garlador.mobile.slider_mo.SliderHelper;
import com.lanlania.garlador.mobile.slider_mo.SliderPageItemUIModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The kids detail page's add-to-playlist: on the kids detail page of a series (kids profile, kids
 * slider card), "Add to playlist" opens its dialog, which lists an existing playlist once; tapping
 * it puts the series in it and tapping "My list" puts it among the favourites, both as the backend
 * keeps them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class KidsPlaylistTest extends AppRun {
  /**
   * Sign-in number for this test's account.
   */
  private static final String PHONE = "09120000044";

  @Test
  public void theKidsDialogPutsTheSeriesInAPlaylistAndMyList() throws Exception {
    Application app = app();
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + PHONE + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(PHONE) + "\"}", null).getAsJsonObject().get("token").getAsString();
    ProfilePickerTest.call("api/v3.0/users/profiles", "{\"caption\":\"Little Owl\",\"profileAvatarId\":2,\"profileAgeRangeId\":3}", token);
    long kidId = ProfilePickerTest.profileId(token, "Little Owl");
    // The playlist is made through the backend before the app starts; its returned id is used
    // later to read the playlist's items.
    long playlistId = ProfilePickerTest.call("api/v1.0/users/play-lists", "{\"UserPlayListName\":\"Road trip\"}", token).getAsLong();
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    prefs.setProfileId(String.valueOf(kidId));

    // Kids profile, kids home, the card of series 203 ("Little Comets"), its kids detail page.
    MultiProfileActivity picker = Robolectric.buildActivity(MultiProfileActivity.class, launch(app)).setup().get();
    ProfileListViewModel profiles = awaitPage(picker, R.id.navHostFragmentAccount, ProfileListFragment.class).getViewModel();
    ProfileListItem kid = ScreenText.await(() -> profiles.getProfiles().stream()
        .filter(it -> it.getId() == kidId).findFirst().orElse(null), 30_000);
    profiles.onProfileItemClick(kid);
    // The picker's click is only recorded; the kids shell is built from its Intent.
    Intent next = ScreenText.await(() -> shadowOf(picker).getNextStartedActivity(), 30_000);
    assertEquals(KidsActivity.class.getName(), target(app, next));
    KidsActivity kids = Robolectric.buildActivity(KidsActivity.class, next).setup().get();
    KidsMediaListFragment home = awaitPage(kids, R.id.fragmentContainerView, KidsMediaListFragment.class);
    SliderHelper slider = home.getKidViewModel().getSliderHelper();
    // Waits for the slide of 203 and for the slider's preview data of it, so the card is selected
    // only once both are present.
    SliderPageItemUIModel card = ScreenText.awaitFrames(kids, () -> slider.getImmutableSlides().stream()
        .filter(it -> it.getId() == 203L && slider.getPreviewData(203L) != null).findFirst().orElse(null), 30_000);
    assertNotNull("the kids slider shows no card of series 203", card);
    // Selected through the home's slider delegate, as a tap on the card would report it.
    home.getSliderActionsDelegate().onItemSelected(card);
    MediaDetailKidFragment detail = awaitPage(kids, R.id.fragmentContainerView, MediaDetailKidFragment.class);
    assertNotNull("the kids detail page did not open", detail);

    // "Add to playlist", then the existing playlist in its dialog: the backend keeps the series in it.
    assertNotNull("no add-to-playlist button", ScreenText.awaitFrames(kids, () -> ScreenText.click(kids, "Add to playlist") ? true : null, 30_000));
    // The dialog is found by its AddToPlaylist tag, with a 10_000 limit.
    View add = ScreenText.awaitFrames(kids, () -> PlaylistTest.dialogView(kids, "AddToPlaylist"), 10_000);
    assertNotNull("the add-to-playlist dialog did not open", add);
    // Waits until the dialog's texts include the playlist before they are counted.
    assertNotNull("the dialog lists no Road trip", ScreenText.awaitFrames(kids, () -> ScreenText.texts(add).contains("Road trip") ? true : null, 30_000));
    System.out.println("Texts: " + ScreenText.texts(add));
    // Road trip must appear exactly once among the dialog's texts: a count of 1, not merely
    // present.
    assertEquals("the dialog lists Road trip more than once", 1, ScreenText.texts(add).stream().filter("Road trip"::equals).count());
    assertTrue(SubscriptionPlansTest.click(add, "Road trip"));
    // Reads the playlist's items on the backend; a failed read yields null just like a missing
    // title, so the wait goes on instead of ending the test.
    String items = ScreenText.awaitFrames(kids, () -> {
      try {
        String held = ProfilePickerTest.get("api/v1.0/users/play-list/" + playlistId + "/items", token).toString();
        return held.contains("Little Comets") ? held : null;
      } catch (Exception e) {
        return null;
      }
    }, 30_000);
    System.out.println("Backend playlist: " + items);
    assertNotNull("the playlist pick did not reach the backend", items);

    // "My list" in the same dialog: the backend keeps the series among the favourites.
    assertTrue("no my list row", SubscriptionPlansTest.click(add, "My list"));
    // Same waiting as for the playlist, against the favourites list.
    String favorites = ScreenText.awaitFrames(kids, () -> {
      try {
        String all = ProfilePickerTest.get("api/v1.0/users/favorite-medias", token).toString();
        return all.contains("Little Comets") ? all : null;
      } catch (Exception e) {
        return null;
      }
    }, 30_000);
    System.out.println("Backend favorites: " + favorites);
    assertNotNull("my list did not reach the backend", favorites);
    ScreenText.report(kids);
    System.out.println("Screen: " + detail.getClass().getName());
  }
}
