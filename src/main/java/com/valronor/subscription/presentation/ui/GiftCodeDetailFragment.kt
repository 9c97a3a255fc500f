/*
 * Shows a redeemed gift code, taken from navigation arguments, and the subscription's valid-to
 * date once user data arrives from the shared view model. loadData asks the view model for user
 * data, and observeViewModel passes each emitted model to showValidToDate. Confirm only sets a
 * flag on the view model, while back finishes the whole host activity.
 */
package com.valronor.subscription.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import com.microsoft.clarity.nj.e
import com.microsoft.clarity.pj.k
import com.garlador.model.user.UserDataModel
import com.valronor.subscription.databinding.FragmentGiftCodeDetailBinding
import com.valronor.subscription.presentation.viewmodel.SubscriptionViewModel
import com.lanlania.garlador.core.base.BaseBindingFragment
import com.lanlania.garlador.utils.extension.toDisplayText
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class GiftCodeDetailFragment : BaseBindingFragment<FragmentGiftCodeDetailBinding>() {
    override val viewModel: SubscriptionViewModel by sharedViewModel()
    /**
     * Stays null until onCreate, and stays null if the argument is null; the fallback text is then
     * shown.
     */
    private var giftCode: String? = null
    private val navArgs: k by navArgs()

    private fun onBackClicked(view: View) {
        activity?.finish()
    }

    private fun onConfirmClicked(view: View) {
        // The flag is set only while the fragment is attached to an activity, so a click after
        // detaching does nothing.
        activity?.let { viewModel.setGiftCodeConfirmed(true) }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentGiftCodeDetailBinding =
        FragmentGiftCodeDetailBinding::inflate

    override val shouldShowToolbar: Boolean
        get() = false

    private fun showValidToDate(model: UserDataModel?) {
        binding {
            // Returns early, leaving both views as they were, when the model, its subscription or
            // the date is null.
            val validToDate = model?.subscription?.validToDate ?: return@binding
            try {
                // The views become visible before the date is converted, so if conversion throws
                // they stay visible with their earlier text and the exception is only printed.
                validToDateLabel.visibility = View.VISIBLE
                validToDateText.visibility = View.VISIBLE
                validToDateText.text =
                    com.microsoft.clarity.qj.b.b(validToDate).toDisplayText()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun setListeners() {
        binding {
            backButton.setOnClickListener { view -> onBackClicked(view) }
            confirmButton.setOnClickListener { view -> onConfirmClicked(view) }
        }
    }

    override fun loadData() {
        viewModel.loadUserData()
    }

    override fun setGiftCodeText() {
        binding {
            // An empty string counts as null and also shows the fallback text.
            if (giftCode.isNullOrEmpty())
                giftCodeText.setText(getString(e.s))
            else
                giftCodeText.text = giftCode
        }
    }

    override fun observeViewModel() {
        viewModel.getUserData().observe(this, Observer { model ->
            showValidToDate(model)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        giftCode = navArgs.a()
    }

    companion object
}
