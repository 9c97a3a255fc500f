/*
 * Holds three two-argument composable lambdas for the search field: the icon renderer and two
 * lambdas that call filterSearchTextField. Each is built once from its key, false and the lambda
 * object, and each key matches the one that lambda passes to d.S.
 */
package com.lanlania.garlador.search_mo.filter.ui

import androidx.compose.runtime.b
import com.microsoft.clarity.x1.b as composableLambdaHolder
import kotlin.jvm.functions.Function2

@Suppress("ObjectPropertyName", "UNCHECKED_CAST")
internal object ComposableSingletonsFilterSearchTextFieldKt {
    @JvmField
    val `lambda-1`: Function2<b, Int, Unit> = composableLambdaHolder.b(
        -909974748,
        false,
        SearchIconLambda
    ) as Function2<b, Int, Unit>

    @JvmField
    val `lambda-2`: Function2<b, Int, Unit> = composableLambdaHolder.b(
        -1170307016,
        false,
        SearchFieldPreviewLambda
    ) as Function2<b, Int, Unit>

    @JvmField
    val `lambda-3`: Function2<b, Int, Unit> = composableLambdaHolder.b(
        569218065,
        false,
        SearchFieldDisabledPreviewLambda
    ) as Function2<b, Int, Unit>
}
