/*
 * Shows a guide screen that reports to a hosting activity of type c through H. It calls H(true)
 * when g is clicked and H(false) in H0, before the base H0 runs. Its root view consumes every
 * touch it receives, and back presses are always reported as unhandled.
 */
package com.lanlania.garlador.mobile.userGuide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.microsoft.clarity.eq.f
import com.microsoft.clarity.zp.c
import com.lanlania.garlador.core.base.BaseBindingFragment

class PlayerGestureFragment : BaseBindingFragment<f>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> f
        get() = PlayerGestureFragmentBindingInflater

    override fun setupViews() {
    }

    /**
     * Returning false leaves every back press to the default handling.
     */
    override fun onBackPressed(): Boolean = false

    override fun loadData() {
    }

    override fun H0() {
        (activity as? c)?.H(false)
        super.H0()
    }

    override fun setupObservers() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //avoid any action (onTouch event)
        view.setOnTouchListener { _, _ -> true }
    }

    override fun setupListeners() {
        binding?.g?.setOnClickListener { onGuideClicked() }
    }

    private fun onGuideClicked() {
        val listener = activity as? c ?: return
        listener.H(true)
    }

}
