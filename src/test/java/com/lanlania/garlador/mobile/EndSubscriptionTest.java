/*
 * Signs in through the backend's one-time-code login and stores the token in the app's
 * preferences. It sets the subscription to end in two days and only then starts the app. The test
 * leaves the home page and comes back through the navigation holder. It then finds the reminder
 * dialog by its tag among the home page's child fragments, reads its texts, and presses its
 * purchase button to catch the started intent.
 */
package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import app.navigation2.NavItem;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.mobile.subscription2.SubscriptionActivity;
import com.lanlania.garlador.usermenu_mo.UserMenuFragment;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

/**
 * The end-of-subscription reminder: a signed-in user whose subscription (as the backend keeps it)
 * ends within the config's reminder days gets the reminder on the home page, with the days left;
 * its purchase button opens the plans page.
 */
@RunWith(RobolectricTestRunner.class)
public class EndSubscriptionTest extends AppRun {
  private static final String PHONE = "09120000032";

  @Test
  public void homeRemindsOfASubscriptionEndingSoonAndItsButtonOpensThePlans() throws Exception {
    Application app = app();
    launch(app);
    // The code request's sign and the last code sent to the phone make the login call, whose
    // result carries the token.
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + PHONE + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(PHONE) + "\"}", null).getAsJsonObject().get("token").getAsString();
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    // Stored before the app launches, so MainActivity starts signed in.
    prefs.setUserToken(token);
    // Two days, which the assertions below expect to fall within the reminder window.
    backend.subscriptionEndsIn(PHONE, 2);

    // The reminder is checked each time the user comes back to the home page: here from the
    // bottom bar's "more options" page.
    MainActivity main = main(launch(app));
    assertNotNull("the home page did not open", awaitPage(main, HomeFragment.class));
    // Leaving home and coming back is what makes the home page check the reminder.
    main.getNavigationHolder().navigateToMenuItem(NavItem.MoreOptions.INSTANCE);
    assertNotNull(awaitPage(main, UserMenuFragment.class));
    main.getNavigationHolder().navigateToMenuItem(NavItem.Home.INSTANCE);
    HomeFragment home = awaitPage(main, HomeFragment.class);
    assertNotNull("the home page did not come back", home);
    View reminder = ScreenText.awaitFrames(main, () -> {
      Fragment sheet = home.getChildFragmentManager().findFragmentByTag("EndSubscription");
      DialogFragment dialog = sheet instanceof DialogFragment ? (DialogFragment) sheet : null;
      // The sheet counts as shown only once its dialog exists; the dialog window's decor view
      // holds its texts.
      return dialog == null || dialog.getDialog() == null ? null : dialog.getDialog().getWindow().getDecorView();
    }, 30_000);
    assertNotNull("no end-of-subscription reminder", reminder);
    ScreenText.layOut(reminder);
    List<String> texts = ScreenText.texts(reminder);
    System.out.println("Screen: " + HomeFragment.class.getName() + " (end-of-subscription reminder)");
    System.out.println("Texts: " + texts);
    assertTrue(texts.toString(), texts.contains("Renew your subscription"));
    // Matched by prefix with the digit for two as the app writes it, matching the two days set
    // above.
    assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("End subscription label ۲")));

    assertTrue("no purchase button", SubscriptionPlansTest.click(reminder, "Purchase subscription"));
    // Returns null until the click's start is recorded, so it is polled for up to 10 seconds.
    Intent plans = ScreenText.await(() -> shadowOf(main).getNextStartedActivity(), 10_000);
    assertNotNull("the button started nothing", plans);
    System.out.println("Next activity: " + plans.getComponent().getClassName());
    assertEquals(SubscriptionActivity.class.getName(), plans.getComponent().getClassName());
  }
}
