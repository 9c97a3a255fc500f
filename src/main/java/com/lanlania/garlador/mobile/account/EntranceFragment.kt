/*
 * Entry screen wiring three buttons: registration, login by phone, and a restart of MainActivity.
 * Registration chooses its fragment from the current VPN status. Both the registration and login
 * screens are pushed through the host listener via addFragment, so nothing opens if no listener
 * was attached.
 */
package com.lanlania.garlador.mobile.account

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import core.data.network.api.auth.vpn.AuthServiceHolder
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.ViewIds
import com.lanlania.garlador.mobile.account.login.LoginByPhoneFragment
import com.lanlania.garlador.mobile.account.register.RegisterByEmailFragment
import com.lanlania.garlador.mobile.account.register.RegisterByPhoneFragment
import com.lanlania.garlador.mobile.mainActivity.MainActivity

class EntranceFragment : BaseFragment() {

    companion object Factory {
        fun newInstance(): EntranceFragment {
            val fragment = EntranceFragment()
            // Arguments are an empty bundle, and onCreate reads nothing from them.
            val bundle = Bundle().apply { }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { }
    }

    private fun openRegistration(sender: View) {
        // Only an explicit vpnDetected of true picks email registration; a null status or false
        // falls back to phone registration.
        if (AuthServiceHolder.instance.getVpnStatus()?.vpnDetected == true)
            addFragment(RegisterByEmailFragment.newInstance())
        else
            addFragment(RegisterByPhoneFragment.newInstance())
    }

    private fun openLogin(sender: View) {
        addFragment(LoginByPhoneFragment.newInstance())
    }

    private fun restartMainActivity(sender: View) {
        activity?.let {
            // Finishes this activity, then starts MainActivity with the action string "restart"
            // set on the intent.
            it.finish()
            val intent = Intent(it, MainActivity::class.java)
            intent.action = "restart"
            it.startActivity(intent)
        }
    }

    override fun setupListeners() {
        // requireView() throws if called before the view exists; setupListeners is called from
        // onViewCreated, where the view is present.
        requireView().findViewById<Button>(ViewIds.registerButton).setOnClickListener {
            openRegistration(it)
        }
        requireView().findViewById<Button>(ViewIds.loginButton).setOnClickListener {
            openLogin(it)
        }
        requireView().findViewById<Button>(ViewIds.restartButton).setOnClickListener {
            restartMainActivity(it)
        }
    }

    override fun initData() {

    }

    override fun initViews() {

    }

    override fun getLayoutId(): Int? = R.layout.fragment_entrance

    override fun setupObservers() {
    }

    override fun handleBackPress(): Boolean {
        // Returns true without acting on the press.
        return true
    }
}
