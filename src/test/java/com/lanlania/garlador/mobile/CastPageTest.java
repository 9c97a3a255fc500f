package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertNotNull;

import app.mediarow.SelectedMediaItem;
import com.lanlania.garlador.common.constant.MediaClickType;
import com.lanlania.garlador.mobile.home.HomeFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.mobile.singlepagesapp.adult.cast.CastMediasFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A person's card on a home row opens the cast page (the main navigator's cast deep link) with the person's titles. */
@RunWith(RobolectricTestRunner.class)
public class CastPageTest extends AppRun {
  @Test
  public void aPersonsCardOpensTheCastPageWithTheirTitles() throws Exception {
    MainActivity activity = main(toMain(app()));
    HomeFragment home = (HomeFragment) ScreenText.awaitFrames(activity, () -> page(activity) instanceof HomeFragment ? page(activity) : null, 30_000);

    // Person 3 ("Sara Voss") as a row's cast card sends it.
    BrowseTest.homeList(home).onMediaClick(new SelectedMediaItem(3L, null, null, null, null, MediaClickType.CastPage, null));
    CastMediasFragment cast = awaitPage(activity, CastMediasFragment.class);
    assertNotNull("the cast page did not open", cast);
    Object shown = ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, "Sara Voss", "The Quiet Harbor") ? true : null, 30_000);
    BrowseTest.report(activity, cast);
    assertNotNull("the cast page shows no name or title", shown);
  }
}
