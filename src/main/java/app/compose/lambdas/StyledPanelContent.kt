/*
 * Panel content that applies style.minHeight (70 by default) to the modifier through SizeKt.h and
 * memoizes a ModelClickLambda for the current onModelChange and model. It then hands the sized
 * modifier, that click lambda, background, style.shape and a CardContent lambda to
 * ClickableSurface.render.
 */
package app.compose.lambdas

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.internal.ComposableLambdaImpl

import app.subscription.SubscriptionPlan

class StyledPanelContent(val modifier: androidx.compose.ui.h_2, val style: CardStyle, val onModelChange: ((SubscriptionPlan) -> Unit)?, val model: SubscriptionPlan?, val background: androidx.compose.ui.graphics.v_2?) : Function2<Any?, Any?, Any?> {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer: androidx.compose.runtime.h_2 = composerArg as androidx.compose.runtime.h_2
        if (((changedArg as Number).toInt() and 3) == 2 && composer.t()) {
            composer.v()
        } else {
            val minHeight: Float = style.minHeight
            val sizedModifier: androidx.compose.ui.h_2 = SizeKt.h(modifier, minHeight, 0.0f, 2)
            composer.M(-147985706)
            // The non-short-circuit or runs both L calls every time. The click lambda is rebuilt
            // and stored with F when either call reports true, or when the slot read by g() still
            // holds the h_2.a_2.a marker.
            val changed: Boolean = composer.L(onModelChange) or composer.L(model)
            var cached: Any? = composer.g()
            if (changed || cached === androidx.compose.runtime.h_2.a_2.a) {
                cached = ModelClickLambda(onModelChange, 0, model)
                composer.F(cached)
            }
            val onClick: () -> Unit = cached as () -> Unit
            composer.E()
            val content: ComposableLambdaImpl = androidx.compose.runtime.internal.e_2.b(932493055, CardContent(style, model), composer)
            ClickableSurface.render(sizedModifier, null, onClick, background, style.shape, 0.0f, 0.0f, content, composer, 12582912, 98)
        }
        return Unit
    }
}
