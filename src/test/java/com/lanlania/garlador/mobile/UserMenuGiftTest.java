package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import app.navigation2.NavItem;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.usermenu_mo.UserMenuFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The user menu's gift row ("free activation" on the activation card, which the menu draws while no
 * user is signed in), reached through the bottom bar's "more options": it opens the purchase page
 * on the web plans page's redeem card.
 */
@RunWith(RobolectricTestRunner.class)
public class UserMenuGiftTest extends AppRun {
  @Test
  public void giftRowOpensThePlansPageOnItsRedeemCard() throws Exception {
    Application app = app();
    MainActivity main = main(toMain(app));
    ScreenText.await(() -> page(main), 30_000);
    main.getNavigationHolder().navigateToMenuItem(NavItem.MoreOptions.INSTANCE);
    UserMenuFragment menu = awaitPage(main, UserMenuFragment.class);
    assertNotNull(menu);
    assertNotNull(ScreenText.awaitFrames(main, () -> ScreenText.texts(main).contains("Garlador free activation") ? "" : null, 20_000));
    UserMenuTest.report(main, menu);

    assertTrue(UserMenuTest.tap(main, "Garlador free activation"));
    Intent plans = ScreenText.await(() -> shadowOf(main).getNextStartedActivity(), 10_000);
    assertNotNull("the row started nothing", plans);
    System.out.println("Next activity: " + plans.getComponent().getClassName() + " " + plans.getStringExtra("startPageId"));
    assertEquals("com.lanlania.garlador.mobile.subscription2.SubscriptionActivity", plans.getComponent().getClassName());
    assertEquals(backend.baseUrl() + "web/plans?platform=mobile#redeemCard", plans.getStringExtra("startPageId"));
  }
}
