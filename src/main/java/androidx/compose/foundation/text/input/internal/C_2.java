/*
 * Cancellation listener that, when the signal fires, resets the A and z values of the selection
 * manager's text field state, setting each to a new F_2 wrapping the constant F_2.b.
 */
package androidx.compose.foundation.text.input.internal;

import android.os.CancellationSignal;

import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;

public final class C_2 implements CancellationSignal.OnCancelListener {
    public final TextFieldSelectionManager a;

    public C_2(TextFieldSelectionManager textFieldSelectionManager) {
        this.a = textFieldSelectionManager;
    }

    @Override
    public final void onCancel() {
        TextFieldSelectionManager textFieldSelectionManager = this.a;
        // A null manager makes cancellation do nothing.
        if (textFieldSelectionManager != null) {
            LegacyTextFieldState state = textFieldSelectionManager.d;
            if (state != null) {
                long range = androidx.compose.ui.text.F_2.b;
                state.A.setValue(new androidx.compose.ui.text.F_2(range));
            }
            // The state is read from the manager again instead of reusing the first read, and each
            // of the two writes is skipped on its own when its read yields null.
            LegacyTextFieldState state2 = textFieldSelectionManager.d;
            if (state2 != null) {
                long range2 = androidx.compose.ui.text.F_2.b;
                state2.z.setValue(new androidx.compose.ui.text.F_2(range2));
            }
        }
    }
}
