/*
 * Tests the login screens through Compose semantics. account builds AccountActivity from the
 * intent AuthNavigator produces, and nodes collects semantics nodes that carry a given action.
 * setText and click run those actions, and report prints the window's texts. Accounts are first
 * created by posting straight to the backend's registration endpoints with post. The tests then
 * check the stored token and the next activity, the wait that follows blocked logins, and the
 * country picker across a recreate. The blocked-login tests restore the request limit in finally,
 * so later tests see the endpoint open again.
 */
package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.Fragment;
import com.lanlania.garlador.authentication_mo.AccountActivity;
import com.lanlania.garlador.authentication_mo.R;
import com.lanlania.garlador.authentication_mo.country.CountryCodeBottomSheetFragment;
import com.lanlania.garlador.authentication_mo.login.byemail.LoginByEmailFragment;
import com.lanlania.garlador.authentication_mo.login.byphone.LoginByPhoneFragment;
import com.lanlania.garlador.common_app.constant.AuthAction;
import com.lanlania.garlador.common_app.navigation.AuthNavigator;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.splash_mo.SplashActivity;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Sign-in as a user does it: the login intent the app's AuthNavigator builds opens AccountActivity
 * on the phone login; the user types the phone number and password of an account of the backend
 * stand-in and presses the button; the app keeps the user's token and restarts from the splash.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AppRun {
  @Test
  public void phoneLoginKeepsTheTokenAndRestartsTheApp() throws Exception {
    Application app = app();
    // An account of the stand-in: registered by phone (request, code, verify, finalize).
    String sign = post("api/v1.0/accounts/registrations/by-phone/request", "{\"UserName\":\"+989121234567\"}");
    sign = post("api/v1.0/accounts/registrations/by-phone/verify",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp("+989121234567") + "\"}");
    post("api/v2.0/accounts/registrations/by-phone/finalize",
        "{\"Sign\":\"" + sign + "\",\"FirstName\":\"Sara\",\"LastName\":\"Amini\",\"Password\":\"pass1234\"}");

    AccountActivity activity = openAccount(app, AuthAction.Login);
    // Fails with the page class's name if the phone login does not open within the wait.
    Fragment page = page(activity, LoginByPhoneFragment.class);
    report(activity, page);

    // Exactly two set-text nodes are expected, taken in tree order as phone and then password. An
    // extra field would shift the indices.
    List<SemanticsNode> fields = nodes(activity, SemanticsActions.INSTANCE.getSetText());
    assertEquals(2, fields.size());
    setText(fields.get(0), "09121234567");
    setText(fields.get(1), "pass1234");
    // click asserts the button is enabled, so a disabled login button fails here instead of
    // silently doing nothing.
    click(activity, app.getString(R.string.login));

    // A finished login starts the splash and finishes this activity. The first started intent is
    // the one checked.
    Intent next = ScreenText.await(() -> shadowOf(activity).getNextStartedActivity(), 30_000);
    assertNotNull("the login did not finish", next);
    assertTrue(activity.isFinishing());
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    System.out.println("Next activity: " + next.getComponent().getClassName());
    System.out.println("Logged in: " + !prefs.getUserToken().isEmpty());
    assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    // The token must start with the prefix the backend's tokens carry. An empty token fails as
    // well.
    assertTrue(prefs.getUserToken().startsWith("tk-"));
  }

  @Test
  public void emailLoginFromThePhoneLoginsLinkKeepsTheToken() throws Exception {
    Application app = app();
    String sign = post("api/v1.0/accounts/registrations/by-email/request", "{\"UserName\":\"sara@example.com\"}");
    sign = post("api/v1.0/accounts/registrations/by-email/verify",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp("sara@example.com") + "\"}");
    post("api/v2.0/accounts/registrations/by-email/finalize",
        "{\"Sign\":\"" + sign + "\",\"FirstName\":\"Sara\",\"LastName\":\"Amini\",\"Password\":\"pass1234\"}");

    AccountActivity activity = openAccount(app, AuthAction.Login);
    // Awaited only so the link exists. The page itself is not needed until the email login opens.
    page(activity, LoginByPhoneFragment.class);
    // The phone login's link to the other way of logging in.
    click(activity, app.getString(R.string.email_title));
    Fragment page = page(activity, LoginByEmailFragment.class);
    report(activity, page);

    List<SemanticsNode> fields = nodes(activity, SemanticsActions.INSTANCE.getSetText());
    assertEquals(2, fields.size());
    setText(fields.get(0), "sara@example.com");
    setText(fields.get(1), "wrong123");
    click(activity, app.getString(R.string.login));
    // The stand-in turns a wrong password away: no token, the screen stays.
    ScreenText.await(() -> null, 1500);
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    assertTrue(prefs.getUserToken().isEmpty());
    assertTrue(!activity.isFinishing());
    report(activity, page);

    // The same password node is reused, which holds only while the page has not been rebuilt.
    setText(fields.get(1), "pass1234");
    click(activity, app.getString(R.string.login));
    Intent next = ScreenText.await(() -> shadowOf(activity).getNextStartedActivity(), 30_000);
    assertNotNull("the login did not finish", next);
    System.out.println("Next activity: " + next.getComponent().getClassName());
    System.out.println("Logged in: " + !prefs.getUserToken().isEmpty());
    assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(prefs.getUserToken().startsWith("tk-"));
  }

  @Test
  public void tooManyPhoneLoginsMakeTheLoginWait() throws Exception {
    Application app = app();
    // The backend takes no more logins for now: it answers 429 (too many requests).
    backend.limitRequests("POST api/v2.0/accounts/by-phone/login", 0);
    try {
      AccountActivity activity = openAccount(app, AuthAction.Login);
      Fragment page = page(activity, LoginByPhoneFragment.class);
      List<SemanticsNode> fields = nodes(activity, SemanticsActions.INSTANCE.getSetText());
      setText(fields.get(0), "09121234567");
      setText(fields.get(1), "pass1234");
      click(activity, app.getString(R.string.login));
      awaitWait(activity, page);
    } finally {
      backend.limitRequests("POST api/v2.0/accounts/by-phone/login", Integer.MAX_VALUE);
    }
  }

  @Test
  public void tooManyEmailLoginsMakeTheLoginWait() throws Exception {
    Application app = app();
    backend.limitRequests("POST api/v2.0/accounts/by-email/login", 0);
    try {
      AccountActivity activity = openAccount(app, AuthAction.Login);
      page(activity, LoginByPhoneFragment.class);
      click(activity, app.getString(R.string.email_title));
      Fragment page = page(activity, LoginByEmailFragment.class);
      List<SemanticsNode> fields = nodes(activity, SemanticsActions.INSTANCE.getSetText());
      setText(fields.get(0), "sara@example.com");
      setText(fields.get(1), "pass1234");
      click(activity, app.getString(R.string.login));
      awaitWait(activity, page);
    } finally {
      backend.limitRequests("POST api/v2.0/accounts/by-email/login", Integer.MAX_VALUE);
    }
  }

  /** The login's wait after the backend's 429: the apply button counts down, the page stays. */
  private static void awaitWait(AccountActivity activity, Fragment page) throws InterruptedException {
    // Waits up to 5 s for the view model's seconds-left value to become non-null, which marks the
    // countdown as started.
    Long wait = ScreenText.await(() -> activity.getViewModel().getSecondsLeft().getValue(), 5_000);
    report(activity, page);
    System.out.println("Login wait: " + wait);
    assertNotNull("the login did not start its wait", wait);
    assertTrue(!activity.isFinishing());
    // The countdown is stopped before the test ends, after the checks have read it.
    activity.getViewModel().stop();
  }

  /** The intent the app's AuthNavigator builds for the action, addressed to AccountActivity. */
  private static AccountActivity openAccount(Application app, AuthAction action) {
    // Returns the activity already set up, for tests that do not need to recreate it.
    return account(app, action).get();
  }

  private static ActivityController<AccountActivity> account(Application app, AuthAction action) {
    AuthNavigator navigator = KoinJavaComponent.get(AuthNavigator.class);
    // A plain set-up activity serves as the navigation source, so the navigator's intent lands on
    // its shadow's started queue.
    Activity from = Robolectric.buildActivity(Activity.class).setup().get();
    navigator.navigate(from, new AuthNavigator.Params(action, null, null));
    Intent built = shadowOf(from).getNextStartedActivity();
    assertNotNull(built);
    // The built intent's action must equal the enum constant's name.
    assertEquals(action.name(), built.getAction());
    // Keeps the built intent's action and extras but addresses it explicitly to AccountActivity,
    // so Robolectric builds that class.
    Intent intent = new Intent(built).setClass(app, AccountActivity.class);
    return Robolectric.buildActivity(AccountActivity.class, intent).setup();
  }

  /** The phone login's country picker, open as the screen turns, comes back (it threw), and its pick shows on the login. */
  @Test
  public void theCountryPickerOutlivesATurn() throws Exception {
    // The controller is kept, not just the activity, so the test can recreate it later.
    ActivityController<AccountActivity> controller = account(app(), AuthAction.Login);
    page(controller.get(), LoginByPhoneFragment.class);
    click(controller.get(), "+98");
    assertNotNull("the picker did not open", picker(controller.get()));
    // recreate rebuilds the activity from saved state. controller.get() then returns the new
    // instance, so the old reference is not used for the checks that follow.
    controller.recreate();
    AccountActivity turned = controller.get();
    View picker = picker(turned);
    assertNotNull("the picker did not come back", picker);
    ArrayList<View> rows = new ArrayList<>();
    // Each round lays out the picker's window and searches it for the row. findViewsWithText adds
    // to rows, and the first non-empty result ends the wait.
    ScreenText.await(() -> { ScreenText.layOut(picker); picker.findViewsWithText(rows, "Germany +49", View.FIND_VIEWS_WITH_TEXT); return rows.isEmpty() ? null : true; }, 30_000);
    assertTrue("the picker lists no Germany", !rows.isEmpty() && ScreenText.click(rows.get(0)));
    // Read on the recreated activity, where the picked code must show within 10 s.
    assertNotNull("the login has not the picked code", ScreenText.awaitFrames(turned, () -> ScreenText.shows(turned, "+49") ? true : null, 10_000));
  }

  private static View picker(AccountActivity activity) throws InterruptedException {
    // Looks among the nav host's child fragments for a picker whose dialog exists and gives that
    // dialog's decor view. The result stays null until then, and is null after 10 s.
    return ScreenText.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.accountNavHost).getChildFragmentManager()
        .getFragments().stream().filter(f -> f instanceof CountryCodeBottomSheetFragment && ((CountryCodeBottomSheetFragment) f).getDialog() != null)
        .map(f -> ((CountryCodeBottomSheetFragment) f).getDialog().getWindow().getDecorView()).findFirst().orElse(null), 10_000);
  }

  private static <T extends Fragment> T page(AccountActivity activity, Class<T> type) throws InterruptedException {
    // Fails with the page class's simple name when the page does not open in time.
    T page = awaitPage(activity, R.id.accountNavHost, type);
    assertNotNull(type.getSimpleName() + " did not open", page);
    return page;
  }

  private static void report(Activity activity, Fragment page) throws InterruptedException {
    // Idles the looper for 300 ms so the page settles before its texts are printed.
    ScreenText.await(() -> null, 300);
    System.out.println("Activity: " + activity.getClass().getName());
    System.out.println("Screen: " + page.getClass().getName());
    System.out.println("Texts: " + ScreenText.texts(activity.getWindow().getDecorView()));
  }

  /**
   * key is cast to a SemanticsPropertyKey in collect, so any other object throws
   * ClassCastException.
   */
  static List<SemanticsNode> nodes(Activity activity, Object key) {
    List<SemanticsNode> out = new ArrayList<>();
    collect(activity.getWindow().getDecorView(), key, out);
    return out;
  }

  private static void collect(View view, Object key, List<SemanticsNode> out) {
    if (view instanceof RootForTest) {
      // Merging is on here, so a clickable node's config and texts include those of the children
      // merged into it.
      for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(((RootForTest) view).getSemanticsOwner(), true, true)) {
        if (node.getConfig().contains((androidx.compose.ui.semantics.SemanticsPropertyKey<?>) key)) {
          out.add(node);
        }
      }
    }
    if (view instanceof android.view.ViewGroup) {
      android.view.ViewGroup group = (android.view.ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        collect(group.getChildAt(i), key, out);
      }
    }
  }

  @SuppressWarnings("unchecked")
  static void setText(SemanticsNode field, String text) throws InterruptedException {
    // The unchecked cast assumes the set-text lambda takes an AnnotatedString and returns Boolean.
    // get, unlike getOrNull, does not return null for a node without the action.
    AccessibilityAction<Function1<AnnotatedString, Boolean>> action =
        (AccessibilityAction<Function1<AnnotatedString, Boolean>>) field.getConfig().get(SemanticsActions.INSTANCE.getSetText());
    // Empty span and paragraph-style lists make plain text.
    action.getAction().invoke(new AnnotatedString(text, new ArrayList<>(), new ArrayList<>()));
    // Runs 200 ms of looper time so the field's new value settles before the next step.
    ScreenText.await(() -> null, 200);
  }

  /** Clicks the clickable node whose text (or a child's) is the given one. */
  @SuppressWarnings("unchecked")
  static void click(Activity activity, String text) throws InterruptedException {
    // Scans clickable nodes in tree order and presses the first whose own or descendant texts
    // contain the text. An outer clickable that also holds the text is pressed before an inner
    // one.
    for (SemanticsNode node : nodes(activity, SemanticsActions.INSTANCE.getOnClick())) {
      List<String> texts = new ArrayList<>();
      texts(node, texts);
      if (texts.contains(text)) {
        assertTrue("disabled: " + text, ScreenText.press(node, SemanticsActions.INSTANCE.getOnClick()));
        ScreenText.await(() -> null, 200);
        return;
      }
    }
    // Nothing clickable reading the text is an error, so a missing button cannot pass unnoticed.
    throw new AssertionError("nothing to click reads " + text);
  }

  /**
   * Collects the node's text parts and then, recursively, those of its children, depth-first.
   */
  private static void texts(SemanticsNode node, List<String> out) {
    List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
    if (text != null) {
      for (AnnotatedString part : text) {
        out.add(part.getText());
      }
    }
    for (SemanticsNode child : node.getChildren()) {
      texts(child, out);
    }
  }

  /** Posts JSON to the stand-in and gives its result (the API envelope's "result") as text. */
  private static String post(String path, String json) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
    c.setRequestMethod("POST");
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", "application/json");
    try (OutputStream out = c.getOutputStream()) {
      out.write(json.getBytes(StandardCharsets.UTF_8));
    }
    // HttpURLConnection's getInputStream throws on an error status, so a refused post fails the
    // test before any JSON is read.
    String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    com.google.gson.JsonObject envelope = com.google.gson.JsonParser.parseString(body).getAsJsonObject();
    // The whole body is the assertion message, so a failure prints the backend's answer.
    assertTrue(body, envelope.get("succeeded").getAsBoolean());
    // The result has to be a JSON primitive for getAsString, such as the sign string the
    // registration steps pass along.
    return envelope.get("result").getAsString();
  }
}
