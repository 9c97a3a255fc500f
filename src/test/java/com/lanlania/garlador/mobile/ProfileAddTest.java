package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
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
import java.util.ArrayList;
import java.util.List;
import android.content.Intent;
import app.di.results.ProfileListItem;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.mobile.multiprofile.MultiProfileActivity;
import com.lanlania.garlador.mobile.multiprofile.addprofile.AddProfileFragment;
import com.lanlania.garlador.mobile.multiprofile.addprofile.screen.AddProfileViewModel;
import com.lanlania.garlador.mobile.multiprofile.chooseAvatar.ChooseAvatarFragment;
import com.lanlania.garlador.mobile.multiprofile.profileList.adult.ProfileListFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Adding a profile from the profile picker: the list's add item asks for the account's
 * confirmation; with a fresh confirmation (the profile sign the app keeps) the add-profile screen
 * opens, refuses a too-short name, and saves a named profile with its age range and the avatar a tap
 * on its avatar chose; the list then shows it from the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileAddTest extends AppRun {
  private static final String PHONE = "09120000011";

  @Test
  public void theAddItemOpensTheAddScreenWhichCreatesTheProfileTheListThenShows() throws Exception {
    Application app = app();
    assertEquals("com.lanlania.garlador.webview_mo.WebViewActivity", target(app, launch(app)));
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + PHONE + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(PHONE) + "\"}", null).getAsJsonObject().get("token").getAsString();
    ProfilePickerTest.call("api/v3.0/users/profiles", "{\"caption\":\"Little Bee\",\"profileAvatarId\":2,\"profileAgeRangeId\":3}", token);
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    prefs.setProfileId(String.valueOf(ProfilePickerTest.profileId(token, "Little Bee")));

    Intent picker = launch(app);
    MultiProfileActivity activity = Robolectric.buildActivity(MultiProfileActivity.class, picker).setup().get();
    // The account confirmed itself by one-time code a moment ago in this session (the splash
    // clears any older one): the app keeps the sign it got.
    String check = ProfilePickerTest.call("api/v1.0/accounts/check-otp/request", "{\"Type\":\"2\"}", token).getAsString();
    String profileSign = ProfilePickerTest.call("api/v1.0/accounts/check-otp/verify",
        "{\"Sign\":\"" + check + "\",\"Otp\":\"" + backend.lastOtp(PHONE) + "\"}", token).getAsJsonObject().get("sign").getAsString();
    prefs.getPrefs().edit().putString("profileSign", profileSign).apply();
    ProfileListFragment list = awaitPage(activity, R.id.navHostFragmentAccount, ProfileListFragment.class);
    assertNotNull("the profile list did not open", list);
    assertNotNull("the add item is not offered", ScreenText.await(
        () -> list.getViewModel().getCanAddProfile().getValue().isEmpty() ? null : list, 30_000));

    // The add item, as a tap on it does.
    list.getViewModel().onProfileItemClick(ProfileListItem.AddMoreButton.INSTANCE);
    AddProfileFragment add = awaitPage(activity, R.id.navHostFragmentAccount, AddProfileFragment.class);
    assertNotNull("the add-profile screen did not open", add);
    AddProfileViewModel form = add.addProfileViewModel();
    assertNotNull("the age ranges are not loaded",
        ScreenText.await(() -> form.getUiStateFlow().getValue().getAges().size() == 6 ? form : null, 30_000));
    ScreenText.report(activity);
    System.out.println("Screen: " + add.getClass().getName());

    // A one-letter name is refused before any request.
    form.onNameChange("N");
    form.onSave(prefs.getProfileSign());
    Thread.sleep(500);
    assertTrue("a one-letter profile was made", !listed(token, "N"));

    // A tap on the avatar opens the avatar choice; the first "Classic" avatar (1) tapped there
    // comes back to the form.
    assertTrue(ScreenText.click(activity, app.getString(2132082922)));
    ChooseAvatarFragment avatars = awaitPage(activity, R.id.navHostFragmentAccount, ChooseAvatarFragment.class);
    assertNotNull("the avatar tap did not open the avatar choice", avatars);
    assertNotNull("the avatar groups are not shown",
        ScreenText.await(() -> ScreenText.shows(activity, "Classic") ? avatars : null, 30_000));
    ScreenText.report(activity);
    System.out.println("Screen: " + avatars.getClass().getName());
    assertNotNull("no avatar to tap", ScreenText.awaitFrames(activity, () -> tapFirstBelow(activity, "Classic") ? avatars : null, 30_000));
    assertNotNull("the chosen avatar did not reach the form", ScreenText.await(() ->
        page(activity, R.id.navHostFragmentAccount) == add && Long.valueOf(1L).equals(form.getProfileForm().getAvatarId().getValue()) ? form : null, 30_000));

    // A proper name with the "+18" range (the sixth option of the age dialog), then Save.
    form.onNameChange("Nima");
    form.onSelectedAgeChanged(5);
    form.onSave(prefs.getProfileSign());
    ProfileListFragment back = ScreenText.await(() -> {
      Object page = page(activity, R.id.navHostFragmentAccount);
      return page instanceof ProfileListFragment && ScreenText.shows(activity, "Nima") ? (ProfileListFragment) page : null;
    }, 30_000);
    assertNotNull("the list does not show the new profile", back);
    assertTrue(listed(token, "Nima"));
    assertEquals("the profile was not made with the chosen avatar", 1L, ProfileEditTest.profileOf(token,
        ProfilePickerTest.profileId(token, "Nima")).getAsJsonObject("avatar").get("profileAvatarId").getAsLong());
    ScreenText.report(activity);
    System.out.println("Screen: " + back.getClass().getName());
    assertTrue(ScreenText.shows(activity, "Me", "Little Bee", "Nima"));
  }

  /** Taps the first element that takes clicks below the text (an avatar of its row), as a finger does. */
  private static boolean tapFirstBelow(Activity activity, String text) {
    ScreenText.layOut(activity.getWindow().getDecorView());
    float top = Float.MAX_VALUE;
    for (SemanticsNode node : nodes(activity.getWindow().getDecorView())) {
      List<AnnotatedString> parts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
      if (parts != null && parts.stream().anyMatch(part -> part.getText().equals(text))) top = node.getBoundsInWindow().getBottom();
      else if (node.getBoundsInWindow().getTop() >= top && node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()))
        return ScreenText.press(node, SemanticsActions.INSTANCE.getOnClick());
    }
    return false;
  }

  private static List<SemanticsNode> nodes(View view) {
    List<SemanticsNode> out = new ArrayList<>();
    if (view instanceof RootForTest) out.addAll(SemanticsOwnerKt.getAllSemanticsNodes(((RootForTest) view).getSemanticsOwner(), false, true));
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(nodes(((ViewGroup) view).getChildAt(i)));
    }
    return out;
  }

  private static boolean listed(String token, String caption) throws Exception {
    try {
      ProfilePickerTest.profileId(token, caption);
      return true;
    } catch (AssertionError none) {
      return false;
    }
  }
}
