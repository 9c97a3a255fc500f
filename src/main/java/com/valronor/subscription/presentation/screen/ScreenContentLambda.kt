/*
 * Runs one of three composable bodies, picked by variant, and casts owner to the type that body
 * needs. The bodies are a spacer sized from PlansDimens, a profile bottom sheet, and a VPN warning
 * dialog shown in a fragment.
 */
package com.valronor.subscription.presentation.screen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import com.lanlania.garlador.common_app.appcommon.bottomSheets.profile.MultiProfileContent
import com.lanlania.garlador.common_app.appcommon.bottomSheets.profile.ProfileBottomSheetHandler
import com.lanlania.garlador.media_grid_mo.kid.KidsMediaGridFragment
import com.lanlania.garlador.media_grid_mo.kid.VpnWarningDialogContent
import com.lanlania.garlador.vpn_bottom_sheet_mo.screen.VpnPlayWarningArgs
import composeutil.ComposeHelper
import app.lambdas.Dismissible
import fragmentutil.FragmentComposeHelper

/** Shared composable body for three call sites; [variant] selects which one runs. */
public class ScreenContentLambda(
  private val owner: Any?,
  private val variant: Int,
) : Function3<Any, Composer, Int, Unit> {
  public override fun invoke(
    argument0: Any,
    argument1: Composer,
    argument2: Int,
  ) {
    // Any variant other than 0 or 1 takes the last branch. An owner of the wrong type for the
    // chosen branch fails with a ClassCastException.
    when (variant) {
      0 -> {
      // The spacer is drawn unless the changed flags and the composer both allow skipping.
      if ((argument2 and 0x11 xor 0x10 != 0 || !argument1.skipping)) {
        ScreenSpacers.addSpacer((owner as PlansDimens).extraLargeSpacing, 0,
            argument1, null)
      } else {
        argument1.skipToGroupEnd()
      }
      }
      1 -> {
        val `it` = argument0 as Dismissible<*>
        var dirty = argument2
        // When the incoming flags leave the argument's change state open, the composer compares
        // the Dismissible and records the answer in dirty, which then decides skipping.
        if (argument2 and 6 == 0) {
          dirty = dirty or (if (argument1.changed(`it`)) 4 else 2)
        }
        if (dirty and 0x13 xor 0x12 == 0 && argument1.skipping) {
          argument1.skipToGroupEnd()
        } else {
          // The handler supplies the sheet state, and the sheet's content is built from the
          // handler and the Dismissible.
          val handler = owner as ProfileBottomSheetHandler
          ComposeHelper.FlaggedContent(handler.sheetState, false,
              composableLambda(argument1, -962192838, true, MultiProfileContent(
              handler, `it`)), argument1, 3078)
        }
      }
      else -> {
        val `result` = argument0 as Dismissible<*>
        var dirty = argument2
        if (argument2 and 6 == 0) {
          dirty = dirty or (if (argument1.changed(result)) 4 else 2)
        }
      if (dirty and 0x13 xor 0x12 == 0 && argument1.skipping) {
        argument1.skipToGroupEnd()
      } else {
        // A null result shows nothing. Otherwise the warning dialog is shown in the owner fragment
        // with the arguments and the Dismissible.
        val args = result.getResult() as VpnPlayWarningArgs?
        if (args != null) {
          val fragment = owner as KidsMediaGridFragment
          FragmentComposeHelper.showInFragment(fragment, null,
              composableLambda(argument1, -1030854693, true, VpnWarningDialogContent(args,
              result, fragment)), argument1, 384)
        }
      }
      }
    }
  }
}
