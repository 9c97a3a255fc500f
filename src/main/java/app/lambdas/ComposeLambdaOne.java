/*
 * Renders one of eight composable functions on target, chosen by kind. Each case casts receiver to
 * h_2 and passes R0_2.a of flags with bit 0 set; the second argument is never used. Kinds 0 to 6
 * have their own cases, and any other kind expects target to be a HighlightFragment.
 */
package app.lambdas;

import androidx.compose.runtime.R0_2;
import androidx.compose.runtime.h_2;

import callbacks.Callback0;
import callbacks.ComposeFunction2;

import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel;
import com.lanlania.garlador.common_app.compose.utils.dialog.ComposeDialogController;
import com.lanlania.garlador.mobile.appcomment.ui.NoCommentsKt;
import com.lanlania.garlador.mobile.fragments.userGuide.UserGuideComposablesKt;
import com.lanlania.garlador.mobile.multiprofile.editprofile.EditProfileScreenKt;
import com.lanlania.garlador.mobile.multiprofile.editprofile.EditProfileViewModel;
import com.lanlania.garlador.mobile.multiprofile.profileList.screen.ProfileListScreenKt;
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailFragment;
import com.lanlania.garlador.search_mo.ui.SearchLargeScreenKt;
import com.lanlania.garlador.story.HighlightFragment;

import java.util.List;

import kotlin.Unit;

/** Groups several composable lambdas; {@link #kind} selects which one runs with the updated flags. */
public final class ComposeLambdaOne implements ComposeFunction2 {
  public final int kind;
  public final Object target;
  /**
   * Always has bit 0 set before use; for example 4 becomes 5, and 5 stays 5.
   */
  public final int flags;

  public ComposeLambdaOne(int flags, int kind, Object target) {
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
        NoCommentsKt.NoComments((androidx.compose.ui.h_2) target, (h_2)(receiver), R0_2.a((this.flags) | 1));
        return Unit.INSTANCE;

      case 2:
        UserGuideComposablesKt.drawGuideList((List) target,((h_2)(receiver)), R0_2.a((this.flags) | 1));
        return Unit.INSTANCE;

      case 3:
        EditProfileScreenKt.EditProfileScreen((EditProfileViewModel) target,
                ((h_2)(receiver)),
                R0_2.a((this.flags) | 1) );
        return Unit.INSTANCE;

      case 4:
         // Computes the same flag value as the other cases, only into a local first.
         final var arguments = R0_2.a(this.flags | 1);
         ProfileListScreenKt.ActionButton((Callback0) target,((h_2)(receiver)),arguments);
         return Unit.INSTANCE;

      case 5:
         ((MediaDetailFragment) target).getEpisodesLocalDownloadInfosEffect((h_2)(receiver), R0_2.a((this.flags) | 1));
         return Unit.INSTANCE;

      case 6:
        SearchLargeScreenKt.MenuDrawerHost((MenuDrawerViewModel) target, ((h_2)(receiver)), R0_2.a((this.flags) | 1));
        return Unit.INSTANCE;

      // Any kind outside 0 to 6 lands here, so a wrong kind shows up as a ClassCastException on
      // target.
      default:
        ((HighlightFragment) target).renderContainer(((h_2)receiver),  R0_2.a((this.flags) | 1));
        return Unit.INSTANCE;

    }

  }
}
