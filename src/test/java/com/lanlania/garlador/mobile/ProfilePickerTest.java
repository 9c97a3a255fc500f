/*
 * Checks the launch path into the profile picker and provides the HTTP helpers the other profile
 * tests share. The test signs in through the backend's one-time-code endpoints, creates two
 * profiles, and stores the token and one profile as current. It then expects the launcher to route
 * to MultiProfileActivity, whose list shows all three profiles. Choosing the adult profile through
 * the list's view model must start MainActivity and store that profile. The static helpers post or
 * get JSON against the backend's base URL, with an optional bearer token, and fail the test unless
 * the response reports success.
 */
package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import app.di.results.ProfileListItem;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.mobile.multiprofile.MultiProfileActivity;
import com.lanlania.garlador.mobile.multiprofile.profileList.adult.ProfileListFragment;
import com.lanlania.garlador.mobile.multiprofile.profileList.adult.ProfileListViewModel;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The profile picker: a signed-in account whose last session was a kids profile opens, from the
 * splash, on MultiProfileActivity, which lists the account's profiles as the backend keeps them;
 * choosing an adult profile stores it and opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfilePickerTest extends AppRun {
  private static final String PHONE = "09120000007";

  @Test
  public void splashOpensTheProfilePickerWhichListsTheProfilesAndOpensTheChosenOne() throws Exception {
    Application app = app();
    // With no token stored yet, the launcher hands off to the web entrance page.
    assertEquals("com.lanlania.garlador.webview_mo.WebViewActivity", target(app, launchNext(app)));

    // The entrance's web page signs in by one-time code and hands the token to the app (its
    // setToken bridge call stores it); the account has a kids profile and a second adult one, and
    // the last session was the kids profile.
    String sign = call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + PHONE + "\"}", null).getAsString();
    String token = call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(PHONE) + "\"}", null).getAsJsonObject().get("token").getAsString();
    call("api/v3.0/users/profiles", "{\"caption\":\"Little Bee\",\"profileAvatarId\":2,\"profileAgeRangeId\":3}", token);
    call("api/v3.0/users/profiles", "{\"caption\":\"Sara\",\"profileAvatarId\":3,\"profileAgeRangeId\":6}", token);
    long kidId = profileId(token, "Little Bee");
    long saraId = profileId(token, "Sara");
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    // Token and current profile are stored only after the first launch, so the second launch below
    // finds a signed-in account.
    prefs.setUserToken(token);
    prefs.setProfileId(String.valueOf(kidId));

    Intent picker = launchNext(app);
    assertEquals(MultiProfileActivity.class.getName(), target(app, picker));

    MultiProfileActivity activity = Robolectric.buildActivity(MultiProfileActivity.class, picker).setup().get();
    ProfileListFragment page = awaitPage(activity, R.id.navHostFragmentAccount, ProfileListFragment.class);
    assertNotNull("the profile list did not open", page);
    assertNotNull("the account's profiles are not shown",
        ScreenText.await(() -> ScreenText.shows(activity, "Me", "Little Bee", "Sara") ? page : null, 30_000));
    report(activity, page);

    // Choosing Sara, as a tap on her tile does.
    ProfileListViewModel viewModel = page.getViewModel();
    // get() throws if the view model's list lacks the profile, which fails the test.
    ProfileListItem sara = viewModel.getProfiles().stream()
        .filter(it -> it.getId() == saraId).findFirst().get();
    viewModel.onProfileItemClick(sara);
    // Polls until the shadow activity records a started intent; getNextStartedActivity removes the
    // intent it returns, so a later call sees only newer starts.
    Intent next = ScreenText.await(() -> shadowOf(activity).getNextStartedActivity(), 30_000);
    assertNotNull("choosing a profile started nothing", next);
    System.out.println("Next activity: " + target(app, next));
    assertEquals("com.lanlania.garlador.mobile.mainActivity.MainActivity", target(app, next));
    assertEquals(String.valueOf(saraId), prefs.getProfileId());
    assertTrue(!prefs.isProfileKids());
  }

  /**
   * Finds the profile by caption in the v2 list and returns the first match's id, so duplicate
   * captions resolve to the earliest listed; if nothing matches, it throws an AssertionError
   * naming the caption.
   */
  static long profileId(String token, String caption) throws Exception {
    for (JsonElement p : get("api/v2.0/users/profiles", token).getAsJsonObject().getAsJsonArray("profileList")) {
      if (caption.equals(p.getAsJsonObject().get("caption").getAsString())) {
        return p.getAsJsonObject().get("profileId").getAsLong();
      }
    }
    throw new AssertionError("no profile " + caption);
  }

  /**
   * Writes the JSON as UTF-8 bytes; the try-with-resources closes the body before result reads the
   * response. A null token sends no Authorization header, which the sign-in calls rely on.
   */
  static JsonElement call(String path, String json, String token) throws Exception {
    HttpURLConnection c = open(path, token);
    c.setRequestMethod("POST");
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", "application/json");
    try (OutputStream out = c.getOutputStream()) {
      out.write(json.getBytes(StandardCharsets.UTF_8));
    }
    return result(c);
  }

  static JsonElement get(String path, String token) throws Exception {
    return result(open(path, token));
  }

  private static HttpURLConnection open(String path, String token) throws Exception {
    // A base URL without a trailing slash gets one, so joining it with a path such as
    // api/v2.0/users/profiles never runs the two together.
    String base = backend.baseUrl().endsWith("/") ? backend.baseUrl() : backend.baseUrl() + "/";
    HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
    if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
    return c;
  }

  /**
   * getInputStream throws an IOException on an error status, so such responses fail before
   * parsing. A body whose succeeded flag is false fails with the whole body as the message.
   * Otherwise the result member is returned: a string for the sign request and an object for the
   * token request.
   */
  private static JsonElement result(HttpURLConnection c) throws Exception {
    try (InputStream in = c.getInputStream()) {
      JsonObject body = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
      assertTrue(body.toString(), body.get("succeeded").getAsBoolean());
      return body.get("result");
    }
  }

  /** Starts the launcher activity and gives (and prints) the intent it starts next. */
  private static Intent launchNext(Application app) throws InterruptedException {
    Intent next = launch(app);
    System.out.println("Next activity: " + target(app, next));
    return next;
  }

  /**
   * Prints the visible texts and the page's class name to the test log.
   */
  private static void report(Activity activity, Fragment page) {
    ScreenText.report(activity);
    System.out.println("Screen: " + page.getClass().getName());
  }
}
