package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.node.RootForTest;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.startup.InitializationProvider;
import app.di.results.ProfileListItem;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.mobile.multiprofile.MultiProfileActivity;
import com.lanlania.garlador.media_list_mo.kid.KidsMediaListFragment;
import com.lanlania.garlador.mobile.kids.KidsActivity;
import com.lanlania.garlador.mobile.multiprofile.profileList.adult.ProfileListFragment;
import com.lanlania.garlador.mobile.multiprofile.profileList.adult.ProfileListViewModel;
import com.lanlania.garlador.splash_mo.SplashActivity;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.backend.BackendServer;

/**
 * The kids shell: choosing a kids profile on the profile picker opens, through the app's kids
 * navigator, KidsActivity, whose nav host starts on the kids home with the rows of the backend's
 * kids menu (a tall screen, so the list composes the rows below the slider).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class KidsStartTest {
  private static final String PHONE = "09120000008";
  private static BackendServer backend;

  @BeforeClass
  public static void startBackend() throws Exception {
    backend = BackendServer.start(0);
    System.setProperty("garlador.api.url", backend.baseUrl());
  }

  @AfterClass
  public static void stopBackend() {
    backend.stop();
    System.clearProperty("garlador.api.url");
  }

  @After
  public void stopKoin() {
    DefaultContextExtKt.stopKoin();
  }

  @Test
  public void choosingAKidsProfileOpensTheKidsHomeWithTheKidsRows() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
    assertEquals("com.lanlania.garlador.webview_mo.WebViewActivity", target(app, launch(app)));

    // Signed in by one-time code, with a kids profile; the last session was the account's own one.
    String sign = call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + PHONE + "\"}", null).getAsString();
    String token = call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(PHONE) + "\"}", null).getAsJsonObject().get("token").getAsString();
    call("api/v3.0/users/profiles", "{\"caption\":\"Little Bee\",\"profileAvatarId\":2,\"profileAgeRangeId\":3}", token);
    long kidId = profileId(token, "Little Bee");
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    prefs.setProfileId(String.valueOf(kidId));

    Intent picker = launch(app);
    assertEquals(MultiProfileActivity.class.getName(), target(app, picker));
    MultiProfileActivity activity = Robolectric.buildActivity(MultiProfileActivity.class, picker).setup().get();
    Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragmentAccount);
    ProfileListFragment page = ScreenText.await(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof ProfileListFragment
        ? (ProfileListFragment) host.getChildFragmentManager().getPrimaryNavigationFragment() : null, 30_000);
    assertNotNull("the profile list did not open", page);
    ProfileListViewModel viewModel = page.getViewModel();
    ProfileListItem kid = ScreenText.await(() -> viewModel.getProfiles().stream()
        .filter(it -> it.getId() == kidId).findFirst().orElse(null), 30_000);
    assertNotNull("the kids profile is not listed", kid);

    // Choosing the kids profile, as a tap on its tile does.
    viewModel.onProfileItemClick(kid);
    Intent next = ScreenText.await(() -> shadowOf(activity).getNextStartedActivity(), 30_000);
    assertNotNull("choosing the kids profile started nothing", next);
    System.out.println("Next activity: " + target(app, next));
    assertEquals(KidsActivity.class.getName(), target(app, next));
    assertTrue(prefs.isProfileKids());

    KidsActivity kids = Robolectric.buildActivity(KidsActivity.class, next).setup().get();
    KidsMediaListFragment home = ScreenText.await(() -> kidsHome(kids), 30_000);
    assertNotNull("the kids home did not open", home);
    ScreenText.await(() -> shows(kids, "For little ones") ? home : null, 30_000);
    report(kids, home);
    assertTrue("the kids menu's rows are not shown", shows(kids, "For little ones") && shows(kids, "Little Comets"));
  }

  private static KidsMediaListFragment kidsHome(KidsActivity activity) {
    layOut(activity.getWindow().getDecorView());
    Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
    if (!(host instanceof NavHostFragment)) return null;
    Fragment page = host.getChildFragmentManager().getPrimaryNavigationFragment();
    return page instanceof KidsMediaListFragment ? (KidsMediaListFragment) page : null;
  }

  private static long profileId(String token, String caption) throws Exception {
    for (JsonElement p : get("api/v2.0/users/profiles", token).getAsJsonObject().getAsJsonArray("profileList")) {
      if (caption.equals(p.getAsJsonObject().get("caption").getAsString())) {
        return p.getAsJsonObject().get("profileId").getAsLong();
      }
    }
    throw new AssertionError("no profile " + caption);
  }

  private static JsonElement call(String path, String json, String token) throws Exception {
    HttpURLConnection c = open(path, token);
    c.setRequestMethod("POST");
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", "application/json");
    try (OutputStream out = c.getOutputStream()) {
      out.write(json.getBytes(StandardCharsets.UTF_8));
    }
    return result(c);
  }

  private static JsonElement get(String path, String token) throws Exception {
    return result(open(path, token));
  }

  private static HttpURLConnection open(String path, String token) throws Exception {
    String base = backend.baseUrl().endsWith("/") ? backend.baseUrl() : backend.baseUrl() + "/";
    HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
    if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
    return c;
  }

  private static JsonElement result(HttpURLConnection c) throws Exception {
    try (InputStream in = c.getInputStream()) {
      JsonObject body = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
      assertTrue(body.toString(), body.get("succeeded").getAsBoolean());
      return body.get("result");
    }
  }

  private static boolean shows(Activity activity, String text) {
    View decor = activity.getWindow().getDecorView();
    layOut(decor);
    return ScreenText.texts(decor).contains(text);
  }

  private static void layOut(View view) {
    if (view instanceof RootForTest) {
      ((RootForTest) view).measureAndLayoutForTest();
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        layOut(((ViewGroup) view).getChildAt(i));
      }
    }
  }

  private static Intent launch(Application app) throws InterruptedException {
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    Intent next = ScreenText.await(() -> shadowOf(splash).getNextStartedActivity(), 30_000);
    assertNotNull("the splash started no activity", next);
    System.out.println("Next activity: " + target(app, next));
    return next;
  }

  private static String target(Application app, Intent intent) {
    ComponentName target = intent.resolveActivity(app.getPackageManager());
    return target.getClassName();
  }

  private static void report(Activity activity, Fragment page) {
    System.out.println("Activity: " + activity.getClass().getName());
    System.out.println("Texts: " + ScreenText.texts(activity.getWindow().getDecorView()));
    System.out.println("Screen: " + page.getClass().getName());
  }
}
