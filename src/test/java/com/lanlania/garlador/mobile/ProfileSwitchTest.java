/*
 * Covers the home toolbar's profile picture and the profile sheet it opens. Each test signs in on
 * the backend, creates extra profiles, makes the account's Me profile current, and starts
 * MainActivity. The first test follows the sheet's Manage profile button into
 * MultiProfileActivity. The second picks an adult profile, then a kids one, and checks the stored
 * profile, the home's toolbar picture and the activity started. The toolbar picture has neither
 * text nor label, so clickPicture walks the view tree and every Compose semantics tree for the
 * first small clickable node without either. pick, which PIN tests also use, chains that press
 * with a tap on the sheet.
 */
package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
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
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.home.HomeViewModel;
import com.lanlania.garlador.mobile.kids.KidsActivity;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.mobile.multiprofile.MultiProfileActivity;
import com.lanlania.garlador.mobile.multiprofile.profileList.adult.ProfileListFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The home toolbar's profile picture opens the profile sheet with the account's profiles; its
 * "Manage profile" opens the profile picker (MultiProfileActivity) in its edit mode.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileSwitchTest extends AppRun {
  @Test
  public void theToolbarsProfilePictureOpensTheProfilePicker() throws Exception {
    Application app = app();
    String phone = "09120000083";
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + phone + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(phone) + "\"}", null).getAsJsonObject().get("token").getAsString();
    ProfilePickerTest.call("api/v3.0/users/profiles", "{\"caption\":\"Nora\",\"profileAvatarId\":3,\"profileAgeRangeId\":6}", token);
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    // Me is the account's profile supplied by the backend; making it current keeps the adult home.
    prefs.setProfileId(String.valueOf(ProfilePickerTest.profileId(token, "Me")));
    MainActivity activity = main(toMain(app));
    HomeFragment home = (HomeFragment) ScreenText.awaitFrames(activity, () -> page(activity) instanceof HomeFragment ? page(activity) : null, 30_000);
    assertNotNull("home did not open", home);

    // The toolbar's profile picture (the small round picture without a label), then the sheet's "Manage profile".
    assertNotNull("no profile picture on the toolbar", ScreenText.awaitFrames(activity, () -> clickPicture(activity) ? true : null, 30_000));
    View sheet = ScreenText.awaitFrames(activity, () -> {
      // The sheet counts as open only once its dialog lists the created profile; a dialog without
      // it keeps the poll going.
      View root = PlaylistTest.dialogView(activity, "Profile");
      return root != null && ScreenText.texts(root).contains("Nora") ? root : null;
    }, 30_000);
    assertNotNull("the profile sheet does not list the profiles", sheet);
    System.out.println("Screen: profile sheet\nTexts: " + ScreenText.texts(sheet));
    assertTrue("no manage button", ScreenText.click(sheet, "Manage profile"));
    Intent next = ScreenText.awaitFrames(activity, () -> shadowOf(activity).getNextStartedActivity(), 30_000);
    assertNotNull("manage opened nothing", next);
    // Compares the component's class name directly, without going through target.
    assertEquals(MultiProfileActivity.class.getName(), next.getComponent().getClassName());

    // The picker opens its profile list in edit mode (the editable list).
    MultiProfileActivity picker = Robolectric.buildActivity(MultiProfileActivity.class, next).setup().get();
    ProfileListFragment list = awaitPage(picker, R.id.navHostFragmentAccount, ProfileListFragment.class);
    assertNotNull("the profile list did not open", list);
    // Waits until the list's view model reports isRefreshing as true, which the test treats as the
    // sign of edit mode.
    assertNotNull("the list is not in edit mode", ScreenText.awaitFrames(picker,
        () -> list.getViewModel().isRefreshing().getValue() ? true : null, 30_000));
    ScreenText.report(picker);
    System.out.println("Screen: " + list.getClass().getName());
  }

  /**
   * The sheet's profiles themselves: another adult profile becomes the current one and the home
   * reloads for it (its toolbar takes the profile's picture); a kids profile
   * leaves the adult home for the kids shell (KidsActivity, through the kids navigator).
   */
  @Test
  public void pickingAProfileOnTheSheetSwitchesToItOrToTheKidsShell() throws Exception {
    Application app = app();
    String phone = "09120000084";
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + phone + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(phone) + "\"}", null).getAsJsonObject().get("token").getAsString();
    // The second profile is the one later expected to be treated as a kids profile when picked.
    ProfilePickerTest.call("api/v3.0/users/profiles", "{\"caption\":\"Nora\",\"profileAvatarId\":3,\"profileAgeRangeId\":4}", token);
    ProfilePickerTest.call("api/v3.0/users/profiles", "{\"caption\":\"Little Bee\",\"profileAvatarId\":2,\"profileAgeRangeId\":3}", token);
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    prefs.setProfileId(String.valueOf(ProfilePickerTest.profileId(token, "Me")));
    MainActivity activity = main(toMain(app));
    HomeFragment home = (HomeFragment) ScreenText.awaitFrames(activity, () -> page(activity) instanceof HomeFragment ? page(activity) : null, 30_000);
    assertNotNull("home did not open", home);
    // Reads the fragment's own view model, so the toolbar state can be polled as data.
    HomeViewModel model = homeModel(home);
    // Before any switch, the toolbar picture path must end in avatars/1.png for Me.
    assertNotNull("the toolbar has not Me's picture", ScreenText.awaitFrames(activity, () -> picture(model).endsWith("avatars/1.png") ? true : null, 30_000));

    // Nora: she becomes the current profile and the home reloads for her (the toolbar takes her picture).
    pick(activity, "Nora");
    // The id is read after the pick, only to compare it with the stored preference.
    long nora = ProfilePickerTest.profileId(token, "Nora");
    // Both the stored id and the picture must change; the expected path avatars/3.png matches the
    // avatar id 3 sent when this profile was created.
    Object reloaded = ScreenText.awaitFrames(activity, () ->
        prefs.getProfileId().equals(String.valueOf(nora)) && picture(model).endsWith("avatars/3.png") ? true : null, 30_000);
    System.out.println("Profile: " + prefs.getProfileId() + " (Nora " + nora + ") picture " + picture(model));
    assertNotNull("the home did not reload for Nora", reloaded);
    BrowseTest.report(activity, home);

    // Little Bee, a kids profile: the kids shell opens and the adult home closes.
    pick(activity, "Little Bee");
    // The kids profile leaves MainActivity: the next started intent must target KidsActivity, and
    // the adult activity must be finishing.
    Intent next = ScreenText.awaitFrames(activity, () -> shadowOf(activity).getNextStartedActivity(), 30_000);
    assertNotNull("picking the kids profile opened nothing", next);
    System.out.println("Next activity: " + target(app, next));
    assertEquals(KidsActivity.class.getName(), target(app, next));
    assertTrue(prefs.isProfileKids());
    assertEquals(String.valueOf(ProfilePickerTest.profileId(token, "Little Bee")), prefs.getProfileId());
    assertTrue("the adult home stayed open", activity.isFinishing());
  }

  /** Opens the profile sheet from the toolbar's picture and taps the profile. */
  static void pick(MainActivity activity, String profile) throws InterruptedException {
    // Each call reopens the sheet from the toolbar picture, so pick can be called again after a
    // switch.
    assertNotNull("no profile picture on the toolbar", ScreenText.awaitFrames(activity, () -> clickPicture(activity) ? true : null, 30_000));
    View sheet = ScreenText.awaitFrames(activity, () -> {
      View root = PlaylistTest.dialogView(activity, "Profile");
      return root != null && ScreenText.texts(root).contains(profile) ? root : null;
    }, 30_000);
    assertNotNull("the profile sheet does not list " + profile, sheet);
    System.out.println("Screen: profile sheet\nTexts: " + ScreenText.texts(sheet));
    // A false click result fails the test with the missing caption in the message.
    assertTrue("no tile for " + profile, ScreenText.click(sheet, profile));
  }

  /**
   * Reads the Kotlin delegate field viewModel$delegate by reflection; its Lazy value returns the
   * model, creating it on first access. Renaming the property in HomeFragment makes
   * getDeclaredField throw NoSuchFieldException.
   */
  private static HomeViewModel homeModel(HomeFragment home) throws ReflectiveOperationException {
    java.lang.reflect.Field field = HomeFragment.class.getDeclaredField("viewModel$delegate");
    field.setAccessible(true);
    return (HomeViewModel) ((kotlin.Lazy<?>) field.get(home)).getValue();
  }

  /**
   * String.valueOf turns a null profile URL into the text null, so the callers' endsWith checks
   * fail and keep polling instead of throwing.
   */
  private static String picture(HomeViewModel model) {
    return String.valueOf(model.getTopBarState().getValue().getProfileUrl());
  }

  /** Taps the first small (at most 40dp) clickable element that has no text or label of its own: the toolbar's picture. */
  private static boolean clickPicture(Activity activity) {
    View root = activity.getWindow().getDecorView();
    // Laid out first, so the bounds checked below are measured sizes.
    ScreenText.layOut(root);
    // The limit is in pixels: 40dp at a density of 2.0 gives 80 pixels.
    return clickPicture(root, 40 * activity.getResources().getDisplayMetrics().density);
  }

  private static boolean clickPicture(View view, float max) {
    // A Compose host offers its semantics nodes. A node qualifies only if it has a click action, a
    // width above zero and no greater than the limit, and neither text nor a content description.
    // The first qualifying node is pressed.
    if (view instanceof RootForTest) {
      for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(((RootForTest) view).getSemanticsOwner(), true, true)) {
        AccessibilityAction<?> action = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
        // The zero-width check skips nodes that take up no space.
        if (action == null || action.getAction() == null || node.getBoundsInRoot().getWidth() > max || node.getBoundsInRoot().getWidth() == 0) continue;
        if (SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText()) != null
            || SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getContentDescription()) != null) continue;
        // Returns the press result even when it is false, so a failed press on the first match
        // ends the whole search.
        return ScreenText.press(node, SemanticsActions.INSTANCE.getOnClick());
      }
    }
    // Any view group, including a Compose host with no match, is searched depth first in child
    // order, stopping at the first success.
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        if (clickPicture(((ViewGroup) view).getChildAt(i), max)) return true;
      }
    }
    return false;
  }
}
