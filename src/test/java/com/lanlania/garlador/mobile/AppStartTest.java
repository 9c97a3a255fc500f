package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.fragment.app.Fragment;
import app.navigation2.NavItem;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.usermenu_mo.UserMenuFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app as a user starts it: the Application class of the manifest, then the launcher activity
 * against the backend stand-in, twice (a first start, then a returning one), printing the
 * activities reached and the texts they show (README's start command runs this test alone).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppRun {
  @Test
  public void launcherOpensTheEntranceOnFirstStartThenTheHomeScreenAndItsMenu() throws Exception {
    assertTrue(RuntimeEnvironment.getApplication().getClass().getName(), RuntimeEnvironment.getApplication() instanceof GarladorApplication);
    Application app = app();

    assertEquals("com.lanlania.garlador.webview_mo.WebViewActivity", target(app, launchShown(app)));
    Intent main = launchShown(app);
    assertEquals("com.lanlania.garlador.mobile.mainActivity.MainActivity", target(app, main));

    // The main activity, started with the intent the splash gave, shows its first page.
    MainActivity activity = main(main);
    Fragment page = ScreenText.await(() -> page(activity), 30_000);
    ScreenText.report(activity);
    System.out.println("Screen: " + page.getClass().getName());
    assertTrue(page instanceof HomeFragment);

    // The bottom bar spans the window: its items spread over more than half of its width (the bar was a 56 dp square).
    View root = activity.getWindow().getDecorView();
    float[] bar = ScreenText.awaitFrames(activity, () -> {
      float[] span = barSpan(root);
      return span != null && span[1] - span[0] > root.getWidth() / 2f ? span : null;
    }, 10_000);
    float[] span = barSpan(root);
    assertNotNull("the bottom bar's items span " + (span == null ? "nothing" : (span[1] - span[0]) + " px") + " of the window's " + root.getWidth() + " px", bar);

    // The bottom bar's "more options" item opens the user menu.
    activity.getNavigationHolder().navigateToMenuItem(NavItem.MoreOptions.INSTANCE);
    Fragment menu = awaitPage(activity, UserMenuFragment.class);
    assertNotNull("the user menu did not open", menu);
    ScreenText.report(activity);
    System.out.println("Screen: " + menu.getClass().getName());
  }

  /** The left and right window edges of the main screen's bottom bar: of its items, the selectable elements of the outermost Compose root. */
  static float[] barSpan(View view) {
    if (view instanceof RootForTest) {
      float[] span = null;
      for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(((RootForTest) view).getSemanticsOwner(), false, true)) {
        if (!node.getConfig().contains(SemanticsProperties.INSTANCE.getSelected())) continue;
        if (span == null) span = new float[] {Float.MAX_VALUE, -Float.MAX_VALUE};
        span[0] = Math.min(span[0], node.getBoundsInWindow().getLeft());
        span[1] = Math.max(span[1], node.getBoundsInWindow().getRight());
      }
      return span;
    }
    float[] span = null;
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount() && span == null; i++) span = barSpan(((ViewGroup) view).getChildAt(i));
    return span;
  }

  /** Starts the launcher activity, printing what it shows, and gives the intent it starts next. */
  private static Intent launchShown(Application app) throws InterruptedException {
    Activity splash = splash(app);
    ScreenText.report(splash);
    Intent next = next(splash);
    System.out.println("Next activity: " + target(app, next));
    return next;
  }
}
