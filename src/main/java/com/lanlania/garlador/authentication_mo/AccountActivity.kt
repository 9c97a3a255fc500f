package com.lanlania.garlador.authentication_mo

import android.content.Intent
import android.view.LayoutInflater
import androidx.navigation.fragment.NavHostFragment
import com.microsoft.clarity.et.g
import com.lanlania.garlador.authentication_mo.databinding.ActivityMobileAccountBinding
import com.lanlania.garlador.common_app.constant.AuthAction
import com.lanlania.garlador.common_app.core.base.BaseActivityApp
import com.lanlania.garlador.core.base.BaseFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountActivity : BaseActivityApp<ActivityMobileAccountBinding>(), com.microsoft.clarity.rl.c {

    companion object

    private val accountViewModel: AccountViewModel by viewModel()
    private val authService: com.microsoft.clarity.ol.g by inject()

    override val bindingInflater: (LayoutInflater) -> ActivityMobileAccountBinding =
        ActivityMobileAccountBinding::inflate

    override fun getViewModel(): AccountViewModel = accountViewModel

    override fun setupViews() {
        val action = intent.action

        // The navigation graph starts at the screen that matches the requested auth action
        val destinationId = if (action == AuthAction.Entrance.name) {
            com.microsoft.clarity.xj.f.U
        } else if (action == AuthAction.Login.name) {
            getViewModel().headerTextRes
        } else if (action == AuthAction.SignUp.name) {
            getViewModel().submitTextRes
        } else if (action == AuthAction.ForgotAccountPassword.name) {
            getViewModel().subtitleTextRes
        } else {
            // Any other action, including a null one, gets the same start destination as Login.
            getViewModel().headerTextRes
        }


        val navHostFragment =
            supportFragmentManager.findFragmentById(com.microsoft.clarity.xj.f.l0) as NavHostFragment
        // The start destination is set on the inflated graph before it is assigned, because
        // assigning the graph immediately navigates to its start destination.
        val navGraph = navHostFragment.navController.navInflater.inflate(com.microsoft.clarity.xj.h.a)
            .also {
                it.setStartDestination(destinationId)
            }
        navHostFragment.navController.graph = navGraph
    }


    override fun subscribeViews() {
        getViewModel().message.observe(this) { message: String? ->
            // Store the received token and restart from the entry screen
            message?.let {
                // A null message is ignored. The token is stored before this activity finishes and
                // the new one starts.
                getViewModel().sharedPreferenceManager.token = it
                finish()
                // Copies this activity's intent extras onto the new intent so they carry over to
                // the restarted flow.
                startActivity(authService.a(this).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    putExtras(intent)
                })
            }
        }
    }

    override fun initData() {
    }

    override fun setupListeners() {
    }

    /**
     * Uses the same container that hosts the nav graph, with no back stack entry added.
     */
    override fun j(fragment: BaseFragment) {
        g(
            fragment,
            com.microsoft.clarity.xj.f.l0,
            supportFragmentManager,
            addToBackStack = false
        )
    }

    override fun O(fragment: BaseFragment, addToBackStack: Boolean) {
    }

}
