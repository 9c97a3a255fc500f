/*
 * Draws the season picker as a ButtonsV1 with the season text, onClick, ic_arrow_down and
 * ThemeDefaults.buttonStyle. Checks on season and onClick are folded into dirty bits. Those bits
 * decide whether to redraw and whether to store a new text, and the arguments are then handed to
 * o_2 for scope.d.
 */
package com.lanlania.garlador.mobile.fragments.episodesList.screen

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.o_2
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonsV1
import com.lanlania.garlador.mobile.R
import theme.ThemeDefaults

fun SeasonButton(
    flags: Int,
    composer: Composer,
    modifier: Modifier?,
    onClick: () -> Unit,
    season: String
) {
    val restartComposer = composer.q(152436022)
    // Worked: flags 0 gives dirty 6. A true composer.L(season) makes it 38, and a true
    // composer.l(onClick) then makes it 294.
    var dirty = flags or 6
    if ((flags and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.L(season)) 32 else 16)
    }
    if ((flags and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.l(onClick)) 256 else 128)
    }
    val appliedModifier: Modifier?
    if ((dirty and 0x93) == 146 && restartComposer.t()) {
        // This branch needs (dirty and 0x93) = 146 and composer.t() true. For example, dirty 150
        // from both checks false qualifies, while 294 gives 2 and redraws.
        restartComposer.v()
        appliedModifier = modifier
    } else {
        val defaultModifier = Modifier
        restartComposer.M(-1316471976)
        // (dirty and 0x70) is 32 only when composer.L(season) was true (38 and 0x70 = 32); then
        // the new season string is stored in the slot.
        val seasonChanged = (dirty and 0x70) == 32
        var remembered = restartComposer.g()
        if (seasonChanged || remembered === Composer.Companion.a) {
            restartComposer.F(season)
            remembered = season
        }
        val text = remembered as String
        restartComposer.V(false)
        // For dirty 294, the packed argument is (294 and 0xe) = 6 or ((294 shr 3) and 0x70) = 32,
        // giving 38.
        ButtonsV1(
            defaultModifier,
            onClick,
            null,
            false,
            null,
            ThemeDefaults.buttonStyle(restartComposer, 0),
            null,
            null,
            text,
            null,
            null,
            R.drawable.ic_arrow_down,
            false,
            restartComposer,
            (dirty and 0xe) or ((dirty shr 3) and 0x70),
            0,
            5852
        )
        appliedModifier = defaultModifier
    }
    // This runs after both branches, and o_2 receives the caller's original flags, not dirty.
    val scope = restartComposer.X()
    if (scope != null) {
        scope.d = o_2(appliedModifier, season, onClick, flags, 1)
    }
}
