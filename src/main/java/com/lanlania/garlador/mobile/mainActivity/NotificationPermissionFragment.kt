/*
 * Shows a notification-permission prompt screen whose single allow button asks the host activity
 * for the post-notifications permission and then removes this fragment from the back stack. The
 * toolbar, observer and listener hooks required by the base fragment are left empty, so all
 * behaviour lives in the button's click handler.
 */
package com.lanlania.garlador.mobile.mainActivity

import android.Manifest
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlania.garlador.core.base.BaseBindingFragment
import com.lanlania.garlador.mobile.databinding.FragmentNotificationPermissionBinding

class NotificationPermissionFragment :
    BaseBindingFragment<FragmentNotificationPermissionBinding>() {
    override fun initViews() {
        binding?.apply {
            allowButton.setOnClickListener {
                // The result arrives in the activity's permission callback with request code 1005,
                // not in this fragment.
                activity?.requestPermissions(
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    1005,
                )
                // The fragment is popped right away, without waiting for the user's answer to the
                // system dialog.
                activity?.supportFragmentManager?.popBackStackImmediate()
            }
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentNotificationPermissionBinding =
        { inflater, viewGroup, b ->
            FragmentNotificationPermissionBinding.inflate(inflater, viewGroup, b)
        }

    fun shouldShowToolbar(): Boolean {
        return false
    }

    override fun setupToolbar() {
    }

    override fun observeData() {
    }

    override fun initListeners() {
    }

    override fun handleBackPress(): Boolean = false

    companion object {
        fun newInstance(): NotificationPermissionFragment {
            return NotificationPermissionFragment()
        }
    }
}
