/*
 * Registers an account on the backend in three chained steps; the request's sign and the recorded
 * code give a verify sign, which finalize uses with the name and password. No token reaches
 * preferences, so the app starts signed out. Series 201 is opened from the home list and its
 * comments tab is checked for the login prompt. Tapping the prompt must start AccountActivity,
 * which the test then builds itself. It types the phone and password there and checks the intent
 * that follows: the splash, with extras pointing back at series 201, and a token now stored.
 */
package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import app.mediarow.SelectedMediaItem;
import com.lanlania.garlador.authentication_mo.AccountActivity;
import com.lanlania.garlador.authentication_mo.login.byphone.LoginByPhoneFragment;
import com.lanlania.garlador.common.constant.MediaClickType;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailFragment;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The login prompt an anonymous user meets: the detail page's comments tab asks a signed-out user
 * to register or log in instead of offering the comment box; its login button opens
 * AccountActivity's login, which signs the user in and restarts the app at the splash, back to the
 * series it came from.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPromptTest extends AppRun {
  @Test
  public void theCommentsTabsLoginPromptOpensTheLoginAndComesBack() throws Exception {
    Application app = app();
    // The login step later types this number in its local form, 09121112233, with the password set
    // at finalize.
    String phone = "+989121112233";
    String sign = ProfilePickerTest.call("api/v1.0/accounts/registrations/by-phone/request", "{\"UserName\":\"" + phone + "\"}", null).getAsString();
    // Verify hands back a new sign, which replaces the request's sign for the finalize call.
    sign = ProfilePickerTest.call("api/v1.0/accounts/registrations/by-phone/verify",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(phone) + "\"}", null).getAsString();
    ProfilePickerTest.call("api/v2.0/accounts/registrations/by-phone/finalize",
        "{\"Sign\":\"" + sign + "\",\"FirstName\":\"Sara\",\"LastName\":\"Amini\",\"Password\":\"pass1234\"}", null);

    // An anonymous user on the home page opens series 201 and its comments tab.
    MainActivity activity = main(toMain(app));
    HomeFragment home = (HomeFragment) ScreenText.awaitFrames(activity, () -> page(activity) instanceof HomeFragment ? page(activity) : null, 30_000);
    // Calls the home list's click handler directly, as a series card's tap would, asking for the
    // episode page of 201.
    BrowseTest.homeList(home).onMediaClick(new SelectedMediaItem(201L, null, null, "Series", null, MediaClickType.EpisodePage, null));
    MediaDetailFragment detail = awaitPage(activity, MediaDetailFragment.class);
    assertNotNull("the media detail page did not open", detail);
    ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "Lighthouse Keepers", "Season 2") ? true : null, 30_000);
    assertTrue("no comments tab", ScreenText.click(activity, "Tab comments"));
    // The prompt's text comes from the comment module's string resource, so the same value is both
    // awaited and clicked.
    String login = app.getString(com.lanlania.garlador.mobile.appcomment.R.string.select_movie);
    Object prompt = ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, login) ? true : null, 30_000);
    BrowseTest.report(activity, detail);
    assertNotNull("the comments tab shows no login prompt", prompt);

    // Earlier starts are dropped so the next started activity read below is the one the prompt's
    // tap launched.
    shadowOf(activity).clearNextStartedActivities();
    assertTrue(ScreenText.click(activity, login));
    Intent intent = ScreenText.awaitFrames(activity, () -> shadowOf(activity).getNextStartedActivity(), 30_000);
    assertNotNull("the prompt opened nothing", intent);
    System.out.println("Next activity: " + intent.getComponent().getClassName() + " " + intent.getAction());
    assertEquals(AccountActivity.class.getName(), intent.getComponent().getClassName());

    AccountActivity account = Robolectric.buildActivity(AccountActivity.class, intent).setup().get();
    // AccountActivity's pages live in its own navigation host, so the wait looks in that host by
    // its id.
    LoginByPhoneFragment loginPage = awaitPage(account, com.lanlania.garlador.authentication_mo.R.id.accountNavHost, LoginByPhoneFragment.class);
    assertNotNull("the login did not open", loginPage);
    BrowseTest.report(account, loginPage);
    // The editable fields are found by their set-text action; the first is taken as the phone
    // field and the second as the password.
    List<SemanticsNode> fields = SignInTest.nodes(account, SemanticsActions.INSTANCE.getSetText());
    SignInTest.setText(fields.get(0), "09121112233");
    SignInTest.setText(fields.get(1), "pass1234");
    SignInTest.click(account, app.getString(com.lanlania.garlador.authentication_mo.R.string.login));

    // A successful login starts the splash again; the wait returns that intent once
    // AccountActivity has started it.
    Intent restart = ScreenText.await(() -> shadowOf(account).getNextStartedActivity(), 30_000);
    assertNotNull("the login did not finish", restart);
    System.out.println("Next activity: " + restart.getComponent().getClassName() + " "
        + restart.getStringExtra("startPage") + " " + restart.getLongExtra("startPageId", -1));
    assertEquals("com.lanlania.garlador.splash_mo.SplashActivity", restart.getComponent().getClassName());
    assertEquals("Series", restart.getStringExtra("startPage"));
    // The -1 default makes a missing page-id extra fail instead of passing silently.
    assertEquals(201L, restart.getLongExtra("startPageId", -1));
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    // The test never stored a token itself, so a backend-style "tk-" token here shows that the
    // login saved it.
    assertTrue(prefs.getUserToken().startsWith("tk-"));
  }
}
