/*
 * Renders one filterScreenScaffold with do-nothing callbacks and an enable flag that always
 * returns true. It fills mainContent with singleton field five and scaffoldPadding with field six,
 * and it is stored as field seven itself.
 */
package com.lanlania.garlador.search_mo.filter.ui

import androidx.compose.runtime.b
import androidx.compose.runtime.d
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal object ScaffoldBottomBarLambda : Lambda<Unit>(arity = 2), Function2<b, Int, Unit> {
    override fun invoke(p1: b, p2: Int) {
        renderScaffoldBottomBar(p1, p2)
    }

    private fun renderScaffoldBottomBar(composer: b, changed: Int) {
        // With mask 11, changed 2 or 6 gives 2 and reaches composer.i(), while changed 3 gives 3
        // and goes on to render. When the test holds, composer.K() runs and nothing below
        // executes, d.S included.
        if ((changed and 11) == 2 && composer.i()) {
            composer.K()
            return
        }

        if (d.J()) {
            d.S(
                757888336,
                changed,
                -1,
                "com.lanlania.garlador.search_mo.filter.ui.ComposableSingletons\$FilterScreenScaffoldKt.lambda-7.<anonymous> (FilterScreenScaffold.kt:92)"
            )
        }

        // The modifier is passed as null, and updateChanged 1772982 and cD 16 are fixed constants
        // handed over unchanged.
        filterScreenScaffold(
            onTopBarBackClicked = ScaffoldBottomBarAction1,
            showDivider = true,
            onTopBarActionClicked = ScaffoldBottomBarAction2,
            isApplyButtonEnabled = ScaffoldBottomBarFlag,
            modifier = null,
            mainContent = ComposableSingletonsFilterScreenScaffoldKt.`lambda-5`,
            scaffoldPadding = ComposableSingletonsFilterScreenScaffoldKt.`lambda-6`,
            c = composer,
            updateChanged = 1772982,
            cD = 16
        )

        if (d.J()) {
            d.R()
        }
    }
}
