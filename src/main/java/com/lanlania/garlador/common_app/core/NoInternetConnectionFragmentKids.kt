/*
 * Shows a kids' no-connection screen whose try-again button pops the navigation back stack to
 * leave it. Unlike the other no-connection fragment, handleBackPress returns true here.
 */
package com.lanlania.garlador.common_app.core

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.lanlania.garlador.common_app.databinding.FragmentNoInternetConnectionKidsBinding
import com.lanlania.garlador.core.base.BaseBindingFragment

class NoInternetConnectionFragmentKids :
    BaseBindingFragment<FragmentNoInternetConnectionKidsBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentNoInternetConnectionKidsBinding =
        FragmentNoInternetConnectionKidsBinding::inflate

    override fun handleBackPress(): Boolean =true

    override fun setupToolbar() {
    }

    override fun initListeners() {
        binding?.let { binding ->
            binding.tryAgainButton.setOnClickListener{
                // There is no connectivity check here, unlike the other fragment's retry, so the
                // pop happens even while offline.
                findNavController().popBackStack()
            }
        }
    }

    override fun observeData() {
    }

    override fun initViews() {

    }
}
