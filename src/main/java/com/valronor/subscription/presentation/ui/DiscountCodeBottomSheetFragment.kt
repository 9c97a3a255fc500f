/*
 * Shows a full-screen bottom sheet for entering a discount code against a plan, with both the plan
 * id and any pre-filled code read from navigation arguments in onCreate. setupViews hands this
 * fragment and its binding to listener objects for the close button, the text field and the apply
 * button. setupObservers applies a pre-filled code at once, and setupListeners subscribes to the
 * shared view model's applied-voucher and error LiveData.
 */
package com.valronor.subscription.presentation.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.navArgs
import com.valronor.subscription.R
import com.valronor.subscription.presentation.viewmodel.SubscriptionViewModel
import com.lanlania.garlador.core.base.BaseBottomSheetFragment
import com.valronor.subscription.databinding.DiscountCodeBottomSheetBinding
import listener.DiscountCodePolicyDismissListener
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

internal class DiscountCodeBottomSheetFragment : BaseBottomSheetFragment() {

    /**
     * Nullable because the binding exists only between onViewCreated and onDestroyView; clearing
     * it in onDestroyView stops the fragment from holding a destroyed view.
     */
    var binding: DiscountCodeBottomSheetBinding? = null
    val subscriptionViewModel: SubscriptionViewModel by sharedViewModel()
    private val navArgs by navArgs<DiscountCodeFragmentArgs>()
    /**
     * Filled from navArgs.orderId, not from an argument named planId.
     */
    var planId: String? = null
    var initialCode: String? = null
    var currentCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is created, or the full-screen style does not
        // take effect.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
        planId = navArgs.orderId
        initialCode = navArgs.discountCode
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super.onViewCreated so any setup the base class runs from there sees a
        // non-null binding.
        binding = DiscountCodeBottomSheetBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun getLayoutRes(): Int? {
        return R.layout.discount_code_bottom_sheet
    }

    override fun readArguments() {
        // If dialog is still null when this runs, no show listener is attached.
        dialog?.setOnShowListener(DiscountBottomSheetShowListener(fragment = this))
    }

    override fun setupViews() {
        // Returns without wiring any listener if the view has not been bound.
        val currentBinding = binding ?: return
        currentBinding.ibClose.setOnClickListener(DiscountCodePolicyDismissListener(this, 1))
        val textWatcher = EmptyTextWatcher(binding = currentBinding)
        currentBinding.etcvDiscount.addTextChangedListener(textWatcher)
        currentBinding.etcvDiscount.setOnEditorActionListener(
            DiscountCodeEditorActionListener(
                fragment = this,
                binding = currentBinding
            )
        )
        currentBinding.btnApplyDis.setOnClickListener(
            DiscountCodeClickListener(this, currentBinding)
        )
    }

    override fun setupObservers() {
        val preFilledCode = initialCode
        if (preFilledCode != null) {
            currentCode = preFilledCode
            val currentBinding = binding
            if (currentBinding != null) {
                currentBinding.etcvDiscount.setText(preFilledCode, TextView.BufferType.EDITABLE)
                // The code here is non-null but may be empty: with planId "p1" and code "SAVE10",
                // applyDiscountCode("p1", "SAVE10") is called; an empty code shows the error
                // background and warning instead; a null planId skips the call.
                if (currentBinding.etcvDiscount.text.isNotEmpty()) {
                    planId?.let {
                        subscriptionViewModel.applyDiscountCode(it, preFilledCode)
                    }
                } else {
                    currentBinding.etcvDiscount.setBackgroundResource(R.drawable.bg_edit_text_cn_error)
                    currentBinding.tvWarning.visibility = View.VISIBLE
                    currentBinding.tvWarning.text = getString(R.string.dialog_error_text)
                }
            }
        }
    }

    override fun setupListeners() {
        subscriptionViewModel.appliedVoucherCode.observe(viewLifecycleOwner, DiscountCodeObserver(this))

        // Unlike the voucher observer, this one uses the fragment as its owner, so it stays
        // registered across view recreation until the fragment itself is destroyed.
        subscriptionViewModel.errorStatus.observe(this, FragmentObserver(this, 0))
    }
}
