/*
 * Holds eleven composable lambdas as fields of a singleton object, each built once by b.c with its
 * own integer key, so every reader of a field gets that same instance. Several feed others:
 * lambda-2 is the content given to form in lambda-3, which UtilsKt.wrapContent receives in
 * lambda-4; lambda-5 is the extra content of formInputItem in lambda-6; lambda-7 and lambda-9 are
 * wrapped by lambda-8 and lambda-10. Every body shares one shape: a guard on the changed mask and
 * composer.t(), c.U and c.T around the work when c.I() is true, and composer.B() otherwise. The
 * bodies pass fixed sample inputs, such as empty strings, "123" and no-op callbacks, to the form,
 * password and phone input composables.
 */
package com.lanlania.garlador.authentication_mo.util

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.a
import androidx.compose.runtime.c
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.input.TextFieldValue
import com.microsoft.clarity.bv.p
import com.microsoft.clarity.g1.b
import com.microsoft.clarity.gk.b as Theme
import com.microsoft.clarity.j2.i
import com.microsoft.clarity.k1.b as Alignment
import com.microsoft.clarity.q1.u1
import com.microsoft.clarity.tk.h
import com.microsoft.clarity.x2.g
import com.microsoft.clarity.xj.i as IconsRes
import com.microsoft.clarity.y0.e
import com.microsoft.clarity.y0.f
import com.microsoft.clarity.y0.i1
import com.microsoft.clarity.y0.w1
import com.microsoft.clarity.z2.i as Dp
import com.lanlania.garlador.common_app.compose.utils.UtilsKt

/**
 * Kotlin initialises these vals in declaration order on first access to the object, but a lambda
 * that names another field reads it only when it runs, so the order of the fields does not affect
 * which lambda each one calls.
 */
object ComposableSingletonsComponents {
    /**
     * The key -430702398 given to b.c is also the first argument to c.U below; each lambda keeps
     * its own key and passes it to both calls.
     */
    val `lambda-1`: p<a, Int, Unit> = b.c(-430702398, false) { composer: a, changed: Int ->
        if (((changed and 11) != 2) || !composer.t()) {
            // c.U and c.T are called only when c.I() returns true, and the second check near the
            // end of the body uses the same test, so each c.U is followed by one c.T.
            if (c.I()) {
                c.U(
                    -430702398, changed, -1, "com.lanlania.garlador.authentication_mo.util.ComposableSingletons\$ComponentsKt.lambda-1.<anonymous> (Components.kt:305)"
                )
            }
            // The modifier is built on every run of the body and handed straight to TextKt.b as
            // its second argument.
            val inputFormModifier = inputFormModifier()
            // The text comes from resource IconsRes.b, read through i.a with this composer, and
            // the style from Theme.a_4.c; every other parameter is left at its zero or null value.
            TextKt.b(
                i.a(IconsRes.b, composer, 0),
                inputFormModifier,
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
                Theme.a_4.c(composer, 6),
                composer,
                48,
                0,
                65532
            )
            if (c.I()) {
                c.T()
            }
        } else {
            // Reached only when the masked bits equal 2 and composer.t() returns true; no content
            // call is made on this path.
            composer.B()
        }
    } as p<a, Int, Unit>

    val `lambda-2`: p<a, Int, Unit> = b.c(-1660076386, false) { composer: a, changed: Int ->
        if (((changed and 11) != 2) || !composer.t()) {
            if (c.I()) {
                c.U(
                    -1660076386, changed, -1, "com.lanlania.garlador.authentication_mo.util.ComposableSingletons\$ComponentsKt.lambda-2.<anonymous> (Components.kt:353)"
                )
            }
            // Two string resources, h.a0 and h.f0, fill the first two slots, with an empty value,
            // a no-op callback and null for the three optional slots, so this field has no extra
            // content, unlike lambda-6.
            formInputItem(
                i.a(h.a0, composer, 0),
                i.a(h.f0, composer, 0),
                "",
                { },
                null,
                null,
                null,
                composer,
                3456,
                112
            )
            if (c.I()) {
                c.T()
            }
        } else {
            composer.B()
        }
    } as p<a, Int, Unit>

    val `lambda-3`: p<a, Int, Unit> = b.c(419417076, false) { composer: a, changed: Int ->
        if (((changed and 11) != 2) || !composer.t()) {
            if (c.I()) {
                c.U(
                    419417076, changed, -1, "com.lanlania.garlador.authentication_mo.util.ComposableSingletons\$ComponentsKt.lambda-3.<anonymous> (Components.kt:351)"
                )
            }
            // form receives null first, the h.c0 string, a no-op callback and lambda-2 as its
            // content, so this preview shows one empty input inside the form.
            form(
                null,
                i.a(h.c0, composer, 0),
                { },
                null,
                null,
                `lambda-2`,
                composer,
                196992,
                25
            )
            if (c.I()) {
                c.T()
            }
        } else {
            composer.B()
        }
    } as p<a, Int, Unit>

