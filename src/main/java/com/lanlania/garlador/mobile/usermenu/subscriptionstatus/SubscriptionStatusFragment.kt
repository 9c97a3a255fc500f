/*
 * Shows the user's subscription. initData asks the shared EditProfileViewModel for the
 * subscription status, and setupObservers writes the duration, start and end dates and an active
 * or inactive label from its LiveData. Because sharedViewModel scopes the view model to the host
 * activity, other fragments of that activity use the same instance. Views are reached through
 * find, whose cache onDestroyView clears.
 */
package com.lanlania.garlador.mobile.usermenu.subscriptionstatus

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lanlania.garlador.common.core.App
import com.lanlania.garlador.common.core.DateFormatter
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.common.core.extension.runWhenReady
import com.lanlania.garlador.common.core.extension.toPersianDigits
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.ViewIds
import com.lanlania.garlador.mobile.usermenu.EditProfileViewModel
import common.data.local.user.account.session.AuthServiceHolder
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SubscriptionStatusFragment : BaseFragment() {

    /**
     * Activity-scoped, so a status another fragment has already loaded reaches the observer when
     * it is registered.
     */
    private val viewModel by sharedViewModel<EditProfileViewModel>()

    private val viewCache = LinkedHashMap<Int, View>()

    companion object {
        fun newInstance() = SubscriptionStatusFragment().apply {
            arguments = Bundle()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No arguments are read, and newInstance supplies only an empty Bundle.
        arguments?.let {
        }
    }

    override fun setupListeners() {
        find<ImageButton>(ViewIds.arrowBackImg).setOnClickListener {
            L().c1()
        }
    }

    override fun initData() {
        // Uses the host activity, not the fragment's context, and requests nothing when the
        // fragment has no activity.
        activity?.runWhenReady {
            viewModel.requestSubscriptionStatus()
        }
    }

    override fun getLayoutId() = R.layout.fragment_subscription_status

    override fun initViews() {
        setVisibilityForViews(View.VISIBLE, find(ViewIds.titleTxt), find(ViewIds.arrowBackImg), find<View>(ViewIds.vLine))
        find<TextView>(ViewIds.titleTxt).text = getString(R.string.subscription_status)
    }

    override fun setupObservers() {
        // A missing subscription or duration blanks the duration view, while missing dates leave
        // the start and end views unchanged.
        viewModel.getSubscriptionStatusLiveData().observe(this) { subscriptionStatus ->
            find<TextView>(ViewIds.tv_subscription_duration).text = subscriptionStatus.subscription?.recurringDuration
                ?.let { " $it روز ".toPersianDigits() } ?: ""


            subscriptionStatus.subscription?.let {
                // Each date has its own catch, so a bad start date does not stop the end date or
                // the active label from being set.
                it.validFromDate?.let { startDate ->
                    try {
                        find<TextView>(ViewIds.tvSubscriptionStart).text =
                            DateFormatter.format(startDate).toPersianDigits()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            subscriptionStatus.subscription?.let {
                it.validToDate?.let { endDate ->
                    try {
                        find<TextView>(ViewIds.tv_subscription_end_date).text =
                            DateFormatter.format(endDate).toPersianDigits()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // The label comes from AuthServiceHolder, not from this subscription value, so it can
            // disagree with the shown dates.
            if (AuthServiceHolder.isActive()) {
                find<TextView>(ViewIds.tv_account_inactive).text = App.appContext().getString(R.string.active)
                find<TextView>(ViewIds.tv_account_inactive).setTextColor(ContextCompat.getColor(App.appContext(), R.color.green))
            } else {
                find<TextView>(ViewIds.tv_account_inactive).text = App.appContext().getString(R.string.deactivation)
                find<TextView>(ViewIds.tv_account_inactive).setTextColor(ContextCompat.getColor(App.appContext(), R.color.red))
            }

        }
    }

    // Looks a view up in the fragment's layout once and keeps it until the view is destroyed.
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> find(id: Int): T {
        var found = viewCache[id]
        // A lookup that finds nothing, as when view is null, is not cached, so later calls retry
        // findViewById.
        if (found == null) {
            found = view?.findViewById(id)
            if (found != null) {
                viewCache[id] = found
            }
        }
        return found as T
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun handleBackPress() = false

}
