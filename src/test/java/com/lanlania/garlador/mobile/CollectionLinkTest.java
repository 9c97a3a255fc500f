package com.lanlania.garlador.mobile;

import com.lanlania.garlador.mobile.collection_mo.CollectionFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The splash's collection link opens the collection page (see SplashLinksTest). */
@RunWith(RobolectricTestRunner.class)
public class CollectionLinkTest extends AppRun {
  @Test
  public void aCollectionLinkOpensTheCollection() throws Exception {
    // Post group 7 of the catalogue, the number after the segment's last dash.
    SplashLinksTest.open("https://www.garlador.example/collection-harbor-7", CollectionFragment.class, "The Quiet Harbor");
  }
}
