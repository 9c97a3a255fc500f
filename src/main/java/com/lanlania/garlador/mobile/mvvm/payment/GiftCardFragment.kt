/*
 * Shows a gift card entry screen and redeems the typed code through a PaymentViewModel that is
 * shared with the host activity. onCreate asks the view model to load subscriptions, and
 * onViewCreated forces uppercase input and attaches the click and text listeners. initialize
 * observes the view model's loading, error and result LiveData and updates the button, status line
 * and success group to match. The visibility of successGrp acts as the screen's state: until it is
 * shown, the button redeems; after that, it closes the activity.
 */
package com.lanlania.garlador.mobile.mvvm.payment

import android.arch.lifecycle.Observer
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.mvvm.MvvmFragment

import kotlinx.android.synthetic.main.fragment_gift_card.*
import org.koin.android.viewmodel.ext.android.sharedViewModel

class GiftCardFragment : MvvmFragment() {

    // Shared with the host activity
    private val paymentViewModel: PaymentViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate rather than with the view, so a recreated view does not trigger
        // another load.
        paymentViewModel.loadSubscriptions()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_gift_card, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assigning the array replaces any filters set in the layout, and AllCaps uppercases typed
        // letters before they reach redeemCode.
        redeemCodeEdt.filters = arrayOf<InputFilter>(InputFilter.AllCaps())

        applyGiftCardBtn.setOnClickListener(ApplyClickListener(this))
        redeemCodeEdt.addTextChangedListener(RedeemCodeWatcher(this))
    }

    override fun initialize() {
        paymentViewModel.run {
            redeemLoading.observe(this@GiftCardFragment, Observer<Boolean> {
                // A null value counts as not loading. While loading, the button and field are
                // disabled so that a second redeem cannot start.
                if (it == true) {
                    giftCardProgress.visibility = View.VISIBLE
                    applyGiftCardBtn.text = ""
                    applyGiftCardBtn.isEnabled = false
                    redeemCodeEdt.isEnabled = false
                    showStatus(getString(R.string.waiting_redeem_code), "#656565")
                } else {
                    giftCardProgress.visibility = View.INVISIBLE
                    applyGiftCardBtn.setText(R.string.activate)
                    applyGiftCardBtn.isEnabled = true
                    redeemCodeEdt.isEnabled = true
                }
            })

            redeemError.observe(this@GiftCardFragment, Observer<String> {
                // A null message falls back to the fixed literal shown here.
                showStatus(it ?: "خطا", "#e8545b")
            })

            redeemResult.observe(this@GiftCardFragment, Observer<String> {
                // After successGrp is shown, ApplyClickListener finishes the activity instead of
                // redeeming, and the new label reflects that.
                enterCodeGrp.visibility = View.GONE
                successGrp.visibility = View.VISIBLE
                successTxt.text = it
                applyGiftCardLayout.setBackgroundColor(Color.parseColor("#00ce8e"))
                applyGiftCardBtn.setText(R.string.goto_home)
            })
        }
    }

    /**
     * color must be a "#RRGGBB"-style string, because Color.parseColor throws
     * IllegalArgumentException on a bad format.
     */
    private fun showStatus(status: String, color: String) {
        statusTxt.text = status
        statusTxt.setTextColor(Color.parseColor(color))
    }

    companion object

    class ApplyClickListener(private val fragment: GiftCardFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            // If the fragment has been detached, activity is null, so the finish branch does
            // nothing.
            if (fragment.successGrp.visibility != View.VISIBLE) {
                fragment.paymentViewModel.redeemCode(fragment.redeemCodeEdt.text.toString())
            } else {
                fragment.activity?.finish()
            }
        }
    }

    class RedeemCodeWatcher(private val fragment: GiftCardFragment) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Any non-empty text enables the button and turns it blue. Deleting everything greys
            // it out and disables it again.
            if (s != null && s.isNotEmpty()) {
                fragment.applyGiftCardLayout.setBackgroundResource(R.color.blue)
                fragment.applyGiftCardBtn.isEnabled = true
                fragment.applyGiftCardBtn.setTextColor(Color.WHITE)
            } else {
                fragment.applyGiftCardLayout.setBackgroundColor(Color.parseColor("#e0e0e0"))
                fragment.applyGiftCardBtn.isEnabled = false
                fragment.applyGiftCardBtn.setTextColor(Color.parseColor("#afafaf"))
            }
            // Every edit resets the status line to the prompt, which clears an earlier error
            // message.
            fragment.showStatus(fragment.getString(R.string.enter_redeem_code), "#656565")
        }
    }
}
