/*
 * Shows the current user's subscription status in a bottom sheet, driven by three LiveData streams
 * from the shared SubscriptionViewModel. onUserChanged stores the user, writes the full name and
 * derives isDirectDebit from the payment method. onStateChanged reads both of those fields to
 * choose how updateSubscriptionViews fills the status, colour and end-date views. The result
 * therefore depends on a user update having been observed before a state update. loadData asks the
 * view model for the status, and both buttons and the close event call Z1.
 */
package com.valronor.subscription.presentation.ui

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.microsoft.clarity.application.BaseApplication
import com.lanlania.garlador.mobile.R as CoreR
import com.lanlania.garlador.user_menu_mo.databinding.FragmentSubscriptionStatusBinding
import com.microsoft.clarity.date.DateConverter
import com.microsoft.clarity.model.SubscriptionState
import com.lanlania.garlador.mobile.R
import com.garlador.model.user.UserDataModel
import com.valronor.subscription.presentation.viewmodel.SubscriptionViewModel
import com.lanlania.garlador.core.base.BaseBottomSheetFragment
import com.lanlania.garlador.utils.extension.formatForDisplay
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SubscriptionStatusBottomSheetFragment : BaseBottomSheetFragment() {
    
    companion object
    
    private val viewModel: SubscriptionViewModel by sharedViewModel()
    private var userData: UserDataModel? = null
    /**
     * Null until the first user update, then true only when the payment method equals
     * "DIRECTDEBIT".
     */
    private var isDirectDebit: Boolean? = null
    private var binding: FragmentSubscriptionStatusBinding? = null
    
    
    private fun onFirstButtonClick() {
        Z1()
    }
    
    private fun onSecondButtonClick() {
        Z1()
    }
    
    /**
     * The direct-debit branch reads only subscriptionState and the other branch reads only
     * userData, so each caller passes just the argument its branch needs.
     */
    private fun updateSubscriptionViews(
        isDirectDebit: Boolean,
        subscriptionState: SubscriptionState? = null,
        userData: com.garlador.model.user.UserDataModel? = null
    ) {
        binding?.apply {
            when (isDirectDebit) {
                true -> {
                    setViewsVisibility(
                        View.VISIBLE,
                        endDateValueTxt,
                        endDateTxt,
                        subscriptionTxt,
                        subscriptionValueTxt
                    )
                    subscriptionValueTxt.text = getString(R.string.direct_debit_subscription)
                    endDateTxt.text = getString(R.string.direct_debit_end_date)
                    // If contractEndDate is null or its conversion throws, the end-date value
                    // keeps its earlier text; the exception is only printed.
                    subscriptionState?.contractEndDate?.let { contractEndDate ->
                        try {
                            endDateValueTxt.text =
                                formatForDisplay(DateConverter.convertDateFormat(contractEndDate))
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                    // A null or unknown stateType falls to the else branches, giving the "none"
                    // text and the inactive colour.
                    tvSubscriptionStatusValue.text = getStatusText(subscriptionState?.stateType)
                    tvSubscriptionStatusValue.setTextColor(
                        ContextCompat.getColor(
                            BaseApplication.getContext(),
                            getStatusColor(subscriptionState?.stateType)
                        )
                    )
                }
                
                else -> {
                    // Exactly 0 hides the end-date and subscription rows and shows the no-duration
                    // text. A null or negative duration passes neither this test nor the next one,
                    // so no view is changed.
                    if (userData?.subscription?.recurringDuration == 0) {
                        setViewsVisibility(
                            View.GONE,
                            endDateValueTxt,
                            endDateTxt,
                            subscriptionTxt,
                            subscriptionValueTxt
                        )
                        tvSubscriptionStatusValue.text = getString(R.string.subscription_state_no_duration)
                        tvSubscriptionStatusValue.setTextColor(
                            ContextCompat.getColor(
                                BaseApplication.getContext(),
                                CoreR.color.subscription_inactive
                            )
                        )
                    } else {
                        // For example, recurringDuration 30 shows the active text in the active
                        // colour, relabels the end date as remaining duration and sets its value
                        // to "30" followed by a fixed suffix.
                        if ((userData?.subscription?.recurringDuration ?: 0) > 0) {
                            setViewsVisibility(
                                View.GONE,
                                subscriptionTxt,
                                subscriptionValueTxt
                            )
                            tvSubscriptionStatusValue.text = getString(R.string.subscription_state_active)
                            tvSubscriptionStatusValue.setTextColor(
                                ContextCompat.getColor(
                                    BaseApplication.getContext(),
                                    CoreR.color.subscription_active
                                )
                            )
                            endDateTxt.text = getString(R.string.remaining_duration)
                            // The end-date views are not made visible here, so they keep the
                            // visibility set by the layout or by an earlier call.
                            endDateValueTxt.text =
                                formatForDisplay("${userData?.subscription?.recurringDuration} روز ")
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Unrecognised values are shown the same way as "None".
     */
    private fun getStatusText(stateType: String?): String {
        return when (stateType) {
            "WaitForPay" -> getString(R.string.subscription_state_wait_for_pay)
            "Active" -> getString(R.string.subscription_state_active)
            "Canceled" -> getString(R.string.subscription_state_canceled)
            "Suspend" -> getString(R.string.subscription_state_suspend)
            "None" -> getString(R.string.subscription_state_none)
            "WaitForMoney" -> getString(R.string.subscription_state_wait_for_money)
            else -> getString(R.string.subscription_state_none)
        }
    }
    
    /**
     * Only "WaitForPay" gets the pending colour and only "Active" gets the active colour; every
     * other value, including null, is inactive.
     */
    private fun getStatusColor(stateType: String?): Int {
        return when (stateType) {
            "WaitForPay" -> CoreR.color.subscription_pending
            "Active" -> CoreR.color.subscription_active
            "Canceled" -> CoreR.color.subscription_inactive
            "Suspend" -> CoreR.color.subscription_inactive
            "None" -> CoreR.color.subscription_inactive
            "WaitForMoney" -> CoreR.color.subscription_inactive
            else -> CoreR.color.subscription_inactive
        }
    }
    
    private fun onUserChanged(userData: UserDataModel?) {
        this.userData = userData
        binding?.apply {
            fullNameTxt.text = "${userData?.firstName} ${userData?.lastName}"
        }
        // A null user, null subscription or any other payment method yields false rather than
        // null.
        isDirectDebit = userData?.subscription?.paymentMethod == "DIRECTDEBIT"
    }
    
    private fun onStateChanged(subscriptionState: SubscriptionState?) {
        when {
            // The branch order matters. A null state always uses the duration layout, even for
            // direct-debit users. A non-null state that arrives while isDirectDebit is still null
            // matches neither branch, so nothing is updated.
            subscriptionState == null || isDirectDebit == false -> {
                updateSubscriptionViews(false, userData = userData)
            }
            
            isDirectDebit == true -> {
                updateSubscriptionViews(true, subscriptionState = subscriptionState)
            }
        }
    }
    
    private fun onDismissEvent() {
        Z1()
    }
    
    override fun getLayoutRes(): Int? = R.layout.fragment_subscription_status
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentSubscriptionStatusBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }
    
    override fun setupStyle() {
        super.setupStyle()
        setStyle(0, CoreR.style.BottomSheetStyle)
    }
    
    override fun setupAdapter() {
    
    }
    
    override fun setupListeners() {
        binding?.apply {
            btnOk.setOnClickListener {
                onFirstButtonClick()
            }
            btnSubmitPayments.setOnClickListener {
                onSecondButtonClick()
            }
        }
    }
    
    override fun observeViewModel() {
        // The fragment itself is the lifecycle owner, so these observers stay registered for the
        // fragment's lifetime rather than the view's.
        viewModel.getUserDataLiveData().observe(this) {
            onUserChanged(it)
        }
        viewModel.getSubscriptionStateLiveData().observe(this) {
            onStateChanged(it)
        }
        viewModel.getCloseLiveData().observe(this) {
            onDismissEvent()
        }
    }
    
    override fun loadData() {
        // Results are delivered through the LiveData streams observed in observeViewModel.
        viewModel.loadSubscriptionStatus()
    }
    
}
