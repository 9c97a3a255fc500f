/*
 * Shows the same not-found layout as NotFoundPageFragment, but its back button leaves by popping
 * the parent fragment manager's back stack instead of going through navigation. The button gets
 * focus when the views are set up, so key or remote input lands on it first.
 */
package com.lanlania.garlador.common_app.appcommon.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlania.garlador.common_app.databinding.FragmentNotFoundBinding
import com.lanlania.garlador.core.base.BaseBindingFragment

class NotFoundRequestFragment : BaseBindingFragment<FragmentNotFoundBinding>() {

    fun showToolbar(): Boolean = false

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentNotFoundBinding =
        FragmentNotFoundBinding::inflate

    override fun initListeners() {
        binding?.backButton?.setOnClickListener {
            onRetryClick(it)
        }
    }

    fun clearState() {
    }

    fun releaseViews() {
    }

    override fun observeData() {
    }

    override fun initViews() {
        binding?.backButton?.requestFocus()
    }

    private fun onRetryClick(view: View) {
        // Pops the most recent transaction on the manager that holds this fragment, returning to
        // whatever was shown before it.
        parentFragmentManager.popBackStack()
    }

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments are read only after super.onCreate, so the base fragment has finished its own setup
        // first.
        arguments
    }
}
