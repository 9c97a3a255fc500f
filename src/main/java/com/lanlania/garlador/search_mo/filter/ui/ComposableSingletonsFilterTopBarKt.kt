/*
 * Holds five two-argument composable lambdas, each built once from a fixed key, false and a lambda
 * object. The first wraps TopBarBackIconLambda. The other four wrap lambdas that each call
 * filterTopBar with the same constants and differ only in their callback objects. Each key matches
 * the first argument the wrapped lambda passes to d.S, so a key edited here must also be edited
 * there.
 */
package com.lanlania.garlador.search_mo.filter.ui

import androidx.compose.runtime.b
import com.microsoft.clarity.x1.b as composableLambdaHolder
import kotlin.jvm.functions.Function2

@Suppress("ObjectPropertyName", "UNCHECKED_CAST")
internal object ComposableSingletonsFilterTopBarKt {
    @JvmField
    val `lambda-1`: Function2<b, Int, Unit> = composableLambdaHolder.b(
        -2083844516,
        false,
        TopBarBackIconLambda
    ) as Function2<b, Int, Unit>

    @JvmField
    val `lambda-2`: Function2<b, Int, Unit> = composableLambdaHolder.b(
        1073802082,
        false,
        TopBarPreviewLambda
    ) as Function2<b, Int, Unit>

    @JvmField
    val `lambda-3`: Function2<b, Int, Unit> = composableLambdaHolder.b(
        -2088448470,
        false,
        TopBarTitlePreviewLambda
    ) as Function2<b, Int, Unit>

    @JvmField
    val `lambda-4`: Function2<b, Int, Unit> = composableLambdaHolder.b(
        284905008,
        false,
        TopBarActionsPreviewLambda
    ) as Function2<b, Int, Unit>

    @JvmField
    val `lambda-5`: Function2<b, Int, Unit> = composableLambdaHolder.b(
        1336559516,
        false,
        TopBarSearchPreviewLambda
    ) as Function2<b, Int, Unit>
}
