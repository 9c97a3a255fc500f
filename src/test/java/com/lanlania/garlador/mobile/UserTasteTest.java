package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import app.coldstart.ColdStartItemUiModel;
import com.google.gson.JsonElement;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.mobile.multiprofile.MultiProfileActivity;
import com.lanlania.garlador.mobile.multiprofile.userTaste.UserTasteFragment;
import com.lanlania.garlador.mobile.multiprofile.userTaste.UserTasteViewModel;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The taste page, opened as the user menu's taste button opens it (the profile picker's activity
 * with the taste action): it shows the backend's taste choices, Select stays off until the
 * configured minimum is picked, and the confirmed picks are kept by the backend for the profile.
 */
@RunWith(RobolectricTestRunner.class)
public class UserTasteTest extends AppRun {
  private static final String PHONE = "09120000017";

  @Test
  public void theTastePageSavesThePicksToTheBackend() throws Exception {
    Application app = app();
    assertEquals("com.lanlania.garlador.webview_mo.WebViewActivity", target(app, launch(app)));
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + PHONE + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(PHONE) + "\"}", null).getAsJsonObject().get("token").getAsString();
    long me = ProfilePickerTest.profileId(token, "Me");
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    prefs.setProfileId(String.valueOf(me));

    // The intent the user menu's taste button sends.
    Intent taste = new Intent(app, MultiProfileActivity.class).setAction("action_taste")
        .putExtra("profile_id", me).putExtra("is_kid", false).putExtra("navigateFromActivity", false);
    MultiProfileActivity activity = Robolectric.buildActivity(MultiProfileActivity.class, taste).setup().get();
    UserTasteFragment page = awaitPage(activity, R.id.navHostFragmentAccount, UserTasteFragment.class);
    assertNotNull("the taste page did not open", page);
    UserTasteViewModel vm = page.getViewModel();
    List<ColdStartItemUiModel> items = ScreenText.await(
        () -> vm.getPagingState().getItems().size() >= 4 ? new ArrayList<>(vm.getPagingState().getItems()) : null, 30_000);
    assertNotNull("the taste choices did not load", items);
    String first = items.get(0).getTitle();
    assertNotNull("the choices are not shown", ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, first) ? first : null, 10_000));
    ScreenText.report(activity);
    System.out.println("Screen: " + page.getClass().getName());

    // Three taps leave Select off (the minimum is four); the fourth turns it on, and Select is tapped once the page draws it on.
    for (int i = 0; i < 3; i++) vm.onMediaClicked(items.get(i));
    assertTrue("Select is on below the minimum", !vm.getCanConfirm());
    vm.onMediaClicked(items.get(3));
    assertTrue("Select stays off at the minimum", vm.getCanConfirm());
    assertNotNull("no Select button drawn on", ScreenText.awaitFrames(activity, () -> ScreenText.click(activity, "Select") ? true : null, 10_000));

    JsonElement kept = ScreenText.await(() -> {
      try {
        JsonElement list = ProfilePickerTest.get("api/v1.0/medias/user-taste-items?pi=1&ps=20", token);
        long picked = 0;
        for (JsonElement e : list.getAsJsonArray()) if (e.getAsJsonObject().get("isSelected").getAsBoolean()) picked++;
        return picked == 4 ? list : null;
      } catch (Exception e) {
        return null;
      }
    }, 30_000);
    assertNotNull("the backend did not keep the four picks", kept);
    for (JsonElement e : kept.getAsJsonArray()) {
      long id = e.getAsJsonObject().get("id").getAsLong();
      boolean picked = items.subList(0, 4).stream().anyMatch(it -> it.getId() == id);
      assertEquals("item " + id, picked, e.getAsJsonObject().get("isSelected").getAsBoolean());
    }
    ScreenText.report(activity);
    System.out.println("Screen: " + page(activity, R.id.navHostFragmentAccount));
    // The success animation plays to its end and the page moves on: an adult profile's main shell.
    Intent next = ScreenText.awaitFrames(activity, () -> org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity(), 30_000);
    assertNotNull("the taste page did not move on after its animation", next);
    System.out.println("Next activity: " + target(app, next));
    assertEquals("com.lanlania.garlador.mobile.mainActivity.MainActivity", target(app, next));
  }

  /**
   * A kids profile's taste intent (the picker's activity with the taste action and the kids flag,
   * as the profile navigator sends it): skipping the taste page moves on to the kids shell.
   */
  @Test
  public void aKidsProfilesSkippedTasteOpensTheKidsShell() throws Exception {
    Application app = app();
    assertEquals("com.lanlania.garlador.webview_mo.WebViewActivity", target(app, launch(app)));
    String phone = "09120000093";
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + phone + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(phone) + "\"}", null).getAsJsonObject().get("token").getAsString();
    ProfilePickerTest.call("api/v3.0/users/profiles", "{\"caption\":\"Little Bee\",\"profileAvatarId\":2,\"profileAgeRangeId\":3}", token);
    long bee = ProfilePickerTest.profileId(token, "Little Bee");
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    prefs.setProfileId(String.valueOf(bee));

    Intent taste = new Intent(app, MultiProfileActivity.class).setAction("action_taste")
        .putExtra("profile_id", bee).putExtra("is_kid", true);
    MultiProfileActivity activity = Robolectric.buildActivity(MultiProfileActivity.class, taste).setup().get();
    UserTasteFragment page = awaitPage(activity, R.id.navHostFragmentAccount, UserTasteFragment.class);
    assertNotNull("the taste page did not open", page);
    UserTasteViewModel vm = page.getViewModel();
    assertNotNull("the taste choices did not load",
        ScreenText.await(() -> vm.getPagingState().getItems().size() >= 4 ? vm : null, 30_000));
    ScreenText.report(activity);
    System.out.println("Screen: " + page.getClass().getName());

    // Skip (nothing picked): the flow goes on to the kids profile's shell.
    vm.cancel();
    Intent next = ScreenText.awaitFrames(activity, () -> org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity(), 30_000);
    assertNotNull("skipping the taste page opened nothing", next);
    System.out.println("Next activity: " + target(app, next));
    assertEquals("com.lanlania.garlador.mobile.kids.KidsActivity", target(app, next));
  }
}
