package com.lanlania.garlador.common_app.appcommon.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import com.microsoft.clarity.j5.d
import com.lanlania.garlador.common_app.databinding.FragmentNotFoundBinding
import com.lanlania.garlador.core.base.BaseBindingFragment

class NotFoundPageFragment : BaseBindingFragment<FragmentNotFoundBinding>() {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentNotFoundBinding =
        FragmentNotFoundBinding::inflate

    /**
     * This page has no toolbar. The back button is the only control it wires up.
     */
    override fun showToolbar(): Boolean = false

    override fun setupListeners() {
        binding?.backButton?.setOnClickListener {
            d.a(this).X()
        }
    }

    /**
     * No state or views are held here beyond the binding, so both hooks stay empty.
     */
    override fun clearState() {
    }

    override fun releaseViews() {
    }

    /**
     * Initial focus goes to the back button, the only interactive element set up.
     */
    override fun requestInitialFocus() {
        binding?.backButton?.requestFocus()
    }
}