    val `lambda-4`: p<a, Int, Unit> = b.c(-265062091, false) { composer: a, changed: Int ->
        if (((changed and 11) != 2) || !composer.t()) {
            if (c.I()) {
                c.U(
                    -265062091, changed, -1, "com.lanlania.garlador.authentication_mo.util.ComposableSingletons\$ComponentsKt.lambda-4.<anonymous> (Components.kt:350)"
                )
            }
            // Hands lambda-3 to UtilsKt.wrapContent; lambda-8 and lambda-10 use the same call with
            // lambda-7 and lambda-9.
            `UtilsKt`.wrapContent(
                `lambda-3`, composer, 6
            )
            if (c.I()) {
                c.T()
            }
        } else {
            composer.B()
        }
    } as p<a, Int, Unit>

    /**
     * Builds a box with a single line of placeholder text; lambda-6 passes it to formInputItem as
     * content.
     */
    val `lambda-5`: p<a, Int, Unit> = b.c(1398338438, false) { composer: a, changed: Int ->
        if (((changed and 11) != 2) || !composer.t()) {
            if (c.I()) {
                c.U(
                    1398338438, changed, -1, "com.lanlania.garlador.authentication_mo.util.ComposableSingletons\$ComponentsKt.lambda-5.<anonymous> (Components.kt:374)"
                )
            }
            // The same base modifier starts both chains: the box size and background, and the text
            // padding further down.
            val modifier = androidx.compose.ui.c.a_4
            // The size chain is given 64, marked as 64.dp, and is then wrapped by BackgroundKt.d
            // with u1.b.f().
            val boxModifier = BackgroundKt.d(
                SizeKt.i(
                    SizeKt.h(modifier, 0f, 1, null), Dp.n(64) /*64.dp*/
                ), u1.b.f(), null, 2, null
            )
            // Inlined Box: measure policy, layout node creation and its content
            composer.e(733328855)
            // One alignment object serves twice: alignment.n() feeds the measure policy and
            // alignment.d() positions the text.
            val alignment = Alignment.a_4
            val measurePolicy = BoxKt.g(alignment.n(), false, composer, 0)
            // Each composer.e call opens a group that a closing call at the end of the body must
            // match; composer.s adds one more level, so three e calls plus s are balanced by the
            // four calls O, P, O, O.
            composer.e(-1323940314)
            val compositeKeyHash = f.a(composer, 0)
            val localMap = composer.G()
            val nodeCompanion = ComposeUiNode.b0
            val nodeFactory = nodeCompanion.a()
            // LayoutKt.a turns the box modifier into a callable that runs once the node exists,
            // inside the i1 wrapping.
            val skippableUpdate = LayoutKt.a(boxModifier)
            // When the composer's v() is not an e, f.c() is called before the node is started.
            if (composer.v() !is e) {
                f.c()
            }
            composer.s()
            // composer.m() chooses between creating the node with nodeFactory and taking the
            // branch that calls composer.I(); the updater calls below run on both branches.
            if (composer.m()) {
                composer.n(nodeFactory)
            } else {
                composer.I()
            }
            // The measure policy and the local map are written with the companion's setters e()
            // and g().
            val updater = w1.a(composer)
            w1.b(updater, measurePolicy, nodeCompanion.e())
            w1.b(updater, localMap, nodeCompanion.g())
            val setCompositeKeyHash = nodeCompanion.b()
            // The hash is written again only when updater.m() is true or the stored value f()
            // differs; with an unchanged hash and m() false, both J and x are skipped.
            if (updater.m() || updater.f() != compositeKeyHash) {
                updater.J(compositeKeyHash)
                updater.x(compositeKeyHash, setCompositeKeyHash)
            }
            // Runs the modifier callable from LayoutKt.a before the text content is added.
            skippableUpdate.invoke(i1.a(i1.b(composer)), composer, 0)
            composer.e(2058660585)
            // Shows a fixed English placeholder padded by 8 dp, placed by BoxScopeInstance with
            // alignment.d(), and given g.h(g.b.a()) as its tenth argument.
            TextKt.b(
                "Put your form content here or use it with default content",
                BoxScopeInstance.a.d(
                    PaddingKt.k(
                        modifier, Dp.n(8), 0f, 2, null
                    ) /*8.dp*/,
                    alignment.d()
                ),
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                g.h(g.b.a()),
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                6,
                0,
                130556
            )
            // These four calls close, in reverse order, the three groups and the node opened
            // above; removing or moving one would leave them unbalanced.
            composer.O()
            composer.P()
            composer.O()
            composer.O()
            if (c.I()) {
                c.T()
            }
        } else {
            composer.B()
        }
    } as p<a, Int, Unit>

