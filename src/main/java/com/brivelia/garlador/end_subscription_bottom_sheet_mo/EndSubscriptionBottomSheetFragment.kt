/*
 * Shows the same end-of-subscription notice as a view-based bottom sheet. Once the view exists,
 * onViewCreated binds the layout. setupViews and readArguments both return early while binding is
 * null, and they use it to wire the buttons and fill the title from SubscriptionDialogPolicy's
 * recurring duration. onResume records each showing with the policy. The purchase button hands off
 * to PurchaseNavigator before dismissing.
 */
package com.brivelia.garlador.end_subscription_bottom_sheet_mo

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import androidx.fragment.app.DialogFragment
import com.lanlania.garlador.dialog_manager.base.DMBottomSheetFragment
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.databinding.EndSubscriptionBinding
import app.di.contracts.PurchaseNavigator
import org.koin.android.ext.android.inject
import app.subscription2.SubscriptionDialogPolicy
import utils.toLocalDigits

class EndSubscriptionBottomSheetFragment : DMBottomSheetFragment() {
    private var binding: EndSubscriptionBinding? = null
    private val viewModel: SubscriptionDialogPolicy by inject()
    private val subscriptionRepository: PurchaseNavigator by inject()

    override fun getLayoutRes(): Int? = R.layout.end_subscription_fragemnt_layout

    override fun setupViews() {
        with(binding ?: return) {
            buttonGoToSubscription.setOnClickListener {
                navigateToInApp()
            }
            buttonDismiss.setOnClickListener { dismissDialog() }
            buttonNext.setOnClickListener {
                dismissDialog()
            }
        }
    }

    override fun setupObservers() {
    }

    override fun readArguments() {
        with(binding ?: return) {
            // Turning off cancelable means back presses and outside touches do not close the
            // sheet, so only the buttons dismiss it.
            this@EndSubscriptionBottomSheetFragment.isCancelable = false

            val durationText =
                when (val duration = viewModel.getUserRecurringDuration()) {
                    null, 0 -> getString(R.string.it_is_time_to_renew_your_subscription)
                    in 1..Int.MAX_VALUE -> {
                        val daysStr = duration.toString().toLocalDigits()
                        val fullText =
                            getString(R.string.end_subscription_label, daysStr)

                        SpannableString(fullText).apply {
                            val startIndex = fullText.indexOf(daysStr)
                            // If the formatted label does not contain the digit string, no span is
                            // set and the text is shown plainly.
                            if (startIndex != -1) {
                                setSpan(
                                    RelativeSizeSpan(2f), // Scale factor (twice the normal size)
                                    startIndex,
                                    startIndex + daysStr.length,
                                    Spanned.SPAN_INCLUSIVE_INCLUSIVE,
                                )
                            }
                        }
                    }

                    else -> ""
                }

            this.title.text = durationText
        }
    }

    override fun onAfterCreate() {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogStyle)
    }

    override fun setupListeners() {
    }

    override fun onDestroyView() {
        // Cleared before the superclass call so that views of the destroyed hierarchy are not
        // held.
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning from the background records the dialog as shown
        // again.
        viewModel.recordDialogShown()
    }

    private fun navigateToInApp() {
        subscriptionRepository.navigateToSupplierSubscription()
        dismissDialog()
    }

    private fun dismissDialog() {
        // Does nothing when no dialog is attached.
        dialog?.dismiss()
    }

    override fun onViewCreated(
        view: android.view.View,
        savedInstanceState: Bundle?,
    ) {
        // Bound before the superclass call so binding is already non-null for any setup that the
        // call triggers.
        binding = EndSubscriptionBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }
}
