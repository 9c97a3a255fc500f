/*
 * Shows a bottom sheet that offers to send the user to login or to close. z0 copies the navigation
 * arguments into fields, onViewCreated creates the view binding and G0 clears it. The modify
 * button hands the stored redirect URL to the shared SubscriptionViewModel's navigateToLogin.
 */
package com.valronor.subscription.presentation.ui

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.lanlania.garlador.mobile.R as CoreR
import com.valronor.subscription.databinding.FragmentSubscriptionLoginRequireBinding
import com.microsoft.clarity.navigation.SubscriptionLoginRequireBottomSheetFragmentArgs
import com.lanlania.garlador.mobile.R
import com.valronor.subscription.presentation.viewmodel.SubscriptionViewModel
import com.lanlania.garlador.core.base.BaseBottomSheetFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SubscriptionLoginRequireBottomSheetFragment : BaseBottomSheetFragment() {
    
    companion object
    
    private var mobileNumber: String? = null
    private var redirectUrl: String? = null
    private var binding: FragmentSubscriptionLoginRequireBinding? = null
    private val viewModel: SubscriptionViewModel by sharedViewModel()
    private val navArgs: SubscriptionLoginRequireBottomSheetFragmentArgs by navArgs()
    
    
    private fun Modify() {
        // redirectUrl is whatever z0 copied from the navigation arguments, and it is still null if
        // z0 has not run.
        viewModel.navigateToLogin(redirectUrl ?: null)
    }
    
    private fun Cancel() {
        Z1()
    }
    
    override fun getLayoutRes(): Int? = R.layout.fragment_subscription_login_require
    
    override fun G0() {
        super.G0()
        // Once binding is null, every binding?.apply block in this class does nothing.
        binding = null
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is assigned before super.onViewCreated, so any setup the base class triggers
        // from there sees a non-null binding.
        binding = FragmentSubscriptionLoginRequireBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }
    
    override fun setupStyle() {
        super.setupStyle()
        // A style of 0 is DialogFragment.STYLE_NORMAL, so only the theme is replaced with the
        // shared bottom-sheet style.
        setStyle(0, CoreR.style.BottomSheetStyle)
    }
    
    override fun setupAdapter() {
    
    }
    
    override fun setupListeners() {
        // Listeners are attached only when a binding exists.
        binding?.apply {
            btnModify.setOnClickListener { Modify() }
            btnCancel.setOnClickListener { Cancel() }
        }
    }
    
    override fun observeViewModel() {
    
    }
    
    override fun loadData() {

    }
    
    override fun z0(savedInstanceState: Bundle?) {
        super.z0(savedInstanceState)
        // mobileNumber is stored here but nothing in this class reads it.
        mobileNumber = navArgs.mobileNumber
        redirectUrl = navArgs.redirectUrl
    }
}
