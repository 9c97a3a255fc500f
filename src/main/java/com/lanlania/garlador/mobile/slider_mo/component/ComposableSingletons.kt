/*
 * Five composable function values are stored once in a singleton and reused. Each body follows the
 * same order: a skip check on the changed flags, an optional trace start, the UI calls, and then
 * the matching trace end. lambda1 draws a text label. lambda2 and lambda4 each emit one layout
 * node that holds two SlideButtons. lambda3 shows lambda2 inside AppAdultTheme, and lambda5 shows
 * a single TrailerButton.
 */
package com.lanlania.garlador.mobile.slider_mo.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.microsoft.clarity.e3.j
import com.microsoft.clarity.p1.e
import com.microsoft.clarity.p1.f
import com.microsoft.clarity.p1.x1
import com.microsoft.clarity.r0.e0
import com.microsoft.clarity.r0.h
import com.microsoft.clarity.x1.b
import com.microsoft.clarity.yl.m
import com.lanlania.garlador.common.model.PlayButtonState
import com.lanlania.garlador.common_app.compose.theme.ThemeKt

/**
 * Because this is a Kotlin object, each val is set once when the object is first accessed, and
 * every later read returns that same instance. lambda3 reads lambda2 from here, so both depend on
 * this holder.
 */
object `ComposableSingletons$SlideButtonsKt` {
    // Button label content
    val lambda1: (e0, Composer, Int) -> Unit = b.b(
        562818222,
        false,
        { _: e0, composer: Composer, i: Int ->
            if ((i and 0x51) == 16 && composer.skipping) {
                // The mask 0x51 selects the flag bits tested here. For example, i = 16 gives (16
                // and 0x51) = 16, so a skipping composer jumps past the label and both trace
                // calls, and the earlier output is kept.
                composer.skipToGroupEnd()
            } else {
                // The start event is emitted only while a trace is running. The end event below
                // checks the same condition, so the two always come as a pair.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        /* key = */ 562818222,
                        /* dirty = */ i,
                        /* dirty1 = */ -1,
                        /* tag = */ "com.lanlania.garlador.mobile.slider_mo.component.ComposableSingletons\$SlideButtonsKt.lambda-1.<anonymous> (SlideButtons.kt:120)"
                    )
                }
                // Text gets its string from j.a with the resource constant, a weight from
                // FontWeight, and a final value from m.a.f. Every other parameter position is
                // passed as null, zero or false.
                TextKt.Text(
                    j.a(
                        com.microsoft.clarity.kl.h.a5,
                        composer,
                        0
                    ),
                    null,
                    0L,
                    0L,
                    null,
                    FontWeight.Companion.a(),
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
                    m.a.f(composer, m.d_3),
                    composer,
                    196608,
                    0,
                    65502
                )
                // This closes the trace event opened above, and it runs under the same condition
                // as the start.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            }
        }
    ) as (e0, Composer, Int) -> Unit

    /**
     * This lambda has no scope parameter, so its skip mask is 0xb instead of 0x51. For i = 2, (2
     * and 0xb) = 2, so a skipping composer bypasses the node and both buttons.
     */
    val lambda2: (Composer, Int) -> Unit = b.b(
        92398674,
        false,
        { composer: Composer, i: Int ->
            if ((i and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        92398674,
                        i,
                        -1,
                        "com.lanlania.garlador.mobile.slider_mo.component.ComposableSingletons\$SlideButtonsKt.lambda-2.<anonymous> (SlideButtons.kt:133)"
                    )
                }
                // Layout node holding two SlideButtons spaced 24dp apart
                val arrangement = Arrangement.spacedBy(24.dp)
                // Modifier.Companion is the empty modifier, so the node gets no modifier of its
                // own beyond what is materialized from it below.
                val modifier = Modifier.Companion
                // The 24.dp arrangement made above feeds this measure policy, so changing the row
                // spacing only means editing the spacedBy value.
                val measurePolicy = androidx.compose.foundation.layout.d.a(
                    arrangement,
                    com.microsoft.clarity.b2.c.a_4.k(),
                    composer,
                    6
                )
                val compositeKeyHash = f.a(composer, 0)
                val localMap = composer.currentCompositionLocalMap
                val materializedModifier = ComposedModifierKt.f(composer, modifier)
                val factory = ComposeUiNode.Constructor
                // This applier check runs before startReusableNode, so it has to stay ahead of the
                // point where the node is opened.
                if (composer.applier !is e) {
                    f.c()
                }
                // startReusableNode opens a node group that endNode closes after both buttons.
                // Anything composed in between becomes a child of this node.
                composer.startReusableNode()
                // On first composition a new node is built from ComposeUiNode.Constructor. On
                // recomposition the existing node is reused, and only its properties are updated.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                // The measure policy, the resolved composition locals and the modifier are pushed
                // to the node through this updater. The key hash is handled separately below.
                val updater = x1.a(composer)
                x1.b(updater, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                x1.b(updater, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is written only on insert or when it differs from the remembered
                // value. For example, an unchanged hash during recomposition skips both the
                // remember and the apply.
                if (updater.inserting || updater.rememberedValue() != compositeKeyHash) {
                    updater.updateRememberedValue(compositeKeyHash)
                    updater.apply(compositeKeyHash, setCompositeKeyHash)
                }
                x1.b(updater, materializedModifier, ComposeUiNode.SetModifier)
                val scope = h.a
                // This first button passes true as the second argument, which is the only
                // difference from the next call. Both calls pass PlayButtonState.Play and empty
                // lambdas.
                SlideButtonsKt.SlideButtons(
                    null,
                    true,
                    false,
                    PlayButtonState.Play,
                    null,
                    {},
                    {},
                    composer,
                    1772976,
                    17
                )
                SlideButtonsKt.SlideButtons(
                    null,
                    false,
                    false,
                    PlayButtonState.Play,
                    null,
                    {},
                    {},
                    composer,
                    1772976,
                    17
                )
                // This closes the node opened by startReusableNode. Without it the group would be
                // left unbalanced, and the buttons would not be attached under this node.
                composer.endNode()
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            }
        }
    ) as (Composer, Int) -> Unit

    /**
     * This lambda reuses the lambda2 instance as its content, so any change to lambda2 also
     * changes what this lambda shows.
     */
    val lambda3: (Composer, Int) -> Unit = b.b(
        1915134190,
        false,
        { composer: Composer, i: Int ->
            if ((i and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        1915134190,
                        i,
                        -1,
                        "com.lanlania.garlador.mobile.slider_mo.component.ComposableSingletons\$SlideButtonsKt.lambda-3.<anonymous> (SlideButtons.kt:132)"
                    )
                }
                // lambda2 is passed as the content argument and nothing is given in the first
                // position. The theme wraps the entire row of two buttons.
                ThemeKt.AppAdultTheme(
                    null,
                    lambda2,
                    composer,
                    48,
                    1
                )
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            }
        }
    ) as (Composer, Int) -> Unit

    /**
     * This body matches lambda2 step for step but is not wrapped in a theme, and nothing in this
     * object refers to it. Edits to the button row have to be made here and in lambda2 to keep the
     * two the same.
     */
    val lambda4: (Composer, Int) -> Unit = b.b(
        952596757,
        false,
        { composer: Composer, i: Int ->
            if ((i and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        952596757,
                        i,
                        -1,
                        "com.lanlania.garlador.mobile.slider_mo.component.ComposableSingletons\$SlideButtonsKt.lambda-4.<anonymous> (SlideButtons.kt:163)"
                    )
                }
                // Layout node holding two SlideButtons spaced 24dp apart
                val arrangement = Arrangement.spacedBy(24.dp)
                val modifier = Modifier.Companion
                val measurePolicy = androidx.compose.foundation.layout.d.a(
                    arrangement,
                    com.microsoft.clarity.b2.c.a_4.k(),
                    composer,
                    6
                )
                val compositeKeyHash = f.a(composer, 0)
                val localMap = composer.currentCompositionLocalMap
                val materializedModifier = ComposedModifierKt.f(composer, modifier)
                val factory = ComposeUiNode.Constructor
                // Like in lambda2, this check must come before the node is started.
                if (composer.applier !is e) {
                    f.c()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val updater = x1.a(composer)
                x1.b(updater, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                x1.b(updater, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The same rule applies as in lambda2: the hash is written only on insert or on
                // change.
                if (updater.inserting || updater.rememberedValue() != compositeKeyHash) {
                    updater.updateRememberedValue(compositeKeyHash)
                    updater.apply(compositeKeyHash, setCompositeKeyHash)
                }
                x1.b(updater, materializedModifier, ComposeUiNode.SetModifier)
                val scope = h.a
                // The true and false second arguments are again the only difference between the
                // two buttons in this row.
                SlideButtonsKt.SlideButtons(
                    null,
                    true,
                    false,
                    PlayButtonState.Play,
                    null,
                    {},
                    {},
                    composer,
                    1772976,
                    17
                )
                SlideButtonsKt.SlideButtons(
                    null,
                    false,
                    false,
                    PlayButtonState.Play,
                    null,
                    {},
                    {},
                    composer,
                    1772976,
                    17
                )
                // This closes the reusable node that holds both buttons, and it must match
                // startReusableNode above.
                composer.endNode()
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            }
        }
    ) as (Composer, Int) -> Unit

    /**
     * This lambda uses the same 0xb skip test as lambda2. For i = 2 a skipping composer skips the
     * TrailerButton call entirely.
     */
    val lambda5: (Composer, Int) -> Unit = b.b(
        -652098833,
        false,
        { composer: Composer, i: Int ->
            if ((i and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        -652098833,
                        i,
                        -1,
                        "com.lanlania.garlador.mobile.slider_mo.component.ComposableSingletons\$SlideButtonsKt.lambda-5.<anonymous> (SlideButtons.kt:188)"
                    )
                }
                // TrailerButton receives the result of SizeKt.t, which is given the empty Modifier
                // with 120.dp and 36.dp, along with an empty lambda.
                SlideButtonsKt.TrailerButton(
                    SizeKt.t(
                        Modifier.Companion,
                        120.dp,
                        36.dp
                    ),
                    {},
                    composer,
                    54,
                    0
                )
                // This is the trace end for lambda5, and it pairs with the guarded start above.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            }
        }
    ) as (Composer, Int) -> Unit
}
