/*
 * Adapts the i_2.a_2 callback to a fixed session: each call forwards the session, old value, new
 * value and changed flag to the platform session helper.
 */
package androidx.compose.foundation.text.input.internal;

import androidx.compose.foundation.text.input.f_2;

public final class c_2 implements androidx.compose.foundation.text.input.i_2.a_2 {
    public final k_2 a;

    public c_2(k_2 session) {
        this.a = session;
    }

    @Override
    public final void a(f_2 oldValue, f_2 newValue, boolean changed) {
        AndroidTextInputSession_androidKt$platformSpecificTextInputSession$3$1.a(this.a, oldValue, newValue, changed);
    }
}
