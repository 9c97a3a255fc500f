/*
 * Covers the TV profile screens of MultiProfileActivity in three flows; each first signs an
 * account in through the OTP login calls and stores its token. The first flow creates a second
 * profile with a PIN and walks the profile tiles with D-pad key events. It then enters a wrong PIN
 * and the right one on the digit pad, and checks the started main screen and the stored profile
 * id. The second flow stores a profile sign the backend does not take and checks that saving a new
 * profile lands on the password check page. The third moves the taste row past its first 20 items
 * with the D-pad. The helpers find the fragment in the profile container, replay key events as the
 * window would, and click digit pad buttons by label.
 */
package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.tv_multi_profile.MultiProfileActivity;
import com.lanlania.garlador.tv_multi_profile.addprofile.AddProfileFragment;
import com.lanlania.garlador.tv_multi_profile.checkpassword.CheckPasswordFragment;
import com.lanlania.garlador.tv_multi_profile.cold_start.UserTasteFragment;
import com.lanlania.garlador.tv_multi_profile.profilelist.ProfileListFragment;
import com.lanlania.garlador.tv_multi_profile.profilepincode.ProfilePinCodeFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The TV profile screens: MultiProfileActivity, started by an intent with no action, lists the
 * account's profiles; the D-pad moves along the tiles and its centre key picks one. A locked
 * profile asks for its PIN on the on-screen digit pad: a wrong PIN is refused, the right one
 * stores the profile and opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TvProfilesTest extends AppRun {
  /**
   * Phone of the account the first test signs in; each of the other tests signs in its own number.
   */
  private static final String PHONE = "09120000031";

  @Test
  public void tvProfilesListsTheProfilesAndTheDpadOpensTheChosenOneThroughItsPin() throws Exception {
    Application app = app();
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + PHONE + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(PHONE) + "\"}", null).getAsJsonObject().get("token").getAsString();
    // Creates the second profile, Sara, through the profiles API; profileId then looks up her id
    // by caption.
    ProfilePickerTest.call("api/v3.0/users/profiles", "{\"caption\":\"Sara\",\"profileAvatarId\":3,\"profileAgeRangeId\":6}", token);
    long saraId = ProfilePickerTest.profileId(token, "Sara");
    // PIN 2580 on Sara makes her tile lead to the PIN page; this same PIN is typed later, and 1111
    // serves as the wrong one.
    ProfilePickerTest.call("api/v1.0/accounts/users/profiles/" + saraId + "/active-pincode", "{\"pinCode\":\"2580\"}", token);
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    // Only the token is stored here; the profile id is written by the app once the PIN is
    // accepted, which the last assertion checks.
    prefs.setUserToken(token);

    Intent intent = new Intent().setClassName(app, MultiProfileActivity.class.getName());
    // The intent has no action, and target must resolve it to MultiProfileActivity itself.
    assertEquals(MultiProfileActivity.class.getName(), target(app, intent));
    // setup runs create, start, resume and visible, so the activity has its first fragment
    // attached before the wait below.
    MultiProfileActivity activity = Robolectric.buildActivity(MultiProfileActivity.class, intent).setup().get();
    ProfileListFragment list = ScreenText.await(() -> page(activity, ProfileListFragment.class), 30_000);
    assertNotNull("the profile list did not open", list);
    // Both captions, Me and Sara, must be on screen, since the list fills in after the profiles
    // load.
    assertNotNull("the account's profiles are not shown",
        ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "Me", "Sara") ? list : null, 30_000));
    report(activity, list);

    // The D-pad: the first tile takes the focus, right moves it to Sara, the centre key picks her.
    // (A remote's first key takes the window out of touch mode, as requestFocusFromTouch does.)
    RecyclerView tiles = activity.findViewById(R.id.recyclerView);
    View first = tiles.getChildAt(0);
    assertTrue(first.requestFocusFromTouch());
    // press returns the view that holds focus after the key, which here should be the tile to the
    // right of the first.
    View focused = press(first, KeyEvent.KEYCODE_DPAD_RIGHT);
    assertTrue(focused.hasFocus());
    // The name label of the focused tile confirms the move landed on Sara and not on some other
    // tile.
    assertEquals("Sara", ((TextView) focused.findViewById(R.id.profileName)).getText().toString());
    // The centre key clicks the focused tile (View.onKeyUp's performClick).
    assertTrue(ScreenText.click(focused));

    // The container must come to hold the PIN fragment, which the click on a PIN-protected tile
    // opens.
    ProfilePinCodeFragment pin = ScreenText.await(() -> page(activity, ProfilePinCodeFragment.class), 30_000);
    assertNotNull("Sara is locked, yet her PIN page did not open", pin);
    assertNotNull("the PIN page does not name the profile",
        ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "Sara") ? pin : null, 30_000));
    report(activity, pin);

    // A wrong PIN on the digit pad: refused with a message, nothing opens.
    type(activity, "1111");
    // The refusal is read from the text of the latest Toast, which must equal Wrong pin code.
    assertNotNull("a wrong PIN was not refused", ScreenText.await(
        () -> "Wrong pin code".equals(ShadowToast.getTextOfLatestToast()) ? pin : null, 30_000));
    // The queue of started activities must be empty: nothing, MainActivity included, was started
    // for the wrong PIN.
    assertNull("a wrong PIN opened the profile", shadowOf(activity).getNextStartedActivity());
    // Four backspace clicks clear the four wrong digits, so the right PIN is typed into an empty
    // field.
    for (int i = 0; i < 4; i++) assertTrue(ScreenText.click(key(activity, "⌫")));

    type(activity, "2580");
    // getNextStartedActivity takes the intent off the queue, and the queue was empty after the
    // wrong PIN, so this is the first start the right PIN caused.
    Intent next = ScreenText.await(() -> shadowOf(activity).getNextStartedActivity(), 30_000);
    assertNotNull("the right PIN opened nothing", next);
    System.out.println("Next activity: " + target(app, next));
    assertEquals("com.lanlania.garlador.mobile.mainActivity.MainActivity", target(app, next));
    // The stored profile id is now Sara's, written by the app when it accepted her PIN.
    assertEquals(String.valueOf(saraId), prefs.getProfileId());
  }

  /**
   * The add tile with a sign the app still holds but the backend no longer takes: the add page's
   * save is answered 406, and the app asks for the password again.
   */
  @Test
  public void tvAddProfileWithAnExpiredSignAsksForThePassword() throws Exception {
    Application app = app();
    String phone = "09120000032";
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + phone + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(phone) + "\"}", null).getAsJsonObject().get("token").getAsString();
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    // The stored sign is one the backend never issued; the save on the add page carries it and is
    // answered 406.
    prefs.setProfileSign("expired-sign");

    Intent intent = new Intent().setClassName(app, MultiProfileActivity.class.getName());
    // No intent action here either, so the activity opens on its profile list, which includes the
    // add tile.
    MultiProfileActivity activity = Robolectric.buildActivity(MultiProfileActivity.class, intent).setup().get();
    assertNotNull("the add tile is not shown", ScreenText.awaitFrames(activity,
        () -> ScreenText.shows(activity, "Me", "Add profile") ? activity : null, 30_000));
    RecyclerView tiles = activity.findViewById(R.id.recyclerView);
    // Each tile whose name label reads Add profile is clicked; the other tiles, such as Me, are
    // left alone.
    for (int i = 0; i < tiles.getChildCount(); i++) {
      View tile = tiles.getChildAt(i);
      if ("Add profile".contentEquals(((TextView) tile.findViewById(R.id.profileName)).getText())) assertTrue(ScreenText.click(tile));
    }
    AddProfileFragment add = ScreenText.await(() -> page(activity, AddProfileFragment.class), 30_000);
    assertNotNull("the add tile did not open the add page", add);
    ((EditText) activity.findViewById(R.id.nameEdt)).setText("Kian");
    assertTrue(ScreenText.click(activity.findViewById(R.id.submitButton)));

    CheckPasswordFragment check = ScreenText.await(() -> page(activity, CheckPasswordFragment.class), 30_000);
    // When no password page came, report gets whatever fragment the container holds, so the output
    // shows where the flow stopped.
    report(activity, check == null ? page(activity, Fragment.class) : check);
    assertNotNull("the 406 did not ask for the password (page: " + page(activity, Fragment.class) + ")", check);
  }

  /** The taste page's row, moved past its first page of 20 with the D-pad, keeps that page and adds the next. */
  @Test
  public void tvTasteRowKeepsItsFirstPageWhenTheNextLoads() throws Exception {
    Application app = app();
    String phone = "09120000033";
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + phone + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(phone) + "\"}", null).getAsJsonObject().get("token").getAsString();
    long me = ProfilePickerTest.profileId(token, "Me");
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    prefs.setProfileId(String.valueOf(me));
    // addMovies(12) adds titles to the backend so the full taste list holds more than the row's
    // first page of 20.
    backend.addMovies(12);
    // Page 1 with page size 100 is taken as the full count the row must reach.
    int all = ProfilePickerTest.get("api/v1.0/medias/user-taste-items?pi=1&ps=100", token).getAsJsonArray().size();
    assertTrue(all > 20);

    // The ACTION_START_USER_TASTE action with profile_id set to Me opens the activity on the taste
    // page rather than on the profile list.
    Intent intent = new Intent("ACTION_START_USER_TASTE").setClassName(app, MultiProfileActivity.class.getName()).putExtra("profile_id", me);
    MultiProfileActivity activity = Robolectric.buildActivity(MultiProfileActivity.class, intent).setup().get();
    // Once the taste fragment is attached, the wait hands back its tasteList view.
    RecyclerView row = ScreenText.awaitFrames(activity, () -> page(activity, UserTasteFragment.class) == null ? null
        : activity.findViewById(R.id.tasteList), 30_000);
    assertNotNull("the taste page did not open", row);
    assertNotNull("the first page of tastes is not shown", ScreenText.awaitFrames(activity,
        () -> row.getAdapter().getItemCount() == 20 && row.getChildCount() > 0 ? row : null, 30_000));
    report(activity, page(activity, UserTasteFragment.class));
    assertTrue(row.getChildAt(0).requestFocusFromTouch());
    // At most 20 right presses are made, and the loop stops early once the adapter holds more than
    // 20 items or no child has focus.
    for (int i = 0; i < 20 && row.getAdapter().getItemCount() <= 20 && row.getFocusedChild() != null; i++) {
      press(row.getFocusedChild(), KeyEvent.KEYCODE_DPAD_RIGHT);
      // The supplier always returns null, so this only lets frames and pending loads run for the
      // full 300 ms.
      ScreenText.awaitFrames(activity, () -> null, 300);
    }
    // The count must equal the full list, the first 20 kept plus the next page: with 32 in all the
    // adapter must hold 32, not 12.
    assertEquals("the row's titles once the next page loaded", all, row.getAdapter().getItemCount());
  }

  /**
   * Gives the fragment in tvProfileContainer only if it is of the asked type and null otherwise,
   * so callers can poll it while the container switches pages.
   */
  private static <T extends Fragment> T page(MultiProfileActivity activity, Class<T> type) {
    Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.tvProfileContainer);
    return type.isInstance(shown) ? type.cast(shown) : null;
  }

  /**
   * A D-pad key on the focused view, as the window hands it on: the view takes it, else an arrow
   * moves the focus the way it points. Gives the view focused after.
   */
  private static View press(View focused, int keyCode) {
    // The key goes to the focused view first, and the result of the down event says whether the
    // view used it.
    boolean handled = focused.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    // The matching up event completes the press, and its result is not needed.
    focused.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    // Only right and left map to a focus direction; any other key gets 0, and press then never
    // moves the focus itself.
    int direction = keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT
        : keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT : 0;
    View now = focused;
    if (!handled && direction != 0) {
      // focusSearch asks the view's parents for the next focusable view that way, and the move
      // counts only if requestFocus also succeeds; otherwise the old view is returned.
      View next = focused.focusSearch(direction);
      if (next != null && next.requestFocus(direction)) now = next;
    }
    // Idling the main looper runs whatever the key or the focus change posted, before the caller
    // reads the focus.
    shadowOf(Looper.getMainLooper()).idle();
    return now;
  }

  /** Types the digits on the page's digit pad. */
  private static void type(MultiProfileActivity activity, String digits) {
    // Each digit is one click on the pad button labelled with that digit; a missing key makes key
    // throw.
    for (char digit : digits.toCharArray()) assertTrue(ScreenText.click(key(activity, String.valueOf(digit))));
    // Idling after the last digit lets the page act on the full PIN before the caller checks the
    // result.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Finds a pad button by exact label; every child of numberKeyboard is cast to Button, and no
   * match fails the test with an AssertionError.
   */
  private static Button key(MultiProfileActivity activity, String label) {
    ViewGroup pad = activity.findViewById(R.id.numberKeyboard);
    for (int i = 0; i < pad.getChildCount(); i++) {
      Button key = (Button) pad.getChildAt(i);
      if (label.contentEquals(key.getText())) return key;
    }
    throw new AssertionError("no key " + label);
  }

  /**
   * Prints the screen's texts through ScreenText, then the class name of the page shown.
   */
  private static void report(MultiProfileActivity activity, Fragment page) {
    ScreenText.report(activity);
    System.out.println("Screen: " + page.getClass().getName());
  }
}
