/*
 * A Robolectric test that opens movie 101's detail page through the navigator, switches to its
 * details tab and taps the still described as "Gallery". It then finds the ImageGalleryDialog
 * among the detail page's parent fragment manager's fragments and waits for its text "1 / 2". The
 * activity is built with an ActivityController so the test can recreate it, and it checks that the
 * dialog comes back with the same count. clickDescribed searches Compose semantics trees for a
 * content description and presses the nearest clickable node at or above it.
 */
package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import app.di.contracts.NavControllerNavigator;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailFragment;
import com.lanlania.garlador.mobile.singlepagesapp.ui.component.detail_tab.ImageGalleryDialog;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The details tab of a movie whose stills the backend gives shows its gallery; a still opens the
 * gallery dialog (ImageGalleryDialog) on that picture, counting the backend's stills, and still
 * does once the screen turns.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest extends AppRun {
  @Test
  public void aStillOpensTheGallery() throws Exception {
    // The controller is kept, not just the activity, because recreate below needs it.
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, toMain(app())).setup();
    MainActivity activity = controller.get();
    HomeFragment home = (HomeFragment) ScreenText.awaitFrames(activity, () -> page(activity) instanceof HomeFragment ? page(activity) : null, 30_000);

    // Movie 101 ("The Quiet Harbor", two stills), by the navigator's detail deep link; its details tab.
    NavControllerNavigator navigator = KoinJavaComponent.get(NavControllerNavigator.class);
    navigator.openEpisodeWithDefaults(NavHostFragment.findNavController(home), 101L, "Movie", false);
    MediaDetailFragment detail = awaitPage(activity, MediaDetailFragment.class);
    assertNotNull("the detail page did not open", detail);
    // Retried each frame because the tab's node exists only once the detail page has been
    // composed.
    assertNotNull("no details tab", ScreenText.awaitFrames(activity, () -> ScreenText.click(activity, "Tab details") ? true : null, 30_000));
    assertNotNull("the details tab shows no still", ScreenText.awaitFrames(activity, () -> clickDescribed(activity, "Gallery") ? true : null, 30_000));

    // The dialog is added to the detail page's parent fragment manager, so it is searched there by
    // type, not by tag.
    ImageGalleryDialog gallery = ScreenText.awaitFrames(activity, () -> detail.getParentFragmentManager().getFragments().stream()
        .filter(ImageGalleryDialog.class::isInstance).map(ImageGalleryDialog.class::cast).findFirst().orElse(null), 30_000);
    assertNotNull("the gallery did not open", gallery);
    List<String> texts = counted(activity, gallery);
    System.out.println("Screen: " + gallery.getClass().getName() + "\nTexts: " + texts);
    // counted returns null when "1 / 2" never shows within 30 s.
    assertTrue("the gallery does not count the backend's two stills", texts != null);

    // The screen turns: the activity and its pages are made again, the gallery from its saved state.
    controller.recreate();
    MainActivity turned = controller.get();
    // The recreated activity is a new instance, so its detail page and dialog are looked up again
    // from controller.get().
    MediaDetailFragment again = awaitPage(turned, MediaDetailFragment.class);
    assertNotNull("the detail page did not come back", again);
    ImageGalleryDialog back = ScreenText.awaitFrames(turned, () -> again.getParentFragmentManager().getFragments().stream()
        .filter(ImageGalleryDialog.class::isInstance).map(ImageGalleryDialog.class::cast).findFirst().orElse(null), 30_000);
    assertNotNull("the gallery did not come back", back);
    // The count must show again in the restored dialog, in the turned activity's frames.
    assertTrue("the turned gallery lost its stills", counted(turned, back) != null);
  }

  /** The gallery dialog's texts once it shows "1 / 2", or null. */
  private static List<String> counted(Activity activity, ImageGalleryDialog gallery) throws Exception {
    return ScreenText.awaitFrames(activity, () -> {
      // A dialog fragment has no Dialog until it is shown, so a null Dialog counts as not yet.
      View root = gallery.getDialog() == null ? null : gallery.getDialog().getWindow().getDecorView();
      if (root == null) return null;
      // The dialog's window is laid out before its texts are read, so newly composed nodes are
      // included.
      ScreenText.layOut(root);
      List<String> shown = ScreenText.texts(root);
      return shown.contains("1 / 2") ? shown : null;
    }, 30_000);
  }

  /** Clicks the first element described (content description) as [description], as a tap does. */
  private static boolean clickDescribed(Activity activity, String description) {
    View root = activity.getWindow().getDecorView();
    // Laying out the decor view first brings semantics nodes composed since the last frame into
    // the search.
    ScreenText.layOut(root);
    return clickDescribed(root, description);
  }

  /**
   * Depth first. In each Compose root, the unmerged semantics tree is searched, so a description
   * on an inner node is matched on that node itself. From a match it walks up parents to the first
   * node with an onClick action and presses that node. A match with no clickable ancestor is
   * passed over for the next node. Any ViewGroup's children are searched after its own tree, so
   * Compose roots nested inside views are reached too.
   */
  private static boolean clickDescribed(View view, String description) {
    if (view instanceof RootForTest) {
      for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(((RootForTest) view).getSemanticsOwner(), false, true)) {
        List<String> said = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getContentDescription());
        if (said == null || !said.contains(description)) continue;
        for (SemanticsNode at = node; at != null; at = at.getParent()) {
          AccessibilityAction<?> action = SemanticsConfigurationKt.getOrNull(at.getConfig(), SemanticsActions.INSTANCE.getOnClick());
          // A node can carry an onClick entry with no action; such a node is skipped in favour of
          // a parent that can act.
          if (action != null && action.getAction() != null) {
            return ScreenText.press(at, SemanticsActions.INSTANCE.getOnClick());
          }
        }
      }
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        if (clickDescribed(((ViewGroup) view).getChildAt(i), description)) return true;
      }
    }
    // False when no view in the tree has a described node with a clickable node at or above it.
    return false;
  }
}
