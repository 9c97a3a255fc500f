/*
 * Dispatches on an integer kind, casting both the captured value and the receiver to the types its
 * branch expects, so any pairing mismatch fails with a ClassCastException. Branches build a
 * two-button menu column, an enter/exit animation modifier, row text, and several warning, rewards
 * and playlist-name dialogs. Only kind 1 returns a value other than Unit.
 */
package app.compose.menu

import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateFloat
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import app.lambdas.Dismissible
import com.lanlania.garlador.common_app.R
import com.lanlania.garlador.media_list_mo.adult.MediaListDelegation
import com.lanlania.garlador.media_list_mo.adult.VpnWarningDialogContent
import com.lanlania.garlador.mobile.home.HomeFragment
import com.lanlania.garlador.mobile.home.VpnWarningDialogLambda
import com.lanlania.garlador.mobile.kids.KidsActivity
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailFragment
import com.lanlania.garlador.mobile.singlepagesapp.adult.VpnWarningContent
import com.lanlania.garlador.own_list_mo.kid.userplaylist.EditPlaylistNameDialogContent
import com.lanlania.garlador.own_list_mo.kid.userplaylist.KidsUserPlaylistDetailFragment
import com.lanlania.garlador.vpn_bottom_sheet_mo.screen.VpnPlayWarningArgs

// Runs one of several content blocks, selected by [kind], against the given receiver.
class MenuContentLambda(
    private val captured: Any?,
    private val kind: Int
) {
    /**
     * Every kind outside 0 to 6, negatives included, reaches the else branch and opens the
     * playlist-name editor, so a new case must go before that branch.
     */
    @Composable
    operator fun invoke(receiver: Any?): Any? {
        when (kind) {
            0 -> {
                receiver as ColumnScope
                @Suppress("UNCHECKED_CAST")
                run {
                    // Keying remember on captured keeps each click lambda the same instance across
                    // recompositions until a different callback arrives.
                    captured as (OptionMenu.ExpandableOption) -> Unit

                    actionButton(
                        label = R.string.menu_report_copyright,
                        icon = R.drawable.ic_copyright,
                        onClick = remember(captured) { { captured(OptionMenu.ExpandableOption.ReportCopyright) } }
                    )

                    actionDivider()

                    actionButton(
                        label = R.string.dialog_btn_cancel,
                        icon = R.drawable.ic_cancel,
                        onClick = remember(captured) { { captured(OptionMenu.ExpandableOption.Cancel) } }
                    )
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                run {
                    receiver as Modifier
                    captured as Transition<Boolean>

                    val spring = MaterialTheme.motionScheme.fastSpatialSpec<Float>()
                    val effects = MaterialTheme.motionScheme.fastEffectsSpec<Float>()
                    // A false target shrinks the content to 0.8 scale and alpha 0, a true one
                    // returns both to 1, so hiding animates from full size down to 80 percent
                    // while fading out.
                    val scale = captured.animateFloat(
                        transitionSpec = { spring },
                        targetValueByState = { state -> if (state) 1f else 0.8f }
                    )
                    val alpha = captured.animateFloat(
                        transitionSpec = { effects },
                        targetValueByState = { state -> if (state) 1f else 0f }
                    )
                    // Reading the animated values in composition recomposes this call as the
                    // transition runs; the graphicsLayer modifier is chained onto the receiver and
                    // returned early.
                    return receiver.graphicsLayer(
                        scaleX = scale.value,
                        scaleY = scale.value,
                        alpha = alpha.value
                    )
                }
            }
            // Here captured must be a String and receiver a RowScope.
            2 -> {
                (receiver as RowScope).defaultText(null, captured as String)
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                run {
                    receiver as Dismissible<VpnPlayWarningArgs?>
                    captured as MediaListDelegation

                    // Nothing is composed while result is null; otherwise the warning arguments,
                    // the dismissible and the list delegation go to the dialog content.
                    receiver.result?.let { data: VpnPlayWarningArgs? ->
                        com.lanlania.garlador.common_app.compose.util.scopedContent { VpnWarningDialogContent(data, receiver, captured) }
                    }
                }
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                run {
                    receiver as Dismissible<VpnPlayWarningArgs?>
                    // Shown as cancellable from the captured HomeFragment, with the dialog content
                    // built from the same dismissible.
                    evrilin.showDialogInFragment(
                        captured as HomeFragment,
                        cancellable = true,
                        null,
                        false
                    ) {
                        VpnWarningDialogLambda(receiver)
                    }
                }
            }
            5 -> {
                run {
                    receiver as Dismissible<*>
                    // Same pattern as kind 4, hosted by the captured KidsActivity and rendering
                    // RewardsLambda.
                    evrilin.showDialogInActivity(
                        captured as KidsActivity,
                        cancellable = true,
                        null,
                        false
                    ) {
                        RewardsLambda(receiver)
                    }
                }
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                run {
                    receiver as Dismissible<VpnPlayWarningArgs?>
                    captured as MediaDetailFragment

                    // As in kind 3, content is shown only for a non-null result, here inside the
                    // captured MediaDetailFragment.
                    receiver.result?.let { data: VpnPlayWarningArgs? ->
                        evrilin.showInFragment(captured, null) { VpnWarningContent(receiver, captured, data) }
                    }
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                run {
                    receiver as Dismissible<String?>
                    captured as KidsUserPlaylistDetailFragment

                    // Unlike kinds 3 and 6, the editor opens without checking the dismissible's
                    // result.
                    evrilin.showInFragment(captured, null) {
                        EditPlaylistNameDialogContent(captured, receiver)
                    }
                }
            }
        }
        // Every branch except kind 1 ends here.
        return kotlin.Unit
    }
}
