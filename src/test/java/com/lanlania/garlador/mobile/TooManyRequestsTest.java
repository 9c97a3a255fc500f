/*
 * Signs an account in through the OTP login calls, stores its token and the id of its profile
 * named Me, opens the main screen and goes from the home list to media 201's detail page. The
 * backend is then set to refuse comment posts. A comment is typed and sent through the page's
 * comment model, and the test waits for the dialog fragment tagged tooManyRequestDialog, reads its
 * texts and checks the backend kept no comment. Last, the sheet's try-again button is clicked, and
 * the dialog must stop showing.
 */
package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import app.mediarow.SelectedMediaItem;
import com.lanlania.garlador.common.constant.MediaClickType;
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailFragment;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

/**
 * The too-many-requests sheet: on a media page's comments tab, a comment the backend answers 429
 * (too many requests) opens the sheet, and its button closes it; the backend keeps no comment.
 */
@RunWith(RobolectricTestRunner.class)
public class TooManyRequestsTest extends AppRun {
  @Test
  public void aCommentAnswered429OpensTheTooManyRequestsSheet() throws Exception {
    Application app = app();
    String phone = "09120000071";
    // The sign from the OTP request, together with the last OTP the backend issued for that phone,
    // gives the login call its token.
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + phone + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(phone) + "\"}", null).getAsJsonObject().get("token").getAsString();
    GarladorPreferences prefs = KoinJavaComponent.get(GarladorPreferences.class);
    prefs.setUserToken(token);
    // Token and profile id are stored before the main screen starts, so it opens signed in on that
    // profile.
    prefs.setProfileId(String.valueOf(ProfilePickerTest.profileId(token, "Me")));
    MainActivity activity = main(toMain(app));
    HomeFragment home = (HomeFragment) ScreenText.awaitFrames(activity, () -> page(activity) instanceof HomeFragment ? page(activity) : null, 30_000);
    // A click on media 201 with click type EpisodePage, made through the home list, opens the
    // detail page; the other SelectedMediaItem fields stay null.
    BrowseTest.homeList(home).onMediaClick(new SelectedMediaItem(201L, null, null, "Series", null, MediaClickType.EpisodePage, null));
    MediaDetailFragment detail = awaitPage(activity, MediaDetailFragment.class);
    assertNotNull("the media detail page did not open", detail);

    // The backend takes no more comments: the next one is answered 429.
    backend.limitRequests("POST api/v1.0/comments", 0);
    // The limit is set before the tab opens, so the very first comment post is already over it.
    assertTrue("no comments tab", ScreenText.click(activity, "Tab comments"));
    // The comment is sent only once the comment model's request params name media 201, the page
    // that was opened.
    ScreenText.awaitFrames(activity, () -> detail.getCommentModels().getRequestParams().getMediaId() == 201L ? true : null, 30_000);
    detail.getCommentModels().onCommentTextChange("Too fast.");
    detail.getCommentModels().onSendComment();
    // A one-slot array lets the lambda hand the found dialog fragment out, since a lambda can only
    // read effectively final locals.
    DialogFragment[] shown = new DialogFragment[1];
    View sheet = ScreenText.awaitFrames(activity, () -> {
      Fragment f = detail.getParentFragmentManager().findFragmentByTag("tooManyRequestDialog");
      shown[0] = f instanceof DialogFragment ? (DialogFragment) f : null;
      // The wait needs both the fragment and its Dialog; the decor view is handed back so the
      // sheet's own views can be searched.
      return shown[0] == null || shown[0].getDialog() == null ? null : shown[0].getDialog().getWindow().getDecorView();
    }, 30_000);
    assertNotNull("no too-many-requests sheet", sheet);
    ScreenText.layOut(sheet);
    List<String> texts = ScreenText.texts(sheet);
    System.out.println("Screen: " + shown[0].getClass().getName());
    System.out.println("Texts: " + texts);
    assertTrue(texts.toString(), texts.contains("Too many requests"));
    String comments = ProfilePickerTest.get("api/v1.0/comments?mediaId=201", token).toString();
    // The comments are read back from the backend with the same token, and the refused text must
    // be absent from media 201's comments.
    assertTrue(comments, !comments.contains("Too fast."));

    // Its button closes it.
    View tryAgain = sheet.findViewById(R.id.btnTryAgain);
    assertNotNull("no try-again button", tryAgain);
    assertTrue(ScreenText.click(tryAgain));
    // Closed means either no dialog at all or a dialog that is no longer showing.
    assertNotNull("the sheet stayed", ScreenText.awaitFrames(activity, () -> shown[0].getDialog() == null || !shown[0].getDialog().isShowing() ? true : null, 10_000));
  }
}
