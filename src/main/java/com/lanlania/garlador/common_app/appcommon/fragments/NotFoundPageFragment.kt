/*
 * Shows a not-found screen whose back button gets focus once the views are set up and, when
 * clicked, pops the navigation back stack to return to the previous destination.
 */
package com.lanlania.garlador.common_app.appcommon.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.lanlania.garlador.common_app.databinding.FragmentNotFoundBinding
import com.lanlania.garlador.core.base.BaseBindingFragment

class NotFoundPageFragment : BaseBindingFragment<FragmentNotFoundBinding>() {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentNotFoundBinding =
        FragmentNotFoundBinding::inflate

    fun showToolbar(): Boolean = false

    override fun initListeners() {
        binding?.backButton?.setOnClickListener {
            // Goes through the Navigation component's NavController, unlike
            // NotFoundRequestFragment, which pops the fragment manager directly.
            findNavController().popBackStack()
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
}
