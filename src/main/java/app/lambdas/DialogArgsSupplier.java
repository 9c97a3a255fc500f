/*
 * Builds a new dialog controller each time it is called. The dialog manager, fragment and child
 * fragment manager come from the three providers, and the controller gets the stored name and the
 * fixed value 16.
 */
package app.lambdas;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.r_2;

import callbacks.Callback0;

import com.lanlania.garlador.common.interfaces.DialogManager;
import com.lanlania.garlador.common_app.compose.utils.dialog.ComposeDialogController;

/** Builds a dialog controller from the values of three providers. */
public final class DialogArgsSupplier implements Callback0 {

  public final Callback0 provider1;
  public final Callback0 provider2;
  public final Callback0 provider3;
  public final String name;

  public DialogArgsSupplier(String name, Callback0 provider1, Callback0 provider2, Callback0 provider3) {
    this.name = name;
    this.provider1 = provider1;
    this.provider2 = provider2;
    this.provider3 = provider3;
  }

  @Override
  public Object invoke() {
    // The providers are invoked in order on every call, so the controller always reflects their
    // current values.
    final var dialogManager = (DialogManager) provider1.invoke();
    final var fragment = (r_2) provider2.invoke();
    final var childFragmentManager = (FragmentManager) provider3.invoke();
    return new ComposeDialogController<>(name, dialogManager, fragment, childFragmentManager, 16);
  }
}