    val `lambda-6`: p<a, Int, Unit> = b.c(172917806, false) { composer: a, changed: Int ->
        if (((changed and 11) != 2) || !composer.t()) {
            if (c.I()) {
                c.U(
                    172917806, changed, -1, "com.lanlania.garlador.authentication_mo.util.ComposableSingletons\$ComponentsKt.lambda-6.<anonymous> (Components.kt:368)"
                )
            }
            // Same resources, empty value and callback as lambda-2, but the last content slot gets
            // lambda-5, and the two trailing ints differ to match.
            formInputItem(
                i.a(h.a0, composer, 0),
                i.a(h.f0, composer, 0),
                "",
                { },
                null,
                null,
                `lambda-5`,
                composer,
                1576320,
                48
            )
            if (c.I()) {
                c.T()
            }
        } else {
            composer.B()
        }
    } as p<a, Int, Unit>

    val `lambda-7`: p<a, Int, Unit> = b.c(945962442, false) { composer: a, changed: Int ->
        if (((changed and 11) != 2) || !composer.t()) {
            if (c.I()) {
                c.U(
                    945962442, changed, -1, "com.lanlania.garlador.authentication_mo.util.ComposableSingletons\$ComponentsKt.lambda-7.<anonymous> (Components.kt:397)"
                )
            }
            // Password preview with the sample value "123", false for the first flag, two no-op
            // callbacks and false for the final flag.
            passwordContent(
                i.a(h.J1, composer, 0),
                i.a(h.g0, composer, 0),
                "123",
                false,
                { },
                { },
                false,
                composer,
                1797504
            )
            if (c.I()) {
                c.T()
            }
        } else {
            composer.B()
        }
    } as p<a, Int, Unit>

    /**
     * Wraps lambda-7 with UtilsKt.wrapContent, passing 6 as the final argument.
     */
    val `lambda-8`: p<a, Int, Unit> = b.c(-865559895, false) { composer: a, changed: Int ->
        if (((changed and 11) != 2) || !composer.t()) {
            if (c.I()) {
                c.U(
                    -865559895, changed, -1, "com.lanlania.garlador.authentication_mo.util.ComposableSingletons\$ComponentsKt.lambda-8.<anonymous> (Components.kt:396)"
                )
            }
            `UtilsKt`.wrapContent(
                `lambda-7`, composer, 6
            )
            if (c.I()) {
                c.T()
            }
        } else {
            composer.B()
        }
    } as p<a, Int, Unit>

    val `lambda-9`: p<a, Int, Unit> = b.c(-397627847, false) { composer: a, changed: Int ->
        if (((changed and 11) != 2) || !composer.t()) {
            if (c.I()) {
                c.U(
                    -397627847, changed, -1, "com.lanlania.garlador.authentication_mo.util.ComposableSingletons\$ComponentsKt.lambda-9.<anonymous> (Components.kt:415)"
                )
            }
            // Identical to lambda-7, including the 1797504 argument, except the final flag is
            // true, so the pair previews both states of that flag.
            passwordContent(
                i.a(h.J1, composer, 0),
                i.a(h.g0, composer, 0),
                "123",
                false,
                { },
                { },
                true,
                composer,
                1797504
            )
            if (c.I()) {
                c.T()
            }
        } else {
            composer.B()
        }
    } as p<a, Int, Unit>

    /**
     * Wraps lambda-9 in the same way lambda-8 wraps lambda-7.
     */
    val `lambda-10`: p<a, Int, Unit> = b.c(694104408, false) { composer: a, changed: Int ->
        if (((changed and 11) != 2) || !composer.t()) {
            if (c.I()) {
                c.U(
                    694104408, changed, -1, "com.lanlania.garlador.authentication_mo.util.ComposableSingletons\$ComponentsKt.lambda-10.<anonymous> (Components.kt:414)"
                )
            }
            `UtilsKt`.wrapContent(
                `lambda-9`, composer, 6
            )
            if (c.I()) {
                c.T()
            }
        } else {
            composer.B()
        }
    } as p<a, Int, Unit>

    val `lambda-11`: p<a, Int, Unit> = b.c(-1546572210, false) { composer: a, changed: Int ->
        if (((changed and 11) != 2) || !composer.t()) {
            if (c.I()) {
                c.U(
                    -1546572210, changed, -1, "com.lanlania.garlador.authentication_mo.util.ComposableSingletons\$ComponentsKt.lambda-11.<anonymous> (Components.kt:432)"
                )
            }
            // Phone input preview starting from an empty TextFieldValue(), with two no-op
            // callbacks and null for the three optional slots.
            phoneFormInputItem(
                TextFieldValue(),
                { },
                { },
                null,
                null,
                null,
                composer,
                438,
                56
            )
            if (c.I()) {
                c.T()
            }
        } else {
            composer.B()
        }
    } as p<a, Int, Unit>
}
