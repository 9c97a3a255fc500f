/*
 * Drives the kids search end to end: an account gets a kids profile, the profile picker starts
 * KidsActivity, and the bottom bar's search destination brings up KidsSearchFragment. Queries and
 * navigation are set straight on the page's view model. Each check then looks at both the model's
 * paged items and the text drawn on screen. Every wait goes through ScreenText.awaitFrames, and a
 * null result is treated as the wait running out, which the following assert turns into a failure.
 * After the detail page and after the filter page, the same search fragment instance must be back
 * on the container.
 */
package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import app.di.results.ProfileListItem;
import app.navigation2.KidNavItem;
import app.ui.model.ScreenDestination;
import app.ui.model.SearchMediaModel;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.media_list_mo.kid.KidsMediaListFragment;
import com.lanlania.garlador.mobile.kids.KidsActivity;
import com.lanlania.garlador.mobile.multiprofile.MultiProfileActivity;
import com.lanlania.garlador.mobile.multiprofile.profileList.adult.ProfileListFragment;
import com.lanlania.garlador.mobile.multiprofile.profileList.adult.ProfileListViewModel;
import com.lanlania.garlador.mobile.singlepagesapp.kid.MediaDetailKidFragment;
import com.lanlania.garlador.search_mo.kid.KidsSearchFragment;
import com.lanlania.garlador.search_mo.kid.KidsSearchViewModel;
import com.lanlania.garlador.search_mo.kid.filter.FilterFragmentKids;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The kids shell's search page: the kids bottom bar's search item opens KidsSearchFragment, whose
 * queries are kept to the kids category, and it shows the matching kids titles; its filter page
 * narrows them to a content type.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class KidsSearchTest extends AppRun {
  /**
   * Login user name for this test's account; backend.lastOtp reads back the one-time code sent to
   * it.
   */
  private static final String PHONE = "09120000013";

  @Test
  public void theKidsSearchPageFindsKidsTitlesAndFiltersThem() throws Exception {
    // The search item is used only once the account is signed in on the kids profile and the kids
    // home is showing.
    KidsActivity kids = openKidsHome();
    KidsSearchFragment page = openSearch(kids);
    KidsSearchViewModel search = page.getViewModel();
    // The query is set on the view model directly rather than typed into the field.
    search.setNewQuery("little");
    // Frames move the clock past the search's typing delay and lay the new page out.
    List<String> hits = ScreenText.awaitFrames(kids, () -> {
      // Both the model's list and the screen must have the series, since the paging state can hold
      // items before the list has drawn them.
      List<String> names = names(search);
      return names.contains("Little Comets") && ScreenText.shows(kids, "Little Comets") ? names : null;
    }, 30_000);
    // On a timeout the screen and the current items are printed before the assert fails, so the
    // log shows what was there instead.
    if (hits == null) {
      ScreenText.report(kids);
      System.out.println("Results: " + names(search));
    }
    assertNotNull("no kids results on screen", hits);
    ScreenText.report(kids);
    System.out.println("Screen: " + page.getClass().getName());
    System.out.println("Results: " + hits);
    // The wait asked only for the series; the movie must be among the same hits.
    assertTrue(hits.contains("Little Comets: The Movie"));

    // A hit's detail page, and the back key: the search page shows its hits again (it cleared them
    // on every stop, leaving the query in the field with no hits under it).
    assertTrue(ScreenText.click(kids, "Little Comets: The Movie"));
    // The wait asks for a MediaDetailKidFragment on the container; a null result fails the test
    // here.
    assertNotNull("the hit did not open its detail", awaitPage(kids, R.id.fragmentContainerView, MediaDetailKidFragment.class));
    // A key down then a key up, the pair a hardware back press sends.
    kids.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    kids.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    // The check is by identity, not type: it passes only when the container holds the same search
    // fragment instance again with both titles drawn.
    Object again = ScreenText.awaitFrames(kids, () -> page(kids, R.id.fragmentContainerView) == page
        && ScreenText.shows(kids, "Little Comets: The Movie", "Little Comets") ? "" : null, 30_000);
    ScreenText.report(kids);
    System.out.println("Screen: " + page(kids, R.id.fragmentContainerView).getClass().getName());
    assertNotNull("back from a hit's detail, the search page lost its hits", again);

    // The kids filter: the series type picked and applied keeps the kids series.
    // The search page's filter button sends this destination; the page opens the kids filter.
    search.navigateTo(ScreenDestination.FilterScreen.INSTANCE);
    FilterFragmentKids filter = awaitPage(kids, R.id.fragmentContainerView, FilterFragmentKids.class);
    assertNotNull("the kids filter did not open", filter);
    assertNotNull("no content types", ScreenText.awaitFrames(kids, () -> ScreenText.shows(kids, "Header filter series title") ? "" : null, 30_000));
    // Picks the series type by its header text; the tap alone does not apply it.
    assertTrue(ScreenText.click(kids, "Header filter series title"));
    ScreenText.report(kids);
    System.out.println("Screen: " + filter.getClass().getName());
    // The click is retried each frame until ScreenText.click reports success, within 30 seconds.
    assertNotNull("apply stayed off", ScreenText.awaitFrames(kids, () -> ScreenText.click(kids, "Apply filters") ? "" : null, 30_000));

    // The query typed again runs with the type.
    assertNotNull("the filter page did not close", ScreenText.awaitFrames(kids, () -> page(kids, R.id.fragmentContainerView) == page ? "" : null, 30_000));
    // The query is set again once the filter page has closed, and the result below is read after
    // it.
    search.setNewQuery("little");
    List<String> series = ScreenText.awaitFrames(kids, () -> {
      List<String> names = names(search);
      // equals, not contains: with the series type applied the list must be exactly the one
      // series, so the movie dropping out is what this checks.
      return page(kids, R.id.fragmentContainerView) == page && names.equals(List.of("Little Comets")) && ScreenText.shows(kids, "Little Comets") ? names : null;
    }, 30_000);
    ScreenText.report(kids);
    System.out.println("Screen: " + page.getClass().getName());
    System.out.println("Results: " + names(search));
    assertNotNull("the series type did not narrow the kids results", series);
  }

  /**
   * Sign in by one-time code, add the kids profile, save token and profile id, choose that profile
   * on the picker, and build the KidsActivity the picker starts.
   */
  private KidsActivity openKidsHome() throws Exception {
    Application app = app();
    // With no token saved yet, the launch intent resolves to the web view screen.
    assertEquals("com.lanlania.garlador.webview_mo.WebViewActivity", target(app, launch(app)));
    // The request returns a sign that the login call must send back together with the code.
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + PHONE + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(PHONE) + "\"}", null).getAsJsonObject().get("token").getAsString();
    // Adds the kids profile; its id is then looked up by its caption.
    ProfilePickerTest.call("api/v3.0/users/profiles", "{\"caption\":\"Little Bee\",\"profileAvatarId\":2,\"profileAgeRangeId\":3}", token);
    long kidId = ProfilePickerTest.profileId(token, "Little Bee");
    // With token and profile id saved, the next launch goes to the profile picker.
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    prefs.setProfileId(String.valueOf(kidId));

    MultiProfileActivity picker = Robolectric.buildActivity(MultiProfileActivity.class, launch(app)).setup().get();
    ProfileListFragment list = awaitPage(picker, R.id.navHostFragmentAccount, ProfileListFragment.class);
    assertNotNull("the profile list did not open", list);
    ProfileListViewModel profiles = list.getViewModel();
    // Polled until the picker's loaded list holds the new profile.
    ProfileListItem kid = ScreenText.await(() -> profiles.getProfiles().stream()
        .filter(it -> it.getId() == kidId).findFirst().orElse(null), 30_000);
    assertNotNull("the kids profile is not listed", kid);
    // The tile's click handler is called directly; the result is an activity start that
    // Robolectric records.
    profiles.onProfileItemClick(kid);
    // getNextStartedActivity takes the intent off Robolectric's record of started activities,
    // polled until the start has happened.
    Intent next = ScreenText.await(() -> shadowOf(picker).getNextStartedActivity(), 30_000);
    assertEquals(KidsActivity.class.getName(), target(app, next));
    // Robolectric does not open the started intent itself, so the activity is built from it here.
    KidsActivity kids = Robolectric.buildActivity(KidsActivity.class, next).setup().get();
    assertNotNull("the kids home did not open", awaitPage(kids, R.id.fragmentContainerView, KidsMediaListFragment.class));
    return kids;
  }

  /**
   * Switches the kids nav host to the search destination, as the bottom bar item does, and waits
   * for the fragment.
   */
  private KidsSearchFragment openSearch(KidsActivity kids) throws Exception {
    // The bottom bar's search item.
    kids.getNavViewModel().navigateToMenuItem(KidNavItem.Search.INSTANCE);
    KidsSearchFragment page = awaitPage(kids, R.id.fragmentContainerView, KidsSearchFragment.class);
    assertNotNull("the kids search page did not open", page);
    return page;
  }

  /**
   * Names of the items the paging state holds at this moment, in list order.
   */
  private static List<String> names(KidsSearchViewModel vm) {
    return vm.getPagingState().getItems().stream().map(SearchMediaModel::getName).collect(Collectors.toList());
  }
}
