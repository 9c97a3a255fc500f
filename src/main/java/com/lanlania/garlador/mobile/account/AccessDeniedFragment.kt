/*
 * Screen offering two exits, each starting a different activity and finishing the current one. A
 * deep-link bundle given to newInstance is forwarded to the multi-profile activity, and back press
 * also finishes the host activity.
 */
package com.lanlania.garlador.mobile.account

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.ViewIds
import com.lanlania.garlador.mobile.kids.KidsActivity
import com.lanlania.garlador.mobile.multiProfile.MultiProfileActivity

class AccessDeniedFragment : BaseFragment() {

    private fun openMultiProfile(view: View) {
        activity?.let {
            val intent = Intent(it, MultiProfileActivity::class.java)
            // The argument may be null because newInstance stores whatever bundle it received, so
            // extras are added only when an actual Bundle is present.
            if (arguments?.get("deep_link_access_denied") is Bundle) {
                intent.putExtras(
                    (arguments?.get("deep_link_access_denied") as? Bundle) ?: Bundle()
                )
            }
            it.startActivity(intent)
            // Finishing after starting the new activity removes this screen from the task.
            it.supportFinishAfterTransition()
        }
    }

    private fun openKids(v: View) {
        activity?.let {
            val intent = Intent(it, KidsActivity::class.java)
            it.startActivity(intent)
            it.supportFinishAfterTransition()
        }
    }

    override fun setupListeners() {
        requireView().findViewById<Button>(ViewIds.multiProfileButton).setOnClickListener {
            openMultiProfile(it)
        }
        requireView().findViewById<Button>(ViewIds.kidsButton).setOnClickListener {
            openKids(it)
        }
    }

    override fun initData() {}

    override fun initViews() {}

    override fun getLayoutId(): Int? = R.layout.fragment_access_denied

    override fun setupObservers() {}

    companion object Factory {
        fun newInstance(deepLink: Bundle?): AccessDeniedFragment {
            val fragment = AccessDeniedFragment()
            // putBundle accepts null, so a missing deep link is stored as a null entry that
            // openMultiProfile skips.
            val bundle = Bundle().apply { putBundle("deep_link_access_denied", deepLink) }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun handleBackPress(): Boolean {
        // Finishes the host activity rather than popping this fragment, and reports true.
        activity?.supportFinishAfterTransition()
        return true
    }
}
