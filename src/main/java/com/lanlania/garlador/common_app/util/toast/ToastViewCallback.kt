/*
 * A single hook for showing a toast view; LifecycleToastManager implements it by showing the view
 * for three seconds.
 */
package com.lanlania.garlador.common_app.util.toast

import android.view.View

interface ToastViewCallback {
    fun display(view: View)
}
