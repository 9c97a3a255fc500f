/*
 * Two tests open pages of the kids shell from its home and check what they show. Both reach the
 * shell through kidsShell, which signs in by OTP against the test backend, creates a kids profile,
 * stores the token and profile id in the app preferences, and follows the profile picker's
 * recorded Intent into a built KidsActivity. One test hands a see-all click straight to the home
 * fragment and waits for the kids grid. The other taps the top bar's menu title and a post group
 * entry in the dialog it opens, then waits for the collection page. Each wait gets a lambda that
 * yields null until its condition holds, plus a time limit.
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
import androidx.fragment.app.Fragment;
import app.mediarow.SelectedMediaItem;
import com.lanlania.garlador.common.constant.MediaClickType;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.media_grid_mo.kid.KidsMediaGridFragment;
import com.lanlania.garlador.media_grid_mo.kid.KidsMediaGridViewModel;
import com.lanlania.garlador.media_list_mo.kid.KidsMediaListFragment;
import com.lanlania.garlador.mobile.collection_mo.CollectionFragment;
import com.lanlania.garlador.mobile.kids.KidsActivity;
import com.lanlania.garlador.mobile.multiprofile.MultiProfileActivity;
import com.lanlania.garlador.mobile.multiprofile.profileList.adult.ProfileListFragment;
import com.lanlania.garlador.mobile.multiprofile.profileList.adult.ProfileListViewModel;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The kids media grid: on the kids home, the "see all" of the kids menu's "For little ones" row opens,
 * through the kids navigator's grid deep link (nav_kids kidsMediaGridFragment), the kids grid with the
 * backend's kids titles; the kids top menu's post group entry opens, through the kids navigator's
 * collection deep link (nav_kids collectionFragment), the collection page with the post group's titles.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class KidsGridTest extends AppRun {
  /**
   * Sign-in number for the first test; the second passes a number of its own to kidsShell.
   */
  private static final String PHONE = "09120000011";

  @Test
  public void seeAllOfAKidsRowOpensTheKidsGrid() throws Exception {
    KidsActivity kids = kidsShell(PHONE);
    KidsMediaListFragment home = awaitPage(kids, R.id.fragmentContainerView, KidsMediaListFragment.class);
    assertNotNull("the kids home did not open", home);
    // The row title on screen shows that the kids rows have loaded before the see-all is fired.
    assertNotNull("the kids rows are not shown",
        ScreenText.awaitFrames(kids, () -> ScreenText.shows(kids, "For little ones") ? true : null, 30_000));

    // The row's "see all" (page item 2002 of the kids menu), as the row reports it to the kids list.
    home.onMediaClick(new SelectedMediaItem(2002L, 2002L, null, null, null, MediaClickType.MorePage, null));
    // Waits until the fragment in the kids container is the grid; page is asked twice, once to
    // test it and once to return it.
    Fragment grid = ScreenText.awaitFrames(kids, () -> page(kids, R.id.fragmentContainerView) instanceof KidsMediaGridFragment
        ? page(kids, R.id.fragmentContainerView) : null, 30_000);
    assertNotNull("the kids grid did not open", grid);
    KidsMediaGridViewModel model = ((KidsMediaGridFragment) grid).getViewModel();
    // The grid's pagination must hold items before its screen text is checked.
    assertNotNull("the grid got no titles", ScreenText.awaitFrames(kids, () -> model.getPagination().getItems().isEmpty() ? null : true, 30_000));
    Object shown = ScreenText.awaitFrames(kids, () -> ScreenText.shows(kids, "Little Comets") ? true : null, 30_000);
    ScreenText.report(kids);
    System.out.println("Screen: " + grid.getClass().getName());
    assertNotNull("the grid shows no kids title", shown);
    List<String> texts = ScreenText.texts(kids);
    // The grid keeps the row title and must not list The Quiet Harbor, one of the post group's
    // titles the collection test expects, so the grid holds only the kids row's titles.
    assertTrue(texts.toString(), texts.contains("For little ones") && !texts.contains("The Quiet Harbor"));
  }

  @Test
  public void aPostGroupOfTheKidsTopMenuOpensItsCollection() throws Exception {
    KidsActivity kids = kidsShell("09120000019");
    KidsMediaListFragment home = awaitPage(kids, R.id.fragmentContainerView, KidsMediaListFragment.class);
    assertNotNull("the kids home did not open", home);
    assertNotNull("the kids rows are not shown",
        ScreenText.awaitFrames(kids, () -> ScreenText.shows(kids, "For little ones") ? true : null, 30_000));
    // The top bar's menu title opens the kids top menu; its "Sea stories" entry is post group 7.
    String title = ScreenText.await(() -> home.getKidViewModel().getTopBarStateFlow().getValue().getMenuType(), 30_000);
    assertNotNull("the top menu title was not tapped", ScreenText.awaitFrames(kids, () -> ScreenText.click(kids, title) ? true : null, 30_000));
    assertNotNull("the kids top menu has no post group entry", ScreenText.awaitFrames(kids, () -> {
      // The dialog is found by its tag and is null until shown, so the lambda returns null until
      // both the dialog and its Sea stories entry are there.
      View menu = PlaylistTest.dialogView(kids, "kid_top_menu_dialog");
      return menu != null && ScreenText.click(menu, "Sea stories") ? true : null;
    }, 30_000));
    Fragment collection = ScreenText.awaitFrames(kids, () -> page(kids, R.id.fragmentContainerView) instanceof CollectionFragment
        ? page(kids, R.id.fragmentContainerView) : null, 30_000);
    assertNotNull("the collection did not open", collection);
    // Both of the post group's titles must be on screen.
    Object shown = ScreenText.awaitFrames(kids, () -> ScreenText.shows(kids, "The Quiet Harbor", "Salt and Saffron") ? true : null, 30_000);
    ScreenText.report(kids);
    System.out.println("Screen: " + collection.getClass().getName());
    assertNotNull("the collection shows not the post group's titles", shown);
  }

  /** Signs in with a kids profile "Little Bee" as the last session and chooses it on the profile picker. */
  private KidsActivity kidsShell(String phone) throws Exception {
    Application app = app();
    // Before sign-in, the launch Intent must lead to the web view activity.
    assertEquals("com.lanlania.garlador.webview_mo.WebViewActivity", target(app, launch(app)));
    // The OTP request returns a sign; the login call pairs it with the code the test backend last
    // sent to this number and returns the token.
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + phone + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(phone) + "\"}", null).getAsJsonObject().get("token").getAsString();
    // Creates the kids profile, then its id is looked up by the same caption.
    ProfilePickerTest.call("api/v3.0/users/profiles", "{\"caption\":\"Little Bee\",\"profileAvatarId\":2,\"profileAgeRangeId\":3}", token);
    // Token and kids profile id are stored before the picker is built, so its own calls run as
    // this account and profile.
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    long kidId = ProfilePickerTest.profileId(token, "Little Bee");
    prefs.setProfileId(String.valueOf(kidId));

    // The profile picker's kids profile opens the kids shell.
    MultiProfileActivity picker = Robolectric.buildActivity(MultiProfileActivity.class, launch(app)).setup().get();
    ProfileListFragment list = awaitPage(picker, R.id.navHostFragmentAccount, ProfileListFragment.class);
    assertNotNull("the profile list did not open", list);
    ProfileListViewModel profiles = list.getViewModel();
    ProfileListItem kid = ScreenText.await(() -> profiles.getProfiles().stream()
        .filter(it -> it.getId() == kidId).findFirst().orElse(null), 30_000);
    assertNotNull("the kids profile is not listed", kid);
    profiles.onProfileItemClick(kid);
    // Robolectric only records the picker's started Intent; the kids shell is built from it.
    Intent next = ScreenText.await(() -> shadowOf(picker).getNextStartedActivity(), 30_000);
    assertEquals(KidsActivity.class.getName(), target(app, next));
    // Returns right after setup; callers wait for the kids home themselves.
    return Robolectric.buildActivity(KidsActivity.class, next).setup().get();
  }
}
