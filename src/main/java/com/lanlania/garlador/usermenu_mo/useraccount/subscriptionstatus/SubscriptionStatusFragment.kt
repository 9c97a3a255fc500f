/*
 * Shows the current user's subscription details on a page that has only a header. Once started, it
 * checks connectivity on the host activity and, if the network is available, asks the
 * activity-scoped UserMenuViewModel to load user data. The observer on userData then fills the
 * duration, validity dates and active/inactive status into the binding. The back button pops this
 * destination off the navigation stack.
 */
package com.lanlania.garlador.usermenu_mo.useraccount.subscriptionstatus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.lanlania.garlador.authentication_mo.util.NetworkChecker
import com.lanlania.garlador.utils.extension.OrderDates
import com.garlador.model.user.UserDataModel
import com.lanlania.garlador.core.base.BaseBindingFragment
import com.lanlania.garlador.user_menu_mo.R
import com.lanlania.garlador.user_menu_mo.databinding.FragmentSubscriptionStatusBinding
import com.lanlania.garlador.usermenu_mo.UserMenuViewModel
import com.lanlania.garlador.utils.extension.toPersianDigits
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SubscriptionStatusFragment :
    BaseBindingFragment<FragmentSubscriptionStatusBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSubscriptionStatusBinding =
        FragmentSubscriptionStatusBinding::inflate

    /**
     * Koin resolves this from the activity scope, so other fragments of the same activity share
     * this instance. The JvmName keeps the generated getter from clashing with getViewModel().
     */
    @get:JvmName("userMenuViewModel")
    val viewModel: UserMenuViewModel by sharedViewModel()

    override fun getViewModel() = viewModel
    
    // Header Views
    private var backButton: ImageButton? = null
    private var titleView: TextView? = null
    private var footerView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Touches the lazy delegate so the shared view model exists before views and observers use
        // it.
        getViewModel()
    }

    override fun initViews() {
        // These lookups go through the fragment's root view, so they give null if that view is not
        // created yet; every later use goes through safe calls.
        titleView = view?.findViewById(R.id.page_title)
        backButton = view?.findViewById(R.id.backbutton)
        footerView = view?.findViewById(R.id.footer)

        // 0 is View.VISIBLE, so the shared header parts are shown on this page.
        setViewsVisibility(0, titleView, backButton, footerView)

        // Set Header Title
        titleView?.text = getString(R.string.subscription_status_title)
    }

    override fun showsToolbar(): Boolean = false

    override fun initListeners() {
        backButton?.setOnClickListener { onBackClicked(it) }
    }

    override fun executeInitialTasks() {
        activity?.let {
            // The fetch runs only when the network check calls back; without a connection nothing
            // is requested and the fields keep their layout defaults.
            NetworkChecker.isNetworkAvailable(it) {
                // Fetch user data to get subscription details
                viewModel.getUserData()
            }
        }
    }

    override fun observeData() {
        // Each new userData value redraws the whole section, with the fragment itself as the
        // lifecycle owner.
        viewModel.userData.observe(this) { userData ->
            updateSubscription(userData)
        }
    }

    private fun onBackClicked(view: View) {
        findNavController().popBackStack()
    }

    private fun updateSubscription(userData: UserDataModel) {
        // Does nothing if the binding is gone. A duration of 30 becomes " 30 روز " with its digits
        // turned into Persian digits, and a missing duration clears the text.
        binding?.let { binding ->
            // Update subscription details
            binding.durationText.text = userData.subscription?.recurringDuration
                ?.let { " $it روز ".toPersianDigits() } ?: ""

            // Format validity dates for display
            userData.subscription?.let { subscription ->
                subscription.validFromDate?.let { validFrom ->
                    try {
                        // A date that fails to format is logged and its field keeps its previous
                        // text, so one bad date doesn't stop the rest from rendering.
                        val formattedStartDate = OrderDates.format(validFrom)
                        binding.startDateText.text = formattedStartDate.toPersianDigits()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // End date follows the same rule: missing or unformattable leaves the field
                // unchanged.
                subscription.validToDate?.let { validTo ->
                    try {
                        val formattedEndDate = OrderDates.format(validTo)
                        binding.endDateText.text = formattedEndDate.toPersianDigits()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // Update subscription status
            if (viewModel.hasActiveSubscription()) {
                // The active or inactive state comes from the view model's check, not from the
                // dates shown above, and it picks both the label and its color.
                binding.statusText.text = requireContext()
                    .getString(R.string.user_account_value_subscription_status_active)
                binding.statusText.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.user_menu_text_color_status_active)
                )
            } else {
                binding.statusText.text = requireContext()
                    .getString(R.string.user_account_value_subscription_status_inactive)
                binding.statusText.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.user_menu_text_color_status_inactive)
                )
            }
        }
    }

    companion object
}
