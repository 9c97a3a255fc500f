/*
 * Signs in by phone, opens the account page in the main graph, and drives the change-password and
 * edit-profile pages through their views. The password test first submits a wrong current
 * password, waits for the message layout to become visible and checks that the page stays. It then
 * submits the right password, waits for the success page, checks that the stored token changed and
 * logs in against the backend with the new password. The edit test waits for the loaded first
 * name, checks that save stays disabled until the name changes, then saves and waits for the
 * account page to show the new full name.
 */
package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.lanlania.garlador.authentication_mo.login.resetpassword.SuccessfulChangePasswordFragment;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.usermenu_mo.useraccount.UserDetailFragment;
import com.lanlania.garlador.usermenu_mo.useraccount.changepassword.ChangePasswordFragment;
import com.lanlania.garlador.usermenu_mo.useraccount.editprofile.EditAccountFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

/**
 * The account page's change-password and edit pages: a wrong current password is refused, the
 * right one changes the password on the backend (the new token kept) and opens the success page; the edit page shows the
 * user's names and saves a new first name, which the account page then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest extends AppRun {
  /**
   * The password test's account, whose password becomes newpass99 during the test; the edit test
   * signs in with a different number.
   */
  private static final String PHONE = "+989121230021";

  @Test
  public void wrongOldPasswordIsRefusedAndTheRightOneChangesIt() throws Exception {
    Application app = app();
    // The token returned here is the one from before the change; it is compared with the stored
    // token once the change succeeds.
    String token = UserMenuTest.signIn(app, PHONE);
    MainActivity main = account(app);
    UserDetailFragment account = awaitPage(main, UserDetailFragment.class);
    // The button is looked up in the account fragment's own view, and the click's result is
    // asserted.
    assertTrue(ScreenText.click(account.requireView().findViewById(R.id.changePasswordBtn)));
    ChangePasswordFragment page = awaitPage(main, ChangePasswordFragment.class);
    assertNotNull("the change-password page did not open", page);
    View root = page.requireView();

    // Both new fields match, so only the current password is wrong in this submission.
    fill(root, "nope1234", "newpass99", "newpass99");
    TextView message = root.findViewById(R.id.messageTxt);
    // The refusal counts as shown only once messageLayout is visible; fill hid it just before
    // clicking, so a message left over from earlier cannot pass this wait.
    assertNotNull("no refusal shown", ScreenText.await(() ->
        root.findViewById(R.id.messageLayout).getVisibility() == View.VISIBLE ? message.getText().toString() : null, 10_000));
    UserMenuTest.report(main, page);
    // After the refusal, the change-password page must still be the current page.
    assertEquals(page, page(main));

    // The same root view is reused because the page did not change after the refusal.
    fill(root, "pass1234", "newpass99", "newpass99");
    assertNotNull("the success page did not open", ScreenText.await(() -> page(main) instanceof SuccessfulChangePasswordFragment ? "" : null, 10_000));
    UserMenuTest.report(main, page(main));
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    // A successful change must leave a token in preferences that differs from the sign-in token.
    assertNotEquals(token, prefs.getUserToken());
    // The backend takes the new password.
    ProfilePickerTest.call("api/v2.0/accounts/by-phone/login", "{\"UserName\":\"" + PHONE + "\",\"Password\":\"newpass99\"}", null);
  }

  @Test
  public void editPageSavesTheNewName() throws Exception {
    Application app = app();
    UserMenuTest.signIn(app, "+989121230022");
    MainActivity main = account(app);
    UserDetailFragment account = awaitPage(main, UserDetailFragment.class);
    assertTrue(ScreenText.click(account.requireView().findViewById(R.id.editProfileBtn)));
    EditAccountFragment page = awaitPage(main, EditAccountFragment.class);
    assertNotNull("the edit page did not open", page);
    EditText name = page.requireView().findViewById(R.id.nameEdt);
    // The field is polled for up to 10 seconds until it reads Sara, the account's first name.
    assertNotNull("the user's name is not shown", ScreenText.await(() -> "Sara".equals(name.getText().toString()) ? "" : null, 10_000));
    UserMenuTest.report(main, page);
    View save = page.requireView().findViewById(R.id.saveBtn);
    // Save must be disabled before any edit is made.
    assertTrue(!save.isEnabled());

    name.setText("Mina");
    // Changing the name to Mina must enable save within 5 seconds.
    assertNotNull(ScreenText.await(() -> save.isEnabled() ? "" : null, 5_000));
    assertTrue(ScreenText.click(save));
    // Saving must close the edit page and leave the account page as the current page.
    assertNotNull("the page did not close", ScreenText.await(() -> page(main) instanceof UserDetailFragment ? "" : null, 10_000));
    // The account page shows the full name, so Mina followed by the surname Amini is searched for
    // among all screen texts for up to 20 seconds.
    assertNotNull("the account page shows the old name", ScreenText.awaitFrames(main,
        () -> ScreenText.texts(main).contains("Mina Amini") ? "" : null, 20_000));
    UserMenuTest.report(main, page(main));
  }

  /** The signed-in user's account page, opened in the main graph as the menu's tests open it. */
  private static MainActivity account(Application app) throws InterruptedException {
    MainActivity main = UserMenuTest.menu(app);
    // The navigation holder's controller navigates directly to userDetailFragment.
    main.getNavigationHolder().getNavController().getValue().navigate(R.id.userDetailFragment);
    assertNotNull(awaitPage(main, UserDetailFragment.class));
    return main;
  }

  private static void fill(View root, String current, String next, String repeat) throws InterruptedException {
    ((EditText) root.findViewById(R.id.currentPasswordEdt)).setText(current);
    ((EditText) root.findViewById(R.id.newPasswordEdt)).setText(next);
    ((EditText) root.findViewById(R.id.repeatPasswordEdt)).setText(repeat);
    // Hiding messageLayout before each save resets the visibility that the refusal wait checks, so
    // every submission's message has to appear anew.
    root.findViewById(R.id.messageLayout).setVisibility(View.GONE);
    assertTrue(ScreenText.click(root.findViewById(R.id.saveBtn)));
  }
}
