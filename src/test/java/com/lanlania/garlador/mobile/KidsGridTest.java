package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import app.di.results.ProfileListItem;
import androidx.fragment.app.Fragment;
import app.mediarow.SelectedMediaItem;
import com.lanlania.garlador.common.constant.MediaClickType;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.media_grid_mo.kid.KidsMediaGridFragment;
import com.lanlania.garlador.media_grid_mo.kid.KidsMediaGridViewModel;
import com.lanlania.garlador.media_list_mo.kid.KidsMediaListFragment;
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
 * backend's kids titles.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class KidsGridTest extends AppRun {
  private static final String PHONE = "09120000011";

  @Test
  public void seeAllOfAKidsRowOpensTheKidsGrid() throws Exception {
    Application app = app();
    assertEquals("com.lanlania.garlador.webview_mo.WebViewActivity", target(app, launch(app)));
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + PHONE + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(PHONE) + "\"}", null).getAsJsonObject().get("token").getAsString();
    ProfilePickerTest.call("api/v3.0/users/profiles", "{\"caption\":\"Little Bee\",\"profileAvatarId\":2,\"profileAgeRangeId\":3}", token);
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
    Intent next = ScreenText.await(() -> shadowOf(picker).getNextStartedActivity(), 30_000);
    assertEquals(KidsActivity.class.getName(), target(app, next));
    KidsActivity kids = Robolectric.buildActivity(KidsActivity.class, next).setup().get();
    KidsMediaListFragment home = awaitPage(kids, R.id.fragmentContainerView, KidsMediaListFragment.class);
    assertNotNull("the kids home did not open", home);
    assertNotNull("the kids rows are not shown",
        ScreenText.awaitFrames(kids, () -> ScreenText.shows(kids, "For little ones") ? true : null, 30_000));

    // The row's "see all" (page item 2002 of the kids menu), as the row reports it to the kids list.
    home.onMediaClick(new SelectedMediaItem(2002L, 2002L, null, null, null, MediaClickType.MorePage, null));
    Fragment grid = ScreenText.awaitFrames(kids, () -> page(kids, R.id.fragmentContainerView) instanceof KidsMediaGridFragment
        ? page(kids, R.id.fragmentContainerView) : null, 30_000);
    assertNotNull("the kids grid did not open", grid);
    KidsMediaGridViewModel model = ((KidsMediaGridFragment) grid).getViewModel();
    assertNotNull("the grid got no titles", ScreenText.awaitFrames(kids, () -> model.getPagination().getItems().isEmpty() ? null : true, 30_000));
    Object shown = ScreenText.awaitFrames(kids, () -> ScreenText.shows(kids, "Little Comets") ? true : null, 30_000);
    ScreenText.report(kids);
    System.out.println("Screen: " + grid.getClass().getName());
    assertNotNull("the grid shows no kids title", shown);
    List<String> texts = ScreenText.texts(kids);
    assertTrue(texts.toString(), texts.contains("For little ones") && !texts.contains("The Quiet Harbor"));
  }
}
