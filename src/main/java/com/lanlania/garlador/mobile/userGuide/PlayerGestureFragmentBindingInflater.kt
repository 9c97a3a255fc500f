/*
 * Builds the f binding for PlayerGestureFragment by handing the inflater, optional parent and
 * attach flag straight to f.c.
 */
package com.lanlania.garlador.mobile.userGuide

import android.view.LayoutInflater
import android.view.ViewGroup
import com.microsoft.clarity.eq.f

internal object PlayerGestureFragmentBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> f {
    override fun invoke(
        inflate: LayoutInflater,
        root: ViewGroup?,
        attachToRoot: Boolean,
    ) = f.c(inflate, root, attachToRoot)
}
