/*
 * Renders the download-rules dialog as a WebViewScreen once the state created from
 * DialogActionInvoker(fragment, 12) holds a DownloadRuleDimens. A remembered boolean starts as
 * false and survives recompositions. That same state feeds both the getter from
 * rememberStateGetter and the remembered content lambda built with x3_2. The dismiss reference is
 * remembered and is replaced only when the Dismissible changes.
 */
package com.lanlania.garlador.mobile.appdownload.downloadList

import androidx.compose.material3.x3_2
import androidx.compose.runtime.h1_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.n0
import androidx.compose.runtime.n1_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import app.dialog.actions.DialogActionInvoker
import app.lambdas.Dismissible
import app.compose.profile.DownloadRuleDimens
import app.compose.profile.WebViewScreen
import com.lanlania.garlador.common_app.compose.common.rememberStateGetter
import com.lanlania.garlador.common_app.compose.utils.dialog.Void

class DownloadRuleDialogContent(
    @JvmField val fragment: DownloadListFragment,
    @JvmField val dismiss: Dismissible<Void>
) : (h_2, Int) -> Unit {

    override fun invoke(composer: h_2, type: Int) {
        // Composition is skipped when the low two bits of `type` equal 2 and composer.t() returns
        // true.
        if ((type and 3) == 2 && composer.t()) {
            composer.v()
        } else {
            composer.M(532267091)
            var empty = composer.g()
            val companion = h_2.a_2.a
            if (empty === companion) {
                empty = h1_2.f(DialogActionInvoker(fragment, 12))
                composer.F(empty)
            }
            val dialogModel = empty as n1_2<*>
            composer.E()
            (dialogModel.value as? DownloadRuleDimens)?.let {
                composer.M(-1008742841)
                var empty2 = composer.g()
                if (empty2 === companion) {
                    // The checked flag is created once per slot with the value false.
                    empty2 = h1_2.i(false)
                    composer.F(empty2)
                }
                val checkedState = empty2 as n0<Boolean>
                composer.E()
                val modifier = androidx.compose.ui.h_2.a_2.a
                composer.M(-1008736666)
                val changed = composer.L(dismiss)
                var dismissReference = composer.g()
                // The dismiss reference is recreated when the Dismissible changes or when its slot
                // is still empty.
                if (changed || dismissReference === companion) {
                    dismissReference = dismiss::dismiss
                    composer.F(dismissReference)
                }
                composer.E()
                val stateGetter = rememberStateGetter(checkedState, composer, 6)
                composer.M(-1008731530)
                var content = composer.g()
                if (content === companion) {
                    // The lambda is created once around the same checkedState, so it and the state
                    // getter see the same flag.
                    content = ComposableLambdaImpl(-808788619, x3_2(checkedState, 2), true)
                    composer.F(content)
                }
                composer.E()
                WebViewScreen(
                    modifier, it, dismissReference as () -> Unit, stateGetter,
                    content as (Any?, Any?, Any?) -> Any?, composer, 24582
                )
            }
        }
    }
}
