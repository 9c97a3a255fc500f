/*
 * Bundles four composable bodies in one class, chosen by switchIndex, and each branch reads
 * captureValue as a different type. Index 0 wraps ProfilePolicyDialogContent for a
 * MediaListDelegation in ScopedContent. Index 1 just runs a captured ComposableLambda. Index 2
 * shows a DialogHost inside a MediaDetailKidFragment, and any other index shows KidsDialogContent2
 * inside a UserPlaylistDetailFragment. The caller must pair the index with a matching captureValue
 * and receiver, because every branch casts them and a mismatch throws ClassCastException.
 */
package com.lanlania.garlador.media_list_mo.adult

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.ComposableLambdaKt
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import com.lanlania.garlador.media_list_mo.kid.KidsDialogContent2
import com.lanlania.garlador.mobile.singlepagesapp.kid.DialogHost
import com.lanlania.garlador.mobile.singlepagesapp.kid.MediaDetailKidFragment
import com.lanlania.garlador.own_list_mo.adult.userplaylist.UserPlaylistDetailFragment
import com.lanlania.garlador.vpn_bottom_sheet_mo.screen.VpnPlayWarningArgs
import app.lambdas.Dismissible
import fragmentui.FragmentContent
import ui.ComposeHelper

class ContentLambda(
    val captureValue: Any,
    val switchIndex: Int,
) : (Any, Composer, Int) -> Unit {

    override fun invoke(receiver: Any, composer: Composer, changed: Int) {
        when (switchIndex) {
            0 -> {
                val dialogState = receiver as Dismissible<*>
                // The Dismissible receiver is checked for change only when the caller left its
                // flags unset, and the result is merged into dirty before the skip test; branch 2
                // and the last branch do the same.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(dialogState)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ComposeHelper.ScopedContent(
                        null,
                        ComposableLambdaKt.b(
                            58079020, ProfilePolicyDialogContent(
                                captureValue as MediaListDelegation,
                                dialogState as Dismissible<Void>,
                            ), composer
                        ),
                        composer,
                        48,
                        1
                    )
                }
            }

            1 -> {
                // Index 1 ignores the receiver and tests only the caller's flags, so the composer
                // is never asked about a receiver change here.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (captureValue as ComposableLambda).invoke(composer, 0)
                }
            }

            2 -> {
                val dialogState = receiver as Dismissible<*>
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(dialogState)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The DialogHost is wrapped with ComposableLambdaKt.b and handed to
                    // showInFragment together with the fragment taken from captureValue.
                    val content = ComposableLambdaKt.b(
                        821470346, DialogHost(dialogState as Dismissible<VpnPlayWarningArgs>), composer
                    )
                    FragmentContent.showInFragment(captureValue as MediaDetailKidFragment, null, content, composer, 384)
                }
            }

            else -> {
                // Any index other than 0, 1 or 2 lands here, so an unexpected index is handled as
                // the user playlist case rather than failing on the index.
                val dialogState = receiver as Dismissible<*>
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(dialogState)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val content = ComposableLambdaKt.b(
                        1680641175, KidsDialogContent2(dialogState as Dismissible<Boolean>, 1), composer
                    )
                    FragmentContent.showInFragment(
                        captureValue as UserPlaylistDetailFragment, null, content, composer, 384
                    )
                }
            }
        }
    }
}
