/*
 * Drives the kids shell's exit lock from start to end against the test backend, all in one test
 * method. It signs in, puts a PIN on the account, creates a kids profile, stores the token and
 * profile id in the app preferences, then follows the profile picker's recorded Intent into a
 * built KidsActivity. Robolectric only records started activities, so each next screen is built by
 * hand from the recorded Intent. The same kids activity and its container fragment serve twice:
 * first for a wrong PIN and the deactivate-lock path through MultiProfileActivity, then for a
 * second exit sheet that takes the right PIN.
 */
package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.fragment.app.Fragment;
import app.di.results.ProfileListItem;
import app.navigation2.KidNavItem;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.media_list_mo.kid.KidsMediaListFragment;
import com.lanlania.garlador.mobile.kids.KidsActivity;
import com.lanlania.garlador.mobile.kids.pincode.KidsPinCodeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.mobile.multiprofile.checkPassword.CheckPasswordFragment;
import com.lanlania.garlador.mobile.multiprofile.checkPassword.auth_option.AuthenticationOptionsFragment;
import com.lanlania.garlador.mobile.multiprofile.editprofile.EditProfileComposeFragment;
import com.lanlania.garlador.mobile.multiprofile.MultiProfileActivity;
import com.lanlania.garlador.mobile.multiprofile.profileList.adult.ProfileListFragment;
import com.lanlania.garlador.mobile.multiprofile.profileList.adult.ProfileListViewModel;
import com.lanlania.garlador.userkeeper.UserDataKeeper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Leaving the kids shell: with a PIN on the account (kept by the backend), the kids drawer's exit
 * item opens the exit PIN sheet; a wrong PIN shows the error toast and stays, the right one opens
 * the main page and finishes the kids shell. Its deactivate-lock button opens the auth options; after the
 * account password, the profile's edit page, whose lock switch removes the profile's lock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class KidsExitPinTest extends AppRun {
  /**
   * The sign-in number for this test's account; the other test classes here each sign in with a
   * different one.
   */
  private static final String PHONE = "09120000071";

  @Test
  public void theExitItemAsksForTheAccountPin() throws Exception {
    Application app = app();
    String token = UserMenuTest.signIn(app, PHONE);
    // Puts 2468 on the account as its PIN; further down, 1357 is the wrong entry and 2468 the
    // right one, so both must stay in step with this value.
    KidsWatchTimeTest.put("api/v1.0/accounts/active-pincode", "{\"pinCode\":\"2468\"}", token);
    ProfilePickerTest.call("api/v3.0/users/profiles", "{\"caption\":\"Little Owl\",\"profileAvatarId\":2,\"profileAgeRangeId\":3}", token);
    long kidId = ProfilePickerTest.profileId(token, "Little Owl");
    // The token and kids profile id go into the preferences before the picker is built, so the
    // app's own backend calls run as this account and profile.
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    prefs.setProfileId(String.valueOf(kidId));

    MultiProfileActivity picker = Robolectric.buildActivity(MultiProfileActivity.class, launch(app)).setup().get();
    ProfileListViewModel profiles = awaitPage(picker, R.id.navHostFragmentAccount, ProfileListFragment.class).getViewModel();
    // The lambda yields null until the backend's kids profile shows up in the list, and await is
    // given a 30_000 limit for that.
    ProfileListItem kid = ScreenText.await(() -> profiles.getProfiles().stream()
        .filter(it -> it.getId() == kidId).findFirst().orElse(null), 30_000);
    profiles.onProfileItemClick(kid);
    // Robolectric only records the Intent the picker starts; the kids shell is built from that
    // recorded Intent on the next lines.
    Intent next = ScreenText.await(() -> shadowOf(picker).getNextStartedActivity(), 30_000);
    assertEquals(KidsActivity.class.getName(), target(app, next));
    KidsActivity kids = Robolectric.buildActivity(KidsActivity.class, next).setup().get();
    assertNotNull(awaitPage(kids, R.id.fragmentContainerView, KidsMediaListFragment.class));
    // Waits until the kids home has loaded the user data and its PIN equals the one put on the
    // account, before the exit item is used.
    assertNotNull("the kids home did not load the account's user data", ScreenText.await(() ->
        UserDataKeeper.INSTANCE.getUserData() != null && "2468".equals(UserDataKeeper.INSTANCE.getUserData().getPinCode()) ? true : null, 30_000));

    // The drawer's exit item, as its click does.
    kids.getNavViewModel().navigateToMenuItem(KidNavItem.ExitKid.INSTANCE);
    // The exit sheet is a child fragment of whatever fragment fills the kids container, so it is
    // looked up through this host's child fragment manager.
    Fragment host = kids.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
    // Only a sheet with a created view counts, because its PIN field is read from that view right
    // after.
    KidsPinCodeFragment sheet = ScreenText.awaitFrames(kids, () -> host.getChildFragmentManager().getFragments().stream()
        .filter(it -> it instanceof KidsPinCodeFragment && it.getView() != null).map(it -> (KidsPinCodeFragment) it).findFirst().orElse(null), 30_000);
    assertNotNull("the exit item opened no PIN sheet", sheet);
    EditText pin = sheet.requireView().findViewById(R.id.pinCodeEditText);

    // No submit is pressed: setting the four digits is what drives the check, and idling the main
    // looper runs the work it posts before the toast is read.
    pin.setText("1357");
    ShadowLooper.idleMainLooper();
    System.out.println("Screen: " + sheet.getClass().getName());
    System.out.println("Texts: [" + ShadowToast.getTextOfLatestToast() + "]");
    // The toast must carry the wrong-PIN error text, no activity may have started, and the kids
    // shell must not be finishing.
    assertEquals("کد وارد شده صحیح نمی باشد", ShadowToast.getTextOfLatestToast());
    assertNull("a wrong PIN left the kids shell", shadowOf(kids).getNextStartedActivity());
    assertFalse(kids.isFinishing());

    // The sheet's deactivate-lock button (the profile locked from another device): the auth options, the
    // account password, then the profile's edit page, whose lock switch removes the lock on the backend.
    ProfilePickerTest.call("api/v1.0/accounts/users/profiles/" + kidId + "/active-pincode", "{\"pinCode\":\"3184\"}", token);
    assertTrue(ScreenText.click(sheet.requireView().findViewById(R.id.deactivateLockButton)));
    Intent deactivate = ScreenText.await(() -> shadowOf(kids).getNextStartedActivity(), 10_000);
    assertNotNull("the deactivate-lock button opened nothing", deactivate);
    // The Intent must carry the direct_edit action and this profile's id; the 0L default makes a
    // missing extra fail against kidId.
    assertEquals("direct_edit", deactivate.getAction());
    assertEquals(kidId, deactivate.getLongExtra("profile_id", 0L));
    // There, the auth options' back button returns to the kids shell: its activity finishes, and no
    // profile picker starts in its place.
    MultiProfileActivity leave = Robolectric.buildActivity(MultiProfileActivity.class, new Intent(deactivate)).setup().get();
    assertNotNull(awaitPage(leave, R.id.navHostFragmentAccount, AuthenticationOptionsFragment.class));
    assertNotNull(ScreenText.awaitFrames(leave, () -> ScreenText.click(leave, leave.getString(R.string.cv_title_confirm)) ? leave : null, 30_000));
    assertTrue("the back button left the auth options open", leave.isFinishing());
    Intent after = shadowOf(leave).getNextStartedActivity();
    assertNull("the back button started " + (after == null ? null : target(app, after)), after);
    // A second run from the same Intent takes the other path: the static password option, the
    // password check, then the edit page.
    MultiProfileActivity edit = Robolectric.buildActivity(MultiProfileActivity.class, deactivate).setup().get();
    assertNotNull(awaitPage(edit, R.id.navHostFragmentAccount, AuthenticationOptionsFragment.class));
    assertNotNull(ScreenText.awaitFrames(edit, () -> ScreenText.click(edit, edit.getString(R.string.static_password)) ? edit : null, 30_000));
    assertNotNull(awaitPage(edit, R.id.navHostFragmentAccount, CheckPasswordFragment.class));
    assertTrue(SubscriptionPlansTest.setText(edit.getWindow().getDecorView(), "pass1234"));
    assertNotNull(ScreenText.awaitFrames(edit, () -> ScreenText.click(edit, edit.getString(R.string.text_confirmed)) ? edit : null, 30_000));
    EditProfileComposeFragment page = awaitPage(edit, R.id.navHostFragmentAccount, EditProfileComposeFragment.class);
    assertNotNull("the password opened no edit page", page);
    // Waits until the view model reports the profile locked, then takes the first node with a
    // toggleable state as the lock switch, which holds only while the page shows no other toggle
    // before it.
    SemanticsNode lock = ScreenText.awaitFrames(edit, () -> page.getViewModel().getLockState().getValue().getLocked()
        ? SignInTest.nodes(edit, SemanticsProperties.INSTANCE.getToggleableState()).stream().findFirst().orElse(null) : null, 30_000);
    assertNotNull("the edit page shows no lock switch on", lock);
    ScreenText.report(edit);
    System.out.println("Screen: " + page.getClass().getName());
    // Clicking the switch must remove the lock on the backend, which is read until the profile no
    // longer counts as locked.
    assertTrue(ScreenText.press(lock, SemanticsActions.INSTANCE.getOnClick()));
    assertNotNull("the backend still keeps the lock", ScreenText.await(() ->
        !ProfileEditTest.lockedOf(token, kidId) ? page : null, 30_000));
    // The same kids shell and host fragment are reused; the new sheet is told apart from the first
    // by identity, since the first may still be among the child fragments.
    kids.getNavViewModel().navigateToMenuItem(KidNavItem.ExitKid.INSTANCE);
    KidsPinCodeFragment again = ScreenText.awaitFrames(kids, () -> host.getChildFragmentManager().getFragments().stream()
        .filter(it -> it instanceof KidsPinCodeFragment && it != sheet && it.getView() != null).map(it -> (KidsPinCodeFragment) it).findFirst().orElse(null), 30_000);
    assertNotNull("the exit item opened no PIN sheet again", again);
    pin = again.requireView().findViewById(R.id.pinCodeEditText);

    // The right PIN must start MainActivity and finish the kids shell, with no button pressed
    // after the text is set.
    pin.setText("2468");
    ShadowLooper.idleMainLooper();
    Intent left = shadowOf(kids).getNextStartedActivity();
    assertNotNull("the right PIN did not leave the kids shell", left);
    assertEquals(MainActivity.class.getName(), left.getComponent().getClassName());
    assertTrue(kids.isFinishing());
  }
}
