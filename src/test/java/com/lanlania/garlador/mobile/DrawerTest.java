/*
 * Runs MainActivity under a wide landscape configuration, where its menu is a drawer, and checks
 * where the drawer's entries lead. Entries that open in-app pages are clicked, and the current
 * fragment is awaited until it changes. Entries that start other activities are caught as
 * Robolectric's next started intent. That intent is then built as its own activity to check its
 * first page. The helpers at the bottom share this click-then-await pattern between the signed-in
 * and signed-out tests.
 */
package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import androidx.fragment.app.Fragment;
import com.lanlania.garlador.media_list_mo.kid.KidsMediaListFragment;
import com.lanlania.garlador.mobile.kids.KidsActivity;
import com.lanlania.garlador.mobile.multiprofile.MultiProfileActivity;
import com.lanlania.garlador.mobile.multiprofile.profileList.kids_profiles.KidsProfileListFragment;
import com.lanlania.garlador.webview_mo.WebViewActivity;
import com.lanlania.garlador.mobile.category_mo.CategoryFragment;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The main screen on a wide window, where MainActivity lays its menu out as a drawer instead of the
 * bottom bar: the drawer lists the backend's menu entries, and an entry opens its page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class DrawerTest extends AppRun {
  @Test
  public void theDrawerListsTheMenuAndItsEntryOpensItsPage() throws Exception {
    MainActivity activity = main(toMain(app()));
    assertNotNull(ScreenText.awaitFrames(activity, () -> page(activity) instanceof HomeFragment ? page(activity) : null, 30_000));
    // The three labels are awaited together, so the menu counts as listed only once all of them
    // are shown.
    Object listed = ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "Movies", "Series", "Categories") ? true : null, 30_000);
    System.out.println("Texts: " + ScreenText.texts(activity));
    assertNotNull("the drawer does not list the backend's menu", listed);

    assertTrue("no drawer entry to click", ScreenText.click(activity, "Categories"));
    Fragment categories = ScreenText.awaitFrames(activity, () -> page(activity) instanceof CategoryFragment ? page(activity) : null, 30_000);
    assertNotNull("the drawer's entry did not open the categories page", categories);
    // A category from the backend, so the page has loaded its data and not just its frame.
    assertNotNull("no category shown", ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "Foreign") ? true : null, 30_000));
    BrowseTest.report(activity, categories);

    // Movies, Series and the Persian group open their pages with the backend's rows; Home returns to the home.
    drawerOpens(activity, "Movies", "Latest movies");
    drawerOpens(activity, "Series", "Latest series");
    drawerOpens(activity, "Persian", "Paper Lanterns");
    // Home comes last so the activity ends on the home page; each call needs the page to change
    // from the one before it.
    drawerOpens(activity, "Home", "New movies");
  }

  @Test
  public void signedInTheKidsEntryOffersTheKidsProfilesAndOneOpensTheKidsShell() throws Exception {
    Application app = app();
    // The account signs in and gets a kids profile through the backend's API before MainActivity
    // starts, so the drawer is built signed in and the picker has a profile to offer.
    String token = UserMenuTest.signIn(app, "09120000046");
    ProfilePickerTest.call("api/v3.0/users/profiles", "{\"caption\":\"Little Bee\",\"profileAvatarId\":2,\"profileAgeRangeId\":3}", token);
    MainActivity main = main(launch(app));
    assertNotNull("the drawer does not list Kids", ScreenText.awaitFrames(main, () -> ScreenText.shows(main, "Kids") ? true : null, 30_000));

    // Signed in, Kids leads to the profile picker rather than the kids shell. Robolectric only
    // records started activities, so the picker is built from the captured intent.
    MultiProfileActivity picker = Robolectric.buildActivity(MultiProfileActivity.class, started(main, "Kids", MultiProfileActivity.class)).setup().get();
    assertNotNull("the kids profile choice did not open", awaitPage(picker, R.id.navHostFragmentAccount, KidsProfileListFragment.class));
    assertNotNull("the kids profile is not offered", ScreenText.awaitFrames(picker, () -> ScreenText.shows(picker, "Little Bee") ? true : null, 30_000));

    // Picking the profile must start KidsActivity, which is then checked for its kids home.
    kidsShell(started(picker, "Little Bee", KidsActivity.class));
  }

  @Test
  public void signedOutTheKidsEntryOpensTheKidsShellAndLoginOpensTheSignInPage() throws Exception {
    MainActivity main = main(toMain(app()));
    // Both labels are awaited so the login entry is there for the check right after.
    assertNotNull("the drawer does not list Kids", ScreenText.awaitFrames(main, () -> ScreenText.shows(main, "Kids", "Login and register") ? true : null, 30_000));
    signInPage(started(main, "Login and register", WebViewActivity.class));

    // Signed out, Kids starts the kids shell directly, with no profile picker in between.
    KidsActivity kids = kidsShell(started(main, "Kids", KidsActivity.class));
    assertNotNull("the kids drawer has no login entry", ScreenText.awaitFrames(kids, () -> ScreenText.shows(kids, "Login and register") ? true : null, 30_000));
    signInPage(started(kids, "Login and register", WebViewActivity.class));
  }

  /** Clicks the entry and returns the activity it started, which must be of the type. */
  private static Intent started(Activity activity, String entry, Class<? extends Activity> type) throws Exception {
    assertTrue("no entry " + entry, ScreenText.click(activity, entry));
    // getNextStartedActivity removes the recorded intent, so each call takes one start;
    // awaitFrames repeats until the click's start is recorded.
    Intent next = ScreenText.awaitFrames(activity, () -> shadowOf(activity).getNextStartedActivity(), 30_000);
    assertNotNull(entry + " started nothing", next);
    // Intents are compared by component class name, so a start of any other activity fails here.
    assertEquals(type.getName(), next.getComponent().getClassName());
    return next;
  }

  private static KidsActivity kidsShell(Intent intent) throws Exception {
    KidsActivity kids = Robolectric.buildActivity(KidsActivity.class, intent).setup().get();
    // The kids shell hosts its pages in its own container id, not the main screen's nav host.
    assertNotNull("the kids home did not open", awaitPage(kids, R.id.fragmentContainerView, KidsMediaListFragment.class));
    return kids;
  }

  private static void signInPage(Intent intent) throws Exception {
    WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    // The web view may be added after setup, so its lookup is retried for up to 20 seconds.
    WebView view = ScreenText.awaitFrames(web, () -> UserMenuTest.webView(web.getWindow().getDecorView()), 20_000);
    assertNotNull("the web view is not shown", view);
    // The assertion message is the last loaded URL that the shadow recorded, so a wrong page shows
    // where it went.
    assertTrue(shadowOf(view).getLastLoadedUrl(), shadowOf(view).getLastLoadedUrl().startsWith("https://www.media.example/auth/login"));
  }

  private static void drawerOpens(MainActivity activity, String entry, String shown) throws Exception {
    // The page before the click is kept so that the wait accepts only a different fragment.
    Fragment before = page(activity);
    assertTrue("no drawer entry " + entry, ScreenText.click(activity, entry));
    Object opened = ScreenText.awaitFrames(activity, () -> {
      Fragment now = page(activity);
      // The entries' pages are HomeFragment instances too, so the check looks for a new instance
      // with a view rather than a new type.
      if (now == before || !(now instanceof HomeFragment) || now.getView() == null) return null;
      if (ScreenText.shows(activity, shown)) return true;
      // When the expected row is off-screen, the page is scrolled 300 pixels and checked again on
      // the next frame, so rows far down are reached within the limit.
      HighlightTest.scroll(now.getView(), 300f);
      return null;
    }, 30_000);
    // Reported before the assertion, so the output shows the screen even when the check fails.
    BrowseTest.report(activity, page(activity));
    assertNotNull("the drawer's " + entry + " did not open a page showing " + shown, opened);
  }

}
