package sliderimage

import com.lanlania.garlador.mobile.slider_mo.SliderPageItemUIModel

/**
 * The slide's cover address: portrait in a compact window, landscape otherwise.
 */
fun coverUrl(item: SliderPageItemUIModel, isCompact: Boolean): String? =
    if (isCompact) item.coverPortrait else item.coverLandscape
