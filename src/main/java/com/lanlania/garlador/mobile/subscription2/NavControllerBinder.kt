/*
 * Update callback for the subscription view binding: each call hands the nav host container to the
 * activity and shows or hides the loading view from the activity's loading flag.
 */
package com.lanlania.garlador.mobile.subscription2

import android.view.View

import com.lanlania.garlador.databinding.ActivitySubscriptionBinding

class NavControllerBinder(private val activity: SubscriptionActivity) :
    (ActivitySubscriptionBinding) -> Unit {
    override fun invoke(binding: ActivitySubscriptionBinding) {
        val container = binding.navHostContainer
        activity.setNavController(container)

        binding.loadingView.visibility =
            if (activity.isLoading.value) View.VISIBLE else View.GONE
    }
}
