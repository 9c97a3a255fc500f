/*
 * An OnShowListener for the discount sheet's dialog that sets the dialog's bottom-sheet behaviour
 * to expanded as soon as it shows.
 */
package com.valronor.subscription.presentation.ui

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Opens the discount sheet fully once its dialog shows. */
internal class DiscountBottomSheetShowListener(val fragment: DiscountCodeBottomSheetFragment) : DialogInterface.OnShowListener {
    /**
     * The safe cast turns this into a no-op for a null dialog or one that is not a
     * BottomSheetDialog.
     */
    override fun onShow(dialog: DialogInterface?) {
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
