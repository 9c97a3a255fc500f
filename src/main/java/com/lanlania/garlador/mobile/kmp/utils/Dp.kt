package com.lanlania.garlador.mobile.kmp.utils

import android.content.res.Resources

/** Density-independent pixels to pixels. */
fun dp(value: Int): Float = value * Resources.getSystem().displayMetrics.density
