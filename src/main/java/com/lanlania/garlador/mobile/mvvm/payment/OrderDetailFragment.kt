/*
 * Shows an order's details (title, price, discount percent), a discount-code form and a radio list
 * of payment gateways, all driven by a PaymentViewModel shared with the host activity through
 * Koin. onViewCreated asks the view model for gateways and wires the discount field and the
 * discount and pay buttons to applyDiscount and selectGateway. initialize observes the view
 * model's LiveData and pushes each value into views looked up with requireView(), so those
 * observers need the view to exist when they fire. Each gateway emission appends one radio button
 * tagged with its gateway id, and the pay button reads that tag back; a paymentQuery emission
 * hands the query to WebServiceClient.clientUrl and closes the activity with RESULT_OK.
 */
package com.lanlania.garlador.mobile.mvvm.payment

import android.app.Activity
import android.arch.lifecycle.Observer
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v4.content.res.ResourcesCompat
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.lanlania.garlador.common.repository.api.WebServiceClient
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.utils.PriceFormatter
import com.lanlania.garlador.mobile.mvvm.MvvmFragment
import org.koin.android.viewmodel.ext.android.sharedViewModel

class OrderDetailFragment : MvvmFragment() {

    /**
     * sharedViewModel scopes the instance to the host activity, so other fragments of that
     * activity read and write the same payment state.
     */
    private val paymentViewModel: PaymentViewModel by sharedViewModel()

    companion object

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_order_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts the gateway emissions that the gateway observer in initialize turns into radio
        // buttons.
        paymentViewModel.loadGateways()

