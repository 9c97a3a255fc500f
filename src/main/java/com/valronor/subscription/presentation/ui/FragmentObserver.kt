package com.valronor.subscription.presentation.ui

import android.view.View
import androidx.lifecycle.Observer
import com.valronor.subscription.R

/** The discount sheet's observer of the backend's refusal of a code (classId 0), shown under its field. */
internal class FragmentObserver(val fragment: DiscountCodeBottomSheetFragment, val classId: Int) : Observer<String?> {
    override fun onChanged(value: String?) {
        val binding = fragment.binding ?: return
        binding.etcvDiscount.setBackgroundResource(R.drawable.bg_edit_text_cn_error)
        binding.tvWarning.visibility = View.VISIBLE
        binding.tvWarning.text = value
    }
}
