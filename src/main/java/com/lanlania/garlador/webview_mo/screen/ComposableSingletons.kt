/*
 * Keeps one long-lived instance of each composable lambda used by the entrance and WebView
 * screens, each built once through b.b with a fixed integer that is also passed to
 * traceEventStart, and stored as a static field when its holder object is first accessed. Every
 * lambda has the same shape: it tests its changed flags against the composer's skipping state,
 * wraps its body in trace events only while a trace is running, and emits its content, or else
 * calls skipToGroupEnd. The two button lambdas each emit one Text, three lambdas render
 * EntranceScreen with a null first argument and empty callbacks, and the WebView lambda emits one
 * Icon. The lambdas share no state beyond the Composer each call receives.
 */
package com.lanlania.garlador.webview_mo.screen

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import com.microsoft.clarity.e3.f
import com.microsoft.clarity.e3.j
import com.microsoft.clarity.kl.c
import com.microsoft.clarity.kl.h
import com.microsoft.clarity.r0.e0
import com.microsoft.clarity.x1.b
import com.microsoft.clarity.yl.d

/**
 * Holds the singleton composable lambdas used by the screens of this package.
 */
object ComposableSingletons {

    /**
     * Singleton composable lambdas used by the entrance screen.
     */
    internal object EntranceScreenKt {

        /**
         * Content of the first entrance button: a text read from the string resources.
         */
        @JvmField
        val lambda_1: Function3<e0, Composer, Int, Unit> =
            b.b(
                1957850016,
                false,
                { buttonScope: e0, composer: Composer, changed: Int ->
                    if (((changed and 81) != 16) || !composer.skipping) {
                        // Reached only when changed and 81 differs from 16 or the composer is not
                        // skipping; for example changed = 16 gives 16 and 81 = 16, so a skipping
                        // composer goes to skipToGroupEnd and no Text is emitted this pass.
                        if (isTraceInProgress()) {
                            // The integer matches the one given to b.b, and the string labels the
                            // trace section, which traceEventEnd below must close so start and end
                            // events stay paired.
                            traceEventStart(
                                1957850016,
                                changed,
                                -1,
                                "com.lanlania.garlador.webview_mo.screen.ComposableSingletons\$EntranceScreenKt.lambda-1.<anonymous> (EntranceScreen.kt:84)"
                            )
                        }
                        // Every argument after the string is null, zero or false and the composer
                        // is passed through, so the two button lambdas differ only in the resource
                        // field they read.
                        Text(
                            j.a(h.C3, composer, 0), null,
                            0L, 0L,
                            null, null,
                            null, 0L,
                            null, null,
                            0L,
                            0, false,
                            0, 0,
                            null,
                            null,
                            composer, 0, 0,
                            131070
                        )
                        // Tracing is tested again here rather than remembered from the start.
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                    } else composer.skipToGroupEnd()
                }
            ) as Function3<e0, Composer, Int, Unit>

        /**
         * Content of the second entrance button: a text read from the string resources.
         */
        @JvmField
        val lambda_2: Function3<e0, Composer, Int, Unit> =
            b.b(
                -1247674985,
                false,
                { buttonScope: e0, composer: Composer, changed: Int ->
                    if (((changed and 81) != 16) || !composer.skipping) {
                        // Same flag test as the first button: with changed = 0, 0 and 81 = 0,
                        // which is not 16, so the body runs whether or not the composer is
                        // skipping.
                        if (isTraceInProgress()) {
                            traceEventStart(
                                -1247674985,
                                changed,
                                -1,
                                "com.lanlania.garlador.webview_mo.screen.ComposableSingletons\$EntranceScreenKt.lambda-2.<anonymous> (EntranceScreen.kt:95)"
                            )
                        }
                        // Identical to the first button apart from reading h.f2 instead of h.C3.
                        Text(
                            j.a(h.f2, composer, 0), null,
                            0L, 0L,
                            null, null,
                            null, 0L,
                            null, null,
                            0L,
                            0, false,
                            0, 0,
                            null,
                            null,
                            composer, 0, 0,
                            131070
                        )
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                    } else composer.skipToGroupEnd()
                }
            ) as Function3<e0, Composer, Int, Unit>

