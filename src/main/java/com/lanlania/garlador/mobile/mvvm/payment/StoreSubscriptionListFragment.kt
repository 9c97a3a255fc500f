/*
 * Runs a subscription purchase through an external store app. onCreate checks that the store
 * package is installed, then builds the d_2 helper and waits for SetupListener. SetupListener
 * either orders the product passed in the arguments or asks the shared PaymentViewModel to load
 * subscriptions, which initialize shows as radio buttons. PurchaseClickListener copies the checked
 * button's tag into selectedProductCode and requests an order. Each orderLoading emission makes
 * PurchaseObserver start the purchase on the helper, and PurchaseResultListener either posts a
 * failure message or passes the purchase to validatePurchase, while a consumed emission closes the
 * screen with success.
 */
package com.lanlania.garlador.mobile.mvvm.payment

import android.arch.lifecycle.Observer
import android.content.Intent
import android.content.pm.PackageManager
import android.app.Activity
import android.os.Bundle
import android.support.v4.content.res.ResourcesCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.Toast
import com.android.b.b.d_2
import com.android.b.b.e
import com.android.b.b.f
import com.crashlytics.android.Crashlytics
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.utils.PriceFormatter
import com.lanlania.garlador.mobile.mvvm.MvvmFragment
import kotlinx.android.synthetic.main.fragment_subscription_list.*
import org.koin.android.viewmodel.ext.android.sharedViewModel

