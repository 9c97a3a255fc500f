/*
 * Shows subscription plans from the shared PaymentViewModel as radio buttons and turns the checked
 * one into an order. onCreate starts loadSubscriptions, initialize appends a button for each
 * subscriptionSelected emission, and PlanClickListener reads the checked button when buy is
 * pressed. There is no store helper here: the product code goes straight to orderSubscription, and
 * the gift-card hint is hidden.
 */
package com.lanlania.garlador.mobile.mvvm.payment

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.content.res.ResourcesCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.utils.PriceFormatter
import com.lanlania.garlador.mobile.mvvm.MvvmFragment
import kotlinx.android.synthetic.main.fragment_subscription_list.*
import org.koin.android.viewmodel.ext.android.sharedViewModel

class SubscriptionListFragment : MvvmFragment() {

    private val paymentViewModel: PaymentViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts once per fragment creation. The group is never cleared here, so each
        // later emission adds another button.
        paymentViewModel.loadSubscriptions()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_subscription_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        buyBtn.setOnClickListener(PlanClickListener(this))
        giftCardHintTxt.visibility = View.GONE
    }

    override fun initialize() {
        paymentViewModel.run {
            subscriptionSelected.observe(this@SubscriptionListFragment, Observer {
                productRadioGroup.run {
                    val rdBtn = RadioButton(this@SubscriptionListFragment.context)
                    // A non-null plan is tagged with its product code, which PlanClickListener
                    // reads back as a String. A null emission adds the redeem-code entry with no
                    // tag.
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
        }
    }

    companion object {
        class PlanClickListener(private val fragment: SubscriptionListFragment) : View.OnClickListener {
            override fun onClick(view: View?) {
                val selectedItemId = fragment.productRadioGroup.checkedRadioButtonId
                val index = fragment.productRadioGroup.indexOfChild(fragment.productRadioGroup.findViewById<RadioButton>(selectedItemId))
                // With three buttons, checking index 2 (the last) calls dismiss, and index 0 or 1
                // orders its tag. With nothing checked, checkedRadioButtonId is -1, findViewById
                // returns null and indexOfChild gives -1, so neither branch runs.
                if (fragment.productRadioGroup.childCount > 0 && index == fragment.productRadioGroup.childCount - 1) {
                    fragment.paymentViewModel.dismiss()
                } else if (index >= 0) {
                    fragment.paymentViewModel.orderSubscription(fragment.productRadioGroup.findViewById<RadioButton>(selectedItemId).tag as String);
                }
            }
        }
    }
}
