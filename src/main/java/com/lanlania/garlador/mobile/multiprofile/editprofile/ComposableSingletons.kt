/*
 * Holds fixed composable lambdas for the edit-profile screen and its fragment. Each lambda is
 * built once through com.microsoft.clarity.x1.b.b with its own numeric key and kept in a @JvmField
 * val, so every caller gets the same instance. The EditProfileScreenKt lambdas feed fixed inputs
 * into EditProfileContent, EditProfileSwitch and EditProfilePlaceholder: constant
 * EditProfileInfoUiState values, no-op callbacks, and locally held Boolean state for the switches.
 * The EditProfileComposeFragmentKt lambdas take a scope and pass it to
 * SuccessToastKt.showSuccessToast, each with its own text. Every lambda follows one order: a
 * changed-mask test that may route to composer.K(), a d.S call guarded by d.J(), the body, then a
 * d.R call guarded by d.J().
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.b
import androidx.compose.runtime.b0
import androidx.compose.runtime.d
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.node.ComposeUiNode
import com.microsoft.clarity.e3.j
import com.microsoft.clarity.kl.h
import com.microsoft.clarity.p1.e
import com.microsoft.clarity.p1.f
import com.microsoft.clarity.p1.p0
import com.microsoft.clarity.p1.x1
import com.microsoft.clarity.v3.i
import com.lanlania.garlador.common_app.compose.component.toast.SuccessToastKt

/**
 * Groups the lambdas into one nested object for each source file named in their trace strings.
 */
object ComposableSingletons {

    object EditProfileScreenKt {
        /**
         * Unlike the other screen lambdas, its body makes only the paired d.J() trace calls and
         * renders nothing else.
         */
        @JvmField
        val contentLambda1: (b, Int) -> Unit =
            com.microsoft.clarity.x1.b.b(139217325, false) { composer: b, changed: Int ->
                if ((changed and 0xb) == 2 && composer.i()) {
                    // Reached only when changed masked with 0xb is exactly 2 and composer.i() is
                    // true. For example, changed = 2 gives 2 and 11 = 2, while changed = 3 gives
                    // 3, so the body runs instead.
                    composer.K()
                } else {
                    // d.S and d.R are each guarded by the same d.J() test and bracket the body, so
                    // d.R must stay after the last body call. The key passed here matches the one
                    // given to com.microsoft.clarity.x1.b.b.
                    if (d.J()) {
                        d.S(
                            139217325,
                            changed,
                            -1,
                            "com.lanlania.garlador.mobile.multiprofile.editprofile.ComposableSingletons\$EditProfileScreenKt.lambda-1.<anonymous> (EditProfileScreen.kt:288)"
                        )
                    }
                    if (d.J()) {
                        d.R()
                    }
                }
            } as (b, Int) -> Unit

        /**
         * Renders EditProfileContent with a constant state whose range is 2 through 20 inclusive
         * and a fixed button text.
         */
        @JvmField
        val contentLambda2: (b, Int) -> Unit =
            com.microsoft.clarity.x1.b.b(472951543, false) { composer: b, changed: Int ->
                if ((changed and 0xb) == 2 && composer.i()) {
                    composer.K()
                } else {
                    if (d.J()) {
                        d.S(
                            472951543,
                            changed,
                            -1,
                            "com.lanlania.garlador.mobile.multiprofile.editprofile.ComposableSingletons\$EditProfileScreenKt.lambda-2.<anonymous> (EditProfileScreen.kt:311)"
                        )
                    }

                    // Passes three no-op callbacks, a modifier from SizeKt.h on the companion, a
                    // null shape and a final 32, where contentLambda3 passes a real shape and 0.
                    com.lanlania.garlador.mobile.multiprofile.editprofile.EditProfileScreenKt.EditProfileContent(
                        EditProfileInfoUiState(
                            nameEditProperties = 2..20,
                            buttonText = "نام کاربری"
                        ),
                        { _: String -> },
                        {},
                        {},
                        SizeKt.h(androidx.compose.ui.c.a_4, 0f, 1, null),
                        null,
                        composer,
                        28088,
                        32
                    )
                    if (d.J()) {
                        d.R()
                    }
                }
            } as (b, Int) -> Unit

