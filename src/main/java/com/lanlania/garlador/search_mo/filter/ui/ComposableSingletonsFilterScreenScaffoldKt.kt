/*
 * Holds seven composable lambdas, each built once when the object is first used by passing a fixed
 * key, false and one Scaffold lambda object to composableLambdaHolder.b. Every key equals the
 * first number that same lambda object passes to d.S, so the two must change together. The
 * Function3 fields wrap three-argument lambdas that receive the scope g, composer and flags. The
 * Function2 fields, four and seven, wrap two-argument lambdas that receive only composer and
 * flags. Fields two, three, five and six are read by ScaffoldPreviewLambda and
 * ScaffoldBottomBarLambda.
 */
package com.lanlania.garlador.search_mo.filter.ui

import androidx.compose.runtime.b
import com.microsoft.clarity.r0.g
import com.microsoft.clarity.x1.b as composableLambdaHolder
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

@Suppress("ObjectPropertyName", "UNCHECKED_CAST")
internal object ComposableSingletonsFilterScreenScaffoldKt {
    @JvmField
    val `lambda-1`: Function3<g, b, Int, Unit> = composableLambdaHolder.b(
        1517658739,
        false,
        ScaffoldContentLambda
    ) as Function3<g, b, Int, Unit>

    @JvmField
    val `lambda-2`: Function3<g, b, Int, Unit> = composableLambdaHolder.b(
        2131420630,
        false,
        ScaffoldPanelLambda
    ) as Function3<g, b, Int, Unit>

    @JvmField
    val `lambda-3`: Function3<g, b, Int, Unit> = composableLambdaHolder.b(
        -1401665355,
        false,
        ScaffoldSpacerLambda
    ) as Function3<g, b, Int, Unit>

    @JvmField
    val `lambda-4`: Function2<b, Int, Unit> = composableLambdaHolder.b(
        987951954,
        false,
        ScaffoldPreviewLambda
    ) as Function2<b, Int, Unit>

    @JvmField
    val `lambda-5`: Function3<g, b, Int, Unit> = composableLambdaHolder.b(
        -1847376820,
        false,
        ScaffoldFooterLambda
    ) as Function3<g, b, Int, Unit>

    @JvmField
    val `lambda-6`: Function3<g, b, Int, Unit> = composableLambdaHolder.b(
        751567117,
        false,
        ScaffoldDividerLambda
    ) as Function3<g, b, Int, Unit>

    /**
     * Field seven wraps ScaffoldBottomBarLambda, whose body feeds fields five and six into
     * filterScreenScaffold.
     */
    @JvmField
    val `lambda-7`: Function2<b, Int, Unit> = composableLambdaHolder.b(
        757888336,
        false,
        ScaffoldBottomBarLambda
    ) as Function2<b, Int, Unit>
}
