/*
 * Builds the k binding for UnknownErrorFragment by handing the inflater, optional parent and
 * attach flag straight to k.c.
 */
package com.lanlania.garlador.mobile.unknownerror

import android.view.LayoutInflater
import android.view.ViewGroup
import com.microsoft.clarity.eq.k

internal object UnknownErrorFragmentBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> k {
    override fun invoke(
        inflate: LayoutInflater,
        root: ViewGroup?,
        attachToRoot: Boolean,
    ) = k.c(inflate, root, attachToRoot)
}
