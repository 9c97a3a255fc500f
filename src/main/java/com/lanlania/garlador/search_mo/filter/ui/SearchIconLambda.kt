/*
 * First field of the search-field singletons. It draws one icon by resolving a Painter, a tint and
 * a value from j.a through calls that each take the composer, then hands them with a size modifier
 * to IconKt.a.
 */
package com.lanlania.garlador.search_mo.filter.ui

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.IconKt
import androidx.compose.runtime.b
import androidx.compose.runtime.d
import androidx.compose.ui.graphics.painter.Painter
import com.microsoft.clarity.e3.f
import com.microsoft.clarity.e3.j
import com.microsoft.clarity.kl.a
import com.microsoft.clarity.kl.c
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal object SearchIconLambda : Lambda<Unit>(arity = 2), Function2<b, Int, Unit> {
    override fun invoke(p1: b, p2: Int) {
        renderSearchIcon(p1, p2)
    }

    private fun renderSearchIcon(composer: b, changed: Int) {
        if ((changed and 11) == 2 && composer.i()) {
            composer.K()
            return
        }

        if (d.J()) {
            d.S(
                -909974748,
                changed,
                -1,
                "com.lanlania.garlador.search_mo.filter.ui.ComposableSingletons\$FilterSearchTextFieldKt.lambda-1.<anonymous> (FilterSearchTextField.kt:66)"
            )
        }

        // The Painter comes from f.c with c.H. It, the tint and the j.a value are each computed
        // with the composer and flag 0 before IconKt.a is called.
        val painter: Painter = f.c(
            c.H,
            composer,
            0
        )
        // The tint is resolved from a.j; this e3.c.a is fully qualified because c already names
        // the imported kl.c.
        val tint = com.microsoft.clarity.e3.c.a(
            a.j,
            composer,
            0
        )
        // IconKt.a receives the painter, the j.a result, the sized modifier and the tint, plus the
        // composer and fixed flags 8 and 0. The size given to SizeKt.r comes from
        // com.microsoft.clarity.yl.d.a.c with the composer and yl.d.b_3, not from a literal.
        IconKt.a(
            painter,
            j.a(
                com.microsoft.clarity.rt.c.d,
                composer,
                0
            ),
            SizeKt.r(
                androidx.compose.ui.c.a_4,
                com.microsoft.clarity.yl.d.a.c(
                    composer,
                    com.microsoft.clarity.yl.d.b_3
                )
            ),
            tint,
            composer,
            8,
            0
        )

        if (d.J()) {
            d.R()
        }
    }
}
