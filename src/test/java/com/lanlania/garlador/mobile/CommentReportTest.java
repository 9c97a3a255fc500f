package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import androidx.navigation.fragment.NavHostFragment;
import app.di.contracts.NavControllerNavigator;
import com.google.gson.JsonObject;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.mobile.appcomment.CommentViewModel;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailFragment;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

/**
 * A movie's page opens its trailer's link from the Trailer button. Another account's comment on its
 * comments tab: its like goes to the backend, and its report (the report form, e-mail, phone and the
 * country code chosen in the picker a tap on the code opens) reaches the backend's contact messages,
 * the phone with that code, and shows the success sheet with the backend's tracking code.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentReportTest extends AppRun {
  @Test
  public void aCommentIsLikedAndReported() throws Exception {
    Application app = app();
    String writer = token("09120000081");
    ProfilePickerTest.call("api/v1.0/comments", "{\"mediaId\":101,\"rawBody\":\"Too slow for me.\",\"flag\":0}", writer);
    String token = token("09120000082");
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    prefs.setProfileId(String.valueOf(ProfilePickerTest.profileId(token, "Me")));
    MainActivity activity = main(toMain(app));
    HomeFragment home = (HomeFragment) ScreenText.awaitFrames(activity, () -> page(activity) instanceof HomeFragment ? page(activity) : null, 30_000);

    // Movie 101's page (the navigator's detail deep link), its comments tab.
    NavControllerNavigator navigator = KoinJavaComponent.get(NavControllerNavigator.class);
    navigator.openEpisodeWithDefaults(NavHostFragment.findNavController(home), 101L, "Movie", false);
    MediaDetailFragment detail = awaitPage(activity, MediaDetailFragment.class);
    assertNotNull("the detail page did not open", detail);
    // The movie's trailer: a tap on Trailer opens its link.
    assertNotNull("no trailer button", ScreenText.awaitFrames(activity, () -> ScreenText.click(activity, "Trailer") ? true : null, 30_000));
    Intent trailer = ScreenText.awaitFrames(activity, () -> shadowOf(activity).getNextStartedActivity(), 30_000);
    System.out.println("Trailer: " + trailer);
    assertTrue("the trailer opened no link of its own", trailer != null && String.valueOf(trailer.getData()).endsWith("streams/101/stream.wav"));
    assertNotNull("no comments tab", ScreenText.awaitFrames(activity, () -> ScreenText.click(activity, "Tab comments") ? true : null, 30_000));
    Object listed = ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "Too slow for me.", "Like 0") ? true : null, 30_000);
    BrowseTest.report(activity, detail);
    assertNotNull("the comments tab does not list the comment", listed);

    // Like: the backend keeps the account's reaction, and the list counts it.
    assertTrue(ScreenText.click(activity, "Like 0"));
    assertNotNull("the like is not counted", ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "Like 1") ? true : null, 30_000));
    String comments = ProfilePickerTest.get("api/v1.0/comments?mediaId=101", token).toString();
    System.out.println("Backend comments: " + comments);
    assertTrue(comments, comments.contains("\"ownStatus\":\"Like\""));

    // Report: the form, its e-mail and phone, and the report reaches the backend; the success sheet shows its code.
    assertTrue("no report button", ScreenText.click(activity, "Report"));
    View form = ScreenText.await(() -> PlaylistTest.dialogView(activity, "RecordReport"), 10_000);
    assertNotNull("the report form did not open", form);
    CommentViewModel comment = detail.getCommentModels();
    comment.setEmail("viewer@example.com");
    comment.setPhone("09120000082");
    // The phone's country code: a tap opens the country picker, and the code chosen there goes out with the report.
    assertTrue("no country code to tap", ScreenText.click(form, "Country title"));
    View picker = ScreenText.awaitFrames(activity, () -> PlaylistTest.dialogView(activity, "SelectCountryCode"), 10_000);
    assertNotNull("the country picker did not open", picker);
    assertNotNull("the picker lists no Germany", ScreenText.awaitFrames(activity, () -> ScreenText.click(picker, "Germany 49") ? true : null, 30_000));
    assertNotNull("the form cannot be sent", ScreenText.awaitFrames(activity,
        () -> comment.getFormStateFlow().getValue().getCanSend() ? true : null, 10_000));
    assertTrue("no send button", ScreenText.click(form, "Report"));
    View sheet = ScreenText.awaitFrames(activity, () -> PlaylistTest.dialogView(activity, "SuccessReport"), 30_000);
    assertNotNull("the success sheet did not open", sheet);
    List<String> texts = ScreenText.texts(sheet);
    System.out.println("Screen: SuccessReport\nTexts: " + texts);
    List<JsonObject> messages = backend.contactMessages();
    System.out.println("Backend messages: " + messages);
    assertTrue(messages.toString(), messages.size() == 1 && messages.get(0).get("description").getAsString().contains("Too slow for me."));
    assertTrue("the report's phone has not the chosen code", messages.get(0).get("phoneNumber").getAsString().startsWith("49"));
    assertTrue(texts.toString(), texts.contains("Report sent") && texts.contains(messages.get(0).get("trackingCode").getAsString()));
  }

  private static String token(String phone) throws Exception {
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + phone + "\"}", null).getAsString();
    return ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(phone) + "\"}", null).getAsJsonObject().get("token").getAsString();
  }
}
