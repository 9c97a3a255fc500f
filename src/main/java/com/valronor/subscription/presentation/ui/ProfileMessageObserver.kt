/*
 * Reacts to observed values on two different fragments; the host passed in must match the type,
 * since each branch casts it and the value without checking.
 */
package com.valronor.subscription.presentation.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.valronor.subscription.R
import com.lanlania.garlador.mobile.multiprofile.addprofile.AddProfileFragment
import com.valronor.subscription.databinding.OrderDetailBinding
import helpers.FragmentHelper

// Type 0 marks the order as shared; any other type shows an add-profile error message.
class ProfileMessageObserver(private val context: Fragment, private val type: Int) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                val request = t as Pair<*, *>?
                if (request != null && request.first as Boolean) {
                    val frg = (context as OrderDetailFragment)
                    frg.binding?.let { viewBinding ->
                        val binding = viewBinding as OrderDetailBinding
                        val text: String = frg.getString(R.string.subscription_gifting_sent)
                        binding.btnShare.text = text
                        binding.btnShare.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sent_gift, 0)
                        // The share button is relabelled, given the sent icon and disabled, so
                        // sharing cannot start again from this view.
                        binding.btnShare.isEnabled = false
                    }
                    // onShared still runs when the binding is gone, but only if an order number
                    // has been stored.
                    frg.pendingTitle?.let { frg.viewModel.onShared(it) }
                }
            }

            else -> {
                val message = t as String
                FragmentHelper.showErrorSnackbar(context as AddProfileFragment, message)
            }
        }
    }
}
