package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertFalse;

import com.lanlania.garlador.mobile.collection_mo.CollectionFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The splash's collection link for the backend's "pardis" post group (8) opens the collection page in its
 * Pardis form (CollectionFragment.PardisContent, CollectionPagedScaffold): its title and ticket title, and
 * no description, which other collection pages show.
 */
@RunWith(RobolectricTestRunner.class)
public class PardisCollectionTest extends AppRun {
  @Test
  public void aPardisCollectionLinkOpensThePardisPage() throws Exception {
    CollectionFragment page = SplashLinksTest.open("https://www.garlador.example/collection-pardis-8", CollectionFragment.class,
        "Pardis", "Midnight Premiere");
    assertFalse("the Pardis page shows the collection's description",
        ScreenText.shows(page.requireActivity(), "Premieres sold by ticket."));
  }
}