        requireView().findViewById<EditText>(R.id.discountEdt).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Ties the discount button to the field's content: any character enables it with the
            // active background and shows the info text, and clearing the field greys and disables
            // it and hides the info text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.isNullOrEmpty()) {
                    requireView().findViewById<Button>(R.id.discountBtn)
                        .setBackgroundResource(R.drawable.discount_btn_bg)
                    requireView().findViewById<Button>(R.id.discountBtn)
                        .isEnabled = true
                    requireView().findViewById<TextView>(R.id.discountInfoTxt)
                        .visibility = View.VISIBLE
                } else {
                    requireView().findViewById<Button>(R.id.discountBtn)
                        .setBackgroundResource(R.drawable.discount_button_bg_grey)
                    requireView().findViewById<Button>(R.id.discountBtn)
                        .isEnabled = false
                    requireView().findViewById<TextView>(R.id.discountInfoTxt)
                        .visibility = View.GONE
                }
            }
        })

        // The code is read from the field at click time, and the button can only be clicked while
        // the field is non-empty.
        requireView().findViewById<Button>(R.id.discountBtn).setOnClickListener {
            paymentViewModel.applyDiscount(
                discountCode = requireView().findViewById<EditText>(R.id.discountEdt).text.toString()
            )
        }

        requireView().findViewById<Button>(R.id.payBtn).setOnClickListener {
            // With no button checked, checkedRadioButtonId is View.NO_ID, and findViewById returns
            // null for that id, so the click does nothing.
            val selectedItem = requireView().findViewById<RadioGroup>(R.id.bankRadioGroup).findViewById<RadioButton>(
                requireView().findViewById<RadioGroup>(R.id.bankRadioGroup)
                    .checkedRadioButtonId
            )
            if (selectedItem != null) {
                // The tag is the gatewayId stored when the button was built; a button built from a
                // null emission has no tag and is skipped.
                selectedItem.tag?.let { paymentViewModel.selectGateway(it as String) }
            }
        }

    }

    override fun initialize()
    {
        val viewModel = paymentViewModel

        viewModel.orderTitle.observe(this, Observer {
            requireView().findViewById<TextView>(R.id.subscriptionTxt)
                .text = it
        })

        // A null percent is shown as 0 rather than left blank.
        viewModel.discountPercent.observe(this, Observer {
            requireView().findViewById<TextView>(R.id.discountTxt)
                .text =
                PriceFormatter.format(context, it ?: 0)
        })

        viewModel.amount.observe(this, Observer {
            requireView().findViewById<TextView>(R.id.priceTxt)
                .text =
                PriceFormatter.format(context, it ?: 0)
        })

        // While a discount request runs, the spinner replaces the button label and the field is
        // locked so the code cannot change mid-request; INVISIBLE keeps the spinner's layout space
        // when it is hidden.
        viewModel.discountLoading.observe(this, Observer {
            if (it == true) {
                requireView().findViewById<ProgressBar>(R.id.discountProgress)
                    .visibility = View.VISIBLE
                requireView().findViewById<Button>(R.id.discountBtn)
                    .text = ""

                requireView().findViewById<EditText>(R.id.discountEdt)
                    .isEnabled = false
            } else {
                requireView().findViewById<ProgressBar>(R.id.discountProgress)
                    .visibility = View.INVISIBLE
                requireView().findViewById<Button>(R.id.discountBtn)
                    .setText(R.string.register_a)

                requireView().findViewById<EditText>(R.id.discountEdt)
                    .isEnabled = true
            }
        })

        // Success and failure observers each hide the other's message and the info text, so only
        // the latest outcome stays visible.
        viewModel.discountApplied.observe(this, Observer {
            requireView().findViewById<TextView>(R.id.discountFailureTxt)
                .visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.discountInfoTxt)
                .visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.discountSuccessTxt)
                .visibility = View.VISIBLE
        })

        viewModel.discountError.observe(this, Observer {
            requireView().findViewById<TextView>(R.id.discountSuccessTxt)
                .visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.discountInfoTxt)
                .visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.discountFailureTxt)
                .visibility = View.VISIBLE
            // A null or blank error keeps whatever failure text the view already had, such as the
            // layout's text or the last message.
            if (!it.isNullOrBlank()) {
                requireView().findViewById<TextView>(R.id.discountFailureTxt)
                    .text = it
            }
        })

        // Each emission appends exactly one button; a null emission still adds an empty, unstyled
        // RadioButton, because the button is created before the null check.
        viewModel.gateway.observe(this, Observer {
            val radioGroup = requireView().findViewById<RadioGroup>(R.id.bankRadioGroup)
            val button = RadioButton(context)
            it?.let {
                val margin =
                    button.context.resources.getDimensionPixelSize(R.dimen.appbar_padding_top)
                button.layoutParams =
                    RadioGroup.LayoutParams(
                        RadioGroup.LayoutParams.MATCH_PARENT,
                        RadioGroup.LayoutParams.WRAP_CONTENT
                    ).also {
                        it.bottomMargin = margin
                    }
                button.setBackgroundResource(R.drawable.rect_stroke_rad_btn)
                button.setPadding(margin, margin, margin, margin)

                // Removing the radio circle leaves the background drawable as the only selection
                // indicator; the placeholder sits at the end side until the logo loads.
                button.buttonDrawable = null
                button.compoundDrawablePadding = 45
                button.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.bank_placeholder,
                    0
                )
                button.textSize = 15f
                button.typeface = ResourcesCompat.getFont(button.context, R.font.iran_sans)
                button.text = it.gatewayName
                button.tag = it.gatewayId
                // The logo is requested at 70x70, and setCompoundDrawables uses the drawable's own
                // bounds, so they are set explicitly to 0,0,70,70 before it replaces the
                // placeholder.
                Glide.with(button.context)
                    .load(it.imageUrl)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .into(object : SimpleTarget<Drawable>(70, 70) {
                        override fun onResourceReady(
                            resource: Drawable?,
                            transition: Transition<in Drawable>?
                        ) {
                            resource?.setBounds(0, 0, 70, 70)
                            button.setCompoundDrawables(null, null, resource, null)
                        }

                    })
            }

            // RadioGroup gives a child without an id a generated one when it is added, which the
            // check below and checkedRadioButtonId rely on.
            radioGroup.addView(button)

            // A child count of 1 means this is the first gateway, so it becomes the default
            // choice; later gateways leave the selection alone.
            if (requireView().findViewById<RadioGroup>(R.id.bankRadioGroup).childCount == 1) {
                requireView().findViewById<RadioGroup>(R.id.bankRadioGroup)
                    .check(requireView().findViewById<RadioGroup>(R.id.bankRadioGroup).getChildAt(0).id)
            }

        })

        // The activity result is set to OK as soon as a query arrives; this observer has no
        // failure path.
        viewModel.paymentQuery.observe(this, Observer {
            WebServiceClient.clientUrl(context, it)
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
