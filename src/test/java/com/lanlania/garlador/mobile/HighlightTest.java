package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Highlights as the app starts: the home page's last row is the backend's highlight group (page
 * item HighlightGroup, hg-1), drawn as the "Stories" row of highlight cards once the page is
 * scrolled down to it.
 */
@RunWith(RobolectricTestRunner.class)
public class HighlightTest extends AppRun {
  @Test
  public void theHomeShowsTheStoriesRowOfTheBackendsHighlightGroup() throws Exception {
    MainActivity activity = main(toMain(app()));
    HomeFragment home = (HomeFragment) ScreenText.awaitFrames(activity, () -> page(activity) instanceof HomeFragment ? page(activity) : null, 30_000);
    assertNotNull("the home page did not open", home);
    // Scrolled down, as a user does, until the row comes into view.
    Object shown = ScreenText.awaitFrames(activity, () -> {
      if (ScreenText.shows(activity, "Stories")) return true;
      scroll(activity.getWindow().getDecorView());
      return null;
    }, 60_000);
    BrowseTest.report(activity, home);
    assertNotNull("the home shows no Stories row", shown);
  }

  /** Scrolls every vertically scrollable Compose element down by a screenful or so. */
  @SuppressWarnings("unchecked")
  static void scroll(View view) {
    scroll(view, 1500f);
  }

  /** Scrolls every vertically scrollable Compose element down by the given pixels. */
  @SuppressWarnings("unchecked")
  static void scroll(View view, float by) {
    if (view instanceof RootForTest) {
      for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(((RootForTest) view).getSemanticsOwner(), false, true)) {
        AccessibilityAction<?> action = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getScrollBy());
        if (action != null && action.getAction() != null) {
          ((kotlin.jvm.functions.Function2<Float, Float, Boolean>) action.getAction()).invoke(0f, by);
        }
      }
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) scroll(((ViewGroup) view).getChildAt(i), by);
    }
  }
}
