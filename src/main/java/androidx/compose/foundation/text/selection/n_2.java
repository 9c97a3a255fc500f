/*
 * Builds the same l_2 from l(), j() and the CROSSED check, then returns s_2.e applied to it and
 * the layout.
 */
package androidx.compose.foundation.text.selection;

public final class n_2 implements r_2 {
    @Override
    public final l_2 a(w_2 layout) {
        return s_2.e(new l_2(layout.l().a(layout.l().c), layout.j().a(layout.j().d), layout.k() == CrossStatus.CROSSED), layout);
    }
}
