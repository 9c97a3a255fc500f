package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.compose.ui.geometry.Rect;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import app.di.results.ProfileListItem;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.media_list_mo.kid.KidsMediaListFragment;
import com.lanlania.garlador.mobile.appdownload.kids.DownloadListKidsFragment;
import com.lanlania.garlador.mobile.kids.KidsActivity;
import com.lanlania.garlador.mobile.multiprofile.MultiProfileActivity;
import com.lanlania.garlador.mobile.multiprofile.profileList.adult.ProfileListFragment;
import com.lanlania.garlador.mobile.multiprofile.profileList.adult.ProfileListViewModel;
import com.lanlania.garlador.mobile.singlepagesapp.kid.MediaDetailKidFragment;
import com.lanlania.garlador.mobile.slider_mo.SliderHelper;
import com.lanlania.garlador.mobile.slider_mo.SliderPageItemUIModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The kids detail page: on the kids home (reached by choosing a kids profile), a card of the kids
 * slider opens, through the kids navigator's detail deep link, the kids detail page of the series
 * with its title, story and the episodes of its season; its share button opens the share sheet with the series' id in its text, my
 * list there reaches the backend, and a
 * related title opens its own kids detail page, whose play button starts the video player for it. The back key goes
 * back to the series' page and the kids home, and on the kids home opens the kids downloads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class KidsDetailTest extends AppRun {
  private static final String PHONE = "09120000043";

  @Test
  public void aKidsSliderCardOpensTheKidsDetailPage() throws Exception {
    Application app = app();
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + PHONE + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(PHONE) + "\"}", null).getAsJsonObject().get("token").getAsString();
    ProfilePickerTest.call("api/v3.0/users/profiles", "{\"caption\":\"Little Owl\",\"profileAvatarId\":2,\"profileAgeRangeId\":3}", token);
    long kidId = ProfilePickerTest.profileId(token, "Little Owl");
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    prefs.setProfileId(String.valueOf(kidId));

    // The profile picker opens the kids shell for the kids profile.
    MultiProfileActivity picker = Robolectric.buildActivity(MultiProfileActivity.class, launch(app)).setup().get();
    ProfileListViewModel profiles = awaitPage(picker, R.id.navHostFragmentAccount, ProfileListFragment.class).getViewModel();
    ProfileListItem kid = ScreenText.await(() -> profiles.getProfiles().stream()
        .filter(it -> it.getId() == kidId).findFirst().orElse(null), 30_000);
    profiles.onProfileItemClick(kid);
    Intent next = ScreenText.await(() -> shadowOf(picker).getNextStartedActivity(), 30_000);
    assertEquals(KidsActivity.class.getName(), target(app, next));
    KidsActivity kids = Robolectric.buildActivity(KidsActivity.class, next).setup().get();
    KidsMediaListFragment home = awaitPage(kids, R.id.fragmentContainerView, KidsMediaListFragment.class);

    // The card of series 203 ("Little Comets") on the kids slider.
    SliderHelper slider = home.getKidViewModel().getSliderHelper();
    SliderPageItemUIModel card = ScreenText.awaitFrames(kids, () -> slider.getImmutableSlides().stream()
        .filter(it -> it.getId() == 203L && slider.getPreviewData(203L) != null).findFirst().orElse(null), 30_000);
    assertNotNull("the kids slider shows no card of series 203", card);
    home.getSliderActionsDelegate().onItemSelected(card);

    MediaDetailKidFragment detail = awaitPage(kids, R.id.fragmentContainerView, MediaDetailKidFragment.class);
    assertNotNull("the kids detail page did not open", detail);
    Object shown = ScreenText.awaitFrames(kids, () -> ScreenText.shows(kids, "Little Comets",
        "Three small comets learn to fly in formation.", "First Flight") ? true : null, 30_000);
    BrowseTest.report(kids, detail);
    assertNotNull("the kids detail page shows no title, story or episodes", shown);

    // Share: the page's text goes to the system's share sheet.
    assertTrue("no share button", ScreenText.click(kids, "Share"));
    Intent share = ScreenText.awaitFrames(kids, () -> shadowOf(kids).getNextStartedActivity(), 30_000);
    assertNotNull("share opened nothing", share);
    Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
    System.out.println("Shared: " + share.getAction() + " " + send.getStringExtra(Intent.EXTRA_TEXT));
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertTrue("the shared text names no title", send.getStringExtra(Intent.EXTRA_TEXT).contains("203"));

    // My list: the backend keeps the series among the account's favourites.
    detail.getViewModel().onFavoriteClicked();
    String favorites = ScreenText.awaitFrames(kids, () -> {
      try {
        String all = ProfilePickerTest.get("api/v1.0/users/favorite-medias", token).toString();
        return all.contains("Little Comets") ? all : null;
      } catch (Exception e) {
        return null;
      }
    }, 30_000);
    System.out.println("Backend favorites: " + favorites);
    assertTrue("my list did not reach the backend", favorites != null);

    // A related title opens its own kids detail page.
    assertTrue("no related tab", ScreenText.click(kids, "Tab related"));
    assertNotNull("the related tab shows no title", ScreenText.awaitFrames(kids,
        () -> ScreenText.shows(kids, "Little Comets: The Movie") ? true : null, 30_000));
    assertTrue(ScreenText.click(kids, "Little Comets: The Movie"));
    Object movie = ScreenText.awaitFrames(kids, () -> page(kids, R.id.fragmentContainerView) != detail
        && ScreenText.shows(kids, "The comets go looking for the lost moon.") ? true : null, 30_000);
    BrowseTest.report(kids, page(kids, R.id.fragmentContainerView));
    assertNotNull("the related title did not open its kids detail page", movie);

    // The play button on the movie's page (drawn once its play info come): the player navigator starts the player for the movie.
    assertNotNull("the kids page draws no play button",
        ScreenText.awaitFrames(kids, () -> ScreenText.click(kids, "Original exclusive play") ? true : null, 30_000));
    Intent player = ScreenText.awaitFrames(kids, () -> shadowOf(kids).getNextStartedActivity(), 30_000);
    assertNotNull("play started nothing", player);
    System.out.println("Started: " + player.getComponent().getClassName() + " " + player.getExtras());
    assertEquals("com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity", player.getComponent().getClassName());
    assertEquals(105L, player.getLongExtra("VIDEO_ID", -1L));

    // The back key goes back page by page: the movie's page to the series' page, that one (opened from the kids home) to
    // the kids home (it threw: the activity's back named accountFragmentPhone, no page of nav_kids); on the kids home it
    // opens the kids downloads (the activity's onDismiss, downloads being on) and keeps the kids shell.
    RecommendClickTest.pressBack(kids);
    assertNotNull("back on the movie's page did not show the series' page",
        ScreenText.awaitFrames(kids, () -> page(kids, R.id.fragmentContainerView) == detail ? true : null, 30_000));
    RecommendClickTest.pressBack(kids);
    assertNotNull("back on the kids detail page did not show the kids home", awaitPage(kids, R.id.fragmentContainerView, KidsMediaListFragment.class));
    RecommendClickTest.pressBack(kids);
    assertNotNull("back on the kids home did not open the kids downloads", awaitPage(kids, R.id.fragmentContainerView, DownloadListKidsFragment.class));
    assertFalse("back on the kids home closed the kids shell", kids.isFinishing());
  }

  /**
   * A poster of a kids home row (the "For little ones" row) opens its kids detail page (the kids home sent every card's tap
   * to its continue-watching handler, which opened nothing); with the backend seeing a VPN, that page's Play shows the
   * VPN warning (the page's play handled no VPN action).
   */
  @Test
  public void aKidsRowPosterOpensItsPageWhosePlayWarnsBehindAVpn() throws Exception {
    Application app = app();
    KidsActivity kids = kidsHome(app, "09120000058", "Sea Pup");

    backend.seeClientsThroughVpn("Turn your VPN off");
    try {
      // The movie's poster in the "For little ones" row (the slider shows other titles).
      assertNotNull("the kids rows are not shown", ScreenText.awaitFrames(kids, () -> ScreenText.shows(kids, "For little ones") ? true : null, 30_000));
      ScreenText.report(kids);
      assertTrue("no poster of the movie", ScreenText.click(kids, "Little Comets: The Movie"));
      Object movie = ScreenText.awaitFrames(kids, () -> page(kids, R.id.fragmentContainerView) instanceof MediaDetailKidFragment
          && ScreenText.shows(kids, "The comets go looking for the lost moon.") ? true : null, 30_000);
      BrowseTest.report(kids, page(kids, R.id.fragmentContainerView));
      assertNotNull("the row's poster did not open its kids detail page", movie);

      // Play (the movie is an original: the button keeps the original's label, its action the VPN answer's): the VPN play warning.
      assertNotNull("the kids page draws no play button",
          ScreenText.awaitFrames(kids, () -> ScreenText.click(kids, app.getString(R.string.original_exclusive_play)) ? true : null, 30_000));
      DialogFragment warning = ScreenText.awaitFrames(kids, () -> {
        Fragment shown = kids.getSupportFragmentManager().findFragmentByTag("VpnPlayWarning");
        return shown instanceof DialogFragment && ((DialogFragment) shown).getDialog() != null
            && ((DialogFragment) shown).getDialog().isShowing() ? (DialogFragment) shown : null;
      }, 30_000);
      assertNotNull("Play behind a VPN showed no VPN warning", warning);
      ScreenText.layOut(warning.getDialog().getWindow().getDecorView());
      System.out.println("Texts: " + ScreenText.texts(warning.getDialog().getWindow().getDecorView()));
      assertNull("Play behind a VPN started the player", shadowOf(kids).getNextStartedActivity());
    } finally {
      backend.seeClientsThroughVpn(null);
    }
  }

  /**
   * On a phone-sized window a finger's drag up on series 203's kids page scrolls the page: its first episode,
   * First Flight, comes up from under the kids bottom bar.
   */
  @Test
  @Config(qualifiers = "w360dp-h640dp")
  public void aDragUpOnAPhoneBringsTheFirstEpisodeAboveTheKidsBottomBar() throws Exception {
    Application app = app();
    KidsActivity kids = kidsHome(app, "09120000177", "Marigold");
    assertNotNull("no card of series 203 on the kids home",
        ScreenText.awaitFrames(kids, () -> ScreenText.click(kids, "Little Comets") ? true : null, 30_000));
    assertNotNull("the kids detail page did not open", awaitPage(kids, R.id.fragmentContainerView, MediaDetailKidFragment.class));
    assertNotNull("the kids page shows no episodes", ScreenText.awaitFrames(kids,
        () -> ScreenText.shows(kids, "Little Comets", "First Flight") ? true : null, 30_000));

    View root = kids.getWindow().getDecorView();
    float x = root.getWidth() / 2f, from = root.getHeight() * 0.7f, to = root.getHeight() * 0.2f;
    long now = SystemClock.uptimeMillis();
    root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, from, 0));
    for (int i = 1; i <= 12; i++) {
      root.dispatchTouchEvent(MotionEvent.obtain(now, now + 16 * i, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 12, 0));
      ScreenText.awaitFrames(kids, () -> null, 0);
    }
    root.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x, to, 0));
    float bar = MediaDetailTest.barTop(root);
    Rect episode = ScreenText.awaitFrames(kids, () -> {
      Rect shown = MediaDetailTest.shown(root, "First Flight", false);
      return shown != null && shown.getBottom() > shown.getTop() && shown.getBottom() <= bar ? shown : null;
    }, 10_000);
    assertNotNull("the drag left First Flight under the kids bottom bar (from " + bar + "): "
        + MediaDetailTest.shown(root, "First Flight", false), episode);
  }

  /** Signs in by OTP, makes the +7 kids profile {@code caption}, chooses it in the profile picker and returns its kids home. */
  private KidsActivity kidsHome(Application app, String phone, String caption) throws Exception {
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + phone + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(phone) + "\"}", null).getAsJsonObject().get("token").getAsString();
    ProfilePickerTest.call("api/v3.0/users/profiles", "{\"caption\":\"" + caption + "\",\"profileAvatarId\":2,\"profileAgeRangeId\":3}", token);
    long kidId = ProfilePickerTest.profileId(token, caption);
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    prefs.setProfileId(String.valueOf(kidId));
    MultiProfileActivity picker = Robolectric.buildActivity(MultiProfileActivity.class, launch(app)).setup().get();
    ProfileListViewModel profiles = awaitPage(picker, R.id.navHostFragmentAccount, ProfileListFragment.class).getViewModel();
    ProfileListItem kid = ScreenText.await(() -> profiles.getProfiles().stream()
        .filter(it -> it.getId() == kidId).findFirst().orElse(null), 30_000);
    profiles.onProfileItemClick(kid);
    Intent next = ScreenText.await(() -> shadowOf(picker).getNextStartedActivity(), 30_000);
    KidsActivity kids = Robolectric.buildActivity(KidsActivity.class, next).setup().get();
    assertNotNull(awaitPage(kids, R.id.fragmentContainerView, KidsMediaListFragment.class));
    return kids;
  }
}
