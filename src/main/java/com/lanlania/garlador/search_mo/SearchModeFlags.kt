/*
 * Picks a padding from the screen configuration and returns CompatUtils.packFloatPair of it with
 * 16.
 */
package com.lanlania.garlador.search_mo

import app.screen.ScreenConfiguration
import app.util2.CompatUtils
import com.lanlania.garlador.search_mo.ui.SearchDimens

object SearchModeFlags {
    fun toFlags(screen: ScreenConfiguration): Long {
        // Unspecified screens get the small padding, others the large.
        val partPadding =
            if (screen.isUnspecified) SearchDimens.SmallPadding
            else SearchDimens.LargePadding
        return CompatUtils.packFloatPair(partPadding, 16)
    }
}
