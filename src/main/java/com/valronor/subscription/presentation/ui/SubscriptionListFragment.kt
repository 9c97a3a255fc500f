/*
 * Shows the subscription plans the view model loads and turns a plan tap or a deep link into a
 * purchase, a login request or a navigation, depending on login state and which Flavor check
 * passes. onCreate reads the optional "product" argument, checks that the store package is
 * installed, starts either the Bazaar client or the Myket IabHelper, and then handles the intent's
 * deep link once. When the Bazaar connection's c block runs, it hands the client to the view model
 * and sends on refreshChannel, which a waiting deep-link coroutine receives before it requests a
 * purchase. Every purchase path stores the product code in pendingProductCode before it calls
 * requestPurchase, because the purchaseEvent observer reads that field to start the store flow.
 * Store outcomes come back through purchaseMessage, whose boolean picks the success or error
 * layout.
 */
package com.valronor.subscription.presentation.ui

import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.microsoft.clarity.oj.c as FragmentListSubscriptionBinding
import com.microsoft.clarity.nj.c as IdRes
import com.microsoft.clarity.nj.e as StringRes
import com.microsoft.clarity.nj.b as DrawableRes
import com.microsoft.clarity.tk.e as CommonIdRes
import com.microsoft.clarity.hk.b as CommonStringRes
import com.microsoft.clarity.qj.e as Flavor
import com.microsoft.clarity.zt.d as BazaarClient
import com.microsoft.clarity.zt.a as BazaarConnection
import com.microsoft.clarity.ku.a as PurchaseRequest
import com.microsoft.clarity.gu.a as BazaarConfig
import com.microsoft.clarity.gu.b.a as BazaarKey
import com.microsoft.clarity.ol.j as NavHelper
import com.microsoft.clarity.sj.b as Analytics
import com.microsoft.clarity.et.g as ToastHelper
import com.microsoft.clarity.et.a as ActivityHelper
import com.microsoft.clarity.pj.d0 as SubscriptionAdapter
import com.microsoft.clarity.pj.j0 as SetupFinishedListener
import com.microsoft.clarity.pj.k0 as PurchaseFinishedListener
import com.garlador.model.subscription.SubscriptionDataModel
import com.valronor.subscription.presentation.viewmodel.SubscriptionViewModel
import com.lanlania.garlador.analytics.errorlogger.ErrorLoggerImpl
import com.lanlania.garlador.core.base.BaseBindingFragment
import com.lanlania.garlador.userkeeper.UserDataKeeper
import ir.myket.billingclient.IabHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Fragment that displays a list of available subscription plans.
 * User can choose a plan and purchase it.
 *
 */
class SubscriptionListFragment : BaseBindingFragment<FragmentListSubscriptionBinding>() {
    companion object

    /**
     * Width of the device screen in pixels.
     */
    private var screenWidth: Int = 0

    /**
     * Subscription ID passed to this fragment (optional).
     */
    private var productId: String? = null

    /**
     * Code of the subscription selected by the user.
     */
    private var pendingProductCode: String? = null

    /**
     * Layout displayed on error state.
     */
    private lateinit var errorLayout: ConstraintLayout

    /**
     * Text view used for error messages.
     */
    private lateinit var errorMessageTxt: TextView

    /**
     * Layout displayed when purchase request finished successfully.
     */
    private lateinit var positiveLayout: ConstraintLayout

    /**
     * Message displayed when purchase request finished successfully.
     */
    private lateinit var positiveMessageTxt: TextView

    /**
     * Myket purchase helper instance.
     */
    private var myketHelper: IabHelper? = null

    /**
     * Bazaar billing client instance.
     */
    var bazaarClient: BazaarClient? = null
        /**
         * Other classes can read the client, but only this fragment assigns it, in
         * setupBazaarBilling.
         */
        private set

    /**
     * Bazaar connection manager.
     */
    private var bazaarConnection: BazaarConnection? = null

    /**
     * Channel used to synchronize billing setup.
     */
    private val refreshChannel = Channel<Boolean>()

    /**
     * Koin's sharedViewModel scopes the instance to the host activity, so other fragments of that
     * activity see the same state.
     */
    override val viewModel: SubscriptionViewModel by sharedViewModel()

    /**
     * Handed to the base class through getBindingInflater.
     */
    private val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentListSubscriptionBinding =
        FragmentListSubscriptionBinding::c

