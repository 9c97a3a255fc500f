/*
 * Holds eight prebuilt function values for an empty-list warning screen: two text labels, a login
 * button and a register button with one shared size value, an empty scope body, and three guide
 * screens shown at a medium window size. Each value is built once, when the nested object is first
 * used, by passing a fixed integer key, false and a lambda to com.microsoft.clarity.x1.b.b, then
 * cast to its function type. Every lambda has the same shape: a bitmask test on its changed
 * argument and composer.i() chooses between running the body and calling composer.K(). Inside the
 * body, d.S and d.R bracket the work whenever d.J() is true. The values share no state.
 */
package com.lanlania.garlador.own_list_mo.common

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.b
import androidx.compose.runtime.d
import androidx.compose.ui.c
import com.microsoft.clarity.e3.j
import com.microsoft.clarity.kl.h
import com.microsoft.clarity.r0.e0
import com.microsoft.clarity.t3.g
import com.microsoft.clarity.v3.i
import com.microsoft.clarity.yl.m
import com.lanlania.garlador.common_app.compose.utils.AppWindowHeightSizeClass
import com.lanlania.garlador.common_app.compose.utils.AppWindowWidthSizeClass

object ComposableSingletons {

    /** Composable lambdas of EmptyListWarning, created once and reused. */
    object EmptyListWarningKt {

        /**
         * The first parameter is ignored. (changed and 0x51) equals 16 only when bit 0x10 is set
         * and bits 0x01 and 0x40 are clear, as with changed = 16 or 0x1E. Only then is
         * composer.i() consulted, and if it returns true the body is skipped. With changed = 0x11
         * the mask gives 0x11, not 16, so the body runs without calling composer.i().
         */
        val firstButtonLabelLambda: (e0, b, Int) -> Unit = com.microsoft.clarity.x1.b.b(
            220169661, false,
            { _: e0, composer: b, changed: Int ->
                if ((changed and 0x51) != 16 || !composer.i()) {
                    // The key here repeats the one passed to com.microsoft.clarity.x1.b.b above,
                    // and the string names the source position. If the key changes, update it in
                    // both places.
                    if (d.J()) d.S(
                        220169661,
                        changed,
                        -1,
                        "com.lanlania.garlador.own_list_mo.common.ComposableSingletons\$EmptyListWarningKt.lambda-1.<anonymous> (EmptyListWarning.kt:56)"
                    )
                    // The label text comes from resource h.C3 through j.a. The second label
                    // differs only in using h.f2.
                    val text = j.a(h.C3, composer, 0)
                    val style = m.a.e(composer, m.d_3)
                    // Passes the text, the style and the composer with fixed integer arguments.
                    // Both labels make exactly this call.
                    TextKt.b(
                        text, null, 0L, 0L, null, androidx.compose.ui.text.font.p.c.a(), null, 0L, null,
                        g.h(g.b.a()), 0L, 0, false, 0, 0, null, style, composer, 196608, 0, 64990
                    )
                    // This call pairs with d.S above under the same d.J() test, so the two calls
                    // stay balanced on each run of the body.
                    if (d.J()) d.R()
                } else {
                    // Reached only when the mask gave 16 and composer.i() returned true.
                    composer.K()
                }
            }
        ) as (e0, b, Int) -> Unit

        /**
         * Uses the same 0x51 mask test as firstButtonLabelLambda, with its own key 392128407.
         */
        val secondButtonLabelLambda: (e0, b, Int) -> Unit = com.microsoft.clarity.x1.b.b(
            392128407, false,
            { _: e0, composer: b, changed: Int ->
                if ((changed and 0x51) != 16 || !composer.i()) {
                    if (d.J()) d.S(
                        392128407,
                        changed,
                        -1,
                        "com.lanlania.garlador.own_list_mo.common.ComposableSingletons\$EmptyListWarningKt.lambda-2.<anonymous> (EmptyListWarning.kt:72)"
                    )
                    // This is the only difference from the first label: the text comes from
                    // resource h.f2.
                    val text = j.a(h.f2, composer, 0)
                    val style = m.a.e(composer, m.d_3)
                    TextKt.b(
                        text, null, 0L, 0L, null, androidx.compose.ui.text.font.p.c.a(), null, 0L, null,
                        g.h(g.b.a()), 0L, 0, false, 0, 0, null, style, composer, 196608, 0, 64990
                    )
                    // Closes the d.S call of this lambda.
                    if (d.J()) d.R()
                } else {
                    composer.K()
                }
            }
        ) as (e0, b, Int) -> Unit

