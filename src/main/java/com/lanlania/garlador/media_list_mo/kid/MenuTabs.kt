/*
 * Draws the kids' top-menu tabs in an AppDialogSurface with the dialog background and a
 * KidsMenuLazyContent body, and provides tabContentColor for coloring tabs. MenuTabs builds a
 * dirty mask, then either calls v() or draws the surface. On both paths it stores a
 * ScreenBlockLambda holding its inputs.
 */
package com.lanlania.garlador.media_list_mo.kid

import android.annotation.SuppressLint
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.dialog2.AppDialogSurface
import app.dialog2.defaultDialogStyle
import app.mediarow.KidTopMenu
import app.ui.compose.AppColorScheme
import app.ui.compose.ColorPalette
import app.ui.compose.ColorSchemeSelector
import com.valronor.subscription.presentation.screen.ScreenBlockLambda

@SuppressLint(value = ["RememberReturnType"])
fun MenuTabs(
  `$modifier`: androidx.compose.ui.h_2,
  `$items`: SnapshotStateList<KidTopMenu>,
  tabPosition: () -> Int,
  onSelectMenu: (Int, KidTopMenu) -> Unit,
  `$composer`: androidx.compose.runtime.h_2,
  `$changed`: Int,
) {
  val composer = `$composer`.q(-582840093)
  // Each parameter owns a bit group (0x6, 0x30, 0x180, 0xc00). A group already set in $changed is
  // kept; otherwise the check sets the high value when true and the low value when false. With
  // $changed at 0 and every check false, dirty is 2 + 16 + 128 + 1024 = 1170.
  var dirty = if ((`$changed` and 6) == 0) (if (composer.L(`$modifier`)) 4 else 2) or `$changed` else `$changed`
  if ((`$changed` and 0x30) == 0) {
    dirty = dirty or (if (composer.L(`$items`)) 32 else 16)
  }
  if ((`$changed` and 0x180) == 0) {
    dirty = dirty or (if (composer.l(tabPosition)) 256 else 128)
  }
  if ((`$changed` and 0xc00) == 0) {
    dirty = dirty or (if (composer.l(onSelectMenu)) 2048 else 1024)
  }
  // 0x493 is 1171, so this holds only when bit 0 is clear and every group holds its low value, as
  // in the 1170 case.
  if ((dirty and 0x493) == 1170 && composer.t()) {
    composer.v()
  } else {
    AppDialogSurface(`$modifier`, defaultDialogStyle(ColorPalette.dialogBackground, null, 0.0f, composer, 0, 61),
        0.0f, null, null,
        androidx.compose.runtime.internal.e_2.b(552978493,
            KidsMenuLazyContent(`$items`, tabPosition, `$modifier`, onSelectMenu), composer),
        composer, (dirty and 0xe) or 0x30c00, 20)
  }
  // Nothing is stored when X() returns null. The lambda receives $changed, not dirty.
  composer.X()?.d = ScreenBlockLambda(`$modifier`, `$items`, tabPosition, onSelectMenu,
      `$changed`, 2)
}

/**
 * Selected tabs use the backgroundColor of the LocalColorScheme, and all other tabs are white. The
 * M and E calls bracket the read.
 */
fun tabContentColor(selected: Boolean, `$composer`: androidx.compose.runtime.h_2): Long {
  `$composer`.M(-1976028969)
  val color = if (selected) ((`$composer`.x(ColorSchemeSelector.LocalColorScheme) as AppColorScheme).backgroundColor()) else ColorPalette.white
  `$composer`.E()
  return color
}