    /**
     * Shows the applied voucher state on the code button.
     */
    private fun showPurchasingState() {
        // setCompoundDrawablesWithIntrinsicBounds takes left, top, right and bottom, so this moves
        // the drawable to the right side of m; resetPurchaseButton puts it back on the left and
        // re-enables m.
        withBinding {
            m.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableRes.e, 0)
            m.text = getString(StringRes.p)
            m.isEnabled = false
            p.visibility = View.VISIBLE
        }
    }

    /**
     * Updates the visible sections based on the subscription state.
     */
    private fun updateViewState() {
        // The positive state needs three things: Flavor.d() is true, isSubscriptionAvailable()
        // returns false, and the offer check for the current login state returns true. For
        // example, a guest with isSubscriptionAvailable() false and isGuestOfferAvailable() true
        // gets the positive state. A null from any of these calls, like true from the first call,
        // ends in the error state.
        if (Flavor.d()) {
            // The first test rejects null and the second rejects true, so only a non-null false
            // passes.
            if (viewModel.isSubscriptionAvailable() != null && viewModel.isSubscriptionAvailable() != true) {
                if (viewModel.isLoggedIn()) {
                    val isUserNotSubscribed = viewModel.isMemberOfferAvailable()
                    if (isUserNotSubscribed == true) {
                        showPositiveState()
                    } else {
                        showErrorState()
                    }
                } else {
                    val isSubscribed = viewModel.isGuestOfferAvailable()
                    if (isSubscribed == true) {
                        showPositiveState()
                    } else {
                        showErrorState()
                    }
                }
            } else {
                showErrorState()
            }
        } else {
            showErrorState()
        }
    }

    /**
     * Closes fragment when close button is clicked.
     */
    private fun onCloseClick(it: View) {
        activity?.finish()
        activity?.onBackPressed()
    }

    /**
     * Opens the gift code screen.
     */
    private fun onLoginClick(it: View) {
        // Passes null as the code, while the deep-link path passes the query value it reads.
        NavHelper.a(findNavController(), SubscriptionListFragmentDirections.actionToGiftCode(null))
    }

    /**
     * Removes the applied voucher and restores the code button.
     */
    private fun onRetryClick(it: View) {
        // Undoes showPurchasingState, which the appliedVoucher observer triggers.
        viewModel.removeVoucher()
        resetPurchaseButton()
    }

    /**
     * Handles purchase button click logic.
     */
    private fun onPurchaseClick(binding: FragmentListSubscriptionBinding, it: View) {
        // A logged-in user goes to the status screen. For a guest, the login request carries
        // StringRes.w formatted with the discount code when there is one, and StringRes.v
        // otherwise.
        if (viewModel.isLoggedIn()) {
            NavHelper.a(findNavController(), SubscriptionListFragmentDirections.actionToSubscriptionStatus())
        } else {
            val discountCode = viewModel.getDiscountCode(null)
            if (discountCode != null) {
                val message = getString(StringRes.w, discountCode)
                viewModel.requestLogin(message)
            } else {
                viewModel.requestLogin(getString(StringRes.v))
            }
        }
    }

    /**
     * Connects to the Bazaar billing service.
     */
    private fun connectBazar() {
        // The returned connection is kept only so onDestroy can disconnect it. If bazaarClient is
        // null, the safe call leaves this field null.
        bazaarConnection = bazaarClient?.a {
            c {
                bazaarClient?.let { viewModel.setPayment(it) }
                productId?.let { productId ->
                    pendingProductCode = productId
                    // pendingProductCode is set first because purchaseProductBazar builds its
                    // request from it when the resulting purchaseEvent arrives.
                    viewModel.requestPurchase(productId)
                }
                // The send runs in viewModelScope and, since the channel is a rendezvous channel,
                // stays suspended until a receiver appears.
                viewModel.viewModelScope.launch {
                    refreshChannel.send(true)
                }
            }

            // The throwable's message is shown as a toast before the activity finishes.
            b { throwable ->
                context?.let { ToastHelper.b(it, throwable.message, 1) }
                activity?.finish()
            }
        }
    }

    /**
     * Handles deep link data passed through the activity intent.
     */
    private fun getIntentFromDeepLink() {
        // Only the "startPageId" string extra is read. Without it, nothing happens.
        activity?.intent?.getStringExtra("startPageId")?.let { startPageUrl ->
            val uri = Uri.parse(startPageUrl)

            // The match is against the whole string, so "gift-code" anywhere in it takes this
            // branch. The voucher code is null when the query parameter is missing.
            if (startPageUrl.contains("gift-code")) {
                val voucherCode = uri.getQueryParameter("gift-code")
                if (viewModel.isLoggedIn()) {
                    findNavController().navigate(SubscriptionListFragmentDirections.actionToGiftCode(voucherCode))
                } else {
                    findNavController().navigate(
                        SubscriptionListFragmentDirections.actionToLogin(voucherCode, startPageUrl)
                    )
                }
            } else if (Flavor.f() || Flavor.a()) {
                val startPageUri = uri.path
                val discountCode = uri.getQueryParameter("discount-code")

                // For path "/plans/gold/monthly" this gives "gold". For "/offers" there is no
                // "plans/", so substringAfter returns the whole path, substringBefore gives "",
                // and takeIf turns that into null.
                val productCode = startPageUri?.substringAfter("plans/")?.substringBefore("/")
                    ?.takeIf { productCode ->
                        productCode.isNotEmpty()
                    }

                if (productCode != null) {
                    if (viewModel.isLoggedIn()) {
                        // The purchase request waits for refreshChannel so that it happens after
                        // the connection block has passed the client to setPayment.
                        if (Flavor.a()) {
                            // Waits until the Bazaar connection is ready before requesting the purchase
                            lifecycleScope.launch(Dispatchers.Main) {
                                try {
                                    refreshChannel.receive()
                                    // Assigned before requestPurchase for the same reason as in
                                    // connectBazar: the purchaseEvent observer reads it.
                                    pendingProductCode = productCode
                                    viewModel.requestPurchase(productCode, discountCode)
                                } catch (e: Exception) {
                                    ErrorLoggerImpl.getInstance()
                                        .b(e, "fun : tryWithReport - exception for report send exception log")
                                }
                            }
                        } else {
                            findNavController().navigate(
                                SubscriptionListFragmentDirections.actionToPlanDetails(productCode, discountCode)
                            )
                        }
                    } else {
                        activity?.D0()
                        // The full start page string is passed on, not just the product code.
                        viewModel.requestLogin(startPageUrl)
                    }
                } else if (discountCode != null) {
                    findNavController().navigate(SubscriptionListFragmentDirections.actionToGiftCode(discountCode))
                }
            }
        }
    }

    /**
     * Initializes Bazaar billing service.
     */
    private fun setupBazaarBilling() {
        val publicKey = "YOUR_BILLING_RSA_PUBLIC_KEY"
        val appConfig = BazaarKey(publicKey)
        val bazaarConfig = BazaarConfig(appConfig)

        // Stays null if the fragment has no context, and the safe call in connectBazar then does
        // nothing.
        bazaarClient = context?.let { BazaarClient(it, bazaarConfig) }
        connectBazar()
    }

    /**
     * Initializes Myket billing service.
     */
    private fun setupMyketBilling() {
        val base64EncodedPublicKey = "YOUR_BILLING_RSA_PUBLIC_KEY"
        // Any exception from the constructor or from startSetup leads to a log entry and a
        // finished activity. A toast is shown first only when Flavor.c() is true.
        try {
            val helper = IabHelper(context, base64EncodedPublicKey)
            helper.startSetup(SetupFinishedListener(this, helper))
        } catch (e: Exception) {

            if (Flavor.c()) {
                context?.let { ToastHelper.b(it, getString(StringRes.r), 1) }
            }
            ErrorLoggerImpl.getInstance().b(e)
            activity?.finish()
        }
    }

    /**
     * Checks whether the store app is installed on the device.
     */
    private fun isBazaarInstalled(): Boolean {
        // The package name comes from CommonStringRes.b. Only NameNotFoundException maps to false;
        // onCreate finishes the activity on false for flavors c and a.
        return try {
            val bazaarPackage = getString(CommonStringRes.b)
            activity?.packageManager?.getPackageInfo(bazaarPackage, 1)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Restores the code button to its default state.
     */
    private fun resetPurchaseButton() {
        // This is the reverse of showPurchasingState: the drawable goes on the left, m is enabled,
        // and p is hidden.
        withBinding {
            m.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.d, 0, 0, 0)
            m.text = getString(StringRes.o)
            m.isEnabled = true
            p.visibility = View.GONE
        }
    }

    /**
     * Changes visibility of loading spinner.
     */
    private fun setLoadingVisible(visible: Boolean) {
        withBinding {
            if (visible) {
                n.visibility = View.VISIBLE
            } else {
                n.visibility = View.GONE
            }
        }
    }

    /**
     * Starts purchase flow using Bazaar billing.
     */
    private fun purchaseProductBazar(extraMessage: String?, discountCode: String?) {
        // Returns without doing anything when no product code is pending or the fragment has no
        // activity.
        val purchaseRequest = pendingProductCode?.let { productCode ->
            PurchaseRequest(productCode, extraMessage, discountCode)
        }

        val activity = activity ?: return
        if (purchaseRequest == null) return

        // Results go through the activity's result registry. The a, g and h blocks all hide the
        // spinner and post a message with a false flag, which the purchaseMessage observer sends
        // to the error layout. They also finish the activity when the screen was opened with a
        // "product" argument.
        bazaarClient?.c(
            activity.activityResultRegistry,
            purchaseRequest

        ) {
            a { throwable ->
                setLoadingVisible(false)
                viewModel.purchaseMessage.setValue(Pair(throwable.message, false))
                if (productId != null) {
                    activity.finish()
                }
            }

            // A successful result goes to the view model, and only the spinner is hidden here.
            i { purchaseResult ->
                viewModel.onPurchaseSucceed(purchaseResult)
                setLoadingVisible(false)
            }

            g {
                setLoadingVisible(false)
                // No throwable comes with this block, so the fixed StringRes.l text is used as the
                // error message.
                viewModel.purchaseMessage.setValue(Pair(getString(StringRes.l), false))
                if (productId != null) {
                    activity.finish()
                }
            }

            h { throwable ->
                setLoadingVisible(false)
                viewModel.purchaseMessage.setValue(Pair(throwable.message, false))
                if (productId != null) {
                    activity.finish()
                }
            }
        }
    }

    /**
     * Starts purchase flow using Myket billing.
     */
    private fun launchMyketPurchase(extraMessage: String?) {
        // Uses whatever pendingProductCode holds when purchaseEvent fires. The discount half of
        // the event pair is not used on this path.
        myketHelper?.launchPurchaseFlow(
            activity, pendingProductCode,
            PurchaseFinishedListener(this), extraMessage
        )
    }

    /**
     * Binds subscription list to RecyclerView.
     */
    private fun bindSubscriptionList(products: List<SubscriptionDataModel>?) {
        // A null emission keeps whatever adapter is already bound.
        if (products == null) return

        // A tapped product without a productCode is ignored. A logged-in user with a non-null id
        // gets one of three flavor paths and returns. Anyone else gets a login request, with
        // StringRes.w carrying the discount code if there is one and StringRes.v otherwise.
        val adapter = SubscriptionAdapter(products) adapter@{ product ->
            val productCode = product.productCode ?: return@adapter

            // Makes sure only one of the two login requests below is sent.
            var purchaseStarted = false
            if (viewModel.isLoggedIn()) {
                val user = UserDataKeeper.getUser()

                if (user?.id != null) {
                    if (Flavor.c()) {
                        pendingProductCode = productCode
                        // The field was just assigned a non-null code, so this block always runs.
                        pendingProductCode?.let {
                            viewModel.requestPurchase(it)
                            setLoadingVisible(true)
                        }
                        return@adapter
                    } else if (Flavor.a()) {
                        pendingProductCode = productCode
                        pendingProductCode?.let {
                            // The view model's applied voucher is sent only when the product has
                            // hasVoucherApplied set to true.
                            val discountCode = if (product.hasVoucherApplied == true) {
                                viewModel.appliedVoucher.value
                            } else {
                                null
                            }
                            viewModel.requestPurchase(it, discountCode)
                            setLoadingVisible(true)
                        }
                        return@adapter
                    } else {
                        // Other flavors navigate to destination IdRes.J with the code as
                        // "order_id" and the view model's discount code for this product.
                        val args = Bundle().apply {
                            putString("order_id", productCode)
                            putString("discount-code", viewModel.getDiscountCode(product))
                        }
                        findNavController().navigate(IdRes.J, args)
                        return@adapter
                    }
                }
            }

            viewModel.getDiscountCode(null)?.let { discountCode ->
                val message = getString(StringRes.w, discountCode)
                viewModel.requestLogin(message)
                setLoadingVisible(true)
                purchaseStarted = true
            }
            if (!purchaseStarted) {
                viewModel.requestLogin(getString(StringRes.v))
            }
        }


        // A new adapter and layout manager are installed on each list emission.
        withBinding {
            r.adapter = adapter
            r.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
    }

    /**
     * Shows success state.
     */
    private fun showPositiveState() {
        // The two state methods switch C and z and toggle s; f is visible in both.
        withBinding {
            C.visibility = View.GONE
            z.visibility = View.VISIBLE
            s.visibility = View.GONE
            f.visibility = View.VISIBLE
        }
    }

    /**
     * Shows error state.
     */
    private fun showErrorState() {
        withBinding {
            C.visibility = View.VISIBLE
            z.visibility = View.GONE
            s.visibility = View.VISIBLE
            f.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        // The safe call covers flavors where Bazaar was never set up and setups where the
        // connection was never created.
        bazaarConnection?.disconnect()
        super.onDestroy()
    }

    /**
     * d closes the screen, m opens the gift-code screen, p removes the voucher, and s starts login
     * or opens the status screen.
     */
    override fun setupClickListeners() {
        withBinding {
            d.setOnClickListener { onCloseClick(it) }

            m.setOnClickListener { onLoginClick(it) }

            p.setOnClickListener { onRetryClick(it) }

            s.setOnClickListener { onPurchaseClick(this, it) }
        }
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentListSubscriptionBinding {
        return bindingInflater
    }

    override fun loadData() {
        // The user's current subscription is loaded only when no specific product was passed in
        // the arguments.
        viewModel.loadSubscriptions(1, 1)
        if (productId == null) {
            viewModel.loadUserSubscription()
        }
    }

    override fun bindViews() {
        withBinding {
            // showMessage in the purchaseMessage observer reads these lateinit fields. Reading
            // them before this assignment throws UninitializedPropertyAccessException.
            errorLayout = requireView().findViewById(CommonIdRes.n)
            errorMessageTxt = requireView().findViewById(IdRes.F)

            positiveLayout = requireView().findViewById(IdRes.W)
            positiveMessageTxt = requireView().findViewById(IdRes.X)

            updateViewState()

            // The label on s matches what onPurchaseClick does for each login state.
            if (viewModel.isLoggedIn()) {
                s.text = getString(StringRes.z)
            } else {
                s.text = getString(StringRes.q)
            }

            Analytics().a("subscription_page")

            // m keeps its layout text for flavors f and a only.
            if (!Flavor.f() && !Flavor.a()) {
                m.text = getString(StringRes.n)
            }
        }
    }

    override fun shouldShowToolbar(): Boolean {
        return false
    }

    override fun subscribeViews() {
        viewModel.subscriptionList.observe(this) { products ->
            bindSubscriptionList(products)
        }

        // The pair's first value is the extra message and the second the discount code. An
        // IllegalStateException from starting the flow is caught, and the spinner is hidden.
        viewModel.purchaseEvent.observe(this) {
            try {
                if (Flavor.a()) {
                    purchaseProductBazar(it?.first, it?.second)
                } else {
                    launchMyketPurchase(it?.first)
                }
            } catch (illegalStateException: IllegalStateException) {
                illegalStateException.printStackTrace()
                setLoadingVisible(false)
            }
        }

        // Shows StringRes.e as a toast, then closes the activity.
        viewModel.finishEvent.observe(this) {
            context?.let {
                ToastHelper.b(
                    it,
                    getString(StringRes.e),
                    1
                )
            }
            activity?.finish()
        }

        viewModel.purchaseMessage.observe(this) {
            // true shows the success layout with StringRes.i formatted with the message; false or
            // null shows the raw message in the error layout. Both hide the spinner.
            if (it?.second == true) {
                showMessage(
                    positiveLayout,
                    positiveMessageTxt,
                    context?.resources?.getString(StringRes.i)?.format(it.first),
                    false
                )
                setLoadingVisible(false)
            } else {
                showMessage(
                    errorLayout,
                    errorMessageTxt,
                    it?.first,
                    false
                )
                setLoadingVisible(false)
            }
        }

        // Any emission, whatever its value, switches m to the purchasing state.
        viewModel.appliedVoucher.observe(this) {
            showPurchasingState()
        }

        // The emitted start page string is both passed directly and formatted into StringRes.x for
        // the login destination.
        viewModel.loginEvent.observe(this) { startPageUrl ->
            findNavController().navigate(
                SubscriptionListFragmentDirections.actionToLogin(
                    startPageUrl,
                    getString(StringRes.x, startPageUrl)
                )
            )
            activity?.let { ActivityHelper.a(it) }
        }
    }

    /**
     * Arguments are read first so that productId is set before the Bazaar connection block uses
     * it. Flavors c and a need the store package or the activity finishes after a toast; other
     * flavors only record screenWidth.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            productId = it.getString("product")
        }

        if (Flavor.c()
            || Flavor.a()
        ) {
            if (isBazaarInstalled()) {
                if (Flavor.a()) {
                    setupBazaarBilling()
                } else {
                    setupMyketBilling()
                }
            } else {
                context?.let {
                    ToastHelper.b(
                        it,
                        getString(StringRes.y, getString(CommonStringRes.a)),
                        1
                    )
                }
                activity?.finish()
            }
        } else {

            context?.let {
                screenWidth = it.resources.displayMetrics.widthPixels
            }
        }

        // The view model decides whether the deep link was already handled, so
        // getIntentFromDeepLink runs only when it says no.
        if (!viewModel.isDeepLinkHandled()) {
            getIntentFromDeepLink()
        }
    }

}