        /**
         * There is no scope parameter here, so the mask is 0xb. The body is skipped only when
         * (changed and 0xb) equals 2, which means bit 0x02 is set and bits 0x01 and 0x08 are clear
         * (changed = 2 or 6), and composer.i() also returns true. With changed = 3 the mask gives
         * 3, so the body runs.
         */
        val sizedBoxLambda: (b, Int) -> Unit = com.microsoft.clarity.x1.b.b(
            -904601186, false,
            { composer: b, changed: Int ->
                if ((changed and 0xb) != 2 || !composer.i()) {
                    if (d.J()) d.S(
                        -904601186,
                        changed,
                        -1,
                        "com.lanlania.garlador.own_list_mo.common.ComposableSingletons\$EmptyListWarningKt.lambda-3.<anonymous> (EmptyListWarning.kt:85)"
                    )
                    // LoginButton gets a size modifier built by SizeKt.w from c.a_4 and i.o(200),
                    // and an empty click lambda, so pressing it does nothing in this value.
                    LoginButton(
                        SizeKt.w(c.a_4, i.o(200)),
                        { },
                        composer,
                        54,
                        0,
                    )
                    if (d.J()) d.R()
                } else {
                    composer.K()
                }
            }
        ) as (b, Int) -> Unit

        /**
         * Same as sizedBoxLambda, but shows RegisterButton. Both buttons use i.o(200), so a width
         * change in one needs the same change in the other to keep them matched.
         */
        val sizedBoxLambdaAlt: (b, Int) -> Unit = com.microsoft.clarity.x1.b.b(
            845895088, false,
            { composer: b, changed: Int ->
                if ((changed and 0xb) != 2 || !composer.i()) {
                    if (d.J()) d.S(
                        845895088,
                        changed,
                        -1,
                        "com.lanlania.garlador.own_list_mo.common.ComposableSingletons\$EmptyListWarningKt.lambda-4.<anonymous> (EmptyListWarning.kt:95)"
                    )
                    RegisterButton(
                        SizeKt.w(c.a_4, i.o(200)),
                        { },
                        composer,
                        54,
                        0,
                    )
                    if (d.J()) d.R()
                } else {
                    composer.K()
                }
            }
        ) as (b, Int) -> Unit

        /**
         * Has three parameters like the labels, so it uses the 0x51 mask. Its body holds only the
         * d.S/d.R pair and draws nothing.
         */
        val scopeLambda: (com.microsoft.clarity.r0.g, b, Int) -> Unit = com.microsoft.clarity.x1.b.b(
            -420470326, false,
            { _: com.microsoft.clarity.r0.g, composer: b, changed: Int ->
                if ((changed and 0x51) != 16 || !composer.i()) {
                    if (d.J()) d.S(
                        -420470326,
                        changed,
                        -1,
                        "com.lanlania.garlador.own_list_mo.common.ComposableSingletons\$EmptyListWarningKt.lambda-5.<anonymous> (EmptyListWarning.kt:107)"
                    )
                    // With no work between them, d.S is followed straight by d.R.
                    if (d.J()) d.R()
                } else {
                    composer.K()
                }
            }
        ) as (com.microsoft.clarity.r0.g, b, Int) -> Unit

