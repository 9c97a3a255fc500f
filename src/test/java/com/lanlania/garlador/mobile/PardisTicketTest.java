package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import app.di.contracts.NavControllerNavigator;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailFragment;
import com.lanlania.garlador.mobile.subscription2.SubscriptionActivity;
import com.valronor.subscription.presentation.ui.OrderDetailFragment;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A title sold by ticket, opened by the main navigator's detail deep link: its page offers the
 * ticket; the ticket sheet shows the backend's description and price, and its buy button opens the
 * order page of the ticket, which stays unpaid; the sheet's gift-code button refuses an unknown code
 * and takes the ticket's gift code, which gives the account the ticket, and the page then offers play.
 */
@RunWith(RobolectricTestRunner.class)
public class PardisTicketTest extends AppRun {
  @Test
  public void theTicketSheetOrdersUnpaidAndTheTicketGiftCodeOpensPlay() throws Exception {
    Application app = app();
    String phone = "09120000061";
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + phone + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(phone) + "\"}", null).getAsJsonObject().get("token").getAsString();
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    prefs.setProfileId(String.valueOf(ProfilePickerTest.profileId(token, "Me")));
    MainActivity activity = main(toMain(app));
    HomeFragment home = (HomeFragment) ScreenText.awaitFrames(activity, () -> page(activity) instanceof HomeFragment ? page(activity) : null, 30_000);

