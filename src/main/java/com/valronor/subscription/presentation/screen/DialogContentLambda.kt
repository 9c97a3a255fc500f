/*
 * Draws the subscription dialog's body inside a column: a spacer, an icon sized by iconSize and
 * centred horizontally, a full-width centred message in the theme's text colour, another spacer,
 * and a full-width button that is given the login callback. The gaps, sizes and text style all
 * come from the DialogDimens passed in.
 */
package com.valronor.subscription.presentation.screen

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.d4
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonColors
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonsKt
import app.ui.util.ComposeUiHelpers
import res.painterResource
import app.pages.StringResources
import app.ui.compose.AppColorScheme
import theme.ThemeLocals

class DialogContentLambda(
    private val dimens: DialogDimens,
    private val login: () -> Unit
) :
    (ColumnScope, Composer, Int) -> Unit {

    override fun invoke(
        p1: ColumnScope,
        p2: Composer,
        p3: Int,
    ) {
        // When the caller leaves bits 1 and 2 of p3 clear, the composer is asked whether the scope
        // changed, which gives 4 if it changed or 2 if it did not; otherwise the caller's bits are
        // kept.
        val flags = if ((p3 and 6) == 0) p3 or (if (p2.changed(p1)) 4 else 2) else p3
        // Mask 0x13 keeps bits 0, 1 and 4, and skipping needs exactly bits 1 and 4. For example,
        // p3 = 16 with an unchanged scope gives flags 18, so the body is skipped if the composer
        // allows it. With p3 = 0 the flags come out as 2, so the body always runs.
        if ((flags and 0x13) == 18 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            ScreenSpacers.addSpacer(dimens.largeSpacing, 0, p2, null)
            ImageKt.a(
                painterResource(2131231428, p2, 0),
                "",
                with(p1) { SizeKt.q(dimens.iconSize, Modifier).align(Alignment.CenterHorizontally) },
                null,
                null,
                0.0f,
                null,
                p2,
                48,
                120
            )
            ScreenSpacers.addSpacer(dimens.spacing, 0, p2, null)
            d4.c(
                StringResources.getStringResource(p2, 2132084147),
                SizeKt.e(1.0f, Modifier),
                (p2.consume(ThemeLocals.localAppColors) as AppColorScheme).textColor,
                0L,
                null,
                null,
                null,
                0L,
                null,
                TextAlign.Center,
                0L,
                0,
                false,
                0,
                0,
                null,
                dimens.textStyle,
                p2,
                48,
                0,
                130040
            )
            ScreenSpacers.addSpacer(dimens.largeSpacing, 0, p2, null)
            val buttonModifier = SizeKt.e(1.0f, Modifier)
            val buttonColors: ButtonColors = ComposeUiHelpers.buttonColors(p2, 0)
            ButtonsKt.AppButton(
                buttonModifier,
                login,
                null,
                false,
                null,
                buttonColors,
                null,
                2132083509,
                null,
                null,
                null,
                null,
                false,
                p2,
                6,
                0,
                8028
            )
        }
    }
}
