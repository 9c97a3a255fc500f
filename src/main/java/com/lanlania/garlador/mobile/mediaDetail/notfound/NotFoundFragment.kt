/*
 * Shows a not-found screen whose home button finishes the hosting activity and starts
 * SplashActivity, sending the user back through the splash screen. The button receives focus once
 * views are set up, and back presses are not handled here, since handleBackPress returns false.
 */
package com.lanlania.garlador.mobile.mediaDetail.notfound

import android.content.Intent
import android.os.Bundle
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.splash.SplashActivity
import kotlinx.android.synthetic.main.fragment_not_found.*

class NotFoundFragment : BaseFragment() {

    companion object {

        fun create(): NotFoundFragment {
            val fragment = NotFoundFragment()
            // An empty Bundle is attached so that arguments is non-null even though no keys are
            // ever put in it.
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read here but carry no values
        arguments
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_not_found
    }

    override fun initData() {
    }

    override fun initViews() {
        homeButton.requestFocus()
    }

    override fun setupObservers() {

    }

    override fun setupListeners() {
        homeButton.setOnClickListener {
            activity?.apply {
                // The activity is finished first, then used as the Context for the splash Intent;
                // the Intent carries no extras.
                finish()
                startActivity(Intent(this, SplashActivity::class.java))
            }
        }
    }

    override fun handleBackPress(): Boolean {
        return false
    }
}
