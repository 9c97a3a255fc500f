package com.lanlania.garlador.mobile.multiprofile.editprofile

/**
 * The point between [start] and [stop] at this fraction, the fraction held to 0..1.
 */
fun Float.lerpClamped(start: Float, stop: Float): Float = start + (stop - start) * coerceIn(0f, 1f)
