/*
 * Builds a TextWatcher for the discount sheet that, when an edit leaves the field empty, restores
 * the normal background and hides the warning, undoing the error state
 * DiscountCodeBottomSheetFragment shows.
 */
package com.valronor.subscription.presentation.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.valronor.subscription.R
import com.valronor.subscription.databinding.DiscountCodeBottomSheetBinding

fun EmptyTextWatcher(binding: DiscountCodeBottomSheetBinding) = object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // Reads the field through the binding rather than s; non-empty text leaves the background
        // and warning unchanged.
        if (binding.etcvDiscount.text.isNullOrEmpty()) {
            binding.etcvDiscount.setBackgroundResource(R.drawable.bg_edit_text_cn)
            binding.tvWarning.visibility = View.INVISIBLE
        }
    }
}
