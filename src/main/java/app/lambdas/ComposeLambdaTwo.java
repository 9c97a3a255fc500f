/*
 * Renders one of three composable functions on target, chosen by kind: a dialog controller's
 * content, a blacklist header, or a kids-list logout screen. Each case passes receiver cast to h_2
 * and R0_2.a of flags with bit 0 set, for example 6 becomes 7; the second argument is unused.
 */
package app.lambdas;

import androidx.compose.runtime.R0_2;
import androidx.compose.runtime.h_2;

import callbacks.Callback0;
import callbacks.ComposeFunction2;

import com.lanlania.garlador.common_app.compose.utils.dialog.ComposeDialogController;
import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen.BlackListKt;
import com.lanlania.garlador.own_list_mo.kid.lists.ListsKidFragment;

import kotlin.Unit;

/** Groups several composable lambdas; {@link #kind} selects which one runs with the updated flags. */
public final class ComposeLambdaTwo implements ComposeFunction2 {
  public final int kind;
  public final Object target;
  public final int flags;

  public ComposeLambdaTwo(int flags, int kind, Object target) {
    this.kind = kind;
    this.target = target;
    this.flags = flags;
  }

  @Override
  public Object invoke(Object receiver, Object arg) {
    switch (kind) {
      case 0:
         ((ComposeDialogController) target).renderContent((h_2)(receiver), R0_2.a((this.flags) | 1));
        return Unit.INSTANCE;
      case 1:
        BlackListKt.BlackListHeader((Callback0) target, ((h_2) receiver),  R0_2.a((this.flags) | 1));
        return Unit.INSTANCE;

      // Every kind other than 0 and 1 expects target to be a ListsKidFragment.
      default:
        ((ListsKidFragment) target).ListsLogoutScreen(((h_2)(receiver)),  R0_2.a((this.flags) | 1));
        return Unit.INSTANCE;

    }

  }
}
