/*
 * Signs a user in, opens movie 102's comments tab through the navigator from Koin, and then drives
 * the comment text through the view model. The send button is found by searching the Compose
 * semantics trees for a field whose editable text equals the given text, and the test checks
 * whether that button is disabled. A sent comment must appear on screen with its field cleared.
 * The backend must then hold exactly one comment with that body.
 */
package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.navigation.fragment.NavHostFragment;
import app.di.contracts.NavControllerNavigator;
import com.lanlania.garlador.mobile.appcomment.CommentViewModel;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

/** A blank comment is refused: the comment field's send button stays disabled; a text enables it, and its tap sends just that. */
@RunWith(RobolectricTestRunner.class)
public class BlankCommentTest extends AppRun {
  @Test
  public void aBlankCommentCannotBeSent() throws Exception {
    Application app = app();
    // The token is kept for the backend query at the end.
    String token = UserMenuTest.signIn(app, "09120000083");
    MainActivity activity = main(launch(app));
    HomeFragment home = (HomeFragment) ScreenText.awaitFrames(activity, () -> page(activity) instanceof HomeFragment ? page(activity) : null, 30_000);
    // Movie 102's page, its comments tab.
    ((NavControllerNavigator) KoinJavaComponent.get(NavControllerNavigator.class)).openEpisodeWithDefaults(NavHostFragment.findNavController(home), 102L, "Movie", false);
    MediaDetailFragment detail = awaitPage(activity, MediaDetailFragment.class);
    assertNotNull("the detail page did not open", detail);
    // click returns false until the tab is drawn; mapping true to a non-null value ends the frame
    // wait.
    assertNotNull("no comments tab", ScreenText.awaitFrames(activity, () -> ScreenText.click(activity, "Tab comments") ? true : null, 30_000));
    assertNotNull("the tab without comments shows no no-comments note", ScreenText.awaitFrames(activity,
        () -> ScreenText.shows(activity, "There is no comment for this movie") ? true : null, 30_000));
    CommentViewModel comment = detail.getCommentModels();
    // Spaces only, set through the view model rather than typed, so the field's own input handling
    // plays no part.
    comment.onCommentTextChange("   ");
    // sendButton returns null until the field holds exactly "   ", so this wait also covers the
    // recomposition after the text change.
    SemanticsNode blank = ScreenText.awaitFrames(activity, () -> sendButton(activity, "   "), 30_000);
    BrowseTest.report(activity, detail);
    assertNotNull("no comment field with its send button", blank);
    assertTrue("a blank comment can be sent", blank.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled()));
    comment.onCommentTextChange("Fine.");
    SemanticsNode send = ScreenText.awaitFrames(activity, () -> { SemanticsNode n = sendButton(activity, "Fine.");
      // The wait ends only once the field holds "Fine." and its button has lost the Disabled
      // property.
      return n != null && !n.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled()) ? n : null; }, 30_000);
    assertNotNull("a text does not enable the send button", send);
    assertTrue(ScreenText.press(send, SemanticsActions.INSTANCE.getOnClick()));
    // sendButton is null once no field holds "Fine.", so the text on screen is the listed comment
    // and not the field.
    assertNotNull("the sent comment is not listed", ScreenText.awaitFrames(activity,
        () -> ScreenText.shows(activity, "Fine.") && sendButton(activity, "Fine.") == null ? true : null, 30_000));
    String comments = ProfilePickerTest.get("api/v1.0/comments?mediaId=102", token).toString();
    System.out.println("Backend comments: " + comments);
    // A limit of -1 keeps trailing pieces, so a length of 2 means exactly one "body" key. For
    // example, x"body"y splits into x and y, while two comments split into three pieces.
    assertTrue(comments, comments.contains("\"body\":\"Fine.\"") && comments.split("\"body\"", -1).length == 2);
  }

  /** The send button of the comment field that holds the text: the clickable node inside the field, or null. */
  private static SemanticsNode sendButton(Activity activity, String text) {
    ScreenText.layOut(activity.getWindow().getDecorView());
    return sendButton(activity.getWindow().getDecorView(), text);
  }

  private static SemanticsNode sendButton(View view, String text) {
    // The tree is read unmerged, so the button stays a node of its own below the field.
    if (view instanceof RootForTest) {
      for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(((RootForTest) view).getSemanticsOwner(), false, true)) {
        AnnotatedString field = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getEditableText());
        // The field must match the text exactly, and its button is searched among its descendants.
        SemanticsNode button = field != null && field.getText().equals(text) ? clickable(node) : null;
        if (button != null) return button;
      }
    }
    // Child views are searched depth-first, including those of a Compose root that had no match;
    // the first button found wins.
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      SemanticsNode button = sendButton(((ViewGroup) view).getChildAt(i), text);
      if (button != null) return button;
    }
    return null;
  }

  private static SemanticsNode clickable(SemanticsNode node) {
    for (SemanticsNode child : node.getChildren()) {
      // The node passed in is never checked itself; the first descendant with an OnClick action,
      // in child order, is returned.
      SemanticsNode found = child.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) ? child : clickable(child);
      if (found != null) return found;
    }
    return null;
  }
}
