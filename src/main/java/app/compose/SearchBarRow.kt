/*
 * Draws the bar area that TopAppBar hands to h3_2.a. This is a padded column node holding an
 * optional menu icon, then a row with a back button, the weighted title and count, and optional
 * trailing content. Nothing is emitted when isVisible returns false. The field names do not match
 * what TopAppBar passes: onBack holds onMenuClick and drives the menu icon, onClear holds
 * TopAppBar's onBack and drives BackButton, and hint holds the title.
 */
package app.compose

import evrilin.ComposeHelper
import app.adapters.StringJoiner
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.W_2
import androidx.compose.foundation.layout.d0_2
import androidx.compose.runtime.Y0_2
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.node.ComposeUiNode
import menu.MenuButton
import spacing.ComposeLayoutHelper

/**
 * The function fields are called on every invocation, so visibility and icon display follow their
 * current results rather than values fixed at construction.
 */
class SearchBarRow(
    private val isVisible: () -> Boolean,
    private val contentPadding: W_2,
    private val showIcon: () -> Boolean,
    private val onBack: () -> Unit,
    private val onClear: () -> Unit,
    private val hint: String,
    private val count: Int?,
    private val trailingContent: ((androidx.compose.runtime.h_2, Int) -> Unit)?
) : (androidx.compose.runtime.h_2, Int) -> Unit {
            override fun invoke(
                composer: androidx.compose.runtime.h_2,
                changed: Int
            ) {
                // Only the two low bits of changed are tested. For example, changed = 2 lets the
                // body skip if t() is true.
                if (changed and 3 == 2 && composer.t()) {
                    composer.v()
                } else if (isVisible.invoke()) {
                    val modifier = androidx.compose.ui.h_2.a_2.a
                    val columnModifier = PaddingKt.f(
                        modifier,
                        contentPadding
                    )
                    val arrangement = androidx.compose.foundation.layout.f_2.c
                    val alignment = androidx.compose.ui.c_2.a_2.m
                    // The column's policy comes from k_2.a with arrangement f_2.c and alignment m.
                    // The padded modifier uses contentPadding.
                    val policy = androidx.compose.foundation.layout.k_2.a(
                        arrangement,
                        alignment,
                        composer,
                        0
                    )
                    val compositeKeyHash = composer.G()
                    val currentCompositionLocalMap = composer.A()
                    val paddedModifier = ComposedModifierKt.c(composer, columnModifier)
                    val factory = ComposeUiNode.Companion.b
                    if (composer.u() !is androidx.compose.runtime.c_2) {
                        Y0_2.b()
                    }
                    composer.s()
                    if (composer.n()) {
                        composer.w(factory)
                    } else {
                        composer.B()
                    }
                    ComposeHelper.updateIfChanged(composer, ComposeUiNode.Companion.f, policy)
                    ComposeHelper.updateIfChanged(composer, ComposeUiNode.Companion.e, currentCompositionLocalMap)
                    val setCompositeKeyHash = ComposeUiNode.Companion.g
                    if (composer.n() || composer.g() != compositeKeyHash) {
                        StringJoiner.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    ComposeHelper.updateIfChanged(composer, ComposeUiNode.Companion.d, paddedModifier)
                    composer.M(-359439497)
                    // The optional icon sits between M(-359439497) and E(), and showIcon is
                    // TopAppBar's showMenuProvider.
                    if (showIcon.invoke()) {
                        val size = 24
                        val barHeight = 60

                        // Centers the icon vertically within the bar height
                        val topOffset = (barHeight - size) / 2
                        // With size 24 and barHeight 60, topOffset is (60 - 24) / 2 = 18, applied
                        // as top padding under SizeKt.p(24f). Tapping the icon calls the onBack
                        // field, which is TopAppBar's onMenuClick.
                        MenuButton(
                            SizeKt.p(
                                size.toFloat(),
                                PaddingKt.k(
                                    modifier,
                                    0f,
                                    topOffset.toFloat(),
                                    0f,
                                    0f,
                                    13
                                )
                            ),
                            0f,
                            0L,
                            onBack,
                            composer,
                            0,
                            6
                        )
                        // The 8f spacer below the icon is emitted only together with the icon.
                        ComposeLayoutHelper.spacer(composer, SizeKt.f(8f, modifier))
                    }
                    composer.E()
                    // The row reuses the factory and setCompositeKeyHash taken for the column. Its
                    // key hash and locals are read again from G() and A().
                    val rowModifier = SizeKt.h(modifier, 56f, 0f, 2)
                    val alignment2 = androidx.compose.ui.c_2.a_2.k
                    val spacing = 8f
                    val spacedBy = androidx.compose.foundation.layout.f_2.g(spacing)
                    // Children of the row are separated by f_2.g(8f), with alignment k.
                    val policy2 = d0_2.a(spacedBy, alignment2, composer, 54)
                    val rowKeyHash = composer.G()
                    val rowLocalMap = composer.A()
                    val paddedRowModifier = ComposedModifierKt.c(composer, rowModifier)
                    if (composer.u() !is androidx.compose.runtime.c_2) {
                        Y0_2.b()
                    }
                    composer.s()
                    if (composer.n()) {
                        composer.w(factory)
                    } else {
                        composer.B()
                    }
                    ComposeHelper.updateIfChanged(composer, ComposeUiNode.Companion.f, policy2)
                    ComposeHelper.updateIfChanged(composer, ComposeUiNode.Companion.e, rowLocalMap)
                    if (composer.n() || composer.g() != rowKeyHash) {
                        StringJoiner.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash)
                    }
                    ComposeHelper.updateIfChanged(composer, ComposeUiNode.Companion.d, paddedRowModifier)
                    // changed = 6 marks the modifier slot as decided, so BackButton checks only
                    // onClear, which is TopAppBar's onBack.
                    BackButton(6, composer, SizeKt.p(24f, modifier), onClear)
                    if (!(1.0f > 0.0)) {
                        r.a_2.a("invalid weight; must be greater than zero")
                    }
                    val weightModifier = LayoutWeightElement(ic.k_2.O(1.0f, Float.MAX_VALUE), false)
                    // The title gets weight 1.0f without fill, so it takes the width left after
                    // the back button and any trailing content.
                    AppBarTitle(weightModifier, hint, count, composer, 0)
                    // This extra spacer built from spacing follows the title even when
                    // trailingContent is null.
                    ComposeLayoutHelper.spacer(composer, SizeKt.u(spacing, modifier))
                    composer.M(1004066378)
                    // trailingContent runs with changed 0, inside the M(1004066378)/E() bracket.
                    if (trailingContent != null) {
                        trailingContent.invoke(
                            composer,
                            0
                        )
                    }
                    composer.E()
                    // These two K() calls pair with the two s() calls above, row first and then
                    // column.
                    composer.K()
                    composer.K()
                }
            }
    }
