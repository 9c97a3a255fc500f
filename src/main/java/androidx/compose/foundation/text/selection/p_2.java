/*
 * Delegates to s_2.a with the layout and the r_2$a_2$a.a constant.
 */
package androidx.compose.foundation.text.selection;

public final class p_2 implements r_2 {
    @Override
    public final l_2 a(w_2 layout) {
        return s_2.a(layout, r_2$a_2$a.a);
    }
}
