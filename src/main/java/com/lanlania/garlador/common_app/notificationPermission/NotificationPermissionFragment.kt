/*
 * Shows a prompt with no toolbar whose one button asks the host activity for permission to post
 * notifications, then pops the back stack so the prompt closes without waiting for the user's
 * answer.
 */
package com.lanlania.garlador.common_app.notificationPermission

import android.Manifest
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import com.lanlania.garlador.common_app.R
import com.lanlania.garlador.core.base.BaseFragment

class NotificationPermissionFragment : BaseFragment() {

    companion object

    override val layoutId: Int?
        get() = R.layout.fragment_notification_permission

    override fun setupViews() {}

    override fun onViewReady() {}

    override fun setupListeners() {
        requireView().findViewById<AppCompatButton>(R.id.cta_permission_missing)
        .setOnClickListener { view->
            activity?.requestPermissions(
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                1005
            )
            activity?.supportFragmentManager?.popBackStack()
        }

    }

    override fun onExtraSetup() {
    }

    override fun shouldShowToolbar(): Boolean {
        return false
    }

}
