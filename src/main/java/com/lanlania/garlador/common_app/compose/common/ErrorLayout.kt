/*
 * ErrorLayout renders the given text next to an icon inside a Surface, all nested in Rtl and
 * emitted through explicit composer calls. Each of the three nested lambdas checks its change bits
 * and either calls K() or emits its content, with d.S/d.R around that work when d.J() is true. The
 * receiver's b(...) positions the surface. A hand-built row node holds the icon, a spacer and the
 * text. After composition, a restart scope from k(), if there is one, calls ErrorLayout again.
 */
package com.lanlania.garlador.common_app.compose.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.n
import androidx.compose.foundation.layout.o
import androidx.compose.material.IconKt
import androidx.compose.material.SurfaceKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.b
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.c
import androidx.compose.ui.node.ComposeUiNode

import com.microsoft.clarity.e3.g
import com.microsoft.clarity.ew.s
import com.microsoft.clarity.i2.w1
import com.microsoft.clarity.p1.b1
import com.microsoft.clarity.p1.e
import com.microsoft.clarity.p1.f
import com.microsoft.clarity.p1.x1
import com.microsoft.clarity.r0.d
import com.microsoft.clarity.r0.f0
import com.microsoft.clarity.rw.p
import com.microsoft.clarity.v3.i
import com.microsoft.clarity.v3.x
import com.lanlania.garlador.common_app.compose.utils.Rtl

