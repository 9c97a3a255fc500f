/*
 * Three composable functions follow one pattern. Each calls composer.q with its own key, folds
 * per-argument comparison results into a dirty bitmask, then either takes the t()/v() path or
 * emits content through a composable lambda wrapper. At the end, each stores in the d field of the
 * object returned by X(), when that object is non-null, a lambda built from its own arguments and
 * its original changed value.
 */
package app.compose.lambdas

import androidx.compose.foundation.layout.FlowLayoutKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.E0_2

import app.subscription.SubscriptionPlan
import app.ui.compose.ColorPalette

import recompose.RecomposeLambda
import registry.ModuleRegistry
import restarts.RestartLambda

fun StyledCard(modifier: androidx.compose.ui.h_2?, style: CardStyle, model: SubscriptionPlan, composer: androidx.compose.runtime.h_2, changed: Int) {
    val restartComposer: androidx.compose.runtime.i_2 = composer.q(791414317)
    // Bits 16/32 hold the style comparison and bits 128/256 the model comparison, recomputed only
    // when the caller's changed value has neither bit of the pair set. For example, changed 0 with
    // both L calls false gives dirty 6|16|128 = 150, and 150 and 147 = 146. The v() path is then
    // taken if t() is true, while a true L call sets 32 or 256 and forces the content branch.
    var dirty: Int = changed or 6
    if ((changed and 48) == 0) {
        dirty = dirty or if (restartComposer.L(style)) 32 else 16
    }
    if ((changed and 384) == 0) {
        dirty = dirty or if (restartComposer.L(model)) 256 else 128
    }

    var currentModifier: androidx.compose.ui.h_2? = modifier
    if ((dirty and 147) == 146 && restartComposer.t()) {
        restartComposer.v()
    } else {
        // The content branch builds from h_2.a_2.a, not from the modifier argument, and that same
        // value is what the lambda stored below receives.
        currentModifier = androidx.compose.ui.h_2.a_2.a
        ModuleRegistry.provide(androidx.compose.runtime.internal.e_2.b(-1712862484, GiftCodeItemContent(currentModifier, model, style), restartComposer), restartComposer, 6)
    }
    val scope: E0_2? = restartComposer.X()
    if (scope != null) {
        scope.d = TabComposableLambda(currentModifier, style, model, changed, 0)
    }
}

fun PromotionList(modifier: androidx.compose.ui.h_2?, promotions: List<*>, style: CardStyle, composer: androidx.compose.runtime.h_2, changed: Int) {
    val restartComposer: androidx.compose.runtime.i_2 = composer.q(1647793723)
    var dirty: Int = changed or 6
    // Here promotions take bits 16/32 and are checked with l, while style moves to bits 128/256.
    // The 147/146 test therefore has the same meaning as in StyledCard with the arguments swapped.
    if ((changed and 48) == 0) {
        dirty = dirty or if (restartComposer.l(promotions)) 32 else 16
    }
    if ((changed and 384) == 0) {
        dirty = dirty or if (restartComposer.L(style)) 256 else 128
    }

    val currentModifier: androidx.compose.ui.h_2?
    if ((dirty and 147) == 146 && restartComposer.t()) {
        restartComposer.v()
        currentModifier = modifier
    } else {
        currentModifier = androidx.compose.ui.h_2.a_2.a
        val fullWidth: androidx.compose.ui.h_2 = SizeKt.e(1.0f, currentModifier)
        val spacing: Float = style.lineSpacing
        // Both arrangement arguments come from style.lineSpacing, which CardStyle sets to 8, so
        // the two spacings always match.
        val verticalArrangement = androidx.compose.foundation.layout.f_2.g(spacing)
        FlowLayoutKt.c(fullWidth, androidx.compose.foundation.layout.f_2.g(spacing), verticalArrangement, null, 0, 0,
            androidx.compose.runtime.internal.e_2.b(1247928032, PromotionRowContent(promotions), restartComposer), restartComposer, 1572864, 56)
    }
    val scope: E0_2? = restartComposer.X()
    if (scope != null) {
        scope.d = RestartLambda(currentModifier, promotions, style, changed, 2)
    }
}

fun SelectableStyledCard(modifier: androidx.compose.ui.h_2?, style: CardStyle, model: SubscriptionPlan, onModelChange: ((SubscriptionPlan) -> Unit)?, composer: androidx.compose.runtime.h_2, changed: Int) {
    val restartComposer: androidx.compose.runtime.i_2 = composer.q(-766085799)
    var dirty: Int = changed or 6
    if ((changed and 48) == 0) {
        dirty = dirty or if (restartComposer.L(style)) 32 else 16
    }
    if ((changed and 384) == 0) {
        dirty = dirty or if (restartComposer.L(model)) 256 else 128
    }
    // A third pair, 1024/2048, covers onModelChange. The mask becomes 1171 = 1024+128+16+2+1, so
    // the v() path needs all three comparisons to report false.
    if ((changed and 3072) == 0) {
        dirty = dirty or if (restartComposer.l(onModelChange)) 2048 else 1024
    }

    var currentModifier: androidx.compose.ui.h_2? = modifier
    if ((dirty and 1171) == 1170 && restartComposer.t()) {
        restartComposer.v()
    } else {
        currentModifier = androidx.compose.ui.h_2.a_2.a
        val background: androidx.compose.ui.graphics.v_2?
        if (model.isSelected) {
            val cyan: Long = ColorPalette.cyan
            background = androidx.compose.ui.graphics.v_2(cyan)
        } else {
            background = null
        }
        ModuleRegistry.provideSelectable(androidx.compose.runtime.internal.e_2.b(150436794, StyledPanelContent(currentModifier, style, onModelChange, model, background), restartComposer), restartComposer, 6)
    }
    val scope: E0_2? = restartComposer.X()
    if (scope != null) {
        scope.d = RecomposeLambda(currentModifier, style, model, onModelChange, changed, 1)
    }
}