        /**
         * Shows LoginGuide with a themed background at Medium width and Medium height, with both
         * callbacks left empty.
         */
        val appWindowBackgroundLambda: (b, Int) -> Unit = com.microsoft.clarity.x1.b.b(
            937767479, false,
            { composer: b, changed: Int ->
                if ((changed and 0xb) != 2 || !composer.i()) {
                    if (d.J()) d.S(
                        937767479,
                        changed,
                        -1,
                        "com.lanlania.garlador.own_list_mo.common.ComposableSingletons\$EmptyListWarningKt.lambda-6.<anonymous> (EmptyListWarning.kt:181)"
                    )
                    // The background takes c.a_4 and the .p() colour of the theme value from
                    // com.microsoft.clarity.yl.b.a.a(composer, com.microsoft.clarity.yl.b.b). The
                    // size classes are wrapped by com.microsoft.clarity.am.a and then by
                    // com.microsoft.clarity.ss.a.
                    LoginGuide(
                        BackgroundKt.d(
                            c.a_4,
                            com.microsoft.clarity.yl.b.a.a(composer, com.microsoft.clarity.yl.b.b).p(),
                            null,
                            2,
                            null
                        ),
                        com.microsoft.clarity.ss.a(
                            com.microsoft.clarity.am.a(AppWindowWidthSizeClass.Medium, AppWindowHeightSizeClass.Medium)
                        ),
                        { },
                        { },
                        composer,
                        3456,
                        0,
                    )
                    // Closes the tracing pair opened for key 937767479.
                    if (d.J()) d.R()
                } else {
                    composer.K()
                }
            }
        ) as (b, Int) -> Unit

        val appWindowSizedLambda: (b, Int) -> Unit = com.microsoft.clarity.x1.b.b(
            -1221399775, false,
            { composer: b, changed: Int ->
                if ((changed and 0xb) != 2 || !composer.i()) {
                    if (d.J()) d.S(
                        -1221399775,
                        changed,
                        -1,
                        "com.lanlania.garlador.own_list_mo.common.ComposableSingletons\$EmptyListWarningKt.lambda-7.<anonymous> (EmptyListWarning.kt:217)"
                    )
                    // EmptyLikedListGuide gets the same background and Medium/Medium size as
                    // LoginGuide, but it takes no callbacks.
                    EmptyLikedListGuide(
                        BackgroundKt.d(
                            c.a_4,
                            com.microsoft.clarity.yl.b.a.a(composer, com.microsoft.clarity.yl.b.b).p(),
                            null,
                            2,
                            null
                        ),
                        com.microsoft.clarity.ss.a(
                            com.microsoft.clarity.am.a(AppWindowWidthSizeClass.Medium, AppWindowHeightSizeClass.Medium)
                        ),
                        composer,
                        0,
                        0,
                    )
                    // Closes the pair opened for key -1221399775.
                    if (d.J()) d.R()
                } else {
                    composer.K()
                }
            }
        ) as (b, Int) -> Unit

        val appWindowAltLambda: (b, Int) -> Unit = com.microsoft.clarity.x1.b.b(
            1604525874, false,
            { composer: b, changed: Int ->
                if ((changed and 0xb) != 2 || !composer.i()) {
                    if (d.J()) d.S(
                        1604525874,
                        changed,
                        -1,
                        "com.lanlania.garlador.own_list_mo.common.ComposableSingletons\$EmptyListWarningKt.lambda-8.<anonymous> (EmptyListWarning.kt:247)"
                    )
                    // EmptyMyListGuide gets the same arguments as EmptyLikedListGuide; only the
                    // guide being shown differs.
                    EmptyMyListGuide(
                        BackgroundKt.d(
                            c.a_4,
                            com.microsoft.clarity.yl.b.a.a(composer, com.microsoft.clarity.yl.b.b).p(),
                            null,
                            2,
                            null
                        ),
                        com.microsoft.clarity.ss.a(
                            com.microsoft.clarity.am.a(AppWindowWidthSizeClass.Medium, AppWindowHeightSizeClass.Medium)
                        ),
                        composer,
                        0,
                        0,
                    )
                    // Closes the pair opened for key 1604525874.
                    if (d.J()) d.R()
                } else {
                    // Same skip path as the other lambdas that take only a composer and changed.
                    composer.K()
                }
            }
        ) as (b, Int) -> Unit
    }
}