fun com.lanlania.garlador.common_app.compose.common.ErrorLayout(text: String, composer: b, changed: Int) {
    // Key 258581241 is the same key later passed to d.S for this function.
    val restartComposer = composer.h(258581241)
    var dirty: Int
    // Bits 0xe track the receiver: if changed leaves them clear, dirty takes 4 when T(this) is
    // true, otherwise 2, ORed with changed.
    if ((changed and 0xe) == 0) {
        dirty = (if (restartComposer.T(this)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    // Bits 0x70 track text in the same way using 32 or 16; for example, changed 0 with both T
    // calls true gives dirty 4 or 32 = 36.
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (restartComposer.T(text)) 32 else 16)
    }
    // Masking with 0x5b yields 18 only when bits 2 and 16 are set and 1, 8 and 64 are clear, as
    // happens when both T calls returned false; together with i() being true, the body is replaced
    // by K().
    if ((dirty and 0x5b) == 18 && restartComposer.i()) {
        restartComposer.K()
    } else {
        if (androidx.compose.runtime.d.J()) {
            androidx.compose.runtime.d.S(258581241, dirty, -1, "com.lanlania.garlador.common_app.compose.common.ErrorLayout (ErrorLayout.kt:34)")
        }
        Rtl(
            com.microsoft.clarity.x1.b.d(750545946, true, p<b, Int, s> { contentComposer, contentChanged ->
                if ((contentChanged and 0xb) == 2 && contentComposer.i()) {
                    // Reached when contentChanged masked with 0xb is exactly 2 (bit 2 set, bits 1
                    // and 8 clear) and i() is true.
                    contentComposer.K()
                } else {
                    if (androidx.compose.runtime.d.J()) {
                        androidx.compose.runtime.d.S(750545946, contentChanged, -1, "com.lanlania.garlador.common_app.compose.common.ErrorLayout.<anonymous> (ErrorLayout.kt:36)")
                    }
                    // The surface color and content color are y() and B() of the same colors
                    // object, and the surface modifier chains PaddingKt.m and PaddingKt.k, each
                    // given the kl.b.k dimension resolved through g.a, before the receiver's b
                    // applies the alignment b2.c.a_4.m().
                    val colors = com.microsoft.clarity.yl.c.a
                    val surfaceColor = colors.y()
                    val surfaceContentColor = colors.B()
                    // Surface aligned inside the box scope, holding the icon and text row
                    SurfaceKt.a(
                        this@ErrorLayout.b(
                            PaddingKt.k(
                                PaddingKt.m(c.a_4, 0.0f, g.a(com.microsoft.clarity.kl.b.k, contentComposer, 0), 0.0f, 0.0f, 13, null),
                                g.a(com.microsoft.clarity.kl.b.k, contentComposer, 0), 0.0f, 2, null
                            ),
                            com.microsoft.clarity.b2.c.a_4.m()
                        ),
                        com.microsoft.clarity.x0.h.d(i.o(8.0f)),
                        surfaceColor,
                        surfaceContentColor,
                        null,
                        i.o(10.0f),
                        com.microsoft.clarity.x1.b.d(-1124266, true, p<b, Int, s> { rowComposer, rowChanged ->
                            if ((rowChanged and 0xb) == 2 && rowComposer.i()) {
                                // The row lambda uses the same 0xb test as the content lambda
                                // above it.
                                rowComposer.K()
                            } else {
                                if (androidx.compose.runtime.d.J()) {
                                    androidx.compose.runtime.d.S(-1124266, rowChanged, -1, "com.lanlania.garlador.common_app.compose.common.ErrorLayout.<anonymous>.<anonymous> (ErrorLayout.kt:46)")
                                }
                                val modifierCompanion = c.a_4
                                // The row modifier applies PaddingKt.j with the kl.b.i and kl.b.k
                                // dimensions, then SizeKt.E and SizeKt.A, each called with flag 3
                                // and nulls for their other arguments.
                                val rowModifier = SizeKt.A(
                                    SizeKt.E(
                                        PaddingKt.j(
                                            modifierCompanion,
                                            g.a(com.microsoft.clarity.kl.b.i, rowComposer, 0),
                                            g.a(com.microsoft.clarity.kl.b.k, rowComposer, 0)
                                        ), null, false, 3, null
                                    ), null, false, 3, null
                                )
                                val verticalAlignment = com.microsoft.clarity.b2.c.a_4.i()
                                // The measure policy combines Arrangement.a.e() with the vertical
                                // alignment b2.c.a_4.i(), passing flag 48.
                                val measurePolicy = n.b(Arrangement.a.e(), verticalAlignment, rowComposer, 48)
                                val compositeKeyHash = f.a(rowComposer, 0)
                                val localMap = rowComposer.p()
                                val materializedModifier = ComposedModifierKt.f(rowComposer, rowModifier)
                                val nodeCompanion = ComposeUiNode.c0_2
                                val nodeFactory = nodeCompanion.a()
                                // Row layout node emitted by hand
                                if (rowComposer.j() !is e) {
                                    // f.c() runs only when rowComposer.j() is not an instance of
                                    // e.
                                    f.c()
                                }
                                rowComposer.F()
                                // When f() is true, the node is created from nodeFactory through
                                // S; otherwise r() is called, and the updater writes below run in
                                // both cases.
                                if (rowComposer.f()) {
                                    rowComposer.S(nodeFactory)
                                } else {
                                    rowComposer.r()
                                }
                                val updater = x1.a(rowComposer)
                                x1.b(updater, measurePolicy, nodeCompanion.e())
                                x1.b(updater, localMap, nodeCompanion.g())
                                val setCompositeKeyHash = nodeCompanion.b()
                                // The key hash is rewritten through s and V only when updater.f()
                                // is true or the stored A() differs from compositeKeyHash, so an
                                // unchanged hash skips both calls.
                                if (updater.f() || updater.A() != compositeKeyHash) {
                                    updater.s(compositeKeyHash)
                                    updater.V(compositeKeyHash, setCompositeKeyHash)
                                }
                                // The materialized modifier is written last, after the measure
                                // policy, the locals map and the key hash.
                                x1.b(updater, materializedModifier, nodeCompanion.f())
                                val rowScope = f0.a
                                val painter = com.microsoft.clarity.e3.f.c(com.microsoft.clarity.kl.c.t1, rowComposer, 0)
                                val colorCompanion = w1.b
                                val iconTint = colorCompanion.h()
                                // The icon uses the kl.c.t1 painter at size 24.0f, tinted with
                                // colorCompanion.h(), and is followed by o.a with a SizeKt.w
                                // modifier sized by the kl.b.m dimension.
                                IconKt.a(painter, null, SizeKt.r(modifierCompanion, i.o(24.0f)), iconTint, rowComposer, 3512, 0)
                                o.a(SizeKt.w(modifierCompanion, g.a(com.microsoft.clarity.kl.b.m, rowComposer, 0)), rowComposer, 0)
                                val textModifier = SizeKt.A(SizeKt.E(modifierCompanion, null, false, 3, null), null, false, 3, null)
                                val textColor = colorCompanion.h()
                                val overflow = com.microsoft.clarity.t3.o.a.b()
                                val fontFamily = com.microsoft.clarity.n3.e.a(
                                    androidx.compose.ui.text.font.h.b(com.microsoft.clarity.kl.d.a, null, 0, 0, 14, null)
                                )
                                // The text is drawn in colorCompanion.h() with size x.h(12), the
                                // kl.d.a font family and the overflow value from t3.o.a.b(), and 3
                                // is passed right after false.
                                TextKt.b(
                                    text, textModifier, textColor, x.h(12), null, null, fontFamily, 0L, null, null, 0L,
                                    overflow, false, 3, 0, null, null, rowComposer, 3504, 3120, 120752
                                )
                                // The icon, spacer and text are all emitted between F() and this
                                // u() call.
                                rowComposer.u()
                                if (androidx.compose.runtime.d.J()) {
                                    androidx.compose.runtime.d.R()
                                }
                            }
                            s.a
                        }, contentComposer, 54) as p<b, Int, s>,
                        contentComposer,
                        1772928,
                        16
                    )
                    if (androidx.compose.runtime.d.J()) {
                        androidx.compose.runtime.d.R()
                    }
                }
                s.a
            }, restartComposer, 54) as p<b, Int, s>,
            restartComposer,
            6
        )
        if (androidx.compose.runtime.d.J()) {
            androidx.compose.runtime.d.R()
        }
    }
    // When k() returns null, no restart lambda is registered.
    val scope = restartComposer.k()
    if (scope != null) {
        // The restart lambda ignores its own flags and calls ErrorLayout with the original text
        // and b1.a(changed or 1); for example, changed 36 gives b1.a(37).
        scope.a(p<b, Int, s> { scopeComposer, _ ->
            ErrorLayout(text, scopeComposer, b1.a(changed or 1))
            s.a
        })
    }
}
