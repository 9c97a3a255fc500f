/*
 * Packs one of four no-argument click actions into a single callback type. f$1 picks the action,
 * f$0 holds the receiver and f$2 the value it acts on. Both objects are stored as Object and cast
 * only inside invoke, so a wrong pairing of classId and objects fails with ClassCastException when
 * invoked, not at construction. Every branch returns Unit.
 */
package app.compose;

import app.functions.Callback0;
import app.functions.Function1;
import app.model2.LockProfileUiModel;
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass;
import com.lanlania.garlador.common_app.compose.utils.dialog.ComposeDialogController;
import com.lanlania.garlador.common_app.compose.utils.dialog.DialogTypeKt;
import com.lanlania.garlador.mobile.fragments.setting.playbackspeed.PlayBackSpeedUiModel;
import com.lanlania.garlador.mobile.multiprofile.editprofile.activatelock.ActivateLockClickAction;
import com.lanlania.garlador.mobile.multiprofile.editprofile.activatelock.ActivateProfileLockViewModel;
import com.lanlania.garlador.own_list_mo.adult.userplaylist.UserPlaylistDetailFragment;
import kotlin.Unit;

public final /* synthetic */ class CallbackRunnable implements Callback0 {
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ int f$1;
    public final /* synthetic */ Object f$2;
    public /* synthetic */ CallbackRunnable(Object target, int classId, Object argument) {
        this.f$1 = classId;
        this.f$0 = target;
        this.f$2 = argument;
    }
    @Override
    public final Object invoke() {
        switch (this.f$1) {
            case 0:
                // Case 0 hands only the removing entry of the model to the callback, not the whole
                // model.
                MenuItem2.Removing removing = ((ActionsUiModel) this.f$2).removing;
                ((Function1) this.f$0).invoke(removing);
                return Unit.INSTANCE;
            case 1:
                ((Function1) this.f$0).invoke((PlayBackSpeedUiModel) this.f$2);
                return Unit.INSTANCE;
            case 2:
                // u(false) runs on f$0 before the check. The PIN is submitted through runOrQueue
                // under SUBMIT_PIN_KEY only when isValidPinLength accepts the pinCode of the
                // current profile state, so a PIN of the wrong length ends the click here.
                androidx.compose.ui.focus.m_2 focusManager = (androidx.compose.ui.focus.m_2) this.f$0;
                focusManager.u(false);
                ActivateProfileLockViewModel viewModel = (ActivateProfileLockViewModel) this.f$2;
                if (viewModel.isValidPinLength(((LockProfileUiModel) viewModel.profileState.getValue()).pinCode)) {
                    viewModel.runOrQueue("SUBMIT_PIN_KEY", new ActivateLockClickAction(viewModel));
                }
                return Unit.INSTANCE;
            // Any classId other than 0, 1 or 2 lands here: the fragment's removeItemsDialog is
            // read through getValue and shown with a dialog type built for the captured window
            // size class.
            default:
                ComposeDialogController composeDialogController = (ComposeDialogController) ((UserPlaylistDetailFragment) this.f$0).removeItemsDialog.getValue();
                composeDialogController.show(DialogTypeKt.createForSizeClass((AppWindowSizeClass) this.f$2, false, null, 7), null);
                return Unit.INSTANCE;
        }
    }
}
