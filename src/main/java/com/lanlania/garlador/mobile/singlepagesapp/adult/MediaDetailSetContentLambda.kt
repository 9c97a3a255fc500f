/*
 * Chooses which dialog a Dismissible shows inside the fragment, using the page number fixed at
 * construction. Page 0 shows the VPN message dialog, and every other value shows the record report
 * dialog. Both branches apply the same skip test on scope, then host their content through
 * showInFragment with a tracked composableLambda.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import com.lanlania.garlador.common_app.interfaces.VpnGeneralArgs
import composehost.showInFragment
import app.lambdas.Dismissible

class MediaDetailSetContentLambda(
    val fragment: MediaDetailFragment,
    val page: Int,
) : Function3<Dismissible<Any?>, Composer, Int, Unit> {
    override fun invoke(
        scope: Dismissible<Any?>,
        composer: Composer,
        changed: Int,
    ) {
        // page never changes for an instance, so each instance always takes the same branch.
        // Negative or unknown values fall through to the report dialog.
        when (page) {
            0 -> {
                // Records whether the scope changed before deciding to skip.
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = dirty or if (composer.changed(scope)) 4 else 2
                }
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The cast assumes that callers using page 0 pass a Dismissible whose result
                    // is a VpnGeneralArgs. Because of erasure, the cast itself does not check
                    // this; a mismatch surfaces only where result is read as VpnGeneralArgs.
                    @Suppress("UNCHECKED_CAST")
                    val content = composableLambda(
                        composer,
                        1635550796,
                        true,
                        VpnMessageDialogContent(scope as Dismissible<VpnGeneralArgs>),
                    )
                    fragment.showInFragment(null, content, composer, 384)
                }
            }

            else -> {
                // This is the same scope test as in page 0. Here the report dialog receives the
                // untyped scope together with the fragment.
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = dirty or if (composer.changed(scope)) 4 else 2
                }
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    fragment.showInFragment(
                        null,
                        composableLambda(
                            composer,
                            1106640803,
                            true,
                            RecordReportDialogContent(fragment, scope),
                        ),
                        composer,
                        384,
                    )
                }
            }
        }
    }
}
