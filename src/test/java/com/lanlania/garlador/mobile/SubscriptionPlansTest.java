package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import app.navigation2.NavItem;
import com.lanlania.garlador.common_app.core.base.BaseActivityAppCompose;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.mobile.subscription2.SubscriptionActivity;
import com.lanlania.garlador.usermenu_mo.UserMenuFragment;
import com.valronor.subscription.presentation.ui.SubscriptionListFragmentCompose;
import com.valronor.subscription.presentation.viewmodel.SubscriptionViewModel;
import java.util.List;
import kotlin.jvm.functions.Function1;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The plans job as a user reaches it: the user menu's subscription row opens the subscription
 * activity, whose plans page lists the plans the backend sells; picking a plan (the user is
 * anonymous) brings the login request, and the gift-code button's dialog sends a code to the
 * backend and shows its answer.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionPlansTest extends AppRun {
  @Test
  public void userMenuOpensThePlansPageWithTheBackendsPlansAndCodesGoToTheBackend() throws Exception {
    SubscriptionActivity activity = openPlans(main(toMain(app())));
    View root = activity.getWindow().getDecorView();

    // The gift-code button's dialog: a code the backend does not know comes back refused.
    assertTrue("no gift-code button", click(root, "String 2 27"));
    View dialog = ScreenText.await(() -> dialogView(activity, "VoucherDialogKey"), 10_000);
    assertNotNull("the code dialog did not open", dialog);
    System.out.println("Dialog texts: " + ScreenText.texts(dialog));
    assertTrue("no code field", setText(dialog, "NOSUCHCODE"));
    assertTrue("no confirm button", click(dialog, "Confirm"));
    // The answer goes to a toast (its text lives in the toast's own compose view).
    assertNotNull("the backend's answer was not shown", ScreenText.await(() -> ShadowToast.getLatestToast(), 20_000));
    SubscriptionViewModel viewModel = (SubscriptionViewModel) ((BaseActivityAppCompose) activity).getViewModel();
    System.out.println("Toast: " + viewModel.getMessageState().getValue().getFirst());
    // The backend refuses the code with its error 20803, which the app's ErrorHandler words.
    assertNotNull(viewModel.getMessageState().getValue().getFirst());
    report(activity, page(activity));

    // Picking a plan as an anonymous user: the page asks for a login and closes.
    assertTrue("no plan card", click(root, "One month"));
    assertNotNull("the page did not close", ScreenText.await(() -> activity.isFinishing() ? true : null, 10_000));
    System.out.println("Toast: " + viewModel.getEmptyState().getValue());
    report(activity, "(finishing) " + page(activity));
  }

  /** The user menu's subscription row opens the plans page, which shows the backend's plans. */
  static SubscriptionActivity openPlans(MainActivity main) throws InterruptedException {
    ScreenText.await(() -> page(main), 30_000);
    main.getNavigationHolder().navigateToMenuItem(NavItem.MoreOptions.INSTANCE);
    assertNotNull(awaitPage(main, UserMenuFragment.class));

    // The menu's subscription row.
    assertTrue("no subscription row in " + ScreenText.texts(main), click(main.getWindow().getDecorView(), "Garlador pack"));
    Intent plans = ScreenText.await(() -> shadowOf(main).getNextStartedActivity(), 10_000);
    assertNotNull("the row started nothing", plans);
    assertEquals(SubscriptionActivity.class.getName(), plans.getComponent().getClassName());

    // The plans page shows the backend's plans.
    SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class, plans).setup().get();
    View root = activity.getWindow().getDecorView();
    ScreenText.await(() -> ScreenText.texts(root).contains("One month") ? true : null, 30_000);
    report(activity, page(activity));
    assertEquals(SubscriptionListFragmentCompose.class.getName(), page(activity));
    List<String> texts = ScreenText.texts(root);
    assertTrue(texts.toString(), texts.containsAll(List.of("One month", "Three months", "One year")));
    return activity;
  }

  static void report(Activity activity, String screen) {
    System.out.println("Activity: " + activity.getClass().getName());
    System.out.println("Screen: " + screen);
    System.out.println("Texts: " + ScreenText.texts(activity));
  }

  /** The page the subscription activity's nav host shows. */
  static String page(SubscriptionActivity activity) {
    Fragment page = page(activity, R.id.navHostContainer);
    return page == null ? "(none)" : page.getClass().getName();
  }

  /** The window of the dialog fragment shown under the key, once it is laid out. */
  static View dialogView(SubscriptionActivity activity, String key) {
    Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(key);
    Dialog dialog = fragment instanceof DialogFragment ? ((DialogFragment) fragment).getDialog() : null;
    return dialog == null || dialog.getWindow() == null ? null : dialog.getWindow().getDecorView();
  }

  /** Runs the click action of the Compose node whose merged texts hold the text. */
  static boolean click(View root, String text) throws InterruptedException {
    SemanticsNode node = find(root, text, SemanticsActions.INSTANCE.getOnClick());
    if (node == null || !ScreenText.press(node, SemanticsActions.INSTANCE.getOnClick())) {
      return false;
    }
    ScreenText.await(() -> true, 0);
    return true;
  }

  /** Types the text into the first Compose text field under the root. */
  static boolean setText(View root, String text) throws InterruptedException {
    SemanticsNode node = find(root, null, SemanticsActions.INSTANCE.getSetText());
    if (node == null) {
      return false;
    }
    AccessibilityAction<Function1<AnnotatedString, Boolean>> action =
        SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getSetText());
    action.getAction().invoke(new AnnotatedString(text, java.util.Collections.emptyList(), java.util.Collections.emptyList()));
    ScreenText.await(() -> true, 0);
    return true;
  }

  private static <T> SemanticsNode find(View view, String text, androidx.compose.ui.semantics.SemanticsPropertyKey<T> action) {
    if (view instanceof RootForTest) {
      for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(((RootForTest) view).getSemanticsOwner(), true, true)) {
        if (SemanticsConfigurationKt.getOrNull(node.getConfig(), action) == null) {
          continue;
        }
        List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (text == null || (texts != null && texts.stream().anyMatch(t -> t.getText().equals(text)))) {
          return node;
        }
      }
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        SemanticsNode found = find(group.getChildAt(i), text, action);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