    // The detail deep link of title 107, sold by ticket: the page offers the ticket.
    NavControllerNavigator navigator = KoinJavaComponent.get(NavControllerNavigator.class);
    navigator.openEpisodeWithDefaults(NavHostFragment.findNavController(home), 107L, "PurchasableMovie", false);
    MediaDetailFragment detail = awaitPage(activity, MediaDetailFragment.class);
    assertNotNull("the detail page did not open", detail);
    Object offered = ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "Midnight Premiere", "Login to buy ticket") ? true : null, 30_000);
    BrowseTest.report(activity, detail);
    assertNotNull("the page offers no ticket", offered);

    // The ticket sheet: the backend's rent description and price; buying opens the ticket's order page.
    View sheet = openSheet(activity);
    System.out.println("Sheet texts: " + ScreenText.texts(sheet));
    assertTrue(ScreenText.texts(sheet).contains("A ticket gives 48 hours to watch Midnight Premiere."));
    assertTrue(ScreenText.texts(sheet).toString(), ScreenText.texts(sheet).stream().anyMatch(t -> t.contains("150,000")));
    assertTrue("no buy button", SubscriptionPlansTest.click(sheet, ScreenText.texts(sheet).stream().filter(t -> t.contains("150,000")).findFirst().get()));
    Intent purchase = ScreenText.await(() -> shadowOf(activity).getNextStartedActivity(), 10_000);
    assertNotNull("the buy button started nothing", purchase);
    SubscriptionActivity store = Robolectric.buildActivity(SubscriptionActivity.class, purchase).setup().get();
    OrderDetailFragment order = awaitPage(store, R.id.navHostContainer, OrderDetailFragment.class);
    assertNotNull("no order page", order);
    assertNotNull("the order page shows no ticket", ScreenText.await(() -> ScreenText.texts(store).contains("Service: Midnight Premiere ticket") ? true : null, 20_000));
    SubscriptionPlansTest.report(store, SubscriptionPlansTest.page(store));
    assertEquals("Pending", ProfilePickerTest.get("api/v1.0/users/orders/" + order.getPendingTitle(), token).getAsJsonObject().get("orderStatus").getAsString());
    assertFalse(ProfilePickerTest.get("api/v1.0/medias/107/play-info", token).getAsJsonObject().get("hasBillingAccess").getAsBoolean());
    store.finish();

    // The sheet's gift-code button: the ticket's gift code gives the ticket, and the page offers play.
    View giftButtonSheet = openSheet(activity);
    assertTrue("no gift-code button", SubscriptionPlansTest.click(giftButtonSheet, "Buy ticket gift code button"));
    View gift = ScreenText.await(() -> dialogView(activity, "DiscountOrGiftCode"), 10_000);
    assertNotNull("the gift-code dialog did not open", gift);
    // An empty field is refused as the dialog refuses it: its confirm button stays disabled while
    // the code is blank, the keyboard's Done sends nothing, and the dialog stays.
    ShadowToast.reset();
    assertTrue("no code field", SubscriptionPlansTest.setText(gift, ""));
    SemanticsNode confirm = node(gift, "Text 7f1505a6", SemanticsActions.INSTANCE.getOnClick());
    assertNotNull("no confirm button", confirm);
    System.out.println("Empty code, confirm button: " + confirm.getConfig());
    assertTrue("an empty code can be confirmed", confirm.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled()));
    assertTrue(ScreenText.press(node(gift, null, SemanticsActions.INSTANCE.getOnImeAction()), SemanticsActions.INSTANCE.getOnImeAction()));
    ScreenText.await(() -> null, 2_000);
    assertNull("the empty code was sent", ShadowToast.getLatestToast());
    assertNotNull("the gift-code dialog closed", dialogView(activity, "DiscountOrGiftCode"));
    // A code the backend does not know is refused, and the dialog stays for another code.
    ShadowToast.reset();
    assertTrue("no code field", SubscriptionPlansTest.setText(gift, "NOSUCHCODE"));
    assertTrue("no confirm button", SubscriptionPlansTest.click(gift, "Text 7f1505a6"));
    // The refusal goes to a toast (invalid_gift_card, its text in the toast's own compose view).
    assertNotNull("the unknown code was not refused", ScreenText.await(() -> ShadowToast.getLatestToast(), 20_000));
    View again = ScreenText.await(() -> dialogView(activity, "DiscountOrGiftCode"), 10_000);
    assertNotNull("the gift-code dialog closed", again);
    assertTrue("no code field", SubscriptionPlansTest.setText(again, "TICKET107"));
    assertTrue("no confirm button", SubscriptionPlansTest.click(again, "Text 7f1505a6"));
    Object play = ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "Midnight Premiere", "Btn play movie") ? true : null, 30_000);
    BrowseTest.report(activity, page(activity));
    assertNotNull("the page offers no play after the gift code", play);
    assertTrue(ProfilePickerTest.get("api/v1.0/medias/107/play-info", token).getAsJsonObject().get("hasBillingAccess").getAsBoolean());
  }

  /** Taps the page's ticket button and gives the ticket sheet's window. */
  private static View openSheet(MainActivity activity) throws InterruptedException {
    assertTrue("no ticket button", ScreenText.click(activity, "Login to buy ticket"));
    View sheet = ScreenText.await(() -> dialogView(activity, "PardisBuyTicket"), 10_000);
    assertNotNull("the ticket sheet did not open", sheet);
    ScreenText.layOut(sheet);
    return sheet;
  }

  /** The merged Compose node under the root with the action and, unless null, the text. */
  private static SemanticsNode node(View view, String text, SemanticsPropertyKey<?> action) {
    if (view instanceof RootForTest) {
      for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(((RootForTest) view).getSemanticsOwner(), true, true)) {
        List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (node.getConfig().contains(action)
            && (text == null || (texts != null && texts.stream().anyMatch(t -> t.getText().equals(text))))) {
          return node;
        }
      }
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        SemanticsNode found = node(((ViewGroup) view).getChildAt(i), text, action);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** The window of the dialog fragment shown under the key. */
  private static View dialogView(MainActivity activity, String key) {
    Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(key);
    Dialog dialog = fragment instanceof DialogFragment ? ((DialogFragment) fragment).getDialog() : null;
    return dialog == null || dialog.getWindow() == null || !dialog.isShowing() ? null : dialog.getWindow().getDecorView();
  }
}
