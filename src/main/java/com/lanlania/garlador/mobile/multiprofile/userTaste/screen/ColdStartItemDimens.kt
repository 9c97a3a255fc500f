/*
 * Holds sizing values for a cold-start item: the width is picked from the window width class, and
 * the image size is derived from that width and a fixed aspect ratio. Each lazy value is computed
 * once, on first access.
 */
package com.lanlania.garlador.mobile.multiprofile.userTaste.screen

import com.microsoft.clarity.am.a
import com.microsoft.clarity.v3.e
import com.microsoft.clarity.v3.i
import com.microsoft.clarity.v3.u
import com.microsoft.clarity.x0.b
import com.microsoft.clarity.x0.c
import com.lanlania.garlador.common_app.compose.utils.AppWindowWidthSizeClass

class ColdStartItemDimens(
    appWindowSizeClass: a,
    density: e
) {

    val cornerSize: b by lazy {
        c.c(i.o(8f))
    }

    val width: Float by lazy {
        // This when has no else branch, so it must cover every AppWindowWidthSizeClass value.
        when (appWindowSizeClass.b()) {
            AppWindowWidthSizeClass.Compact -> i.o(100f)
            AppWindowWidthSizeClass.Medium -> i.o(133f)
            AppWindowWidthSizeClass.Expanded -> i.o(160f)
        }
    }

    val aspectRatio = 0.7f

    // Image size in pixels; the height follows from the width and the aspect ratio.
    val imageSize: Long by lazy {
        // The height argument is width divided by 0.7, about 1.43 times the width.
        u.a(density.u0(width), density.u0(i.o(width.div(aspectRatio))))
    }


    private val spacing = i.o(8f)

    /**
     * Padding is the private spacing, built from the same 8f input as the corner size.
     */
    val imagePadding
        get() = spacing
}
