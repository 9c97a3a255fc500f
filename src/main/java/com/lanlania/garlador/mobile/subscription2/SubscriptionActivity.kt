package com.lanlania.garlador.mobile.subscription2

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.lanlania.garlador.common.interfaces.DialogManager
import com.lanlania.garlador.common_app.core.base.BaseActivityAppCompose
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.dialog_manager.DialogManagerViewModel
import com.valronor.subscription.presentation.viewmodel.SubscriptionViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Hosts the subscription screens (plans, purchase, gift code) in the layout SubscriptionContent
 * inflates. The plans and the purchase checks live in SubscriptionViewModel and its fragments.
 */
class SubscriptionActivity : BaseActivityAppCompose() {

    val viewModel: SubscriptionViewModel by viewModel()
    private val dialogManagerViewModel: DialogManagerViewModel by viewModel()

    /** Shows the loading view over the screens while true. */
    val isLoading = mutableStateOf(false)

    var navController: NavController? = null
        private set

    override fun getViewModel(): BaseViewModel = viewModel

    override fun getDialogManager(): DialogManager = dialogManagerViewModel

    @Composable
    override fun SetContent() {
        SubscriptionContent(this)
    }

    override fun setupViewModels() {
        viewModel.loadingState.observe(this) { isLoading.value = it ?: false }
        viewModel.emptyState.observe(this, SubscriptionMessageObserver(this))
        viewModel.voidState.observe(this, SubscriptionFinishObserver(this))
    }

    override fun setupViews() = Unit

    override fun setupListeners() = Unit

    /**
     * Takes the controller of the NavHostFragment in the container; stays null while the container
     * holds none.
     */
    fun setNavController(container: View) {
        navController = (supportFragmentManager.findFragmentById(container.id) as? NavHostFragment)
            ?.navController
    }

    companion object Launcher {
        const val DEFAULT_VALUE = 0

        /**
         * startPageId is a plans page link (for example a gift-code or redeem-card URL) that the
         * plans screen opens on; see SubscriptionListFragmentCompose. A null context starts nothing.
         */
        @JvmStatic
        fun start(context: Context?, startPageId: String? = null) {
            context ?: return
            val intent = Intent(context, SubscriptionActivity::class.java)
            startPageId?.let { intent.putExtra("startPageId", it) }
            context.startActivity(intent)
        }
    }
}