        /**
         * Builds a box by hand and places EditProfileContent inside it with a fixed width and a
         * shape.
         */
        @JvmField
        val contentLambda3: (b, Int) -> Unit =
            com.microsoft.clarity.x1.b.b(-455150661, false) { composer: b, changed: Int ->
                if ((changed and 0xb) == 2 && composer.i()) {
                    composer.K()
                } else {
                    if (d.J()) {
                        d.S(
                            -455150661,
                            changed,
                            -1,
                            "com.lanlania.garlador.mobile.multiprofile.editprofile.ComposableSingletons\$EditProfileScreenKt.lambda-3.<anonymous> (EditProfileScreen.kt:328)"
                        )
                    }

                    // Centered Box layout
                    val alignment = com.microsoft.clarity.b2.c.a_4.m()
                    val modifierCompanion = androidx.compose.ui.c.a_4
                    // The measure policy, key hash, local map and materialized modifier are all
                    // computed before composer.F(), because the x1.b writes after the node branch
                    // consume them.
                    val measurePolicy = BoxKt.h(alignment, false)
                    val compositeKeyHash = f.a(composer, 0)
                    val localMap = composer.p()
                    val materializedModifier = ComposedModifierKt.f(composer, modifierCompanion)
                    val nodeCompanion = ComposeUiNode.c0_2
                    val nodeFactory = nodeCompanion.a()
                    // f.c() is called when composer.j() is not an e, and execution then continues
                    // either way.
                    if (composer.j() !is e) {
                        f.c()
                    }
                    composer.F()
                    // composer.f() picks the branch: when it is true, nodeFactory goes to
                    // composer.S, otherwise composer.r() is called with no factory.
                    if (composer.f()) {
                        composer.S(nodeFactory)
                    } else {
                        composer.r()
                    }
                    val updater = x1.a(composer)
                    // Each x1.b call pairs one value with one nodeCompanion getter: e() for the
                    // measure policy, g() for the local map and, after the hash step, f() for the
                    // materialized modifier.
                    x1.b(updater, measurePolicy, nodeCompanion.e())
                    x1.b(updater, localMap, nodeCompanion.g())
                    val setCompositeKeyHash = nodeCompanion.b()
                    // The hash is written only when updater.f() is true or updater.A() differs
                    // from compositeKeyHash. For example, a stored 5 against a new 7 triggers both
                    // s and V, while equal values skip both.
                    if (updater.f() || updater.A() != compositeKeyHash) {
                        updater.s(compositeKeyHash)
                        updater.V(compositeKeyHash, setCompositeKeyHash)
                    }
                    x1.b(updater, materializedModifier, nodeCompanion.f())
                    val boxScope = BoxScopeInstance.a

                    // Same range and button text as contentLambda2, with uploadAvatarInProgress
                    // given explicitly as false.
                    val state = EditProfileInfoUiState(
                        nameEditProperties = 2..20,
                        uploadAvatarInProgress = false,
                        buttonText = "نام کاربری"
                    )
                    val shape = com.microsoft.clarity.x0.h.d(
                        com.microsoft.clarity.yl.d.a.i(composer, com.microsoft.clarity.yl.d.b_3)
                    )
                    // The width value 480 is passed through i.o, and the same companion modifier
                    // also feeds the box built above.
                    val modifier = SizeKt.w(modifierCompanion, i.o(480f))
                    com.lanlania.garlador.mobile.multiprofile.editprofile.EditProfileScreenKt.EditProfileContent(
                        state,
                        { _: String -> },
                        {},
                        {},
                        modifier,
                        shape,
                        composer,
                        28088,
                        0
                    )
                    // composer.u() follows the content call and matches the composer.F() made
                    // before the node branch, so it must stay ahead of the closing d.R trace.
                    composer.u()
                    if (d.J()) {
                        d.R()
                    }
                }
            } as (b, Int) -> Unit

