package com.lanlania.garlador.mobile;

import com.lanlania.garlador.story.HighlightFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The splash's highlight link opens the highlight page (see SplashLinksTest). */
@RunWith(RobolectricTestRunner.class)
public class HighlightLinkTest extends AppRun {
  @Test
  public void aHighlightLinkOpensTheHighlight() throws Exception {
    // Highlight 31 of group 1012; a first visit shows the gesture guide over it.
    SplashLinksTest.open("https://www.garlador.example/highlight/31/1012", HighlightFragment.class, "I understood");
  }
}
