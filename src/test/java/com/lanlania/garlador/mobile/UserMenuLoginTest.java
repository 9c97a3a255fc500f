package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import app.navigation2.NavItem;
import com.lanlania.garlador.authentication_mo.AccountActivity;
import com.lanlania.garlador.authentication_mo.login.byphone.LoginByPhoneFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.usermenu_mo.UserMenuFragment;
import com.lanlania.garlador.usermenu_mo.UserMenuViewModel;
import com.lanlania.garlador.usermenu_mo.usermenuscreen.UserMenuDestination;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The user menu's login destination for a signed-out user (the menu of the bottom bar's "more
 * options"): with the stand-in's one-time-code sign-in method it opens AccountActivity on the phone login.
 */
@RunWith(RobolectricTestRunner.class)
public class UserMenuLoginTest extends AppRun {
  @Test
  public void loginDestinationOpensThePhoneLogin() throws Exception {
    Application app = app();
    MainActivity main = main(toMain(app));
    ScreenText.await(() -> page(main), 30_000);
    main.getNavigationHolder().navigateToMenuItem(NavItem.MoreOptions.INSTANCE);
    UserMenuFragment menu = awaitPage(main, UserMenuFragment.class);
    assertNotNull(menu);
    // No row the menu draws names this destination: it is handed to the view model as a row's click is.
    ((UserMenuViewModel) menu.getViewModel()).onUserMenuItemsClick(UserMenuDestination.LoginDestination.INSTANCE);
    Intent login = ScreenText.await(() -> shadowOf(main).getNextStartedActivity(), 10_000);
    assertNotNull("the destination started nothing", login);
    System.out.println("Next activity: " + login.getComponent().getClassName() + " " + login.getAction());
    assertEquals(AccountActivity.class.getName(), login.getComponent().getClassName());
    assertEquals("Login", login.getAction());

    AccountActivity account = Robolectric.buildActivity(AccountActivity.class, login).setup().get();
    LoginByPhoneFragment phone = awaitPage(account, com.lanlania.garlador.authentication_mo.R.id.accountNavHost, LoginByPhoneFragment.class);
    assertNotNull("the phone login did not open", phone);
    ScreenText.await(() -> null, 300);
    System.out.println("Activity: " + account.getClass().getName());
    System.out.println("Screen: " + phone.getClass().getName());
    System.out.println("Texts: " + ScreenText.texts(account.getWindow().getDecorView()));
  }
}
