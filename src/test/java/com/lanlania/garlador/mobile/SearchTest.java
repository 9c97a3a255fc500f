/*
 * Two tests drive the search page through its view model and check what the window shows. The
 * first moves through empty query, query, year filter and no-hit query, then cuts off the search
 * endpoints, printing the screen after each step. Each step waits with awaitFrames through the
 * local await, which fixes a 30-second limit. The second signs a user in with direct backend calls
 * from ProfilePickerTest and creates a profile. It puts the token and profile id in the
 * preferences before the activity starts, then checks the age card on both the empty and the query
 * screen, and where its button leads. names reads the view model's paged items.
 */
package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.fragment.app.Fragment;
import app.navigation2.NavItem;
import app.ui.model.SearchMediaModel;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.search_mo.adult.AdultSearchViewModel;
import com.lanlania.garlador.search_mo.adult.SearchFragment;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;
import model.FilterSelection;
import model.YearRange;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

/**
 * The bottom bar's search item opens the search page: an empty query shows the recent searches and
 * the popular titles, a query shows the backend's hits, a filter narrows them and a query without
 * hits shows the empty state.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppRun {
  @Test
  public void searchPageShowsHitsFiltersThemAndShowsTheEmptyState() throws Exception {
    MainActivity activity = main(toMain(app()));
    assertNotNull(await(activity, () -> page(activity) instanceof HomeFragment ? true : null));

    activity.getNavigationHolder().navigateToMenuItem(NavItem.Search.INSTANCE);
    SearchFragment page = await(activity, () -> page(activity) instanceof SearchFragment ? (SearchFragment) page(activity) : null);
    assertNotNull("the search page did not open", page);
    AdultSearchViewModel vm = page.getViewModel();

    // An empty query: recent searches and the popular titles.
    String popular = await(activity, () -> {
      List<app.ui.model.TrendMediaUIModel> trends = vm.getSearchPagination().getItems();
      return ScreenText.texts(activity).contains("Search label popular") && !trends.isEmpty() && !trends.get(0).getName().isEmpty() && ScreenText.texts(activity).contains(trends.get(0).getName()) ? "" : null;
    });
    report(activity, page, "empty query");
    assertNotNull("no popular titles", popular);

    vm.setNewQuery("the");
    // awaitResults also requires the popular label to be gone, so hits holds the query's result
    // names, not titles from the empty screen.
    List<String> hits = awaitResults(vm, activity, "The Quiet Harbor");
    report(activity, page, "query 'the'");
    System.out.println("Results: " + hits);

    // Only the titles of 2021.
    vm.applyFilters(new FilterSelection(Collections.emptyList(), new YearRange(2021, 2021, true), false, false));
    List<String> filtered = await(activity, () -> {
      List<String> names = names(vm);
      // Narrowed means fewer names than the unfiltered hits but not none. Five hits down to two
      // passes; down to zero, or still five, keeps waiting.
      return !names.isEmpty() && names.size() < hits.size() ? names : null;
    });
    assertNotNull("the filter did not narrow the results", filtered);
    assertTrue(filtered.contains("The Quiet Harbor"));
    // The screen must show every filtered name and no longer show a title the filter is expected
    // to remove. This checks the rendering as well as the view model.
    assertNotNull(await(activity, () -> ScreenText.texts(activity).containsAll(filtered) && !ScreenText.texts(activity).contains("Little Comets: The Movie") ? "" : null));
    report(activity, page, "query 'the', production year 2021");
    System.out.println("Results: " + filtered);

    // A query without hits: the empty state.
    vm.applyFilters(new FilterSelection());
    vm.setNewQuery("zzqq");
    assertNotNull("no empty state", await(activity, () -> ScreenText.texts(activity).contains("Search empty state") ? "" : null));
    report(activity, page, "query 'zzqq'");

    // A query typed into the field that the backend fails: the search's error toast.
    backend.limitRequests("GET api/v5.0/search/advance", 0);
    backend.limitRequests("GET api/v4.0/search/advance", 0);
    // The first node with a set-text action is taken as the search field. Typing through it starts
    // the search the way the UI does, not through setNewQuery.
    SignInTest.setText(SignInTest.nodes(activity, SemanticsActions.INSTANCE.getSetText()).get(0), "harbor");
    // The toast text is matched by its prefix only.
    Object toast = await(activity, () -> ScreenText.texts(activity).stream().anyMatch(t -> t.startsWith("Text 7f150529")) ? "" : null);
    report(activity, page, "query 'harbor', the backend failing");
    // The class's other test searches on the same backend.
    backend.limitRequests("GET api/v5.0/search/advance", Integer.MAX_VALUE);
    backend.limitRequests("GET api/v4.0/search/advance", Integer.MAX_VALUE);
    // Asserted only after the limits are restored, so a failing assertion does not leave the
    // search endpoints blocked for the other test.
    assertNotNull("a failed search showed no message", toast);
  }

  @Test
  public void aYoungerProfileSeesTheAgeCardWhoseButtonOpensTheProfileChoice() throws Exception {
    // A signed-in user on a +13 profile, below "Northern Line"'s 15.
    String phone = "09120000053";
    // The OTP request gives a sign. The sign and the OTP the backend last issued for this phone
    // then give the token.
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + phone + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(phone) + "\"}", null).getAsJsonObject().get("token").getAsString();
    // The profile is created with the token before the app starts, so profileId can find it by its
    // caption.
    ProfilePickerTest.call("api/v3.0/users/profiles", "{\"caption\":\"Teen\",\"profileAgeRangeId\":4}", token);
    Application app = app();
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    // Token and profile id are stored before main() builds the activity, so the app starts already
    // signed in on that profile.
    prefs.setUserToken(token);
    prefs.setProfileId(String.valueOf(ProfilePickerTest.profileId(token, "Teen")));
    MainActivity activity = main(toMain(app));
    assertNotNull(await(activity, () -> page(activity) instanceof HomeFragment ? true : null));
    activity.getNavigationHolder().navigateToMenuItem(NavItem.Search.INSTANCE);
    SearchFragment page = await(activity, () -> page(activity) instanceof SearchFragment ? (SearchFragment) page(activity) : null);
    assertNotNull("the search page did not open", page);

    // The card over the recent and popular titles, and over a query's hits.
    String card = "Search age restriction required years old 13";
    // The card must show together with the popular label, which places it on the empty-query
    // screen.
    Object shown = await(activity, () -> ScreenText.shows(activity, card, "Search label popular") ? true : null);
    report(activity, page, "empty query, +13 profile");
    assertNotNull("no age-restriction card over the popular titles", shown);
    page.getViewModel().setNewQuery("harbor");
    // With the popular label gone, the card is seen on the results screen and not on a leftover
    // empty-query screen.
    shown = await(activity, () -> ScreenText.shows(activity, card, "The Quiet Harbor") && !ScreenText.texts(activity).contains("Search label popular") ? true : null);
    report(activity, page, "query 'harbor', +13 profile");
    assertNotNull("no age-restriction card over the hits", shown);
    // Its button opens the profile choice.
    assertTrue("no change-age button to tap", ScreenText.click(activity, "Search age restriction change age"));
    // getNextStartedActivity takes each intent off the queue as it is read. An unrelated intent
    // started earlier is consumed and skipped, and only one addressed to the multiprofile activity
    // ends the wait.
    Intent next = await(activity, () -> {
      Intent started = shadowOf(activity).getNextStartedActivity();
      return started != null && started.getComponent().getClassName().endsWith(".multiprofile.MultiProfileActivity") ? started : null;
    });
    assertNotNull("the button did not open the profile choice", next);
  }

  /**
   * Waits until the title is present, every loaded name is displayed and the popular label is
   * gone. It asserts a non-null result, so callers always get a list.
   */
  private static List<String> awaitResults(AdultSearchViewModel vm, Activity activity, String title) throws InterruptedException {
    List<String> names = await(activity, () -> names(vm).contains(title) && ScreenText.texts(activity).containsAll(names(vm))
        && !ScreenText.texts(activity).contains("Search label popular") ? names(vm) : null);
    assertNotNull("no results on screen", names);
    return names;
  }

  /** ScreenText.awaitFrames for 30 s: the nav host's later pages are laid out only on a layout pass. */
  private static <T> T await(Activity activity, Supplier<T> what) throws InterruptedException {
    return ScreenText.awaitFrames(activity, what, 30_000);
  }

  private static List<String> names(AdultSearchViewModel vm) {
    List<String> out = new ArrayList<>();
    for (SearchMediaModel m : vm.getPagingState().getItems()) {
      out.add(m.getName());
    }
    return out;
  }

  /**
   * Prints the step name, the page class and the window's texts, to read alongside each check.
   */
  private static void report(Activity activity, Fragment page, String step) {
    System.out.println("Step: " + step);
    System.out.println("Screen: " + page.getClass().getName());
    System.out.println("Texts: " + ScreenText.texts(activity));
  }
}
