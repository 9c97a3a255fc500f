/*
 * Builds the dialog body as a three-argument function value that BottomSheet hands to
 * AppDialogContainer. When invoked with a composer and change flags, it emits a full-width box.
 * The box holds a column with a logo and the description, and a bottom-aligned column with a
 * discount-or-gift-code button and a buy button. The buttons column writes into sizeState through
 * a positioning callback. BottomSheet turns that same state into bottomPadding, which lifts the
 * upper column clear of the buttons. Each of the three nodes is opened and filled by the same
 * fixed sequence of composer calls.
 */
package com.lanlania.garlador.pardis_bottom_sheet_mo.ui

import Dc.o_2
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.k_2
import androidx.compose.material3.d4
import androidx.compose.runtime.Y0_2
import androidx.compose.runtime.n0
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.graphics.Q_2
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.G_2
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonsKt
import app.ui.util.ComposeUiHelpers
import composition.CompositeKeyHelper
import sizes.SizePacking
import spacing.SpacingHelpers
import textsupport.TextSupport
import app.ui.compose.AppColorScheme
import theme.AppColorsKt
import theme.AppTypography

internal class BottomSheetContent(
    val bottomPadding: Float,
    val density: X.c_2,
    val description: String,
    val sizeState: n0<X.f_2>,
    val onDiscountOrGiftCodeClicked: () -> Unit,
    val buyButtonText: String,
    val onBuyClicked: () -> Unit,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // p2 must be the composer and p3 a Number of change flags; other types make these casts
        // throw ClassCastException.
        val composer = p2 as androidx.compose.runtime.h_2
        val changed = (p3 as Number).toInt()
        // With changed = 16 the masked value is 16, so if composer.t() also holds, only
        // composer.v() runs and no layout is emitted; with changed = 0 or 17 the layout is always
        // built.
        if ((changed and 0x11) == 16 && composer.t()) {
            composer.v()
        } else {
            val companion = androidx.compose.ui.h_2.a_2.a
            val boxModifier = SizeKt.e(1.0f, companion)
            val boxPolicy = BoxKt.d(androidx.compose.ui.c_2.a_2.a, false)
            val boxKeyHash = composer.G()
            val boxLocals = composer.A()
            val boxMaterialized = ComposedModifierKt.c(composer, boxModifier)
            val constructor = ComposeUiNode.Companion.b
            // Every node follows this order: the applier check, composer.s(), then w(constructor)
            // when composer.n() is true or B() otherwise, then the measure policy, locals, key
            // hash and modifier.
            if (composer.u() !is androidx.compose.runtime.c_2) {
                Y0_2.b()
            }
            composer.s()
            if (composer.n()) {
                composer.w(constructor)
            } else {
                composer.B()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.f
            ea.j_2.I(composer, setMeasurePolicy, boxPolicy)
            val setLocals = ComposeUiNode.Companion.e
            ea.j_2.I(composer, setLocals, boxLocals)
            val setKeyHash = ComposeUiNode.Companion.g
            // The key hash is written only when composer.n() is true or the stored slot differs,
            // so an equal stored hash causes no write.
            if (composer.n() || composer.g() != boxKeyHash) {
                CompositeKeyHelper.setCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.Companion.d
            ea.j_2.I(composer, setModifier, boxMaterialized)
            val boxScope = BoxScopeInstance.a

            // Logo and description, kept above the buttons area by the measured bottom padding
            val columnModifier = PaddingKt.k(SizeKt.e(1.0f, companion), 0.0f, 0.0f, 0.0f, bottomPadding, 7)
            val centerHorizontally = androidx.compose.ui.c_2.a_2.n
            val top = androidx.compose.foundation.layout.f_2.c
            val columnPolicy = k_2.a(top, centerHorizontally, composer, 48)
            val columnKeyHash = composer.G()
            val columnLocals = composer.A()
            val columnMaterialized = ComposedModifierKt.c(composer, columnModifier)
            if (composer.u() !is androidx.compose.runtime.c_2) {
                Y0_2.b()
            }
            composer.s()
            if (composer.n()) {
                composer.w(constructor)
            } else {
                composer.B()
            }
            ea.j_2.I(composer, setMeasurePolicy, columnPolicy)
            ea.j_2.I(composer, setLocals, columnLocals)
            if (composer.n() || composer.g() != columnKeyHash) {
                CompositeKeyHelper.setCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            ea.j_2.I(composer, setModifier, columnMaterialized)
            // 230 and 72 are combined by SizePacking.pack into one value for the logo's size
            // modifier.
            val logoModifier = SizeKt.q(SizePacking.pack(230, 72), companion)
            ImageKt.a(R.c_2.a(2131231979, composer, 0), null, logoModifier, null, null, 0.0f, null, composer, 48, 120)
            // The 20 here and the 12 before the buy button are the gap values given to
            // SpacingHelpers.spacerThenFillWidth.
            val descriptionModifier = SpacingHelpers.spacerThenFillWidth(companion, 20, composer, companion, 1.0f)
            val descriptionStyle = G_2.a(
                AppTypography.body, 0L, o_2.p(12), null, null, 0L, null, null, null, 0, 0,
                o_2.D(8589934592L, 1.7f), null, null, 16646141
            )
            val colors = AppColorsKt.LocalAppColors
            // The text color and the buttons background are both read from LocalAppColors through
            // composer.x, so they follow the AppColorScheme provided above.
            val textColor = (composer.x(colors) as AppColorScheme).textColor
            d4.c(
                description, descriptionModifier, textColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 0, 0,
                null, descriptionStyle, composer, 48, 384, 126968
            )
            // This composer.K() ends the column's sequence before the buttons sequence begins,
            // leaving only the box sequence open around the buttons.
            composer.K()

            // Buttons area pinned to the bottom; its measured height is stored in sizeState
            val buttonsBackground = BackgroundKt.b(
                SizeKt.e(1.0f, boxScope.b(companion, androidx.compose.ui.c_2.a_2.h)),
                (composer.x(colors) as AppColorScheme).backgroundColor, Q_2.a
            )
            // The callback is cached in the composer slot between M(-244287323) and E(). It is
            // rebuilt from density and sizeState only when composer.L(density) is true or the slot
            // still holds h_2.a_2.a; otherwise the stored callback is reused.
            composer.M(-244287323)
            val densityChanged = composer.L(density)
            var onPositioned = composer.g()
            if (densityChanged || onPositioned === androidx.compose.runtime.h_2.a_2.a) {
                onPositioned = androidx.compose.runtime.snapshots.k_2(density, 2, sizeState)
                composer.F(onPositioned)
            }
            @Suppress("UNCHECKED_CAST")
            val onPositionedCallback = onPositioned as (Any?) -> Unit
            composer.E()
            // Attaching the callback to the buttons modifier keeps sizeState, and with it the
            // padding computed in BottomSheet, in step with the buttons area.
            val buttonsModifier = androidx.compose.ui.layout.Q_2.a(buttonsBackground, onPositionedCallback)
            val buttonsPolicy = k_2.a(top, androidx.compose.ui.c_2.a_2.m, composer, 0)
            val buttonsKeyHash = composer.G()
            val buttonsLocals = composer.A()
            val buttonsMaterialized = ComposedModifierKt.c(composer, buttonsModifier)
            if (composer.u() !is androidx.compose.runtime.c_2) {
                Y0_2.b()
            }
            composer.s()
            if (composer.n()) {
                composer.w(constructor)
            } else {
                composer.B()
            }
            ea.j_2.I(composer, setMeasurePolicy, buttonsPolicy)
            ea.j_2.I(composer, setLocals, buttonsLocals)
            if (composer.n() || composer.g() != buttonsKeyHash) {
                CompositeKeyHelper.setCompositeKeyHash(buttonsKeyHash, composer, buttonsKeyHash, setKeyHash)
            }
            ea.j_2.I(composer, setModifier, buttonsMaterialized)
            val discountButtonModifier = SizeKt.e(1.0f, companion)
            // The discount-or-gift-code button uses primary colors and a fixed text resource,
            // while the buy button uses secondary colors and buyButtonText passed through
            // TextSupport.formatText.
            val primaryColors = ComposeUiHelpers.primaryButtonColors(composer)
            ButtonsKt.ButtonWithIcons(
                discountButtonModifier, onDiscountOrGiftCodeClicked, null, false, null, primaryColors, null,
                2132083351, null, null, null, null, false, composer, 6, 0, 8028
            )
            val buyButtonModifier = SpacingHelpers.spacerThenFillWidth(companion, 12, composer, companion, 1.0f)
            val buyText = TextSupport.formatText(buyButtonText)
            val secondaryColors = ComposeUiHelpers.secondaryButtonColors(composer, 0)
            ButtonsKt.ButtonWithIcons(
                buyButtonModifier, onBuyClicked, null, false, null, secondaryColors, null, null, buyText, null,
                null, null, false, composer, 6, 0, 7900
            )
            // These two calls close the buttons sequence and then the box sequence, in reverse of
            // the order they were opened.
            composer.K()
            composer.K()
        }
        // Unit is returned to satisfy the Any? result of the three-argument function type.
        return Unit
    }
}
