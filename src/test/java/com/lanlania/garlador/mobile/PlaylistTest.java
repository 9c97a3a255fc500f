/*
 * Drives the main activity under Robolectric against a test backend. Each test signs in by OTP
 * over REST and stores the token and profile id in preferences before the activity is built, then
 * reaches pages through home list clicks or direct navigation calls. Dialogs are found by fragment
 * tag through dialogView, and Compose elements by walking the semantics trees of every RootForTest
 * view in the window. What the backend keeps is checked by polling its REST endpoints with
 * ScreenText.await until a condition holds or the timeout passes, in which case the await yields
 * null and the following assert fails.
 */
package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import app.compose.MenuItem2;
import app.mediarow.SelectedMediaItem;
import com.lanlania.garlador.common.constant.MediaClickType;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailFragment;
import com.lanlania.garlador.own_list_mo.adult.userplaylist.UserPlaylistDetailFragment;
import com.lanlania.garlador.own_list_mo.common.userplaylist.UserPlaylistDetailViewModel;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The detail page's add-to-playlist: "Create new playlist" in its dialog, a name, and the backend
 * keeps a playlist of that name holding the title; the dialog then lists it, and the playlist's page
 * shows the title; renaming it from the page's menu and removing one of its titles change what the
 * backend keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaylistTest extends AppRun {
  @Test
  public void aNewPlaylistFromTheDetailPageHoldsTheTitle() throws Exception {
    Application app = app();
    String phone = "09120000042";
    // Sign-in takes two calls: the request returns a sign, and the login call sends that sign with
    // the OTP the backend last issued for this phone, getting back a JSON object whose token field
    // is the session token.
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + phone + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(phone) + "\"}", null).getAsJsonObject().get("token").getAsString();
    // The token and the "Me" profile id are written before main(...) builds the activity, so the
    // activity starts with this session and profile.
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    prefs.setProfileId(String.valueOf(ProfilePickerTest.profileId(token, "Me")));
    MainActivity activity = main(toMain(app));
    // awaitFrames keeps evaluating the lambda until it returns something non-null or 30 s pass;
    // the page is fetched again for the return value, which is then cast.
    HomeFragment home = (HomeFragment) ScreenText.awaitFrames(activity, () -> page(activity) instanceof HomeFragment ? page(activity) : null, 30_000);
    // Series 201 is opened through the home list's click handler with the EpisodePage click type,
    // so no card has to be found and tapped on screen.
    BrowseTest.homeList(home).onMediaClick(new SelectedMediaItem(201L, null, null, "Series", null, MediaClickType.EpisodePage, null));
    MediaDetailFragment detail = awaitPage(activity, MediaDetailFragment.class);
    assertNotNull("the media detail page did not open", detail);

    // "Add to playlist", then "Create new playlist" in its dialog.
    assertNotNull("no add-to-playlist button", ScreenText.awaitFrames(activity, () -> ScreenText.click(activity, "Add to playlist") ? true : null, 30_000));
    // dialogView returns null until the dialog under that fragment tag is showing, so this waits
    // for the dialog to appear.
    View add = ScreenText.await(() -> dialogView(activity, "AddToPlaylist"), 10_000);
    assertNotNull("the add-to-playlist dialog did not open", add);
    // The click searches the dialog's own decor view, because a dialog draws in its own window,
    // outside the activity's view tree.
    assertTrue("no create row", SubscriptionPlansTest.click(add, "Create new playlist"));
    View create = ScreenText.await(() -> dialogView(activity, "CreateNewPlaylist"), 10_000);
    assertNotNull("the create-playlist dialog did not open", create);
    assertTrue("no name field", SubscriptionPlansTest.setText(create, "Road trip"));
    assertTrue("no create button", SubscriptionPlansTest.click(create, "Create playlist"));

    // The backend keeps the playlist with the series in it.
    long[] playlistId = new long[1];
    // playlistId is a one-element array because the lambda cannot assign a local variable. Each
    // playlist's items are fetched in turn, and the id stays on the first one whose items answer
    // holds both the name and the series' title; the lambda returns null while none does, so the
    // await keeps polling.
    String items = ScreenText.await(() -> {
      try {
        for (var list : ProfilePickerTest.get("api/v2.0/users/play-lists", token).getAsJsonObject().getAsJsonArray("playList")) {
          playlistId[0] = list.getAsJsonObject().get("userPlayListId").getAsLong();
          String held = ProfilePickerTest.get("api/v1.0/users/play-list/" + playlistId[0] + "/items", token).toString();
          if (held.contains("Road trip") && held.contains("Lighthouse Keepers")) return held;
        }
        return null;
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    }, 30_000);
    System.out.println("Backend playlist: " + items);
    assertNotNull("the backend holds no playlist with the series", items);

    // The add dialog, still open, lists the playlist once the add is done (the page reloads the lists then).
    assertNotNull("the dialog does not list the new playlist",
        ScreenText.await(() -> ScreenText.texts(add).contains("Road trip") ? true : null, 30_000));
    System.out.println("Texts: " + ScreenText.texts(add));
    // Exactly one "Road trip" row is required, so a dialog that added the new list to rows it
    // already showed would fail here.
    assertEquals("the dialog lists Road trip more than once", 1, ScreenText.texts(add).stream().filter("Road trip"::equals).count());
    report(activity, detail);

    // The playlist's page, opened with its id as the lists page does, shows its name and the series
    // (and a second title put in through the backend).
    ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AddToPlaylist")).dismiss();
    ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CreateNewPlaylist")).dismiss();
    // Media 103 goes into the playlist straight through the backend, so the page has a second
    // title, Northern Line, that must survive the removal later on.
    ProfilePickerTest.call("api/v1.0/users/play-list/" + playlistId[0] + "/items", "{\"mediaId\":103}", token);
    Bundle args = new Bundle();
    args.putLong("playlistId", playlistId[0]);
    // Navigating from the detail page's controller puts the playlist page above the detail page.
    NavHostFragment.findNavController(detail).navigate(R.id.userPlaylistsFragment, args);
    UserPlaylistDetailFragment playlist = awaitPage(activity, UserPlaylistDetailFragment.class);
    assertNotNull("the playlist page did not open", playlist);
    // shows must find all three texts at once: the name, the series and the title added through
    // the backend.
    assertNotNull("the playlist page does not show the series", ScreenText.awaitFrames(activity,
        () -> ScreenText.shows(activity, "Road trip", "Lighthouse Keepers", "Northern Line") ? true : null, 30_000));
    report(activity, playlist);

    // Rename, the page's "more" menu entry (run as the menu runs it): the backend keeps the new
    // name and the page shows it.
    more(playlist, MenuItem2.EditName.class).perform();
    // The rename dialog is looked up under its own tag, "EditUserPlaylist", and this waits until
    // it shows.
    View rename = ScreenText.awaitFrames(activity, () -> dialogView(activity, "EditUserPlaylist"), 10_000);
    assertNotNull("the rename dialog did not open", rename);
    assertTrue(SubscriptionPlansTest.setText(rename, "Weekend"));
    assertTrue(SubscriptionPlansTest.click(rename, "Rename"));
    assertNotNull("the page does not show the new name", ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "Weekend") ? true : null, 30_000));
    String lists = ProfilePickerTest.get("api/v2.0/users/play-lists", token).toString();
    // The backend is read once, without polling, after the page shows the new name; the check
    // needs the new name present and the old one gone.
    assertTrue("the backend kept the old name: " + lists, lists.contains("Weekend") && !lists.contains("Road trip"));

    // A name typed with spaces around it: the backend keeps it trimmed, and the page shows what it keeps.
    assertNotNull("the rename dialog stayed open", ScreenText.awaitFrames(activity, () -> dialogView(activity, "EditUserPlaylist") == null ? true : null, 10_000));
    // The first rename dialog had to close before this, or the lookup below could return the old
    // dialog instead of the new one.
    more(playlist, MenuItem2.EditName.class).perform();
    View again = ScreenText.awaitFrames(activity, () -> dialogView(activity, "EditUserPlaylist"), 10_000);
    assertNotNull("the rename dialog did not open again", again);
    assertTrue(SubscriptionPlansTest.setText(again, " Holiday "));
    assertTrue(SubscriptionPlansTest.click(again, "Rename"));
    assertNotNull("the backend did not keep Holiday", ScreenText.await(() -> {
      try {
        // The match includes the JSON quotes, so a name kept with its spaces, " Holiday ", would
        // not count as Holiday.
        return ProfilePickerTest.get("api/v2.0/users/play-lists", token).toString().contains("\"Holiday\"") ? true : null;
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    }, 30_000));
    assertNotNull("the page does not show the kept name Holiday", ScreenText.awaitFrames(activity,
        () -> ScreenText.shows(activity, "Holiday") ? true : null, 10_000));
    System.out.println("Texts: " + ScreenText.texts(activity));

    // Remove one title: "more"'s remove, pick the series, remove and confirm; the backend keeps the other.
    more(playlist, MenuItem2.Removing.class).perform();
    // Once Removing has run, tapping a title picks it rather than opening it; the click is retried
    // until the title can be clicked.
    assertNotNull(ScreenText.awaitFrames(activity, () -> ScreenText.click(activity, "Lighthouse Keepers") ? true : null, 10_000));
    assertNotNull("no remove button", ScreenText.awaitFrames(activity, () -> ScreenText.click(activity, "Remove") ? true : null, 10_000));
    // The confirmation is a separate dialog under the tag "RemoveItems", and its "Remove" button
    // is clicked inside that dialog's window, not the page's.
    View confirm = ScreenText.awaitFrames(activity, () -> dialogView(activity, "RemoveItems"), 10_000);
    assertNotNull("the remove dialog did not open", confirm);
    assertTrue(SubscriptionPlansTest.click(confirm, "Remove"));
    assertNotNull("the removed title is still shown", ScreenText.awaitFrames(activity,
        () -> ScreenText.shows(activity, "Northern Line") && !ScreenText.texts(activity).contains("Lighthouse Keepers") ? true : null, 30_000));
    // Read once, after the page has stopped showing the removed title.
    String held = ProfilePickerTest.get("api/v1.0/users/play-list/" + playlistId[0] + "/items", token).toString();
    System.out.println("Backend playlist: " + held);
    assertTrue(held.contains("Northern Line") && !held.contains("Lighthouse Keepers"));
    report(activity, playlist);
  }

  /**
   * An episode's own "Add to playlist" on free series 202's episodes tab opens the dialog, and the
   * playlist chosen there gets that episode (The Samovar), not the series.
   */
  @Test
  public void anEpisodesAddToPlaylistPutsTheEpisodeInTheChosenPlaylist() throws Exception {
    Application app = app();
    String phone = "09120000044";
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + phone + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(phone) + "\"}", null).getAsJsonObject().get("token").getAsString();
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    prefs.setProfileId(String.valueOf(ProfilePickerTest.profileId(token, "Me")));
    // The playlist is created through the backend before the activity starts, and the create call
    // answers with the new id as a bare number.
    long playlistId = ProfilePickerTest.call("api/v1.0/users/play-lists", "{\"UserPlayListName\":\"Tea time\"}", token).getAsLong();
    MainActivity activity = main(toMain(app));
    HomeFragment home = (HomeFragment) ScreenText.awaitFrames(activity, () -> page(activity) instanceof HomeFragment ? page(activity) : null, 30_000);
    BrowseTest.homeList(home).onMediaClick(new SelectedMediaItem(202L, null, null, "Series", null, MediaClickType.EpisodePage, null));
    assertNotNull("the media detail page did not open", awaitPage(activity, MediaDetailFragment.class));

    // The row of episode 406 ("The Samovar"): its own "Add to playlist", then the playlist in the dialog.
    assertNotNull("no add-to-playlist on the episode's row",
        ScreenText.awaitFrames(activity, () -> clickInRow(activity.getWindow().getDecorView(), "The Samovar", "Add to playlist") ? true : null, 30_000));
    View add = ScreenText.awaitFrames(activity, () -> dialogView(activity, "AddToPlaylist"), 10_000);
    assertNotNull("the add-to-playlist dialog did not open", add);
    // The click can throw InterruptedException, which the lambda cannot declare, so it is wrapped;
    // until the dialog lists Tea time the click returns false and the await tries again.
    assertNotNull("the dialog does not list Tea time", ScreenText.await(() -> {
      try {
        return SubscriptionPlansTest.click(add, "Tea time") ? true : null;
      } catch (InterruptedException e) {
        throw new IllegalStateException(e);
      }
    }, 30_000));
    // Polls the playlist's items until the count no longer reads zero. The test is a plain text
    // match on "userPlayListItemCount":0, so it relies on that field being written without spaces.
    String held = ScreenText.await(() -> {
      try {
        String items = ProfilePickerTest.get("api/v1.0/users/play-list/" + playlistId + "/items", token).toString();
        return items.contains("\"userPlayListItemCount\":0") ? null : items;
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    }, 30_000);
    System.out.println("Backend playlist: " + held);
    // Holding the episode's title but not the series' title separates "the episode was added" from
    // "the series was added".
    assertTrue("the playlist does not hold the episode: " + held, held != null && held.contains("The Samovar") && !held.contains("Tea House Stories"));
  }

  /** Clicks the element showing the control's text inside the row (a clickable element) that shows the row's text. */
  static boolean clickInRow(View view, String row, String control) {
    // Searches the unmerged semantics tree, where each text is its own node. For every node whose
    // text equals the row's text, it looks among that node's parent's children, the node itself
    // included, for one showing the control's text.
    if (view instanceof RootForTest) {
      for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(((RootForTest) view).getSemanticsOwner(), false, true)) {
        if (!hasText(node, row) || node.getParent() == null) continue;
        for (SemanticsNode child : node.getParent().getChildren()) {
          // The first match's press result is returned as is, so a press that fails ends the
          // search with false instead of trying later rows.
          if (hasText(child, control)) return ScreenText.press(child, SemanticsActions.INSTANCE.getOnClick());
        }
      }
    }
    // Views are searched depth first, a Compose root's child views included, and the search stops
    // at the first view that succeeds.
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        if (clickInRow(((ViewGroup) view).getChildAt(i), row, control)) return true;
      }
    }
    return false;
  }

  private static boolean hasText(SemanticsNode node, String text) {
    // A node matches when any of its text parts equals the text exactly; nodes with no text never
    // match.
    List<AnnotatedString> parts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
    return parts != null && parts.stream().anyMatch(part -> part.getText().equals(text));
  }

  /**
   * On a medium window (a menu button instead of the bottom bar), the playlist's page, opened with its
   * id as the lists page opens it: the back arrow right of its title (the app's pages lay out right to
   * left) returns to the page that opened it, and the menu button left of its title opens the drawer.
   */
  @Test
  @Config(qualifiers = "w700dp-h1000dp")
  public void thePlaylistPagesBackArrowAndMenuButtonWork() throws Exception {
    Application app = app();
    String phone = "09120000098";
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + phone + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(phone) + "\"}", null).getAsJsonObject().get("token").getAsString();
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    prefs.setProfileId(String.valueOf(ProfilePickerTest.profileId(token, "Me")));
    // The playlist is made through the backend, so this test covers only the page's two title-row
    // buttons.
    long playlistId = ProfilePickerTest.call("api/v1.0/users/play-lists", "{\"UserPlayListName\":\"Road trip\"}", token).getAsLong();
    MainActivity activity = main(toMain(app));
    HomeFragment home = ScreenText.awaitFrames(activity, () -> page(activity) instanceof HomeFragment ? (HomeFragment) page(activity) : null, 30_000);
    Bundle args = new Bundle();
    args.putLong("playlistId", playlistId);

    // Navigating from home makes home the page that back must return to.
    NavHostFragment.findNavController(home).navigate(R.id.userPlaylistsFragment, args);
    assertNotNull("the playlist page did not open", awaitPage(activity, UserPlaylistDetailFragment.class));
    assertNotNull("the playlist page does not show its name", ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "Road trip") ? true : null, 30_000));
    ScreenText.report(activity);
    // The back arrow is looked for right of the title, since the pages lay out right to left.
    assertNotNull("the playlist page has no back arrow beside its title",
        ScreenText.awaitFrames(activity, () -> clickBesideTitle(activity, "Road trip", true) ? true : null, 30_000));
    assertNotNull("the back arrow did not return to the page that opened the playlist",
        ScreenText.awaitFrames(activity, () -> page(activity) instanceof HomeFragment ? true : null, 30_000));

    // The second visit starts again from the current page, which is home after the back arrow.
    NavHostFragment.findNavController(page(activity)).navigate(R.id.userPlaylistsFragment, args);
    assertNotNull("the playlist page did not open", awaitPage(activity, UserPlaylistDetailFragment.class));
    // Checked before the tap, so a drawer that was already open cannot pass the test below.
    assertFalse("the drawer is open before the menu button", drawerShows(activity, "Movies"));
    assertNotNull("the playlist page has no menu button beside its title",
        ScreenText.awaitFrames(activity, () -> clickBesideTitle(activity, "Road trip", false) ? true : null, 30_000));
    assertNotNull("the menu button did not open the drawer",
        ScreenText.awaitFrames(activity, () -> drawerShows(activity, "Movies") ? true : null, 30_000));
    ScreenText.report(activity);
  }

  /** Taps the icon button (clickable, with no text or label) in the title's row, left of the title or right of it. */
  private static boolean clickBesideTitle(Activity activity, String title, boolean right) {
    // Laying out first makes the window bounds read below reflect the current screen.
    ScreenText.layOut(activity.getWindow().getDecorView());
    List<SemanticsNode> nodes = nodes(activity.getWindow().getDecorView(), new ArrayList<>());
    // For each node whose first text is the title, it looks for a clickable node with no text and
    // no content description. That node's vertical span must overlap the title's, and it must lie
    // wholly on the asked side. For example, with the title spanning x 200 to 500, right=true
    // needs the node's left edge at 500 or more, and right=false needs its right edge at 200 or
    // less.
    for (SemanticsNode titleNode : nodes) {
      if (!title.equals(text(titleNode))) continue;
      Rect at = titleNode.getBoundsInWindow();
      for (SemanticsNode node : nodes) {
        Rect b = node.getBoundsInWindow();
        if (!node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) || text(node) != null
            || SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getContentDescription()) != null
            || b.getTop() > at.getBottom() || b.getBottom() < at.getTop()
            || (right ? b.getLeft() < at.getRight() : b.getRight() > at.getLeft())) continue;
        // The first node in tree order that passes is pressed, not the one nearest the title.
        return ScreenText.press(node, SemanticsActions.INSTANCE.getOnClick());
      }
    }
    return false;
  }

  /** Whether a drawer entry showing the text lies on the screen (a closed drawer keeps its entries beside it). */
  private static boolean drawerShows(Activity activity, String entry) {
    // An entry counts as shown only when it lies inside the window: a left edge at 0 or more, a
    // width above 0, and a right edge no further than the decor view's width. A closed drawer's
    // entry at x -300 to 0 fails the left-edge test.
    ScreenText.layOut(activity.getWindow().getDecorView());
    return nodes(activity.getWindow().getDecorView(), new ArrayList<>()).stream()
        .anyMatch(node -> entry.equals(text(node)) && node.getBoundsInWindow().getLeft() >= 0 && node.getBoundsInWindow().getWidth() > 0
            && node.getBoundsInWindow().getRight() <= activity.getWindow().getDecorView().getWidth());
  }

  private static String text(SemanticsNode node) {
    List<AnnotatedString> parts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
    // Only the first text part is used, and a node with no parts gets null, which clickBesideTitle
    // takes to mean "no text".
    return parts == null || parts.isEmpty() ? null : parts.get(0).getText();
  }

  private static List<SemanticsNode> nodes(View view, List<SemanticsNode> out) {
    // Here the tree is merged, so a clickable element carries its children's texts and labels;
    // that is what lets clickBesideTitle pass over labelled buttons and pick a bare icon button.
    if (view instanceof RootForTest) out.addAll(SemanticsOwnerKt.getAllSemanticsNodes(((RootForTest) view).getSemanticsOwner(), true, true));
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) nodes(((ViewGroup) view).getChildAt(i), out);
    }
    return out;
  }

  private static MenuItem2 more(UserPlaylistDetailFragment page, Class<?> kind) {
    // Reads the "more" menu from the view model's current state and takes its first action of the
    // given class; get() throws when the menu has none. The action is then run directly, without
    // opening the menu on screen.
    MenuItem2.More more = ((UserPlaylistDetailViewModel) page.getViewModel()).currentState().getMore();
    return more.getActions().stream().filter(kind::isInstance).findFirst().get();
  }

  static View dialogView(FragmentActivity activity, String key) {
    Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(key);
    // Yields null when the tag has no fragment, the fragment is not a DialogFragment, its dialog
    // is not created or not showing, or the dialog has no window.
    Dialog dialog = fragment instanceof DialogFragment ? ((DialogFragment) fragment).getDialog() : null;
    return dialog == null || !dialog.isShowing() || dialog.getWindow() == null ? null : dialog.getWindow().getDecorView();
  }

  private static void report(MainActivity activity, Fragment page) {
    // Prints the screen's texts and then the page's class name for the test log.
    ScreenText.report(activity);
    System.out.println("Screen: " + page.getClass().getName());
  }
}