        /**
         * Shows EditProfileSwitch backed by a Boolean holder that starts as true.
         */
        @JvmField
        val contentLambda4: (b, Int) -> Unit =
            com.microsoft.clarity.x1.b.b(-922796155, false) { composer: b, changed: Int ->
                if ((changed and 0xb) == 2 && composer.i()) {
                    composer.K()
                } else {
                    if (d.J()) {
                        d.S(
                            -922796155,
                            changed,
                            -1,
                            "com.lanlania.garlador.mobile.multiprofile.editprofile.ComposableSingletons\$EditProfileScreenKt.lambda-4.<anonymous> (EditProfileScreen.kt:398)"
                        )
                    }

                    // Two keyed groups follow, each opened by composer.U with its own number and
                    // closed by composer.N: one for the Boolean holder and one for its callback.
                    composer.U(732573365)
                    var rememberedState = composer.A()
                    val composerCompanion = b.a_4
                    // A new holder is made with b0.j(true, ...) only when composer.A() returns the
                    // value from b.a_4.a(); otherwise the existing object is cast and used as is.
                    if (rememberedState == composerCompanion.a()) {
                        rememberedState = b0.j(true, null, 2, null)
                        composer.s(rememberedState)
                    }
                    val checkedState = rememberedState as p0<Boolean>
                    composer.N()
                    // checked is read after the group closes, once per run of the lambda.
                    val checked = checkedState.getValue_2()
                    composer.U(732577816)
                    var rememberedOnChecked = composer.A()
                    if (rememberedOnChecked == composerCompanion.a()) {
                        // The callback writes into checkedState, the same holder that checked is
                        // read from, so a toggle from EditProfileSwitch changes the value the next
                        // run reads.
                        rememberedOnChecked = { value: Boolean -> checkedState.setValue(value) }
                        composer.s(rememberedOnChecked)
                    }
                    val onChecked = rememberedOnChecked as (Boolean) -> Unit
                    composer.N()

                    // Only checked and onChecked are supplied; both optional arguments are left
                    // null.
                    com.lanlania.garlador.mobile.multiprofile.editprofile.EditProfileScreenKt.EditProfileSwitch(
                        checked,
                        onChecked,
                        null,
                        null,
                        composer,
                        48,
                        12
                    )
                    if (d.J()) {
                        d.R()
                    }
                }
            } as (b, Int) -> Unit

        /**
         * Mirrors contentLambda4, except that the holder starts as false and the group keys
         * differ.
         */
        @JvmField
        val contentLambda5: (b, Int) -> Unit =
            com.microsoft.clarity.x1.b.b(-360905780, false) { composer: b, changed: Int ->
                if ((changed and 0xb) == 2 && composer.i()) {
                    composer.K()
                } else {
                    if (d.J()) {
                        d.S(
                            -360905780,
                            changed,
                            -1,
                            "com.lanlania.garlador.mobile.multiprofile.editprofile.ComposableSingletons\$EditProfileScreenKt.lambda-5.<anonymous> (EditProfileScreen.kt:412)"
                        )
                    }

                    composer.U(-2054831177)
                    var rememberedState = composer.A()
                    val composerCompanion = b.a_4
                    if (rememberedState == composerCompanion.a()) {
                        // Created only under the same sentinel check as in contentLambda4,
                        // starting from false.
                        rememberedState = b0.j(false, null, 2, null)
                        composer.s(rememberedState)
                    }
                    val checkedState = rememberedState as p0<Boolean>
                    composer.N()
                    val checked = checkedState.getValue_2()
                    composer.U(-2054826695)
                    var rememberedOnChecked = composer.A()
                    if (rememberedOnChecked == composerCompanion.a()) {
                        rememberedOnChecked = { value: Boolean -> checkedState.setValue(value) }
                        composer.s(rememberedOnChecked)
                    }
                    val onChecked = rememberedOnChecked as (Boolean) -> Unit
                    composer.N()

                    com.lanlania.garlador.mobile.multiprofile.editprofile.EditProfileScreenKt.EditProfileSwitch(
                        checked,
                        onChecked,
                        null,
                        null,
                        composer,
                        48,
                        12
                    )
                    if (d.J()) {
                        d.R()
                    }
                }
            } as (b, Int) -> Unit

        /**
         * Shows EditProfilePlaceholder with a no-op callback and both optional arguments null.
         */
        @JvmField
        val contentLambda6: (b, Int) -> Unit =
            com.microsoft.clarity.x1.b.b(1537773460, false) { composer: b, changed: Int ->
                if ((changed and 0xb) == 2 && composer.i()) {
                    composer.K()
                } else {
                    if (d.J()) {
                        d.S(
                            1537773460,
                            changed,
                            -1,
                            "com.lanlania.garlador.mobile.multiprofile.editprofile.ComposableSingletons\$EditProfileScreenKt.lambda-6.<anonymous> (EditProfileScreen.kt:496)"
                        )
                    }

                    com.lanlania.garlador.mobile.multiprofile.editprofile.EditProfileScreenKt.EditProfilePlaceholder(
                        {},
                        null,
                        null,
                        composer,
                        6,
                        6
                    )
                    if (d.J()) {
                        d.R()
                    }
                }
            } as (b, Int) -> Unit

