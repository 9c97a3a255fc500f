package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import app.mediarow.SelectedMediaItem;
import com.lanlania.garlador.common.constant.MediaClickType;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.story.HighlightFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

/**
 * A highlight card of the home's Stories row opens the highlight page (nav_main highlightFragment,
 * through the navigator's highlight deep link) with the backend's highlight and its story; past the
 * gesture guide, the story's "Add to playlist" dialog creates a playlist, which the backend keeps
 * holding the story's movie.
 */
@RunWith(RobolectricTestRunner.class)
public class HighlightPageTest extends AppRun {
  @Test
  public void aHighlightCardOpensItsStoriesAndAStoryGoesIntoANewPlaylist() throws Exception {
    Application app = app();
    String phone = "09120000043";
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + phone + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(phone) + "\"}", null).getAsJsonObject().get("token").getAsString();
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    prefs.setProfileId(String.valueOf(ProfilePickerTest.profileId(token, "Me")));
    MainActivity activity = main(toMain(app));
    HomeFragment home = (HomeFragment) ScreenText.awaitFrames(activity, () -> page(activity) instanceof HomeFragment ? page(activity) : null, 30_000);
    assertNotNull("the home page did not open", home);
    // The Stories row's card of highlight 31, as its click handler hands it on.
    BrowseTest.homeList(home).onMediaClick(new SelectedMediaItem(31L, 1012L, null, null, null, MediaClickType.Highlight, null));
    HighlightFragment highlight = awaitPage(activity, HighlightFragment.class);
    assertNotNull("the highlight page did not open", highlight);
    // A first visit shows the gesture guide; its button starts the stories.
    assertNotNull("no gesture guide", ScreenText.awaitFrames(activity, () -> ScreenText.click(activity, "I understood") ? true : null, 30_000));
    assertNotNull("the page does not show the highlight's story",
        ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "Harbor week", "Behind the harbor") ? true : null, 30_000));
    ScreenText.report(activity);
    System.out.println("Screen: " + highlight.getClass().getName());

    assertNotNull("no add-to-playlist button", ScreenText.awaitFrames(activity, () -> ScreenText.click(activity, "Add to playlist") ? true : null, 10_000));
    View add = ScreenText.await(() -> PlaylistTest.dialogView(activity, "AddToPlaylist"), 10_000);
    assertNotNull("the add-to-playlist dialog did not open", add);
    assertTrue("no create row", SubscriptionPlansTest.click(add, "Create new playlist"));
    View create = ScreenText.await(() -> PlaylistTest.dialogView(activity, "AddToPlaylist"), 10_000);
    assertTrue("no name field", SubscriptionPlansTest.setText(create, "Harbor stories"));
    assertTrue("no create button", SubscriptionPlansTest.click(create, "Create playlist"));

    String items = ScreenText.await(() -> {
      try {
        for (var list : ProfilePickerTest.get("api/v2.0/users/play-lists", token).getAsJsonObject().getAsJsonArray("playList")) {
          long id = list.getAsJsonObject().get("userPlayListId").getAsLong();
          String held = ProfilePickerTest.get("api/v1.0/users/play-list/" + id + "/items", token).toString();
          if (held.contains("Harbor stories") && held.contains("The Quiet Harbor")) return held;
        }
        return null;
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    }, 30_000);
    System.out.println("Backend playlist: " + items);
    assertNotNull("the backend holds no playlist with the story's movie", items);
  }
}
