/*
 * Runs one of several no-argument actions, chosen by kind, on three captured values of
 * kind-specific types; a value of the wrong type throws ClassCastException when invoke runs. Kind
 * 0 builds a dialog controller, kinds 1 and 2 delete a download and close a dialog, kind 3 closes
 * a dialog and queues a next-episode action, and kind 4 shows a full-description dialog. Any other
 * kind closes a dialog and then either opens an episode or passes VPN arguments to a handler.
 */
package app.lambdas;

import androidx.compose.material3.x0_2;
import androidx.compose.runtime.n1_2;
import androidx.fragment.app.r_2;

import app.di.contracts.ActivityNavigator2;
import app.di.modules.DispatchLambda;

import callbacks.Callback0;

import com.garlador.model.media.CastDetailDatModel;
import com.garlador.model.media.NextEpisode;
import com.lanlania.garlador.common.interfaces.DialogManager;
import com.lanlania.garlador.common_app.compose.component.dialog.FullDescriptionDialogArgs;
import com.lanlania.garlador.common_app.compose.component.topbar.ActionDispatcher;
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass;
import com.lanlania.garlador.common_app.compose.utils.dialog.ComposeDialogController;
import com.lanlania.garlador.common_app.compose.utils.dialog.DialogType;
import com.lanlania.garlador.common_app.compose.utils.dialog.DialogTypeKt;
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose;
import com.lanlania.garlador.mobile.appdownload.dialog.DownloadListDialogModel;
import com.lanlania.garlador.mobile.appdownload.downloadList.DownloadListFragment;
import com.lanlania.garlador.mobile.appdownload.kids.DownloadListKidsFragment;
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailFragment;
import com.lanlania.garlador.mobile.singlepagesapp.adult.cast.CastMediasFragment;
import com.lanlania.garlador.mobile.slider_mo.delegations.SydaLorDelegate;
import com.lanlania.garlador.play_series_bottom_sheet_mo.SydaLorModalArgs;
import com.lanlania.garlador.play_series_bottom_sheet_mo.PlayVpnArgs;

import kotlin.Unit;

import app.compose.util.ComposeHelper;

/** Groups several no-argument lambdas with up to three captured values; {@link #kind} selects which one runs. */
public final class ActionInvoker implements Callback0 {
  /**
   * Values 0 to 4 select their own case; every other value runs the default branch.
   */
  public final int kind;
  public final Object first;
  public final Object second;
  public final Object third;

  /**
   * Arguments come in the order first, kind, second, third, which differs from the field order.
   */
  public ActionInvoker(Object first, int kind, Object second, Object third) {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  public Object invoke() {
    switch (kind) {
      case 0:
        // second and third are providers that are invoked at each call, so the dialog manager and
        // fragment are read when invoke runs, not when the object is built.
        final var dialogManager = (DialogManager) ((Callback0) second).invoke();
        final var fragment = (r_2) ((Callback0) third).invoke();
        // DialogArgsSupplier builds the same controller type but passes a child fragment manager
        // and 16; this path passes null and 24.
        return new ComposeDialogController<>((String) first, dialogManager, fragment, null, 24);

      case 1:
        final var viewModel = ((DownloadListFragment) first).getViewModel();
        // The download is removed by id before the dialog in third is dismissed.
        viewModel.removeDownload(((DownloadListDialogModel) second).getId());
        ((Dismissible) third).dismiss();
        return Unit.INSTANCE;

      case 2:
        final var viewModel2 = ((DownloadListKidsFragment) first).getViewModel();
        // Same order as kind 1, but it goes through the kids view model's removeKidDownload.
        viewModel2.removeKidDownload(((DownloadListDialogModel) second).getId());
        ((Dismissible) third).dismiss();
        return Unit.INSTANCE;

      case 3:

        ((Dismissible) first).dismiss();
        final var fragment2 = (MediaDetailFragment) second;
        final var nextEpisode = (NextEpisode) third;
        // The next-episode action is wrapped in an ActionDispatcher of kind 7 and passed to
        // runOrQueue under the key "SydaLor".
        fragment2.getViewModel().runOrQueue("SydaLor", new ActionDispatcher(fragment2, 7, nextEpisode));
        return Unit.INSTANCE;

      case 4:
        final var controller = (ComposeDialogController) ((CastMediasFragment) first).fullDescriptionDialog.getValue();
        // The dialog type depends on the window size class in second; the other arguments are
        // fixed.
        final DialogType type = DialogTypeKt.dialogTypeFor((AppWindowSizeClass) second, false, new DispatchLambda(7), 5);
        final var castDetailDatModel = (CastDetailDatModel) ((n1_2) third).getValue();
        // A missing cast detail model sends null into stripAnchorTags instead of a description.
        final var fullDescription = ComposeHelper.stripAnchorTags(castDetailDatModel != null ? castDetailDatModel.getFullDescription() : null);
        controller.show(type, new FullDescriptionDialogArgs(fullDescription));
        return Unit.INSTANCE;

      default:
        ((Dismissible) first).dismiss();
        final var args = (SydaLorModalArgs) second;
        final PlayVpnArgs playVpnArgs = args.getVpnArgs();
        final var delegate = (SydaLorDelegate) third;
        // Without VPN arguments the episode opens directly; with them, the VPN handler receives
        // them and no navigation happens here.
        if (playVpnArgs == null) {
          final var navigator = (ActivityNavigator2) delegate.navigator;
          final var fragment3 = ((BaseFragmentAppCompose) delegate.fragment).M();
          var id = args.getUiModel().getId();
          final var bPosition = args.getUiModel().getPosition();
          // A missing position starts playback at 0.
          final long position = bPosition != null ? bPosition : 0;
          navigator.openEpisode(fragment3, id, position);

        } else {
          ((x0_2) delegate.vpnHandler).invoke(playVpnArgs);
        }
        return Unit.INSTANCE;
    }
  }
}