        /**
         * Returns the same instance stored in contentLambda1.
         */
        fun getContentLambda1(): (b, Int) -> Unit =
            contentLambda1
    }

    object EditProfileComposeFragmentKt {
        /**
         * Takes a scope as its first parameter and shows a success toast in it.
         */
        @JvmField
        val toastContentLambda1: (com.microsoft.clarity.r0.d, b, Int) -> Unit =
            com.microsoft.clarity.x1.b.b(656470382, false) { scope: com.microsoft.clarity.r0.d, composer: b, changed: Int ->
                var dirty = changed
                // When the scope bits of changed, masked by 0xe, are 0, they are filled from
                // composer.T(scope): 4 if it returns true, otherwise 2.
                if ((dirty and 0xe) == 0) {
                    dirty = dirty or if (composer.T(scope)) 4 else 2
                }
                // With changed 16 and composer.T false, dirty becomes 18, and 18 and 0x5b is 18,
                // so composer.i() decides. With changed 0, dirty becomes 2, and 2 and 0x5b is 2,
                // so the body runs.
                if ((dirty and 0x5b) == 18 && composer.i()) {
                    composer.K()
                } else {
                    if (d.J()) {
                        d.S(
                            656470382,
                            dirty,
                            -1,
                            "com.lanlania.garlador.mobile.multiprofile.editprofile.ComposableSingletons\$EditProfileComposeFragmentKt.lambda-1.<anonymous> (EditProfileComposeFragment.kt:94)"
                        )
                    }
                    // Forwards only the scope bits, dirty and 0xe, and takes the text from j.a
                    // with h.i; the null second argument and the final 1 are passed unchanged.
                    SuccessToastKt.showSuccessToast(
                        scope,
                        null,
                        j.a(h.i, composer, 0),
                        composer,
                        dirty and 0xe,
                        1
                    )
                    if (d.J()) {
                        d.R()
                    }
                }
            } as (com.microsoft.clarity.r0.d, b, Int) -> Unit

        /**
         * Same shape as toastContentLambda1 but with its own lambda key and text.
         */
        @JvmField
        val toastContentLambda2: (com.microsoft.clarity.r0.d, b, Int) -> Unit =
            com.microsoft.clarity.x1.b.b(-463195405, false) { scope: com.microsoft.clarity.r0.d, composer: b, changed: Int ->
                var dirty = changed
                // Applies the same scope-bit filling and skip test as toastContentLambda1.
                if ((dirty and 0xe) == 0) {
                    dirty = dirty or if (composer.T(scope)) 4 else 2
                }
                if ((dirty and 0x5b) == 18 && composer.i()) {
                    composer.K()
                } else {
                    if (d.J()) {
                        d.S(
                            -463195405,
                            dirty,
                            -1,
                            "com.lanlania.garlador.mobile.multiprofile.editprofile.ComposableSingletons\$EditProfileComposeFragmentKt.lambda-2.<anonymous> (EditProfileComposeFragment.kt:231)"
                        )
                    }

                    // Differs from the first toast only in the text key h.O.
                    SuccessToastKt.showSuccessToast(
                        scope,
                        null,
                        j.a(h.O, composer, 0),
                        composer,
                        dirty and 0xe,
                        1
                    )
                    if (d.J()) {
                        d.R()
                    }
                }
            } as (com.microsoft.clarity.r0.d, b, Int) -> Unit

        /**
         * Returns the same instance stored in toastContentLambda1.
         */
        fun getToastContentLambda1(): (com.microsoft.clarity.r0.d, b, Int) -> Unit =
            toastContentLambda1

        /**
         * Returns the same instance stored in toastContentLambda2.
         */
        fun getToastContentLambda2(): (com.microsoft.clarity.r0.d, b, Int) -> Unit =
            toastContentLambda2
    }
}
