/*
 * Maps the keyboard's done action on the discount field onto the apply button's click handling.
 */
package com.valronor.subscription.presentation.ui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.valronor.subscription.databinding.DiscountCodeBottomSheetBinding

/** The keyboard's done key applies the code as the apply button does. */
internal class DiscountCodeEditorActionListener(
    val fragment: DiscountCodeBottomSheetFragment,
    val binding: DiscountCodeBottomSheetBinding
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Other IME actions return false, so the text view keeps its default handling for them.
        if (actionId != EditorInfo.IME_ACTION_DONE) return false
        // A new click listener is built for each press and handed the apply button as its view, so
        // the done key follows the same path as tapping apply.
        DiscountCodeClickListener(fragment, binding).onClick(binding.btnApplyDis)
        return true
    }
}
