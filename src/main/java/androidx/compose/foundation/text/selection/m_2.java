/*
 * Builds an l_2 from l().a(l().c), j().a(j().d) and whether k() is CROSSED, with no further
 * adjustment.
 */
package androidx.compose.foundation.text.selection;

public final class m_2 implements r_2 {
    @Override
    public final l_2 a(w_2 layout) {
        return new l_2(layout.l().a(layout.l().c), layout.j().a(layout.j().d), layout.k() == CrossStatus.CROSSED);
    }
}
