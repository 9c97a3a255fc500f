package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.Fragment;
import com.lanlania.garlador.mobile.category_mo.detail.CategoryDetailFragment;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.splash_mo.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The browse links the splash hands on: it reads the link into a start page, and the main activity
 * opens the collection, the category or the highlight through the main navigator's deep links. One
 * link a class: each start is a fresh process (the main navigator keeps its page stack process-wide).
 */
@RunWith(RobolectricTestRunner.class)
public class SplashLinksTest extends AppRun {
  /** A returning start by the link: the main activity the splash opens, and the page of the type it shows. */
  static <T extends Fragment> T open(String link, Class<T> type, String... texts) throws Exception {
    Application app = app();
    launch(app);
    Activity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
    Intent intent = next(splash);
    System.out.println("Start page: " + intent.getStringExtra("startPage") + " " + intent.getExtras().get("startPageId"));
    MainActivity activity = main(intent);
    T page = awaitPage(activity, type);
    assertNotNull(type.getSimpleName() + " did not open", page);
    Object shown = ScreenText.awaitFrames(activity, () -> ScreenText.shows(activity, texts) ? true : null, 30_000);
    BrowseTest.report(activity, page);
    assertNotNull("the page does not show " + String.join(", ", texts), shown);
    return page;
  }

  @Test
  public void aCategoryLinkOpensTheCategory() throws Exception {
    // The menu whose slug is "foreign" and its row.
    open("https://www.garlador.example/category/foreign", CategoryDetailFragment.class, "Latest foreign");
  }
}
