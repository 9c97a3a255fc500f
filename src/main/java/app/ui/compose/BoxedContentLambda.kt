/*
 * Runs one of four composable bodies, picked by mode, on an untyped target that each branch casts
 * to the type it needs. Mode 0 composes target as a ComposableLambdaImpl. Mode 1 emits a layout
 * node and composes target inside it. Mode 2 shows ErrorComposable with a remembered dismiss
 * action built over target. Any other mode shows the empty_list string in a style read from
 * target. A target of the wrong type for its mode fails with ClassCastException at the cast.
 * ButtonContentLambda builds this class with mode 0.
 */
package app.ui.compose

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.material3.d4
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Y0_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import app.lambdas.Dismissible
import app.pages.StringResources
import app.theme.TextStyleDefaults
import app.util2.AnalyticsUtils
import com.lanlania.garlador.media_list_mo.kid.KidDismissDialogAction
import errors.ErrorComposable

/**
 * Composable lambda whose body is chosen by [mode]; skips when the composer allows it.
 */
class BoxedContentLambda(
    val target: Any,
    val mode: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (mode) {
            // In Compose's changed-flag encoding, low bits equal to 2 mean no input changed, and
            // if the composer is also skipping, the group is skipped and its earlier output kept.
            // For example, changed = 6 gives 6 and 3 = 2 and may skip, while changed = 0 gives 0
            // and always runs.
            0 -> if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                (target as ComposableLambdaImpl).invoke(composer, 0)
            }
            // The composer decides whether to run, given whether inputs may have changed and the
            // lowest bit of changed; a false answer skips the group.
            1 -> if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // Box layout node around the wrapped content
                val modifier = Modifier
                val measurePolicy = BoxKt.d(androidx.compose.ui.c_2.a_2.a, false)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = ComposedModifierKt.c(composer, modifier)
                val factory = ComposeUiNode.Constructor
                if (composer.applier !is Applier<*>) {
                    Y0_2.b()
                }
                // The node must be started, then created when inserting or reused otherwise,
                // before any of its properties are set below.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ea.j_2.I(composer, ComposeUiNode.SetMeasurePolicy, measurePolicy)
                ea.j_2.I(composer, ComposeUiNode.SetResolvedCompositionLocals, localMap)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is written only on first insertion or when the remembered one
                // differs, so an unchanged hash is not reapplied on recomposition.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    G6.b_2.x(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                ea.j_2.I(composer, ComposeUiNode.SetModifier, materialized)
                // Content composed between node start and endNode becomes children of this node,
                // so the call must stay before endNode.
                @Suppress("UNCHECKED_CAST")
                (target as (Composer, Int) -> Any?).invoke(composer, 0)
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            2 -> if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Title and message are read from AnalyticsUtils each time this branch runs; they
                // are not remembered.
                val title = AnalyticsUtils.errorTitle
                val message = AnalyticsUtils.errorMessage
                composer.startReplaceGroup(-1607134650)
                val observer = target as Dismissible
                val observerChanged = composer.changedInstance(observer)
                // Reusing the stored action keeps onDismiss the same instance across
                // recompositions, so ErrorComposable sees it as unchanged.
                var action = composer.rememberedValue()
                // Recreate the action only when the target changed or nothing is remembered yet
                if (observerChanged || action == Composer.Empty) {
                    action = KidDismissDialogAction(observer, 3)
                    composer.updateRememberedValue(action)
                }
                @Suppress("UNCHECKED_CAST")
                val onDismiss = action as () -> Unit
                composer.endReplaceGroup()
                ErrorComposable(null, title, message, onDismiss, composer, 0, 1)
            }
            else -> if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Reached for mode 3 and any other unmatched value, negatives included; the string
                // is drawn with target's largeTextStyle recolored to paleBlue, with its other
                // style fields kept.
                d4.c(
                    StringResources.stringResource(composer, R.string.empty_list),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    (target as TextStyleDefaults).largeTextStyle.copy(
                        color = ColorPalette.paleBlue
                    ),
                    composer,
                    0,
                    0,
                    131070
                )
            }
        }
    }
}
