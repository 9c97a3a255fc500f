/*
 * Runs when a cancellation signal fires: it calls b() on the result of the text state buffer's
 * a(), clears the buffer's h field, passes the buffer to the editor's l, then finishes through
 * i_2.a with the editor's b value, the flag true and MergeIfPossible undo behaviour.
 */
package androidx.compose.foundation.text.input.internal;

import android.os.CancellationSignal;

import androidx.compose.foundation.text.input.b_2;
import androidx.compose.foundation.text.input.internal.undo.TextFieldEditUndoBehavior;

public final class D_2 implements CancellationSignal.OnCancelListener {
    public final e0_2 a;

    public D_2(e0_2 editorState) {
        this.a = editorState;
    }

    @Override
    public final void onCancel() {
        e0_2 editorState = this.a;
        androidx.compose.foundation.text.input.i_2 textState = editorState.a;
        b_2 transformation = editorState.b;
        TextFieldEditUndoBehavior textFieldEditUndoBehavior = TextFieldEditUndoBehavior.MergeIfPossible;
        textState.b.a().b();
        androidx.compose.foundation.text.input.e_2 buffer = textState.b;
        // h is cleared before l and i_2.a run, so both of them see the buffer without it.
        buffer.h = null;
        editorState.l(buffer);
        androidx.compose.foundation.text.input.i_2.a(textState, transformation, true, textFieldEditUndoBehavior);
    }
}
