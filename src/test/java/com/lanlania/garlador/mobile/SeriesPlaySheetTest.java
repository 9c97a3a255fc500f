/*
 * Signs in, launches the app and hands a click on series 202 straight to the home list's
 * media-click handler instead of tapping a card. It then waits until the detail view model's play
 * button carries MediaAction.SydaLor and its label is on screen, and clicks that label. It finds
 * the dialog tagged "SydaLor" through PlaylistTest.dialogView and clicks "Play series" inside it.
 * The intent started next must carry 406 as its VIDEO_ID extra.
 */
package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import app.mediarow.SelectedMediaItem;
import com.lanlania.garlador.common.constant.MediaAction;
import com.lanlania.garlador.common.constant.MediaClickType;
import com.lanlania.garlador.common_app.model.PlayButtonModel;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A free series whose play info names the next episode: the detail page's play button opens the
 * series' play sheet, whose play starts the player on that episode.
 */
@RunWith(RobolectricTestRunner.class)
public class SeriesPlaySheetTest extends AppRun {
  @Test
  public void theSeriesPlayButtonOpensItsPlaySheet() throws Exception {
    Application app = app();
    UserMenuTest.signIn(app, "09120000042");
    MainActivity activity = main(launch(app));
    // The cast is safe to make only because the supplier returns the page just when it is a
    // HomeFragment.
    HomeFragment home = (HomeFragment) ScreenText.awaitFrames(activity, () -> page(activity) instanceof HomeFragment ? page(activity) : null, 30_000);
    // The card of series 202 ("Tea House Stories", free).
    BrowseTest.homeList(home).onMediaClick(new SelectedMediaItem(202L, null, null, "Series", null, MediaClickType.EpisodePage, null));
    MediaDetailFragment detail = awaitPage(activity, MediaDetailFragment.class);
    assertNotNull("the media detail page did not open", detail);
    // Both the view-model state and the on-screen label are required. Clicking by text finds the
    // button only once its label is laid out.
    PlayButtonModel button = ScreenText.awaitFrames(activity, () -> {
      PlayButtonModel b = detail.getDetailViewModel().getDetailStateFlow().getValue().getPlayButtonModel();
      return b.getMediaAction() == MediaAction.SydaLor && ScreenText.shows(activity, activity.getString(b.getTextRes())) ? b : null;
    }, 30_000);
    BrowseTest.report(activity, detail);
    assertNotNull("the play button does not offer the series' play sheet", button);
    // The click goes by the same resolved label string the wait found, so a change of text
    // resource still matches.
    assertTrue(ScreenText.click(activity, activity.getString(button.getTextRes())));
    View sheet = ScreenText.awaitFrames(activity, () -> PlaylistTest.dialogView(activity, "SydaLor"), 30_000);
    assertNotNull("the play sheet did not open", sheet);
    // The sheet is its own window, outside the activity's decor view. It is laid out and read
    // separately, for up to 10 s.
    assertNotNull(ScreenText.awaitFrames(activity, () -> { ScreenText.layOut(sheet); return ScreenText.texts(sheet).contains("Play series") ? true : null; }, 10_000));
    System.out.println("Screen: SydaLor\nTexts: " + ScreenText.texts(sheet));
    assertTrue(ScreenText.click(sheet, "Play series"));
    // The first activity started after the sheet's play is the one checked.
    Intent player = ScreenText.awaitFrames(activity, () -> shadowOf(activity).getNextStartedActivity(), 30_000);
    assertNotNull("the sheet's play started nothing", player);
    // The -1 default turns a missing extra into a value mismatch instead of a null result.
    assertEquals(406L, player.getLongExtra("VIDEO_ID", -1L));
  }
}
