/*
 * Hosts the account flow: the launch intent's action picks the start destination, and the account
 * navigation graph is inflated with that start and given to the nav host. The view model's message
 * is observed, and each non-null value is saved as the user token before this activity finishes
 * and a starting-page intent is launched in a fresh task. That intent carries this activity's
 * launch extras. navigateFragment swaps fragments in the same container directly, outside the nav
 * controller.
 */
package com.lanlania.garlador.authentication_mo

import android.content.Intent
import android.view.LayoutInflater
import androidx.navigation.fragment.NavHostFragment
import com.lanlania.garlador.authentication_mo.databinding.ActivityMobileAccountBinding
import app.di.contracts.StartingPageIntents
import com.lanlania.garlador.common.interfaces.DialogManager
import com.lanlania.garlador.common_app.constant.AuthAction
import com.lanlania.garlador.common_app.core.base.BaseActivityApp
import com.lanlania.garlador.core.base.BaseFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountActivity : BaseActivityApp<ActivityMobileAccountBinding>() {

    companion object

    private val accountViewModel: AccountViewModel by viewModel()
    private val authService: StartingPageIntents by inject()

    override fun inflater(): (LayoutInflater) -> ActivityMobileAccountBinding =
        ActivityMobileAccountBinding::inflate

    override fun getViewModel(): AccountViewModel = accountViewModel

    override fun setupViews() {
        val action = intent.action

        // The navigation graph starts at the screen that matches the requested auth action
        val destinationId = if (action == AuthAction.Entrance.name) {
            // Entrance uses a fixed destination id; the other actions take their ids from the view
            // model.
            R.id.entranceFragment
        } else if (action == AuthAction.Login.name) {
            getViewModel().loginDestinationId
        } else if (action == AuthAction.SignUp.name) {
            getViewModel().registerDestinationId
        } else if (action == AuthAction.ForgotAccountPassword.name) {
            getViewModel().passwordRecoveryDestinationId
        } else {
            // Any other action, including a null one, falls back to the login destination, the
            // same as Login.
            getViewModel().loginDestinationId
        }


        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.accountNavHost) as NavHostFragment
        val navGraph = navHostFragment.navController.navInflater.inflate(R.xml.nav_account)
            .also {
                // The start destination is set before the graph is assigned, because assigning the
                // graph navigates to its start destination at once.
                it.setStartDestination(destinationId)
            }
        navHostFragment.navController.graph = navGraph
    }


    override fun setupObservers() {
        getViewModel().message.observe(this) { message: String? ->
            // Store the received token and restart from the entry screen
            message?.let {
                getViewModel().sharedPreferenceManager.setUserToken(it)
                finish()
                // NEW_TASK with CLEAR_TASK removes the current task, so Back cannot return to the
                // account screens; putExtras copies the extras of this activity's launch intent
                // onto the new one.
                startActivity(authService.createStartingIntent(this, null, null).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    putExtras(intent)
                })
            }
        }
    }

    fun initData() {
    }

    override fun setupListeners() {
    }

    override fun getDialogManager(): DialogManager? = null

    fun navigateFragment(fragment: BaseFragment) {
        // This replaces the content of the nav host container without going through the nav
        // controller, and it is not added to the back stack, so Back does not restore the replaced
        // fragment.
        supportFragmentManager.beginTransaction()
            .replace(R.id.accountNavHost, fragment)
            .commit()
    }

    fun navigateReplaceFragment(fragment: BaseFragment, addToBackStack: Boolean) {
    }

}
