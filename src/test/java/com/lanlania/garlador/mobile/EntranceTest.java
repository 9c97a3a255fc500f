/*
 * Follows the first start from the intent that launch returns into WebViewActivity, and presses
 * its Compose buttons by their text. A click searches the window's view tree for Compose roots and
 * their merged semantics nodes, then runs the matching node's click action. The resulting start is
 * read from Robolectric's record of started intents. For register and login it is built as
 * AccountActivity to check its first fragment. EmailRecoveryTest uses the click helper too.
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
import android.view.ViewGroup;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.Fragment;
import com.lanlania.garlador.authentication_mo.AccountActivity;
import com.lanlania.garlador.authentication_mo.R;
import com.lanlania.garlador.authentication_mo.login.byphone.LoginByPhoneFragment;
import com.lanlania.garlador.authentication_mo.register.RegisterByPhoneFragment;
import com.lanlania.garlador.common_app.constant.AuthAction;
import com.lanlania.garlador.splash_mo.SplashActivity;
import com.lanlania.garlador.webview_mo.WebViewActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The first start's entrance: the splash opens WebViewActivity with the entrance action, which
 * shows the entrance prompt; as the backend's config names the one-time-code method, its register
 * and login buttons go through AuthNavigator to AccountActivity's phone registration and phone
 * login.
 */
@RunWith(RobolectricTestRunner.class)
public class EntranceTest extends AppRun {
  @Test
  public void entranceButtonsOpenRegistrationAndLogin() throws Exception {
    Application app = app();
    Intent entrance = launch(app);
    assertEquals(WebViewActivity.class.getName(), target(app, entrance));
    WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, entrance).setup().get();
    // Labels come from the authentication module's resources, so the checks follow whatever text
    // they hold.
    String register = app.getString(R.string.register_button_title);
    String login = app.getString(R.string.login_button_title);
    // The prompt counts as shown once the register label is among the window's texts.
    assertNotNull("no entrance prompt", ScreenText.awaitFrames(web, () -> ScreenText.texts(web).contains(register) ? true : null, 20_000));
    report(web, "EntranceScreen");

    assertTrue(click(web, register));
    // The intent's action names the auth action: SignUp here, Login for the login button below.
    AccountActivity signUp = account(web, AuthAction.SignUp);
    report(signUp, awaitPage(signUp, R.id.accountNavHost, RegisterByPhoneFragment.class));

    // Back on the entrance brings the prompt again; its login button opens the phone login.
    web.onBackPressed();
    assertNotNull(ScreenText.awaitFrames(web, () -> ScreenText.texts(web).contains(login) ? true : null, 10_000));
    assertTrue(click(web, login));
    AccountActivity signIn = account(web, AuthAction.Login);
    report(signIn, awaitPage(signIn, R.id.accountNavHost, LoginByPhoneFragment.class));
  }

  /** The entrance's skip (guest entry) leaves the prompt for the app's starting screen, signed out. */
  @Test
  public void entranceSkipStartsTheAppAsAGuest() throws Exception {
    Application app = app();
    Intent entrance = launch(app);
    assertEquals(WebViewActivity.class.getName(), target(app, entrance));
    WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, entrance).setup().get();
    // The skip label is in the app module's R, not the authentication module's R imported above,
    // so it is named in full.
    String skip = app.getString(com.lanlania.garlador.mobile.R.string.skip);
    assertNotNull("no entrance prompt", ScreenText.awaitFrames(web, () -> ScreenText.texts(web).contains(skip) ? true : null, 20_000));
    report(web, "EntranceScreen");

    assertTrue(click(web, skip));
    // Polled for up to 10 seconds, because the start may be recorded after the click.
    Intent next = ScreenText.await(() -> shadowOf(web).getNextStartedActivity(), 10_000);
    System.out.println("Next activity: " + (next == null ? null : next.getComponent().getClassName()));
    assertNotNull("skip started nothing", next);
    assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
  }

  /** The account activity the entrance started for the action. */
  private static AccountActivity account(Activity from, AuthAction action) throws InterruptedException {
    Intent next = ScreenText.await(() -> shadowOf(from).getNextStartedActivity(), 10_000);
    assertNotNull("the button started nothing", next);
    assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());
    // The action is compared with the enum's name, the form the started intent carries.
    assertEquals(action.name(), next.getAction());
    return Robolectric.buildActivity(AccountActivity.class, next).setup().get();
  }

  private static void report(Activity activity, Object page) {
    assertNotNull(page);
    System.out.println("Activity: " + activity.getClass().getName());
    // Fragments print their class name; other pages, such as the "EntranceScreen" label, print as
    // given.
    System.out.println("Screen: " + (page instanceof Fragment ? page.getClass().getName() : page));
    System.out.println("Texts: " + ScreenText.texts(activity));
  }

  /** Runs the click action of the Compose node whose merged texts hold the text. */
  @SuppressWarnings("unchecked")
  static boolean click(Activity activity, String text) throws InterruptedException {
    // The search starts from the decor view, so Compose roots anywhere in the window are found.
    SemanticsNode node = find(activity.getWindow().getDecorView(), text);
    // Returns false both when no node matches and when the press fails, so callers' assertTrue
    // fails either way.
    if (node == null || !ScreenText.press(node, SemanticsActions.INSTANCE.getOnClick())) {
      return false;
    }
    ScreenText.await(() -> true, 0);
    return true;
  }

  private static SemanticsNode find(View view, String text) {
    // Compose roots expose their semantics tree. Nodes are listed merged, so a label from a child
    // Text lands on its clickable parent.
    if (view instanceof RootForTest) {
      for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(((RootForTest) view).getSemanticsOwner(), true, true)) {
        List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        // A node needs both a click action and an exact text match; a plain text node without a
        // click action is passed over.
        if (SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick()) != null
            && texts != null && texts.stream().anyMatch(t -> t.getText().equals(text))) {
          return node;
        }
      }
    }
    // Other views are searched depth-first through their children, and the first match in child
    // order wins.
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        SemanticsNode found = find(((ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
