/*
 * Shows an access-denied screen with two buttons. One starts the intent from deepLinkNavigator
 * after copying in the bundle given to newInstance, and the other starts the intent from
 * navigator. Both then call D0 on the host activity.
 */
package com.lanlania.garlador.authentication_mo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lanlania.garlador.authentication_mo.databinding.FragmentAccessDeniedBinding
import com.lanlania.garlador.core.base.BaseBindingFragment
import org.koin.android.ext.android.inject

class AccessDeniedFragment: BaseBindingFragment<FragmentAccessDeniedBinding>() {

    companion object {
        /**
         * The bundle may be null and is stored under "deep_link_access_denied", the key
         * launchDeepLink reads it back from.
         */
        fun newInstance(deepLinkType: Bundle?): AccessDeniedFragment {
            val fragment = AccessDeniedFragment()
            val args = Bundle()
            args.putBundle("deep_link_access_denied", deepLinkType)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Both are resolved lazily through Koin, on first use in a click handler.
     */
    private val navigator by inject<com.microsoft.clarity.ol.d>()
    private val deepLinkNavigator by inject<com.microsoft.clarity.ol.f>()

    override fun onStartHook() {}

    override fun onStopHook() {}

    /**
     * Returning true reports the back press as handled.
     */
    override fun handleBackPress(): Boolean {
        activity?.D0()
        return true
    }

    override fun onDestroyViewHook() {}

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAccessDeniedBinding
        get() = FragmentAccessDeniedBinding::inflate

    override fun bindClickListeners() {
        // binding may be null, and then no listeners are set.
        binding?.deepLinkButton?.setOnClickListener { launchDeepLink(it) }
        binding?.defaultScreenButton?.setOnClickListener { launchDefaultScreen(it) }
    }

    // Opens the next screen and forwards the deep link extras passed to this fragment
    private fun launchDeepLink(view: View) {
        activity?.let {
            val intent = deepLinkNavigator.a(requireContext())
            // A missing or null bundle fails the type check, so the intent is started without
            // extras.
            if (arguments?.get("deep_link_access_denied") is Bundle) {
                val bundle = (arguments?.get("deep_link_access_denied") as? Bundle) ?: Bundle()
                intent.putExtras(bundle)
            }
            // In both handlers startActivity runs before D0.
            it.startActivity(intent)
            it.D0()
        }
    }

    private fun launchDefaultScreen(view: View) {
        activity?.let {
            it.startActivity(navigator.a(requireContext()))
            it.D0()
        }
    }

}