class StoreSubscriptionListFragment : MvvmFragment() {
    private val paymentViewModel: PaymentViewModel by sharedViewModel()
    /**
     * PurchaseObserver reads this when it starts a purchase, so it must be set before orderLoading
     * emits. SetupListener and PurchaseClickListener both set it before calling initStoreOrder.
     */
    var selectedProductCode: String = ""
    private var productId: String? = null
    /**
     * Set only once SetupListener sees a successful setup, so it stays null before that and after
     * a failed setup, and onActivityResult ignores results until then.
     */
    var billingClient: d_2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            productId = getString("product")
        }

        // If the store is missing, no helper is created and the screen closes at once with a false
        // result.
        if (isStoreInstalled()) {
            val iabHelper = d_2(context, "")
            iabHelper.a(StoreSubscriptionListFragment.SetupListener(iabHelper, this))
        } else {
            Toast.makeText(context, getString(R.string.store_is_required_,
                    getString(R.string.store_name)), Toast.LENGTH_LONG).show()
            finishWithResult(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_subscription_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        buyBtn.setOnClickListener(StoreSubscriptionListFragment.PurchaseClickListener(this))
    }

    override fun initialize() {
        paymentViewModel.run {
            subscriptionSelected.observe(this@StoreSubscriptionListFragment, Observer {
                productRadioGroup.run {
                    val rdBtn = RadioButton(this@StoreSubscriptionListFragment.context)
                    // A null value adds an untagged redeem-code entry, and a non-null value adds a
                    // priced entry tagged with its product code. Every emission appends one more
                    // button and shows the buy button.
                    if (it != null) {
                        rdBtn.text = PriceFormatter.format(rdBtn.context, it)
                        rdBtn.tag = it.productCode
                        rdBtn.typeface = ResourcesCompat.getFont(rdBtn.context, R.font.iran_sans)
                        rdBtn.setPadding(0, 20, 20, 20)
                        rdBtn.textSize = 16f
                    } else {
                        rdBtn.setText(R.string.active_redeem_code)
                        rdBtn.typeface = ResourcesCompat.getFont(rdBtn.context, R.font.iran_sans)
                        rdBtn.setPadding(0, 20, 20, 20)
                        rdBtn.textSize = 16f
                    }
                    addView(rdBtn)
                    buyBtn.visibility = View.VISIBLE
                }
            })

            // Every orderLoading emission starts one purchase, using whatever selectedProductCode
            // holds at that moment.
            orderLoading.observe(this@StoreSubscriptionListFragment, StoreSubscriptionListFragment.PurchaseObserver(this, this@StoreSubscriptionListFragment, this@StoreSubscriptionListFragment));

            consumed.observe(this@StoreSubscriptionListFragment, Observer {
                    Toast.makeText(this@StoreSubscriptionListFragment.context, getString(R.string.confirm_success_purchase), Toast.LENGTH_LONG).show()
                    finishWithResult(true)
            })
        }
    }

    private fun isStoreInstalled(): Boolean {
        try {
            val storePackageName = getString(R.string.store_package)
            activity?.packageManager?.getPackageInfo(storePackageName, PackageManager.GET_ACTIVITIES)
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results are only handled once the billing helper is set up
        billingClient?.let {
            if (!it.a(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    companion object {
        /**
         * With no productId the bundle stays empty, so onCreate leaves productId null and
         * SetupListener loads the list instead of ordering directly.
         */
        fun newInstance(productId: String?) = StoreSubscriptionListFragment().apply {
            arguments = Bundle().apply {
                productId?.run {
                    putString("product", this)
                }
            }
        }
    }

    class SetupListener(
            private val billingClient: d_2,
            private val fragment: StoreSubscriptionListFragment
    ) : d_2.d_3 {
        override fun onIabSetupFinished(result: e) {
            // The success branch runs when d() returns false. The helper goes to the view model
            // first, then either the argument product is ordered right away or the list is loaded.
            // The helper is stored on the fragment last, so activity results are forwarded only
            // from this point.
            if (!result.d()) {
                fragment.run {
                    paymentViewModel.setIabHelper(this@SetupListener.billingClient)
                    productId?.run {
                        selectedProductCode = this
                        paymentViewModel.initStoreOrder(selectedProductCode)
                    } ?: paymentViewModel.loadSubscriptions()
                    fragment.billingClient = this@SetupListener.billingClient
                }
            } else {
                // Oh noes, there was a problem.
                fragment.run {
                    Toast.makeText(context, result.b(), Toast.LENGTH_LONG).show()
                    finishWithResult(false)
                }
            }
        }
    }

    class PurchaseClickListener(private val fragment: StoreSubscriptionListFragment) : View.OnClickListener {
        override fun onClick(view: View?) {

            val selectedItemId = fragment.productRadioGroup.checkedRadioButtonId
            val index = fragment.productRadioGroup.indexOfChild(fragment.productRadioGroup.findViewById<RadioButton>(selectedItemId))
            // Checking the last button dismisses instead of ordering. With four buttons, index 3
            // dismisses and index 0 to 2 orders the tag's product code. With nothing checked,
            // findViewById gets -1 and returns null, indexOfChild gives -1, and neither branch
            // runs.
            if (fragment.productRadioGroup.childCount > 0 && index == fragment.productRadioGroup.childCount - 1) {
                fragment.paymentViewModel.dismiss()
            } else if (index >= 0) {
                fragment.selectedProductCode = fragment.productRadioGroup
                        .findViewById<RadioButton>(selectedItemId).tag as String
                fragment.paymentViewModel.initStoreOrder(fragment.selectedProductCode)
                }
        }
    }

    class PurchaseObserver<T>(private val model: PaymentViewModel, private val owner: StoreSubscriptionListFragment, private val fragment: StoreSubscriptionListFragment) : Observer<T>{
        override fun onChanged(t: T) {
            // The emitted value is cast to a nullable String and passed as the order id in the
            // purchase call.
            val orderId = t as String?
            try {
                owner.billingClient?.also {
                    it.a(owner.activity as Activity?, owner.selectedProductCode, 1000, PurchaseResultListener(this), orderId)
                }
            } catch (ex: IllegalStateException) {
                ex.printStackTrace()
                Crashlytics.logException(ex)
            }
        }

        class PurchaseResultListener(private val parent: PurchaseObserver<*>) : d_2.c_2 {
            override fun onIabPurchaseFinished(result: e?, info: f?) {
                // Failure is reported only when c() is false and a() is not -1003. For example,
                // c() false with a() equal to -1003 still goes to validatePurchase.
                if (!result!!.c() && result!!.a() != -1003){
                    parent.model.messageEvent.value = parent.owner.getString(R.string.failed_online_payment)
                    // Only a screen opened for a specific product closes on failure. When the
                    // product came from the list, the user stays on the screen to choose again.
                    if (parent.owner.productId != null)
                        parent.owner.finishWithResult(false)
                } else {
                    parent.model.validatePurchase(info!!)
                }
            }
        }
    }
}
