/*
 * Calls one of three composables again later: invoke casts its first argument to a Composer, ORs 1
 * into the stored flags, passes them through updateChangedFlags, and calls the chosen composable
 * as (flags, composer, modifier, content), returning Unit.
 */
package app.compose.ui;

import app.compose.lambdas.ActionBarKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.h_2;

import com.lanlania.garlador.story.ui.component.StoryButtonsKt;

import functions.Callback0;
import functions.ComposeFunction2;

import kotlin.Unit;

/**
 * Restart lambda shared by three composables; {@code kind} selects which one is re-invoked
 * with the same modifier and content.
 */
public final class ComposableCallback implements ComposeFunction2 {

  public final h_2 modifier;
  public final Callback0 content;
  /**
   * Taken from the constructor's first argument; every branch of invoke ORs in 1 before passing it
   * on, so 6 becomes 7.
   */
  public final int changedFlags;
  public final int kind;

  public ComposableCallback(int $composer, int kind, h_2 modifier, Callback0 content) {
    this.kind = kind;
    this.modifier = modifier;
    this.content = content;
    this.changedFlags = $composer;
  }

  @Override
  public Object invoke(Object $composer, Object $changed) {
    switch (kind) {
      case 0:
        Composer comp0 = (Composer) $composer;
        int changed0 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        EndSubscriptionButtonsContent.render(changed0, comp0, modifier, content);
        return Unit.INSTANCE;
      case 1:
        Composer comp1 = (Composer) $composer;
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        ActionBarKt.SecondaryButton(changed1, comp1, modifier, content);
        return Unit.INSTANCE;
      // Any kind other than 0 or 1 lands here, so an unknown value still renders storyButton
      // instead of failing.
      default:
        Composer comp2 = (Composer) $composer;
        int changed2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        StoryButtonsKt.storyButton(changed2, comp2, modifier, content);
        return Unit.INSTANCE;
    }
  }
}
