/*
 * Holds eight composable lambdas for the drawer navigation UI, each kept in a reassignable JVM
 * field and set up once when the object is first loaded. Every lambda checks its change flags
 * against the composer and either skips its group or runs its body between optional trace markers.
 * Four lambdas build a five-entry snapshot list and pass it to DrawerNavigation or
 * NavigationDrawerContent. The four lambdas that take a Modifier draw nothing, and lambda-3 and
 * lambda-6 pass lambda-2 and lambda-5 into NavigationDrawerContent as a slot.
 */
package com.lanlania.garlador.mobile.mainActivity.ui.drawernavigation_ui

import androidx.compose.material3.DrawerValue
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.microsoft.clarity.p1.w
import com.microsoft.clarity.rp.d
import com.microsoft.clarity.rp.e
import com.microsoft.clarity.x1.b
import com.lanlania.garlador.common_app.appcommon.viewmodels.NavigationDrawerType
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Cached composable lambdas used by the drawer navigation UI.
 */
internal object DrawerNavigationComposeSingletons {
    /**
     * Renders DrawerNavigation with the drawer open and the seventh argument false, and lambda-4
     * differs only in passing true there. The body is skipped only when i and 0xb equals 2 while
     * the composer is skipping: i = 2 gives 2 and may skip, but i = 3 gives 3 and always runs.
     */
    @JvmField
    var `lambda-1`: Function2<Composer, Int, Unit> = b.b(
        -2147392533,
        false
    ) { composer: Composer, i: Int ->
        if (i and 0xb != 2 || !composer.skipping) {
            // Trace markers are written only while a trace is being recorded, and the end call
            // below uses the same guard.
            if (isTraceInProgress()) {
                traceEventStart(
                    -2147392533,
                    i, -1,
                    "com.lanlania.garlador.mobile.mainActivity.ui.drawernavigation_ui.ComposableSingletons\$DrawerNavigationComposeKt.lambda-1.<anonymous> (DrawerNavigationCompose.kt:81)"
                )
            }
            // The list is not remembered, so each run of this body builds a new SnapshotStateList
            // with the same five entries in the same order.
            val list = SnapshotStateList<d>()
            list.addAll(
                listOf<d>(
                    e.a(com.microsoft.clarity.rp.b.c.j),
                    e.a(com.microsoft.clarity.rp.b.f.j),
                    e.a(com.microsoft.clarity.rp.b.b_2.j),
                    e.a(com.microsoft.clarity.rp.b.e.j),
                    e.a(com.microsoft.clarity.rp.b.a.j)
                )
            )
            // Coroutine scope remembered for the lifetime of this composition
            var value: Any? =
                composer.rememberedValue()
            // Composer.Empty means nothing is remembered in this slot yet, which is the case on
            // the first composition; later runs reuse the stored canceller.
            if (value === Composer.Empty) {
                val scopeCanceller =
                    CompositionScopedCoroutineScopeCanceller(w.k(EmptyCoroutineContext, composer))
                // Storing the canceller keeps one scope across recompositions, and the scope is
                // cancelled when the value is forgotten, as with rememberCoroutineScope.
                composer.updateRememberedValue(scopeCanceller)
                value = scopeCanceller
            }
            // The cast holds because this slot is filled with the canceller just above or on an
            // earlier pass; the empty lambdas make both callbacks do nothing.
            DrawerNavigation(
                null,
                list,
                DrawerValue.Open,
                null,
                (value as CompositionScopedCoroutineScopeCanceller).coroutineScope,
                {},
                false,
                {},
                composer,
                14385536,
                9
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // This runs when the flags show no change and the composer is skipping, so the group's
            // earlier output is kept.
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>

    /**
     * Ignores its Modifier and emits nothing beyond optional trace markers. With mask 0x51 it
     * skips only when i and 0x51 equals 16 and the composer is skipping: i = 18 gives 16 and may
     * skip, while i = 17 gives 17 and runs.
     */
    @JvmField
    var `lambda-2`: Function3<Modifier, Composer, Int, Unit> = b.b(
        -411149009,
        false
    ) { modifier: Modifier, composer: Composer, i: Int ->
        if (i and 0x51 != 16 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -411149009,
                    i, -1,
                    "com.lanlania.garlador.mobile.mainActivity.ui.drawernavigation_ui.ComposableSingletons\$DrawerNavigationComposeKt.lambda-2.<anonymous> (DrawerNavigationCompose.kt:120)"
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function3<Modifier, Composer, Int, Unit>

    /**
     * Renders NavigationDrawerContent for the five-entry list with the Permanent type, the second
     * argument true, no-op callbacks and lambda-2 as the slot.
     */
    @JvmField
    var `lambda-3`: Function2<Composer, Int, Unit> = b.b(
        1353035371,
        false
    ) { composer: Composer, i: Int ->
        if (i and 0xb != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1353035371,
                    i, -1,
                    "com.lanlania.garlador.mobile.mainActivity.ui.drawernavigation_ui.ComposableSingletons\$DrawerNavigationComposeKt.lambda-3.<anonymous> (DrawerNavigationCompose.kt:105)"
                )
            }
            val list = SnapshotStateList<d>()
            list.addAll(
                listOf<d>(
                    e.a(com.microsoft.clarity.rp.b.c.j),
                    e.a(com.microsoft.clarity.rp.b.f.j),
                    e.a(com.microsoft.clarity.rp.b.b_2.j),
                    e.a(com.microsoft.clarity.rp.b.e.j),
                    e.a(com.microsoft.clarity.rp.b.a.j)
                )
            )
            // lambda-2 is read each time this body runs, not when the field is set, so reassigning
            // that field before composition changes the slot used here.
            NavigationDrawerContent(
                list,
                true,
                NavigationDrawerType.Permanent,
                {},
                `lambda-2`,
                {},
                composer,
                224688
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>

    /**
     * Same as lambda-1, including its own remembered scope, except that DrawerNavigation gets true
     * as its seventh argument.
     */
    @JvmField
    var `lambda-4`: Function2<Composer, Int, Unit> = b.b(
        -1182671485, false
    ) { composer: Composer, i: Int ->
        if (i and 0xb != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1182671485,
                    i, -1,
                    "com.lanlania.garlador.mobile.mainActivity.ui.drawernavigation_ui.ComposableSingletons\$DrawerNavigationComposeKt.lambda-4.<anonymous> (DrawerNavigationCompose.kt:130)"
                )
            }
            val list = SnapshotStateList<d>()
            list.addAll(
                listOf<d>(
                    e.a(com.microsoft.clarity.rp.b.c.j),
                    e.a(com.microsoft.clarity.rp.b.f.j),
                    e.a(com.microsoft.clarity.rp.b.b_2.j),
                    e.a(com.microsoft.clarity.rp.b.e.j),
                    e.a(com.microsoft.clarity.rp.b.a.j)
                )
            )
            // Coroutine scope remembered for the lifetime of this composition
            var value: Any? =
                composer.rememberedValue()
            if (value === Composer.Empty) {
                val scopeCanceller =
                    CompositionScopedCoroutineScopeCanceller(w.k(EmptyCoroutineContext, composer))
                composer.updateRememberedValue(scopeCanceller)
                value = scopeCanceller
            }
            // The scope comes from this lambda's own remembered slot, not from lambda-1's.
            DrawerNavigation(
                null,
                list,
                DrawerValue.Open,
                null,
                (value as CompositionScopedCoroutineScopeCanceller).coroutineScope,
                {},
                true,
                {},
                composer,
                14385536,
                9
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>

    /**
     * Empty Modifier body like lambda-2 under its own trace key; lambda-6 passes it as its slot.
     */
    @JvmField
    var `lambda-5`: Function3<Modifier, Composer, Int, Unit> =
        b.b(
            -1042993729,
            false
        ) { modifier: Modifier, composer: Composer, i: Int ->
            if (i and 0x51 != 16 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1042993729,
                        i, -1,
                        "com.lanlania.garlador.mobile.mainActivity.ui.drawernavigation_ui.ComposableSingletons\$DrawerNavigationComposeKt.lambda-5.<anonymous> (DrawerNavigationCompose.kt:167)"
                    )
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        } as Function3<Modifier, Composer, Int, Unit>

    /**
     * Same NavigationDrawerContent call as lambda-3, but with lambda-5 as the slot.
     */
    @JvmField
    var `lambda-6`: Function2<Composer, Int, Unit> = b.b(
        -1740930301,
        false
    ) { composer: Composer, i: Int ->
        if (i and 0xb != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1740930301,
                    i, -1,
                    "com.lanlania.garlador.mobile.mainActivity.ui.drawernavigation_ui.ComposableSingletons\$DrawerNavigationComposeKt.lambda-6.<anonymous> (DrawerNavigationCompose.kt:152)"
                )
            }
            val list = SnapshotStateList<d>()
            list.addAll(
                listOf<d>(
                    e.a(com.microsoft.clarity.rp.b.c.j),
                    e.a(com.microsoft.clarity.rp.b.f.j),
                    e.a(com.microsoft.clarity.rp.b.b_2.j),
                    e.a(com.microsoft.clarity.rp.b.e.j),
                    e.a(com.microsoft.clarity.rp.b.a.j)
                )
            )
            NavigationDrawerContent(
                list,
                true,
                NavigationDrawerType.Permanent,
                {},
                `lambda-5`,
                {},
                composer,
                224688
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>

    /**
     * Another empty Modifier body that follows the same 0x51 skip rule as lambda-2 under a
     * different trace key.
     */
    @JvmField
    var `lambda-7`: Function3<Modifier, Composer, Int, Unit> =
        b.b(
            -1066548375,
            false
        ) { modifier: Modifier, composer: Composer, i: Int ->
            if (i and 0x51 != 16 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1066548375,
                        i, -1,
                        "com.lanlania.garlador.mobile.mainActivity.ui.drawernavigation_ui.ComposableSingletons\$DrawerNavigationComposeKt.lambda-7.<anonymous> (DrawerNavigationCompose.kt:178)"
                    )
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        } as Function3<Modifier, Composer, Int, Unit>

    /**
     * Emits no UI whatever Modifier it receives and differs from lambda-7 only in its trace key.
     */
    @JvmField
    var `lambda-8`: Function3<Modifier, Composer, Int, Unit> =
        b.b(
            1705609572,
            false
        ) { modifier: Modifier, composer: Composer, i: Int ->
            if (i and 0x51 != 16 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1705609572,
                        i, -1,
                        "com.lanlania.garlador.mobile.mainActivity.ui.drawernavigation_ui.ComposableSingletons\$DrawerNavigationComposeKt.lambda-8.<anonymous> (DrawerNavigationCompose.kt:313)"
                    )
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        } as Function3<Modifier, Composer, Int, Unit>
}