        /**
         * Shows the entrance screen with callbacks that do nothing.
         */
        @JvmField
        val lambda_3: Function2<Composer, Int, Unit> =
            b.b(
                -908202555,
                false,
                { composer: Composer, changed: Int ->
                    if (((changed and 11) != 2) || !composer.skipping) {
                        // Here the mask is 11 and the skip value 2: changed = 2 gives 2 and 11 =
                        // 2, so a skipping composer may skip the body, while changed = 3 gives 3
                        // and 11 = 3 and always runs it.
                        if (isTraceInProgress()) {
                            traceEventStart(
                                -908202555,
                                changed,
                                -1,
                                "com.lanlania.garlador.webview_mo.screen.ComposableSingletons\$EntranceScreenKt.lambda-3.<anonymous> (EntranceScreen.kt:119)"
                            )
                        }
                        // The first argument is null and the three callbacks are empty lambdas, so
                        // invoking any of them does nothing; the two trailing integers are
                        // forwarded as they stand.
                        EntranceScreen(
                            null, {}, {},
                            {},
                            composer, 3504, 1
                        )
                        // Closes the section opened above only when a trace is still running.
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                    } else composer.skipToGroupEnd()
                }
            ) as Function2<Composer, Int, Unit>

        /**
         * Shows the entrance screen with callbacks that do nothing.
         */

        @JvmField
        val lambda_4: Function2<Composer, Int, Unit> = b.b(
            -1517477045,
            false,
            { composer: Composer, changed: Int ->
                if (((changed and 11) != 2) || !composer.skipping) {
                    // Body is the same as lambda_3; only the integer given to b.b and
                    // traceEventStart and the trace label differ.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1517477045,
                            changed,
                            -1,
                            "com.lanlania.garlador.webview_mo.screen.ComposableSingletons\$EntranceScreenKt.lambda-4.<anonymous> (EntranceScreen.kt:129)"
                        )
                    }
                    // Same null argument and empty callbacks as lambda_3, so this output matches
                    // it.
                    EntranceScreen(
                        null, {}, {},
                        {},
                        composer, 3504, 1
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else composer.skipToGroupEnd()
            }
        ) as Function2<Composer, Int, Unit>

        /**
         * Shows the entrance screen with callbacks that do nothing.
         */
        @JvmField
        val lambda_5: Function2<Composer, Int, Unit> = b.b(
            -1874566394, false,
            {
                // Same 11 and 2 test as lambda_3; with changed = 10, 10 and 11 = 10, which is not
                // 2, so the screen is composed even while the composer is skipping.
                composer: Composer, changed: Int ->
                if (((changed and 11) != 2) || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1874566394,
                            changed,
                            -1,
                            "com.lanlania.garlador.webview_mo.screen.ComposableSingletons\$EntranceScreenKt.lambda-5.<anonymous> (EntranceScreen.kt:139)"
                        )
                    }
                    // A third copy of the same call, with the same arguments as the two lambdas
                    // above.
                    EntranceScreen(
                        null, {}, {},
                        {},
                        composer, 3504, 1
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else composer.skipToGroupEnd()
            }
        ) as Function2<Composer, Int, Unit>
    }

    /**
     * Singleton composable lambdas used by the WebView screen.
     */
    internal object WebViewScreenKt {
        /**
         * Draws the tinted, sized icon.
         */
        @JvmField
        val iconContent: Function2<Composer, Int, Unit> = b.b(
            36819635,
            false,
            {
                // Uses the 11 and 2 test like the entrance lambdas, so a skipping composer with
                // changed = 2 keeps the icon from the previous pass instead of drawing it again.
                composer: Composer, changed: Int ->
                if (((changed and 11) != 2) || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            36819635,
                            changed,
                            -1,
                            "com.lanlania.garlador.webview_mo.screen.ComposableSingletons\$WebViewScreenKt.lambda-1.<anonymous> (WebViewScreen.kt:190)"
                        )
                    }
                    // The painter is obtained with the composer on every run of the body; the
                    // singleton holds only the lambda, not the painter.
                    val painter: Painter = f.c(
                        c.t, composer, 0
                    )
                    // The tint is read again on each composition rather than stored in the object.
                    val tint = com.microsoft.clarity.yl.c.a.B()
                    // A null content description leaves the icon without an accessibility label;
                    // the modifier starts from the empty Modifier and is passed through SizeKt.r
                    // with a value from d.a.c for this composer.
                    Icon(
                        painter,
                        null, SizeKt.r(
                            Modifier,
                            d.a.c(
                                composer, d.b_3
                            )
                        ), tint,
                        composer, 56, 0
                    )
                    // Ends the trace section opened for this icon, keeping start and end paired.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else composer.skipToGroupEnd()
            }) as Function2<Composer, Int, Unit>
    }
}
