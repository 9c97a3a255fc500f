/*
 * Registers the given lambda as the view's click listener, passing it the clicked view through b.
 */
package com.lanlania.garlador.utils.helper

import android.view.View
import com.microsoft.clarity.ft.b

fun View.setOnDebounceClickListener(listener: (View) -> Unit) {
    setOnClickListener(b {
        listener(it)
    })
}
