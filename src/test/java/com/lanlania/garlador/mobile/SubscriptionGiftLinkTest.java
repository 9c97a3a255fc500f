/*
 * Checks the path of a gift-code plans link when no user has signed in. It launches the app and
 * opens the subscription activity from the link, then waits for the dialog fragment tagged
 * LoginForGiftCodeKey. It presses the dialog's login button through Compose semantics and checks
 * that the activity started next is the web view, carrying the same link as its pageUrl extra.
 */
package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import com.lanlania.garlador.mobile.subscription2.SubscriptionActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A gift-code link opened by a user who is not signed in: the plans page asks for a login in its
 * login-for-gift-code dialog, whose login button opens the login page in the app's web view.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionGiftLinkTest extends AppRun {
  @Test
  public void aGiftCodeLinkAsksAnAnonymousUserToLogIn() throws Exception {
    Application app = app();
    // No user token is stored in this test, so the plans page opened from the link sees an
    // anonymous user.
    launch(app);
    SubscriptionActivity activity = SubscriptionCodesTest.plansByLink(app, "https://www.garlador.example/plans?gift-code=GIFT30");
    View dialog = ScreenText.await(() -> SubscriptionPlansTest.dialogView(activity, "LoginForGiftCodeKey"), 10_000);
    assertNotNull("no login-for-gift-code dialog", dialog);
    // The dialog is laid out before its texts are read, so that the printed list has the dialog's
    // contents.
    ScreenText.layOut(dialog);
    List<String> texts = ScreenText.texts(dialog);
    System.out.println("Screen: " + SubscriptionPlansTest.page(activity) + " (login-for-gift-code dialog)");
    System.out.println("Texts: " + texts);

    assertTrue("no login button in " + texts, SubscriptionPlansTest.click(dialog, "Login button title"));
    // Polls for up to 10,000 ms for an intent the activity started. A null result after that fails
    // the next assertion.
    Intent login = ScreenText.await(() -> shadowOf(activity).getNextStartedActivity(), 10_000);
    assertNotNull("the login button started nothing", login);
    System.out.println("Next activity: " + login.getComponent().getClassName() + " " + login.getExtras());
    assertEquals("com.lanlania.garlador.webview_mo.WebViewActivity", login.getComponent().getClassName());
    // The web view must receive the original link, including its gift-code query, as its pageUrl
    // extra.
    assertEquals("https://www.garlador.example/plans?gift-code=GIFT30", login.getStringExtra("pageUrl"));
  }
}
