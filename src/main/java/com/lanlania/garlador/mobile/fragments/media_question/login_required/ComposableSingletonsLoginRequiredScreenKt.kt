/*
 * Holds four composable lambdas, each built once through b.b with a fixed integer key that it also
 * passes to traceEventStart. The first shows LoginRequiredContent with empty callbacks, and the
 * second wraps the first in Rtl. The third shows LoginRequiredIllustration, and the fourth shows
 * one text and takes an extra e0 argument. Every lambda has the same shape: it skips its whole
 * group when the changed flags and the composer allow it. Otherwise it runs the body, bracketed by
 * trace events only while a trace is in progress.
 */
package com.lanlania.garlador.mobile.fragments.media_question.login_required

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.microsoft.clarity.e3.j
import com.microsoft.clarity.kl.h
import com.microsoft.clarity.r0.e0
import com.microsoft.clarity.t3.g
import com.microsoft.clarity.t3.o
import com.microsoft.clarity.v3.i
import com.microsoft.clarity.x1.b
import com.microsoft.clarity.yl.m
import com.lanlania.garlador.common_app.compose.utils.Rtl

object ComposableSingletonsLoginRequiredScreenKt {

    @JvmField
    val lambda1: Function2<Composer, Int, Unit> =
        b.b(1544517723, false) { composer: Composer, changed: Int ->
            if (((changed and 0xb) != 0x2) || !composer.skipping) {
                // Trace events are emitted only while tracing is active, and each start is paired
                // with the end after the body.
                if (isTraceInProgress()) {
                    traceEventStart(1544517723, changed, -1, "com.lanlania.garlador.mobile.fragments.media_question.login_required.ComposableSingletons\$LoginRequiredScreenKt.lambda-1.<anonymous> (LoginRequiredScreen.kt:68)")
                }
                // Both callbacks are empty lambdas, so this content's interactions do nothing
                // here.
                LoginRequiredContent(Modifier, {}, {}, composer, 438)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Reached only when the masked flags equal the expected value and the composer is
                // skipping, so the body is not run and the existing group is kept.
                composer.skipToGroupEnd()
            }
        } as Function2<Composer, Int, Unit>

    @JvmField
    val lambda2: Function2<Composer, Int, Unit> =
        b.b(-69381126, false) { composer: Composer, changed: Int ->
            if (((changed and 0xb) != 0x2) || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(-69381126, changed, -1, "com.lanlania.garlador.mobile.fragments.media_question.login_required.ComposableSingletons\$LoginRequiredScreenKt.lambda-2.<anonymous> (LoginRequiredScreen.kt:67)")
                }
                // lambda1 is fetched through the getter when this body runs, which is after the
                // object has finished initializing.
                Rtl(ComposableSingletonsLoginRequiredScreenKt.getLambda1(), composer, 6)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        } as Function2<Composer, Int, Unit>

    @JvmField
    val lambda3: Function2<Composer, Int, Unit> =
        b.b(1824633607, false) { composer: Composer, changed: Int ->
            if (((changed and 0xb) != 0x2) || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(1824633607, changed, -1, "com.lanlania.garlador.mobile.fragments.media_question.login_required.ComposableSingletons\$LoginRequiredScreenKt.lambda-3.<anonymous> (LoginRequiredScreen.kt:158)")
                }
                // The modifier is SizeKt.w applied to Modifier and i.o(200), and the callback is
                // again an empty lambda.
                LoginRequiredIllustration(SizeKt.w(Modifier, i.o(200)), {}, composer, 54)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        } as Function2<Composer, Int, Unit>

    /**
     * Unlike the other three, this lambda takes an extra e0 argument that its body never reads,
     * and it tests the changed flags with a different mask and expected value.
     */
    @JvmField
    val lambda4: Function3<e0, Composer, Int, Unit> =
        b.b(2119478766, false) { scope: e0, composer: Composer, changed: Int ->
            if (((changed and 0x51) != 0x10) || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(2119478766, changed, -1, "com.lanlania.garlador.mobile.fragments.media_question.login_required.ComposableSingletons\$LoginRequiredScreenKt.lambda-4.<anonymous> (LoginRequiredScreen.kt:176)")
                }
                // The text is looked up through j.a with h.j2, and the style is looked up through
                // m.a.c; both calls use the composer. The three trailing integers are passed
                // through unchanged.
                TextKt.b(
                    j.a(h.j2, composer, 0),
                    Modifier,
                    0L,
                    0L,
                    null,
                    FontWeight.c.a(),
                    null,
                    0L,
                    null,
                    g.h(g.b.a()),
                    0L,
                    o.a.b(),
                    false,
                    1,
                    0,
                    null,
                    m.a.c(composer, m.d_3),
                    composer,
                    196656,
                    3120,
                    54748,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        } as Function3<e0, Composer, Int, Unit>

    /**
     * Returns the same stored lambda on every call, and lambda2 uses it this way.
     */
    fun getLambda1(): Function2<Composer, Int, Unit> = lambda1

    /**
     * Returns the same stored lambda4 instance on every call.
     */
    fun getLambda4(): Function3<e0, Composer, Int, Unit> = lambda4
}
